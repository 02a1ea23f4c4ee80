/*
 * Shows a product's SKU table inside SkuContainerView, one row per SkuGroupDetail with its names,
 * prices and stock. When opened by start with only a product name, it sets up an empty table. When
 * opened by startEdit with an existing list, it loads the rows and the attribute names. Touches on
 * the row list and on the title row are forwarded to a SynScrollerLayout, while those views still
 * handle the touches themselves. SkuGroupAdapter renders each row and reports taps on its content
 * area as adapter child clicks.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.SynScrollerLayout;
import com.briralia.handshop.view.sku.SkuContainerView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 文件描述 商品SKU管理
 */
public class EditSkuV2Act extends BasicAct {
    @BindView(R.id.skuContainerView)
    SkuContainerView       skuContainerView;
    @BindView(R.id.line_add)
    View                   lineAdd;
    @BindView(R.id.btn_show_sku2)
    LinearLayout           btnShowSku2;
    private View           mView;
    LinearLayout           headView;
    private SynScrollerLayout mSynScrollerview;
    /**
     * Attribute group names from startEdit; stays null when the screen opens in add mode.
     */
    String[]               attrGroupName;
    /**
     * Rows passed in by startEdit and shown as the adapter's data; null or empty means add mode.
     */
    ArrayList<SkuGroupDetail> skuGroupDetails;

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_sku;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView rv = findViewById(R.id.rv);
        mSynScrollerview = findViewById(R.id.synscrollerview);
        LinearLayout tableTitleView = findViewById(R.id.tableTitleView);
        tableTitleView.setClickable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The same adapter instance is handed to SkuContainerView in both modes.
        SkuGroupAdapter skuGroupAdapter = new SkuGroupAdapter();
        rv.setAdapter(skuGroupAdapter);

        Intent intent = getIntent();
        skuGroupDetails = (ArrayList<SkuGroupDetail>) intent.getSerializableExtra("skuList");
        // An absent or empty skuList selects add mode, which reads only the skuName extra.
        if (DataUtil.listIsNull(skuGroupDetails)) {
            String skuName = getIntent().getStringExtra("skuName");
            skuContainerView.initNewAdd(skuName, skuGroupAdapter);
        } else {
            attrGroupName = intent.getStringArrayExtra("attrGroupName");
            String[] attrName = intent.getStringArrayExtra("attrName");
            skuContainerView.initData(skuGroupAdapter, attrName, attrGroupName);
            skuGroupAdapter.setNewData(skuGroupDetails);
            // With two or more attribute names, btnShowSku2 and lineAdd are hidden.
            if (attrName.length >= 2) {
                btnShowSku2.setVisibility(View.GONE);
                lineAdd.setVisibility(View.GONE);
            }
        }
        // Each view gets its own listener instance, and both forward events to the same scroller.
        rv.setOnTouchListener(getListener());
        tableTitleView.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
        });
    }

    /**
     * Forwards every touch event to mSynScrollerview and returns false, so the touched view still
     * receives and handles the event.
     */
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }



    /**
     * Add mode passes only the product name, which initView reads as skuName.
     */
    public static void start(Fragment fragment, String goodName, int REQUEST) {
        Intent intent = new Intent(fragment.getActivity(), EditSkuV2Act.class);
        intent.putExtra("skuName", goodName);
        ViewUtils.startActivityForResult(intent, fragment, REQUEST);
    }


    /**
     * Edit mode stores the skuName array under the attrName key, next to the attribute group names
     * and the row list; no skuName extra is passed.
     */
    public static void startEdit(Fragment fragment, ArrayList<SkuGroupDetail> skuGroupDetails, String[] skuName, String[]attrGroupName,
                                 int REQUEST) {
        Intent intent = new Intent(fragment.getActivity(), EditSkuV2Act.class);
        intent.putExtra("attrGroupName", attrGroupName);
        intent.putExtra("attrName", skuName);
        intent.putExtra("skuList", skuGroupDetails);
        ViewUtils.startActivityForResult(intent, fragment, REQUEST);
    }

    public class SkuGroupAdapter  extends BaseQuickAdapter<SkuGroupDetail,  BaseViewHolder> {
        public SkuGroupAdapter() {
            super(R.layout.item_sku_group);
        }

        /**
         * Fills one row. The first name decides the text colors: an unqualified row uses one color
         * for both names, and a qualified row uses another. With both names present both TextViews
         * show; with only the first, the second is hidden. With no first name, the second name
         * goes into the first TextView. Visibility is set on every call because row views are
         * reused.
         */
        @Override
        protected void convert(BaseViewHolder helper, SkuGroupDetail item) {
            TextView tv_skuname1 = helper.getView(R.id.tv_skuname1);
            TextView tv_skuname2 = helper.getView(R.id.tv_skuname2);

            if (!TextUtils.isEmpty(item.getSkuName1())) {
                if(!item.isQualified()){
                    tv_skuname1.setTextColor(Color.parseColor("#f54945"));
                    tv_skuname2.setTextColor(Color.parseColor("#f54945"));
                }else {
                    tv_skuname1.setTextColor(Color.parseColor("#222222"));
                    tv_skuname2.setTextColor(Color.parseColor("#222222"));
                }
                helper.setText(tv_skuname1.getId(), item.getSkuName1());
                if (!TextUtils.isEmpty(item.getSkuName2())) {
                    if (tv_skuname2.getVisibility() == View.GONE) {
                        tv_skuname2.setVisibility(View.VISIBLE);
                    }
                    tv_skuname1.setText(item.getSkuName1());
                    tv_skuname2.setText(item.getSkuName2());

                    helper.setVisible(tv_skuname2.getId(), true);
                    helper.setText(tv_skuname2.getId(), item.getSkuName2());
                } else {
                    if (tv_skuname2.getVisibility() == View.VISIBLE) {
                        tv_skuname2.setVisibility(View.GONE);
                        tv_skuname2.requestLayout();
                    }
                    tv_skuname1.setText(item.getSkuName1());
                    helper.setVisible(tv_skuname2.getId(), false);
                }
            } else {
                tv_skuname2.setVisibility(View.GONE);
                helper.setText(tv_skuname1.getId(), item.getSkuName2());
            }

            TextView tv_curPrice = helper.getView(R.id.tv_curPrice);
            TextView tv_orgPrice = helper.getView(R.id.tv_orgPrice);
            // Positive prices are formatted by getRMBPrice; zero or lower shows a two-color ¥0.00
            // placeholder. The original price follows the same rule.
            if (item.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                tv_curPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
            } else {
                ViewUtils.setHtmlText(tv_curPrice,
                        "<font color='#222222'>¥</font><font color='#aaaaaa'>0.00</font>");
            }
            if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                tv_orgPrice.setText(StringUtil.getRMBPrice(item.getOriginalPrice()));
            } else {
                ViewUtils.setHtmlText(tv_orgPrice,
                        "<font color='#222222'>¥</font><font color='#aaaaaa'>0.00</font>");
            }
            // Stock text uses one color when inventory is above zero and another otherwise.
            if(item.getInventory()>0){
                helper.setTextColor(R.id.tv_sum,Color.parseColor("#222222"));
            }else {
                helper.setTextColor(R.id.tv_sum,Color.parseColor("#aaaaaa"));
            }
            // Integer.MAX_VALUE is shown as the ∞ symbol; any other value, including zero or a
            // negative one, is printed as a number.
            if(item.getInventory()==Integer.MAX_VALUE) {
                helper.setText(R.id.tv_sum, "∞");
            }else {
                helper.setText(R.id.tv_sum, item.getInventory()+"");
            }
            // Taps on view_content reach whichever child-click listener is set on the adapter.
            helper.addOnClickListener(R.id.view_content);
        }
    }
}
