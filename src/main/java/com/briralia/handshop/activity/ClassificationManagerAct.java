/*
 * Lets the user manage product categories in a draggable swipe-menu list. The list is fetched from
 * the server on creation; a header row adds a category, and each row's right swipe menu edits or
 * deletes it. Every add, rename and delete is sent to the server at once and copied into the
 * shared classifications list only when the request reports success. Reordering by long-press drag
 * is local: each move renumbers orderBy from 1 and sets hasModify, and on leaving, a confirm
 * dialog can send the whole order in one request. Every exit goes through finish(), which hands
 * the current list back to the caller.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ClassificationManagerAdapter;
import com.briralia.handshop.dialog.AffirmButtomDialog;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.EditDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.request.AddCategoryRequest;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CategoryListRequest;
import com.briralia.handshop.request.DelCategoryRequest;
import com.briralia.handshop.request.UpdateCategoryNameRequest;
import com.briralia.handshop.request.UpdateOrderByRequest;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Screen whose classifications list is changed in place by the drag listener and by every request
 * callback; each change is followed by an adapter notify or updateDatas call so the rows on screen
 * match the list.
 */
public class ClassificationManagerAct extends BasicAct {

    private final static String TAG = "ClassificationManagerAct";
    private TextView btnBack;
    private TextView txtTitle;
    private SwipeMenuRecyclerView recycleView;
    private ClassificationManagerAdapter adpter;

    /**
     * Backing list for the rows below the header; its order is the display order and, after a
     * drag, the orderBy order.
     */
    private ArrayList<Classification> classifications;

    private TextView btn_right_txt;
    private EditDialog editDialog;
    private Classification chooseData;//选中的数据
    /**
     * Set only by a drag that changes a row's position and never reset; adds, renames and deletes
     * are saved at once and do not touch it.
     */
    private boolean hasModify; //列表是否发生了修改
    private boolean hasFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_classification_manager);
        initView();
    }

    private ArrayList<Classification> orderByClassifications;

    @Override
    protected void initView() {
        classifications = new ArrayList<>();
        orderByClassifications = new ArrayList<>();

        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        recycleView = (SwipeMenuRecyclerView) findViewById(R.id.recycle_view);
        btn_right_txt = (TextView) findViewById(R.id.btn_right_txt);
        txtTitle.setText("分类管理");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty list whose order was dragged asks whether to save the new
                // order; otherwise the screen closes at once and still returns the list through
                // finish().
                if (classifications.size() > 0 && hasModify) {
                    showComfirDialog();
                } else {
                    finish();
                }
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // 创建Adapter。
        adpter = new ClassificationManagerAdapter(classifications);
        // 头部。

        View headerView = getLayoutInflater().inflate(R.layout.item_fenlei, recycleView, false);
        ((TextView) headerView.findViewById(R.id.fenlei)).setText("+新增分类");
        ((TextView) headerView.findViewById(R.id.fenlei)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
        headerView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.bottom_space).setVisibility(View.VISIBLE);

        // 尾部。
        footer = getLayoutInflater().inflate(R.layout.footer_tip, recycleView, false);
        // Hidden until the list is known to be non-empty, so an empty screen shows no footer tip.
        footer.setVisibility(View.GONE);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is allowed only while the shop is not expired; fire receives the expiry
                // flag, and passing null opens the dialog in add mode.
                PackageUpgradeHelper.checkShopIsExpire(ClassificationManagerAct.this)
                        .subscribe(new BaseObserver<Boolean>(ClassificationManagerAct.this, true, true) {
                            @Override
                            protected void fire(Boolean shopExpire) {
                                if (!shopExpire) {
                                    showInputDiolog(null);
                                }
                            }
                        });
            }
        });
        recycleView.addHeaderView(headerView);

        recycleView.addFooterView(footer);

        // 点击事件。
        recycleView.setSwipeItemClickListener(mItemClickListener);
        recycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recycleView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 打开拖拽排序接口开关。
        recycleView.setLongPressDragEnabled(true);
        // 关闭侧滑删除，监听拖拽。
        recycleView.setItemViewSwipeEnabled(false);
        // Drags are delivered to onItemMoveListener, which swaps entries in classifications; item
        // swipe-dismiss is switched off just above.
        recycleView.setOnItemMoveListener(onItemMoveListener);
        recycleView.setOnItemStateChangedListener(
                mOnItemStateChangedListener);
        recycleView.setAdapter(adpter);
        // Loading starts after the adapter is attached, so the response can fill the list through
        // updateDatas.
        initData();
    }

    private View footer;

    /**
     * Fetches the categories once and appends them to classifications, which initView has just
     * created empty; the footer shows only if at least one came back. On failure the list stays
     * empty and the footer hidden.
     */
    private void initData() {
        CategoryListRequest categoryListRequest = new CategoryListRequest(this);
        categoryListRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                ArrayList<Classification> classifications = categoryListRequest.getClassifications();
                ClassificationManagerAct.this.classifications.addAll(classifications);
                if (ClassificationManagerAct.this.classifications.size() > 0) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                adpter.updateDatas(ClassificationManagerAct.this.classifications);
            }

            @Override
            public void onFail(int error) {

            }
        });
        categoryListRequest.start();
    }


    /**
     * RecyclerView的Item的Click事件。
     */

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
        }
    };

    private View getHeaderView(View.OnClickListener onClickListener) {
        View headerView = getLayoutInflater().inflate(R.layout.item_fenlei, (ViewGroup) recycleView.getParent(), false);
        ((TextView) headerView.findViewById(R.id.fenlei)).setText("+新增分类");
        ((TextView) headerView.findViewById(R.id.fenlei)).setTextColor(ColorUtil.getThemeColor());
        headerView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.top_space).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.bottom_space).setVisibility(View.VISIBLE);
        headerView.setOnClickListener(onClickListener);
        return headerView;
    }

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Only the right menu is built in mSwipeMenuCreator, so only right-direction clicks
            // act. Position 0 is the first item added there, the edit entry, which opens the
            // dialog prefilled; any other position is the delete entry.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {
                    showInputDiolog(adpter.getItem(adapterPosition));
                } else {
                    // With one category left the warning says all categories will be deleted;
                    // otherwise it says the category's content is kept.
                    if (classifications.size() == 1) {
                        openDialog(adpter.getItem(adapterPosition), "是否删除所有的分类？");
                    } else {
                        openDialog(adpter.getItem(adapterPosition), "删除后，该分类下的内容不会被删除");
                    }
                }
            }
        }
    };

    /**
     * One dialog instance is reused across opens, so the OK listener is replaced on each call to
     * capture the current item: null means add, non-null means rename.
     */
    private void showInputDiolog(final Classification item) {
        if (editDialog == null) {
            editDialog = new EditDialog(this);
            editDialog.setHint("不超过8个字");
            editDialog.setTitle("请输入分类名称");
            editDialog.setMaxInputLength(16);
        }
        // For a new category the field is cleared here, so it opens empty.
        if (item != null) {
            // Prefills the current name and puts the cursor after its last character.
            editDialog.getInput().setText(item.getName());
            editDialog.getInput().setSelection(item.getName().length());
        } else {
            editDialog.getInput().setText("");
        }
        editDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the empty check, so a name of only spaces is rejected
                // with a toast and the dialog stays open.
                String text = editDialog.getInput().getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ViewUtils.showToast("分类名称不能为空");
                    return;
                }
                if (item == null) {
                    submit(editDialog,text);
                } else {
                    updateName(editDialog, item, text);
                }
            }
        });
        editDialog.getTv_cacle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the field so a later open does not show stale text, then hides the
                // dialog and the keyboard.
                editDialog.getInput().setText("");
                editDialog.dismiss();
                keyBoardCancle();
            }
        });
        editDialog.show();
    }

    /**
     * Sends the new name with the item's id and its current orderBy. Only on success is the local
     * entry renamed, matching by id across the whole list, and the dialog closed; on failure
     * nothing changes and the dialog stays open with the typed text.
     */
    private void updateName(EditDialog editDialog, Classification item, String text) {
        UpdateCategoryNameRequest updateCategoryNameRequest =
                new UpdateCategoryNameRequest(item.getId(), text, item.getOrderBy());
        updateCategoryNameRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                for (Classification c : classifications) {
                    if (c.getId() == item.getId()) {
                        c.setName(text);
                    }
                }
                adpter.notifyDataSetChanged();
                if (editDialog != null && editDialog.isShow()) {
                    editDialog.dismiss();
                }
                keyBoardCancle();
            }

            @Override
            public void onFail(int error) {

            }
        });
        updateCategoryNameRequest.start();
    }

    /**
     * Every exit passes through here, including both confirm-dialog choices, so the caller gets
     * RESULT_OK with the current list under "class" whichever choice was made.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("class", classifications);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 新建分类
     *
     * @param editDialog
     */
    private void submit(final EditDialog editDialog, String newName) {
        // Creates the category on the server and appends the returned object to the end of the
        // list, so a new category shows last. After the append the list has at least one row, so
        // the footer is shown.
        AddCategoryRequest addCategoryRequest = new AddCategoryRequest(newName);
        addCategoryRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                Classification classification = addCategoryRequest.getClassification();
                classifications.add(classification);
                adpter.notifyDataSetChanged();
                if (classifications.size() > 0) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                if (editDialog != null) {
                    // Clearing the field before dismissing makes the next add start empty.
                    editDialog.getInput().setText("");
                    editDialog.dismiss();
                }
                keyBoardCancle();
            }

            @Override
            public void onFail(int error) {

            }
        });
        addCategoryRequest.start();
    }

    private CommonConfirmDialog commonConfirmDialog;

    /**
     * The dialog object is reused; both listeners and all texts are set again on every show.
     */
    private void showComfirDialog() {
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }

        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 不保存 closes without sending the order; finish() still returns the locally
                // renumbered list.
                commonConfirmDialog.dismiss();
                finish();
            }
        });
        commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存 dismisses and exits only after the order request succeeds; on failure the
                // dialog stays up.
                submitUpdateData(commonConfirmDialog);
            }
        });
        commonConfirmDialog.getTvOk().setText("保存");
        commonConfirmDialog.getTvCancel().setText("不保存");
        commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
        commonConfirmDialog.setAlertStr("分类排序已更改，是否保存后退出？");

        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
        commonConfirmDialog.show();
    }

    private void submitUpdateData(CommonConfirmDialog commonConfirmDialog) {
        // Sends the whole list in one request, with the orderBy values that changeOrderBy rewrote
        // after each drag.
        UpdateOrderByRequest request = new UpdateOrderByRequest(classifications);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                if (commonConfirmDialog != null) {
                    commonConfirmDialog.dismiss();
                }
                ViewUtils.showToast("保存成功");
                finish();
            }

            @Override
            public void onFail(int error) {

            }
        });
        request.start();
    }

    /**
     * RecyclerView的Item的侧滑菜单创建。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Both menu items share this width, read from the dimension resource in pixels;
            // MATCH_PARENT height makes them fill the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);

            // 各种文字和图标属性设置。
            SwipeMenuItem deleteItem = new SwipeMenuItem(ClassificationManagerAct.this).
                    setBackground(R.color.edit).
                    setText("编辑"). // 文字，还可以设置文字颜色，大小等。。。
                    setTextColor(Color.WHITE).
                    setWidth(width).
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // Added first, so it is menu position 0, the edit action, in mMenuItemClickListener.
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

            // 各种文字和图标属性设置。
            SwipeMenuItem closeItem = new SwipeMenuItem(ClassificationManagerAct.this).
                    setBackground(R.color.delete).
                    setText("删除"). // 文字，还可以设置文字颜色，大小等。。。
                    setTextColor(Color.WHITE).
                    setWidth(width).
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Added second, at menu position 1, the delete action.
            swipeRightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧菜单。

        }
    };

    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 不同的ViewType不能拖拽换位置。
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                return false;

            // 真实的Position：通过ViewHolder拿到的position都需要减掉HeadView的数量。
            int fromPosition = srcHolder.getAdapterPosition() - recycleView.getHeaderItemCount();
            int toPosition = targetHolder.getAdapterPosition() - recycleView.getHeaderItemCount();

            // Example: rows [A, B, C] under one header; dragging C up over B gives adapter
            // positions 3 and 2, list positions 2 and 1, the list becomes [A, C, B], and
            // changeOrderBy sets A=1, C=2, B=3.
            Collections.swap(classifications, fromPosition, toPosition);
            adpter.notifyItemMoved(fromPosition, toPosition);
            // Only a move that changes position marks the list modified and renumbers it.
            if (fromPosition != toPosition) {
                hasModify = true;
                changeOrderBy();
            }
            return true;// 返回true，表示处理了并可以换位置，返回false，表示你没有处理并不能换位置。
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // 此方法在Item在侧滑删除时被调用。

            int position = srcHolder.getAdapterPosition() - recycleView.getHeaderItemCount();
            // A negative position is the header row, which has no entry in the list, so it is
            // ignored. The removal is local only; no request is sent.
            if (position < 0) return;
            classifications.remove(position);
            adpter.notifyItemRemoved(position);
        }
    };
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 拖拽的时候背景就透明了，这里我们可以添加一个特殊背景。
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {

                // The gray background marks the row while it is dragged; the idle branch restores
                // the touch selector when it is released.
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(ClassificationManagerAct.this, R.color.gray_e6e6e6));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                // 在手松开的时候还原背景。
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(ClassificationManagerAct.this, R.drawable.bg_touch_selector));
            }
        }
    };

    /**
     * The delete runs only after the user confirms in the bottom dialog; content is the warning
     * chosen by the caller.
     */
    private void openDialog(Classification data, String content) {
        AffirmButtomDialog.build(this).setAffirmListener(new AffirmButtomDialog.AffirmListener() {
            @Override
            public void affirm() {
                deleteCategory(data.getId());
            }
        }).setAffirmText("删除").setTips(content).show();
    }

    /**
     * @param id 分类id
     */
    private void deleteCategory(long id) {
        // The local entry is removed only after the server confirms the delete; a failed request
        // leaves the list as it was.
        DelCategoryRequest delCategoryRequest = new DelCategoryRequest(id);
        delCategoryRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                deleteOrginData(id);
                // Hides the footer once the adapter reports no rows and exactly one footer is
                // attached.
                if (adpter.getItemCount() == 0 && recycleView.getFooterItemCount() == 1) {
                    footer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int error) {

            }
        });
        delCategoryRequest.start();
    }

    /**
     * 本地删除数据
     *
     * @param id
     */
    private void deleteOrginData(long id) {
        if (classifications == null) return;
        // Removing through the iterator lets the loop drop every entry with this id without a
        // ConcurrentModificationException.
        Iterator<Classification> it = classifications.iterator();
        while (it.hasNext()) {
            Classification classification = it.next();
            if (id == classification.getId()) {
                it.remove();
            }
        }
        adpter.notifyDataSetChanged();
    }

    /**
     * Launches without a request code, so the result set in finish() is not delivered to the
     * caller.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ClassificationManagerAct.class);
        ViewUtils.startActivity(intent, context);
    }

    /**
     * The caller receives the final list in the "class" extra of its onActivityResult for
     * requestCode.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ClassificationManagerAct.class);
        ViewUtils.startActivityForResult(intent, context, requestCode);
    }

    /**
     * Rewrites orderBy as 1 to n in the current list order, so after any swap the numbers match
     * what is shown; three rows always end with 1, 2 and 3.
     */
    private void changeOrderBy() {
        int i = 1;
        for (Classification classification : classifications) {
            classification.setOrderBy(i++);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Reached only for the first event of a held back key, because repeats are filtered
            // above, so holding back does not open the dialog again and again.
            if (classifications.size() > 0 && hasModify) {
                showComfirDialog();
            } else {
                finish();
            }

        }

        // Returns true for every back event, repeats included, without calling super, so the
        // default back handling does not run and closing goes only through the paths above; other
        // keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
