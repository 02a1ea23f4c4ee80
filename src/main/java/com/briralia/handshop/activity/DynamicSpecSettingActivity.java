/*
 * Lets the user edit a list of OrgMomentAttr specs, each a name plus a list of values, and returns
 * the edited list as the activity result when Save is tapped. start() puts the list in the intent
 * and returns an Observable for the result; initView reads it back, or falls back to two defaults,
 * and shows one RecyclerView row per spec. Each row holds a FlowLayout with an add button followed
 * by value labels. The add dialog appends to the spec's value list and to that row's layout
 * directly, while the rename dialog changes the name and rebinds every row. Every dialog edits the
 * same list objects that Save puts into the result.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nex3z.flowlayout.FlowLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonInputDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.dynamic.OrgMomentAttr;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class DynamicSpecSettingActivity extends BasicAct {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    Adapter adapter;

    /**
     * The same instance is handed to the adapter through setNewData, so dialog edits change the
     * objects that Save returns without any copying back.
     */
    ArrayList<OrgMomentAttr> orgMomentAttrList;


    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_price_setting;
    }

    @Override
    protected void initView() {
        txtTitle.setText("规格备注");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(Color.parseColor("#616980"));
        btnRightTxt.setText("保存");
        btnRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The result uses the same "orgMomentAttrList" key that start() uses for the input.
                intent.putExtra("orgMomentAttrList", orgMomentAttrList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // getSerializableExtra returns null when the caller put no list under this key, and the
        // cast to ArrayList is unchecked.
        orgMomentAttrList = (ArrayList<OrgMomentAttr>) getIntent().getSerializableExtra("orgMomentAttrList");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new Adapter();
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(layoutManager);


        // Default specs when none were passed in
        if (DataUtil.listIsNull(orgMomentAttrList)) {
            orgMomentAttrList = new ArrayList<>();
            orgMomentAttrList.add(new OrgMomentAttr("spec", "规格"));
            orgMomentAttrList.add(new OrgMomentAttr("spec", "颜色"));
        }

        adapter.setNewData(orgMomentAttrList);
        // Only clicks on btnEditSpecName are acted on here; per-label and add-button clicks are
        // wired directly on the views built in fillAutoSpacingLayout.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnEditSpecName) {
                    editSpecNameDialog((OrgMomentAttr) adapter.getItem(position));
                }

            }
        });
        setFooterView();

    }

    /**
     * Builds the footer in code with a 50dp height and 10dp/30dp vertical margins.
     */
    private void setFooterView() {
        TextView tvFooter = new TextView(this);
        tvFooter.setTextColor(Color.parseColor("#678ac6"));
        tvFooter.setBackgroundColor(Color.parseColor("#ffffff"));
        tvFooter.setTextSize(16);
        tvFooter.setText("删除规格");
        tvFooter.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DesityUtil.dp2px(this, 50);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DesityUtil.dp2px(this, 10);
        layoutParams.bottomMargin = DesityUtil.dp2px(this, 30);
        tvFooter.setLayoutParams(layoutParams);
        // Clearing first means a repeated call replaces the footer instead of stacking a second
        // one.
        adapter.removeAllFooterView();
        adapter.addFooterView(tvFooter);
    }


    class Adapter extends BaseQuickAdapter<OrgMomentAttr, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_spec_setting);
        }

        /**
         * Runs on every bind, including after notifyDataSetChanged, so each row's labels are
         * rebuilt from the model every time.
         */
        @Override
        protected void convert(BaseViewHolder helper, OrgMomentAttr item) {
            TextView tvSpecName = helper.getView(R.id.tvSpecName);
            FlowLayout flow = helper.getView(R.id.flow);
            helper.addOnClickListener(R.id.btnEditSpecName);
            helper.addOnClickListener(R.id.btnBatchEditSpec1Value);

            fillAutoSpacingLayout(flow, item);
            // When the name is empty the text view keeps whatever text it already had, which in a
            // recycled holder may belong to another spec.
            if (!TextUtils.isEmpty(item.getAttrName())) {
                tvSpecName.setText("选择" + item.getAttrName());
            }


        }
    }

    /**
     * On confirm the new name is written into the model and every row is rebound, which refreshes
     * the "选择" prefix title and rebuilds all flow layouts.
     */
    private void editSpecNameDialog(OrgMomentAttr item) {
        CommonInputDialog.builder(this)
                .setTitle("请输入规格名称")
                .setEditHint("不超过5个字，如颜色、大小")
                .setLeftText("确定")
                .setEditFilters(new InputFilter[]{new NameLengthFilter(10), new StringFilter()})
                .setCheckValueListener(new CommonInputDialog.CheckValueListener() {
                    @Override
                    public boolean checkValue(String value) {
                        // A false return comes with a toast, so empty names are refused with a
                        // message.
                        if (!TextUtils.isEmpty(value)) {

                            return true;
                        } else {
                            ViewUtils.showToast("规格名不能为空");
                        }
                        return false;
                    }
                })
                .rxShow()
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void fire(String value) {
                        item.setAttrName(value);
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * The value goes into both the model list and the live layout, so the new label appears after
     * the existing ones without rebinding.
     */
    private void addSpecDialog(FlowLayout layout, OrgMomentAttr item) {
        CommonInputDialog.builder(this)
                .setTitle("添加" + item.getAttrName())
                .setEditHint("输入" + item.getAttrName())
                .setLeftText("确定")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setEditFilters(new InputFilter[]{new NameLengthFilter(30), new StringFilter()})
                .setCheckValueListener(new CommonInputDialog.CheckValueListener() {
                    @Override
                    public boolean checkValue(String value) {
                        // The cap is checked before the input: with 10 values already present, any
                        // text, even valid, is refused with the limit toast.
                        if (item.getAttrValueList().size() < 10) {
                            if (!TextUtils.isEmpty(value)) {
                                return true;
                            } else {
                                ViewUtils.showToast("规格值不能为空");
                            }
                        } else {
                            ViewUtils.showToast("最多添加10个规格值");
                        }
                        return false;
                    }
                })
                .rxShow()
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void fire(String value) {
                        item.getAttrValueList().add(value);
                        TextView textView = buildLabel(value);
                        layout.addView(textView);
                    }
                });

    }

    /**
     * The caller receives the result through the returned Observable and reads the edited list
     * from the same "orgMomentAttrList" extra.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, ArrayList<OrgMomentAttr> orgMomentAttrList) {
        Intent intent = new Intent(activity, DynamicSpecSettingActivity.class);

        intent.putExtra("orgMomentAttrList", orgMomentAttrList);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    /**
     * Selection toggled by tapping is only view state and is not stored in OrgMomentAttr, so a
     * rebind, for example after renaming a spec, resets every label to unselected.
     */
    private TextView buildLabel(String attrValue) {
        TextView textView = new TextView(this);
        textView.setText(attrValue);
        textView.setTextColor(Color.parseColor("#aaaaaa"));
        // Labels are 25dp high with 12dp side padding and 12sp text, matching the add button's
        // 25dp height.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DesityUtil.dp2px(this, 25)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(DesityUtil.dp2px(this, 12), 0, DesityUtil.dp2px(this, 12), 0);
        textView.setBackgroundResource(R.drawable.bg_item_selector1);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setSelected(!textView.isSelected());
            }
        });
        return textView;
    }


    // Rebuilds the flow layout: an "add" button followed by one label per value
    private void fillAutoSpacingLayout(FlowLayout flow, OrgMomentAttr item) {
        // Clearing is required because holders are reused; without it a rebound row would append
        // labels to the previous ones.
        flow.removeAllViews();
        ImageView imageView = new ImageView(DynamicSpecSettingActivity.this);
        imageView.setBackgroundResource(R.drawable.bg_item_selector1);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DesityUtil.dp2px(this, 50),
                DesityUtil.dp2px(this, 25)));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The listener captures this row's layout and spec, so added values go to the row whose
        // button was tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSpecDialog(flow, item);
            }
        });
        imageView.setImageResource(R.drawable.spec_add);
        flow.addView(imageView);

        // Labels follow the list order, after the add button.
        for (String atValue : item.getAttrValueList()) {
            TextView textView = buildLabel(atValue);

            flow.addView(textView);
        }
    }
}
