/*
 * Runs a screen for editing up to two levels of product specification values and the grid of their
 * combinations, one row per pair. Each level is an AddGoodsSkuView inside skuContent, tagged 1 or
 * 2, and both levels share one value listener and one remove listener. These listeners add, rename
 * or drop rows in the SkuGroupDetailView grid, mostly through buildSkuGroup. In edit mode the
 * existing rows come in through the static skuGroupDetails, which startEdit sets before launch and
 * finish clears. Saving returns the level names, the joined values of each level and the row list
 * in the result Intent.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.EditDialog;
import com.briralia.handshop.dialog.ModificationSkuDialog;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.AddGoodsSkuView;
import com.briralia.handshop.view.SkuGroupDetailView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditSkuAct extends BasicAct implements View.OnClickListener {
    private View btnShowSku2, btnBack, btnSave;
    private LinearLayout skuContent;
    private View lineAdd;
    private AppBarLayout appbarlayout;
    private CoordinatorLayout coordinatorLayout;
    private ModificationSkuDialog modificationSkuDialog;

    /**
     * Static handoff from startEdit to onCreate, so the row list never goes into the Intent.
     * Whether it holds data picks edit mode over new-add mode, so finish must reset it to null or
     * a later start call would open in edit mode.
     */
    static ArrayList<SkuGroupDetail> skuGroupDetails;
    private SkuGroupDetailView viewSkuGroup;

    /**
     * Builds the grid view before either init path runs, because both paths set its column names.
     * It then wires the callback the grid uses to ask for each level's current values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_edit_sku);

        btnShowSku2 = findViewById(R.id.btn_show_sku2);
        lineAdd = findViewById(R.id.line_add);
        skuContent = findViewById(R.id.sku_content);
        btnBack = findViewById(R.id.btn_back);
        btnSave = findViewById(R.id.btn_save);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appbarlayout = findViewById(R.id.appbarlayout);
        viewSkuGroup = SkuGroupDetailView.build(this);

        Intent intent = getIntent();
        if (DataUtil.listIsNull(skuGroupDetails)) {
            initNewAdd();
        } else {
            // initEdit reads attrGroupName by index, so it must be assigned before that call.
            attrGroupName = intent.getStringArrayExtra("attrGroupName");
            initEdit(intent.getStringArrayExtra("attrName"));
        }
        viewSkuGroup.setRetrunSkuGroupListenes(new SkuGroupDetailView.GetSkuGroupListenes() {
            @Override
            public Map<Integer, List<String>> returnSkuGroup() {
                int count = skuContent.getChildCount();
                Map<Integer, List<String>> skuGroup = new HashMap<>();
                for (int i = 0; i < count; i++) {
                    AddGoodsSkuView add = (AddGoodsSkuView) skuContent.getChildAt(i);
                    if (add.isInit())
                        skuGroup.put(i + 1, add.getAdapter().getData());
                }
                return skuGroup;
            }
        });
        btnShowSku2.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    private AddGoodsSkuView.OnValueChangeListenes onValueChangeListenes = new AddGoodsSkuView.OnValueChangeListenes() {
        // Returns false to reject a value that already exists in either level. Otherwise it writes
        // the value into the level's list, closes the value dialog and updates the grid to match.
        @Override
        public boolean onValueChange(AddGoodsSkuView add, int position, String skuValue) {
            // The tag is the level number set as an Integer in initEdit, initNewAdd or addSecond.
            // The unboxing cast depends on that.
            int sort = (int) add.getTag();
            // Picks the other level's view: level 1 checks child 1 and level 2 checks child 0. A
            // value must therefore be unique across both levels. targetAdd is null when only one
            // level exists.
            int targetSort = sort == 1 ? 1 : 0;
            AddGoodsSkuView targetAdd = (AddGoodsSkuView) skuContent.getChildAt(targetSort);
            if (add.getAdapter().getData().contains(skuValue)
                    || (targetAdd != null && targetAdd.getAdapter().getData().contains(skuValue))) {
                ViewUtils.showToast("规格值不能重复，请重新输入");
                return false;
            }
            // Stays empty for an appended value (position -1), and buildSkuGroup treats that as an
            // add.
            String oldValue = "";
            if (position > -1)
                oldValue = add.getAdapter().getItem(position);

            // A position of -1 or above 0... more precisely, a non-negative position replaces that
            // entry in place, while -1 appends and notifies the new last index.
            if (position > -1) {
                add.getAdapter().getData().set(position, skuValue);
                add.getAdapter().notifyItemChanged(position);
            } else {
                add.getAdapter().getData().add(skuValue);
                add.getAdapter().notifyItemInserted(add.getAdapter().getData().size() - 1);
            }

            add.dismissDialog();
            if (viewSkuGroup.getVisibility() == View.GONE)
                viewSkuGroup.setVisibility(View.VISIBLE);

            // Runs after the list change, so buildSkuGroup sees the new size. For a level-2 insert
            // it relies on that size to place the new rows.
            buildSkuGroup(sort, skuValue, oldValue, position);
            return true;
        }

        // Rejects a level name equal to the other level's name, then renames the matching grid
        // column. Level 1 compares only when a second level exists.
        @Override
        public boolean onSkuNameChange(AddGoodsSkuView add, String skuName) {
            int sort = (int) add.getTag();
            if (sort == 1) {
                if (skuContent.getChildCount() > 1) {
                    AddGoodsSkuView targetAdd = (AddGoodsSkuView) skuContent.getChildAt(1);
                    if (targetAdd.getSkuName().equals(skuName)) {
                        ViewUtils.showToast("规格名不能重复，请重新输入");
                        return false;
                    }
                    viewSkuGroup.setSku1Name(skuName);
                } else {
                    viewSkuGroup.setSku1Name(skuName);
                }
            } else if (sort == 2) {
                AddGoodsSkuView targetAdd = (AddGoodsSkuView) skuContent.getChildAt(0);
                if (targetAdd.getSkuName().equals(skuName)) {
                    ViewUtils.showToast("规格名不能重复，请重新输入");
                    return false;
                }
                viewSkuGroup.setSku2Name(skuName);
            }
            viewSkuGroup.notifyDataSetChanged();
            return true;
        }
    };


    private AddGoodsSkuView.OnRemoveListenes onRemoveListenes = new AddGoodsSkuView.OnRemoveListenes() {
        // Chooses how a removal is confirmed. With a single level that still has values,
        // confirming ends the whole screen through affirmDialog's backFinish path. With values in
        // a multi-level layout, the user confirms first. With no values, the callback gets true at
        // once.
        @Override
        public void onAffirm(ParamCallBack paramCallBack, boolean hasValue) {
            int count = skuContent.getChildCount();
            if (count == 1) {
                if (hasValue)
                    affirmDialog("删除后该商品将恢复单一型号，<br>是否确认删除该商品规格？", paramCallBack, true);
                else
                    paramCallBack.onCall(true);
            } else {
                if (hasValue)
                    affirmDialog("是否删除这个商品规格？", paramCallBack, false);
                else
                    paramCallBack.onCall(true);
            }
        }

        // When hasChild is true, the whole level view is removed and the grid is rebuilt for the
        // remaining level. When it is false, only the rows whose cell in this level equals
        // skuValue are dropped. Either way the grid is redrawn at the end.
        @Override
        public void onRemove(AddGoodsSkuView add, String skuValue, boolean hasChild, int skuGroupPosition) {
            int sort = (int) add.getTag();
            List<SkuGroupDetail> list = viewSkuGroup.getData();
            int size = list.size();
            if (hasChild) {
                if (TextUtils.isEmpty(skuValue)) {

                    // Removing level 1 promotes level 2. Rows are grouped by level-1 value, so the
                    // first delSize rows cover every level-2 value once. Example: rows A-X, A-Y,
                    // B-X, B-Y with delSize 2 become X and Y, and the rest are dropped.
                    if (sort == 1) {
                        final AddGoodsSkuView targetAdd = (AddGoodsSkuView) skuContent.getChildAt(1);
                        if (targetAdd != null) {
                            if (targetAdd.isInit()) {
                                int delSize = targetAdd.getAdapter().getData().size();
                                int position = 0;
                                Iterator<SkuGroupDetail> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    SkuGroupDetail item = iterator.next();
                                    if (position < delSize) {
                                        item.setSkuName1(item.getSkuName2());
                                        item.setSkuName2("");
                                    } else
                                        iterator.remove();
                                    position++;
                                }

                            } else {
                                // An uninitialized level 2 has no values to promote, so every row
                                // is cleared and the grid hidden.
                                list.clear();
                                viewSkuGroup.setVisibility(View.GONE);
                            }
                            // The surviving view becomes level 1, so its tag and the grid headers
                            // must change to match, or later sort checks would treat it as level
                            // 2.
                            targetAdd.setTag(1);
                            viewSkuGroup.setSku1Name(targetAdd.getSkuName());
                            viewSkuGroup.setSku2Name("");
                        }
                    } else {
                        // Keeps every skuGroupPosition-th row, one per level-1 value, and blanks
                        // its level-2 cell. Example: A-X, A-Y, B-X, B-Y with skuGroupPosition 2
                        // keeps positions 0 and 2, which gives A and B.
                        int position = 0;
                        Iterator<SkuGroupDetail> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            SkuGroupDetail item = iterator.next();
                            if (position % skuGroupPosition != 0)
                                iterator.remove();
                            else
                                item.setSkuName2("");
                            position++;
                        }
                    }
                } else {
                    // With a non-empty skuValue no rows are dropped. Only the cells shift: level 2
                    // moves into level 1, or level 2 is blanked.
                    if (sort == 1) {
                        final AddGoodsSkuView targetAdd = (AddGoodsSkuView) skuContent.getChildAt(1);
                        if (targetAdd != null) {
                            for (int i = 0; i < size; i++) {
                                SkuGroupDetail item = list.get(i);
                                item.setSkuName1(item.getSkuName2());
                                item.setSkuName2("");
                            }
                            targetAdd.setTag(1);
                            viewSkuGroup.setSku1Name(targetAdd.getSkuName());
                            viewSkuGroup.setSku2Name("");
                        }
                    } else {
                        for (int i = 0; i < size; i++) {
                            SkuGroupDetail item = list.get(i);
                            item.setSkuName2("");
                        }
                    }
                }
                skuContent.removeView(add);
                // Removing a level always leaves at most one, so adding a second level is offered
                // again.
                btnShowSku2.setVisibility(View.VISIBLE);
                lineAdd.setVisibility(View.VISIBLE);
            } else {
                Iterator<SkuGroupDetail> iterator = viewSkuGroup.getData().iterator();
                while (iterator.hasNext()) {
                    SkuGroupDetail item = iterator.next();
                    String skuname = sort == 1 ? item.getSkuName1() : item.getSkuName2();
                    if (skuname.equals(skuValue)) {
                        iterator.remove();
                    }
                }
            }
            viewSkuGroup.notifyDataSetChanged();
        }
    };

    private String[] attrGroupName;

    /**
     * Each entry of skuNames is one level's values joined by commas. For example, "S,M" becomes
     * the items S and M. The level name comes from attrGroupName at the same index, so that array
     * must be at least as long. Views are tagged 1 upward, in order.
     */
    private void initEdit(String[] skuNames) {
        for (int i = 1; i <= skuNames.length; i++) {
            int index = i - 1;
            String skuName = attrGroupName[index];

            AddGoodsSkuView view = new AddGoodsSkuView(this, null);
            view.setTag(i);
            view.setTvName(skuName);
            view.setOnValueChangeListenes(onValueChangeListenes);
            view.setOnRemoveListenes(onRemoveListenes);
            String[] items = skuNames[index].split(",");
            view.setNewData(items);
            if (i == 1)
                viewSkuGroup.setSku1Name(skuName);
            else
                viewSkuGroup.setSku2Name(skuName);
            skuContent.addView(view);
        }
        // Two levels is the maximum, so the add-level control is hidden.
        if (skuNames.length >= 2) {
            btnShowSku2.setVisibility(View.GONE);
            lineAdd.setVisibility(View.GONE);
        }
        viewSkuGroup.setVisibility(View.VISIBLE);
        viewSkuGroup.getAdapter().setNewData(skuGroupDetails);

    }

    /**
     * New-add mode starts with one level holding only the "点击添加" placeholder. The grid stays
     * hidden until onValueChange receives the first value.
     */
    private void initNewAdd() {
        String skuName = getIntent().getStringExtra("skuName");
        AddGoodsSkuView view = new AddGoodsSkuView(this, null);
        view.setTag(1);
        view.setTvName(skuName);
        view.setOnValueChangeListenes(onValueChangeListenes);
        view.setOnRemoveListenes(onRemoveListenes);
        view.getAdapter().addData("点击添加");
        viewSkuGroup.setSku1Name(skuName);
        skuContent.addView(view);
    }

    /**
     * Leaves the static list untouched, so the new screen opens in new-add mode as long as finish
     * cleared it earlier.
     */
    public static void start(Fragment from, String skuName, int requestCode) {
        Intent intent = new Intent(from.getActivity(), EditSkuAct.class);
        intent.putExtra("skuName", skuName);
        ViewUtils.startActivityForResult(intent, from, requestCode);
    }

    /**
     * 编辑sku
     */
    public static void startEdit(Fragment from, ArrayList<SkuGroupDetail> skuGroupDetail, String[] skuName
            , String[] attrGroupName, GoodsSupply goodsSupply, int requestCode) {
        // The list is handed over by static reference, not copied into the Intent. The two arrays
        // must match what initEdit expects: attrName holds comma-joined values per level and
        // attrGroupName holds the level names.
        EditSkuAct.skuGroupDetails = skuGroupDetail;
        Intent intent = new Intent(from.getActivity(), EditSkuAct.class);
        intent.putExtra("attrGroupName", attrGroupName);
        intent.putExtra("attrName", skuName);
        ViewUtils.startActivityForResult(intent, from, requestCode);
    }

    /**
     * Adding a second level requires level 1 to be initialized. When level 1 has more than 10
     * values, two chained confirmations lead to addSecond(true), which resets level 1 instead of
     * adding a level. The callbacks ignore their argument.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            clickBack();
        } else if (id == R.id.btn_save) {
            save();
        } else if (id == R.id.btn_show_sku2) {
            AddGoodsSkuView addGoodsSkuView = (AddGoodsSkuView) skuContent.getChildAt(0);
            if (addGoodsSkuView.isInit()) {
                if (addGoodsSkuView.getAdapter().getData().size() > 10) {

                    String msg = "通过“商品规格”自动创建多级SKU" +
                            "并<br>保存商品后，原商品型号信息<font color='#ff7800'>" +
                            "将被覆盖且不可恢复</font>，" +
                            "请谨慎考虑后使用。";
                    affirmDialog(msg, new ParamCallBack() {
                        @Override
                        public void onCall(Object confirmed) {
                            affirmDialog("原商品型号信息<font color='#ff7800'>将被覆盖且不可恢复</font>，请再次确认是否继续使用?",
                                    new ParamCallBack() {
                                        @Override
                                        public void onCall(Object confirmed) {
                                            addSecond(true);
                                        }
                                    }, false);
                        }
                    }, false);
                    return;
                }
                addSecond(false);
            } else
                ViewUtils.showToast("请至少添加一个规格值后再添加二级SKU");
        }
    }

    /**
     * Asks for a level name and rejects empty text. With delOld, level 1 is reset to just the
     * placeholder under the new name, every grid row is cleared and the grid is hidden. Otherwise
     * a level-2 view tagged 2 is added, unless its name matches level 1.
     */
    public void addSecond(boolean delOld) {
        EditDialog dialog = new EditDialog(this);
        dialog.setHint("不超过5个字，如颜色、大小");
        dialog.setTitle("请输入规格名称");
        dialog.setMaxInputLength(10);
        dialog.getTv_cacle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = dialog.getInput().getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ViewUtils.showToast("规格名不能为空");
                    return;
                }
                if (delOld) {
                    AddGoodsSkuView add = (AddGoodsSkuView) skuContent.getChildAt(0);
                    add.getAdapter().getData().clear();
                    add.getAdapter().addData("点击添加");

                    viewSkuGroup.getAdapter().getData().clear();

                    add.setTvName(text);
                    viewSkuGroup.setSku1Name(text);
                    dialog.dismiss();
                    viewSkuGroup.setVisibility(View.GONE);
                    return;
                }
                // The new level starts with only the placeholder. Its first real value replaces it
                // at position 0, which buildSkuGroup handles by filling the existing rows.
                AddGoodsSkuView add0 = (AddGoodsSkuView) skuContent.getChildAt(0);
                if (!add0.getSkuName().equals(text)) {
                    AddGoodsSkuView add = new AddGoodsSkuView(EditSkuAct.this, null);
                    add.setTag(2);
                    add.setTvName(text);
                    add.getAdapter().addData("点击添加");
                    viewSkuGroup.setSku2Name(text);
                    add.setOnValueChangeListenes(onValueChangeListenes);
                    add.setOnRemoveListenes(onRemoveListenes);
                    skuContent.addView(add);
                } else {
                    ViewUtils.showToast("规格名不能重复，请重新输入");
                    return;
                }
                btnShowSku2.setVisibility(View.GONE);
                lineAdd.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * With backFinish, confirming returns RESULT_OK with dataIsFill false and closes the screen
     * without calling deleteCallBack. Otherwise it calls deleteCallBack with true. Cancel only
     * dismisses.
     */
    private void affirmDialog(String msg, final ParamCallBack deleteCallBack, final boolean backFinish) {
        final CommonConfirmDialog dialog = new CommonConfirmDialog(this, false);
        dialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShow())
                    dialog.dismiss();
                if (backFinish) {
                    Intent intent = new Intent();
                    intent.putExtra("dataIsFill", false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                    deleteCallBack.onCall(true);
            }
        });

        dialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getTvOk().setText("确定");
        dialog.getTvCancel().setText("取消");
        dialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
        dialog.setAlertStr(msg, Gravity.CENTER);
        dialog.getCenter_line().setVisibility(View.VISIBLE);
        dialog.getTvOk().setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * 规格编辑
     *
     * @param position 新建为-1
     */
    public void buildSkuGroup(int sort, String skuVlue, String oldValue, int position) {
        // Action 1 (add) covers appended values and a replaced placeholder. Action 2 (rename)
        // covers a change to an existing real value.
        int action = 1;
        List<String> countList1 = new ArrayList<>();
        if (oldValue.equals("点击添加") || position == -1)
            action = 1;
        else
            action = 2;

        switch (action) {
            case 1://添加
                // Adds one row per level-2 entry, leaving skuName2 unset for the placeholder
                // entry. With no level 2, or an empty one, it adds a single row holding only
                // skuName1. New rows start with inventory 0 and zero prices.
                if (sort == 1) {//添加一级规格
                    AddGoodsSkuView add = (AddGoodsSkuView) skuContent.getChildAt(1);
                    int size1 = 0;
                    if (add != null) {
                        countList1 = add.getAdapter().getData();
                        size1 = countList1.size();
                    }
                    if (size1 > 0)
                        for (int i = 0; i < size1; i++) {
                            String secondLevelValue = countList1.get(i);
                            SkuGroupDetail detail = new SkuGroupDetail();
                            detail.setSkuName1(skuVlue);
                            if (!secondLevelValue.equals("点击添加"))
                                detail.setSkuName2(secondLevelValue);
                            detail.setInventory(0);
                            detail.setOriginalPrice(new BigDecimal("0"));
                            detail.setPrice(new BigDecimal("0"));
                            viewSkuGroup.addSkuGroup(detail);
                        }
                    else {
                        SkuGroupDetail detail = new SkuGroupDetail();
                        detail.setInventory(0);
                        detail.setOriginalPrice(new BigDecimal("0"));
                        detail.setPrice(new BigDecimal("0"));
                        detail.setSkuName1(skuVlue);
                        viewSkuGroup.addSkuGroup(detail);

                    }

                } else if (sort == 2) {//添加二级规格
                    AddGoodsSkuView addParent = (AddGoodsSkuView) skuContent.getChildAt(0);
                    AddGoodsSkuView addCurrent = (AddGoodsSkuView) skuContent.getChildAt(1);
                    List<String> countList2 = addParent.getAdapter().getData();
                    int size2 = countList2.size();
                    // Position 0 means the level-2 placeholder was just replaced. The rows already
                    // exist one per level-1 value, so only their level-2 cell is filled in.
                    if (position == 0) {    //给二级模块赋值
                        List<SkuGroupDetail> detailList = viewSkuGroup.getData();
                        for (int i = 0; i < size2; i++) {
                            detailList.get(i).setSkuName2(skuVlue);
                        }
                        viewSkuGroup.notifyDataSetChanged();
                    } else {
                        // Inserts the new value after each level-1 group, keeping rows grouped by
                        // level 1. Example: parents A,B, level 2 now X,Y (size1 2), rows A-X, B-X.
                        // j=1 inserts at 1 to give A-X, A-Y, B-X. j=2 inserts at 3 to give A-X,
                        // A-Y, B-X, B-Y.
                        int size1 = addCurrent.getAdapter().getData().size();
                        for (int j = 1; j <= size2; j++) {
                            String firstLevelValue = countList2.get(j - 1);
                            SkuGroupDetail detail = new SkuGroupDetail();
                            detail.setSkuName1(firstLevelValue);
                            detail.setSkuName2(skuVlue);
                            detail.setInventory(0);
                            detail.setOriginalPrice(new BigDecimal("0"));
                            detail.setPrice(new BigDecimal("0"));
                            int count = j * size1;
                            viewSkuGroup.getAdapter().addData(count - 1, detail);
                        }
                    }
                }
                break;
            case 2://修改
                if (sort == 1) {//修改一级规格
                    // Renames every cell equal to oldValue. The per-level uniqueness check in
                    // onValueChange keeps this from touching unrelated rows.
                    List<SkuGroupDetail> details = viewSkuGroup.getData();
                    int skuGroupSize = details.size();
                    for (int i = 0; i < skuGroupSize; i++) {
                        SkuGroupDetail detail = details.get(i);
                        String skuName = detail.getSkuName1();
                        if (skuName.equals(oldValue))
                            detail.setSkuName1(skuVlue);
                    }
                } else if (sort == 2) {//修改二级规格
                    List<SkuGroupDetail> details = viewSkuGroup.getData();
                    int skuGroupSize = details.size();
                    for (int i = 0; i < skuGroupSize; i++) {
                        SkuGroupDetail detail = details.get(i);
                        String skuName = detail.getSkuName2();
                        if (skuName.equals(oldValue))
                            detail.setSkuName2(skuVlue);
                    }
                }
                viewSkuGroup.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event opens the confirmation, so auto-repeat does not stack dialogs.
        // Back is reported as handled; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            clickBack();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * The confirm only finishes the screen without setting a result, so the caller gets Android's
     * default RESULT_CANCELED.
     */
    private void clickBack() {
        showConfirmDialog("确定退出此次编辑？", new CallBack() {
            @Override
            public void onCall() {
                finish();
            }
        });
    }

    /**
     * A verifyData result of 0 means the grid is complete. Positive values open the modification
     * dialog, and other values do nothing here. Level 1 may hold at most 10 values. skuName is the
     * level names joined by a comma, such as "Color,Size". attrName holds one joined value string
     * per level.
     */
    private void save() {
        final int isComplete = viewSkuGroup.verifyData();
        if (isComplete == 0) {
            AddGoodsSkuView add0 = (AddGoodsSkuView) skuContent.getChildAt(0);
            if (add0.getAdapter().getData().size() <= 10) {
                Intent intent = new Intent();
                int size = skuContent.getChildCount();
                String skuName = add0.getSkuName();
                String[] attrName = new String[size];
                attrName[0] = add0.getSkuNameConnect();
                if (size > 1) {
                    StringBuilder sb = new StringBuilder(skuName);
                    AddGoodsSkuView add1 = (AddGoodsSkuView) skuContent.getChildAt(1);
                    if (!add1.isInit()) {
                        ViewUtils.showToast("规格值不能为空");
                        return;
                    }
                    skuName = sb.append(",").append(add1.getSkuName()).toString();

                    attrName[1] = add1.getSkuNameConnect();
                }

                intent.putExtra("dataIsFill", true);
                intent.putExtra("skuName", skuName);
                intent.putExtra("attrName", attrName);
                // The cast needs the adapter's list to be Serializable at runtime, or it throws
                // ClassCastException.
                intent.putExtra("skuList", (Serializable) viewSkuGroup.getAdapter().getData());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ViewUtils.showToast("型号规格值不能大于10个，请修改后保存");
            }
        } else if (isComplete > 0) {
            // Created once and reused. Its callback redraws the grid and collapses the app bar
            // with animation.
            if (modificationSkuDialog == null)
                modificationSkuDialog = new ModificationSkuDialog(this);
            modificationSkuDialog.show(new CallBack() {
                @Override
                public void onCall() {
                    viewSkuGroup.notifyDataSetChanged();
                    appbarlayout.setExpanded(false, true);
                }
            });

        }
    }

    /**
     * Every exit path (save, the back confirmation and the removal confirmation) goes through
     * here, so the static handoff list is always released and the next plain launch starts in
     * new-add mode.
     */
    @Override
    public void finish() {
        super.finish();
        skuGroupDetails = null;
        skuGroupDetails = null;
    }
}
