/*
 * Drives an editable table of SKU combination rows inside a host activity, with a fixed title row
 * and per-row horizontal scrolling kept in step by a shared SynScrollerLayout. After build (or the
 * constructor plus with) has looked up the views, callers add rows, set the two spec names and a
 * GetSkuGroupListenes source. Tapping a row opens a single-row keypad dialog. The settings button
 * opens a batch dialog whose values updateValue applies to every row matching the chosen spec
 * value. Both dialogs change the SkuGroupDetail objects held by the adapter in place and then
 * refresh the list, while verifyData flags rows that break the price rules and reports the first
 * one, which errorLocation turns into a window y coordinate.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Interface.IndefiniteParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.VirtualkeyBoardBatchDialog;
import com.briralia.handshop.dialog.VirtualkeyBoardBatchSingleDialog;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkuGroupDetailView {

    // 规格匹配方式：按规格1、按规格2、按规格1+规格2
    private static final int TYPE_STANDARD_NAME_1 = 1;
    private static final int TYPE_STANDARD_NAME_2 = 2;
    /**
     * The values 1 and 2 are also the keys read from the map returned by GetSkuGroupListenes; 3 is
     * only passed between updateValue and findSku.
     */
    private static final int TYPE_STANDARD_NAME_1_2 = 3;

    private RecyclerView recycleView;
    private VirtualkeyBoardBatchDialog virtualkeyBoardDialog;
    private VirtualkeyBoardBatchSingleDialog virtualkeyBoardSingleDialog;
    private SkuGroupAdapter adapter;
    private String sku1Name;
    private String sku2Name;
    private TextView tvSku2Name;
    private TextView tvSku1Name;
    private SynScrollerLayout mSynScrollerview;
    private Handler handler;
    private View tableTitleView;
    private View headSetting;
    private View btnSetting;
    /**
     * Last value passed to setVisibility; before any call it is 0, which equals View.VISIBLE.
     */
    int visibility;

    /**
     * Supplies the spec value lists for the batch dialog; it must be set before the settings
     * button is pressed, because the click handler reads it without a null check.
     */
    private GetSkuGroupListenes returnGetSkuGrouplistenes;

    /**
     * Returns an instance with all views bound; the activity must already show a content view that
     * contains every id looked up in with.
     */
    public static SkuGroupDetailView build(FragmentActivity view) {
        return new SkuGroupDetailView(view).with(view);
    }

    FragmentActivity context;

    /**
     * Only stores the activity; no view field is set until with runs, so any other method called
     * first would hit null fields.
     */
    public SkuGroupDetailView(FragmentActivity view) {
        this.context = view;
    }

    /**
     * Applies the same visibility to the title row, the settings header and the list together.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        tableTitleView.setVisibility(visibility);
        headSetting.setVisibility(visibility);
        recycleView.setVisibility(visibility);
    }

    public int getVisibility() {
        return visibility;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each call builds a new listener that hands the touch to the shared SynScrollerLayout and
     * returns false, so the touched view still receives and handles the event itself.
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
     * Searches the host activity's content, not a view of its own; the cast to T is unchecked, so
     * asking for the wrong type fails with ClassCastException where the result is assigned.
     */
    public final <T extends View> T findViewById(int id) {
        return (T) context.findViewById(id);
    }

    public SkuGroupDetailView with(Context context) {
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        tableTitleView = findViewById(R.id.tableTitleView);
        headSetting = findViewById(R.id.headSetting);
        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        handler = new Handler();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvSku2Name = ((TextView) findViewById(R.id.tv_skuname2));
        tvSku1Name = ((TextView) findViewById(R.id.tv_skuname1));
        btnSetting = findViewById(R.id.btn_setting);
        mSynScrollerview = (SynScrollerLayout) findViewById(R.id.synscrollerview);
        // The adapter is created only after the views are found, because its convert method reads
        // mSynScrollerview, recycleView and the two header TextViews.
        adapter = new SkuGroupAdapter();
        recycleView.setAdapter(adapter);
        // Touches on both the list and the title row are forwarded, so the shared layout sees
        // drags that start in either area.
        recycleView.setOnTouchListener(getListener());
        tableTitleView.setOnTouchListener(getListener());

        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Edits one row: the dialog is prefilled from this row, and the callback writes
                // back into the same SkuGroupDetail object before refreshing the whole list.
                SkuGroupDetail skuGroupDetail = adapter.getItem(position);
                String skuName = skuGroupDetail.getSkuName1() + " " + skuGroupDetail.getSkuName2();
                String price = "";
                String orgprice = "";
                String sum = "";
                String weight;
                // A price, original price or stock of zero or below is passed as an empty string,
                // so the dialog shows a blank field instead of 0; stock of Integer.MAX_VALUE is
                // passed as ∞.
                if (skuGroupDetail.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                    price = StringUtil.getPriceRMB(skuGroupDetail.getPrice());
                }
                if (skuGroupDetail.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                    orgprice = StringUtil.getPriceRMB(skuGroupDetail.getOriginalPrice());
                }
                if (skuGroupDetail.getInventory() > 0) {
                    if (skuGroupDetail.getInventory() == Integer.MAX_VALUE) {
                        sum = "∞";
                    } else {
                        sum = String.valueOf(skuGroupDetail.getInventory());
                    }
                }
                weight = skuGroupDetail.getProductWeight();
                // Created on the first tap and reused for later taps.
                if (virtualkeyBoardSingleDialog == null) {
                    virtualkeyBoardSingleDialog = new VirtualkeyBoardBatchSingleDialog(context);
                }
                virtualkeyBoardSingleDialog.show(new IndefiniteParamCallBack<String>() {
                    @Override
                    public void onCall(String... val) {
                        // Result order is price, original price, stock, weight, and an empty entry
                        // leaves that field unchanged; e.g. ("12.5", "", "3", "") sets only price
                        // 12.5 and stock 3. A non-numeric price or stock makes new BigDecimal or
                        // Integer.valueOf throw NumberFormatException.
                        for (int i = 0; i < val.length; i++) {
                            String string = val[i];
                            if (!TextUtils.isEmpty(string)) {
                                switch (i) {
                                    case 0:
                                        skuGroupDetail.setPrice(new BigDecimal(string));
                                        break;
                                    case 1:
                                        skuGroupDetail.setOriginalPrice(new BigDecimal(string));
                                        break;
                                    case 2:
                                        skuGroupDetail.setInventory(Integer.valueOf(string));
                                        break;
                                    case 3:
                                        skuGroupDetail.setProductWeight(string);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, skuName, price, orgprice, sum, weight);


            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSetting.setEnabled(false);
                int count = adapter.getData().size();
                List<String> sku1 = new ArrayList<>();
                List<String> sku2 = new ArrayList<>();
                // Keys TYPE_STANDARD_NAME_1 and TYPE_STANDARD_NAME_2 give the values offered for
                // each spec; a missing key just leaves that list empty.
                Map<Integer, List<String>> map = returnGetSkuGrouplistenes.returnSkuGroup();
                if (map.containsKey(TYPE_STANDARD_NAME_1)) {
                    sku1.addAll(map.get(TYPE_STANDARD_NAME_1));
                }
                if (map.containsKey(TYPE_STANDARD_NAME_2)) {
                    sku2.addAll(map.get(TYPE_STANDARD_NAME_2));
                }
                // Reused across clicks in the same way as the single-row dialog; getContext
                // returns the same activity.
                if (virtualkeyBoardDialog == null) {
                    virtualkeyBoardDialog = new VirtualkeyBoardBatchDialog(getContext());
                }
                virtualkeyBoardDialog.show(new IndefiniteParamCallBack<String>() {
                    @Override
                    public void onCall(String... val) {
                        String price = "";
                        String org_price = "";
                        String sku1Word = "";
                        String sku2Word = "";
                        String sum = "";
                        String weight = "";
                        // Result order is spec 1 value, spec 2 value, price, original price,
                        // stock, weight; an empty entry stays an empty string, which updateValue
                        // reads as no filter for a spec value and as no change for a field.
                        for (int i = 0; i < val.length; i++) {
                            String string = val[i];
                            if (!TextUtils.isEmpty(string)) {
                                switch (i) {
                                    case 0:
                                        sku1Word = string;
                                        break;
                                    case 1:
                                        sku2Word = string;
                                        break;
                                    case 2:
                                        price = string;
                                        break;
                                    case 3:
                                        org_price = string;
                                        break;
                                    case 4:
                                        sum = string;
                                        break;
                                    case 5:
                                        weight = string;
                                }
                            }
                        }
                        updateValue(sku1Word, sku2Word, price, org_price, sum, weight);
                        adapter.notifyDataSetChanged();
                    }
                }, sku1, sku2, sku1Name, sku2Name);
                btnSetting.setEnabled(true);

            }
        });
        return this;
    }

    // 错误编号的高度
    public int errorLocation(int position) {
        int[] location = new int[2];
        RecyclerView.LayoutManager manager = recycleView.getLayoutManager();
        // position is 1-based, as verifyData returns it, so subtracting 1 gives the adapter index;
        // e.g. a result of 3 looks up row index 2. A row that is not currently laid out gives
        // null, and the list's own position is used instead.
        View v = manager.findViewByPosition(position - 1);
        if (v == null) {
            v = recycleView;
        }
        v.getLocationInWindow(location);
        // location[1] is the y coordinate within the window, not within the list.
        return location[1];
    }


    /**
     * Applies batch values to the rows picked by the spec values. Only spec 1 given: type 1, rows
     * whose name 1 equals it; only spec 2: type 2; both, e.g. "Red" and "L": type 3 with key
     * "RedL" compared against name 1 + name 2; neither: the key stays empty and every row is
     * updated. An empty value string leaves that field untouched on every row.
     */
    private void updateValue(String sku1Word, String sku2Word, String price, String org_price, String sum, String weight) {
        List<SkuGroupDetail> data = adapter.getData();
        int count = data.size();
        // The initial type matters only when a key is set, and each branch that sets a key also
        // sets the type.
        int type = 1;
        String key = "";
        boolean bindSku1 = !TextUtils.isEmpty(sku1Word);
        boolean bindSku2 = !TextUtils.isEmpty(sku2Word);
        if (!bindSku1 || !bindSku2) {
            if (!TextUtils.isEmpty(sku1Word)) {
                key = sku1Word;
                type = TYPE_STANDARD_NAME_1;
            } else if (!TextUtils.isEmpty(sku2Word)) {
                key = sku2Word;
                type = TYPE_STANDARD_NAME_2;
            }
        } else {
            type = TYPE_STANDARD_NAME_1_2;
            key = sku1Word + sku2Word;
        }
        for (int i = 0; i < count; i++) {
            SkuGroupDetail skuGroupDetail = data.get(i);
            // An empty key short-circuits before findSku, so no filtering takes place.
            if (TextUtils.isEmpty(key) || findSku(key, type, skuGroupDetail)) {
                if (!TextUtils.isEmpty(price)) {
                    skuGroupDetail.setPrice(new BigDecimal(price));
                }
                if (!TextUtils.isEmpty(org_price)) {
                    skuGroupDetail.setOriginalPrice(new BigDecimal(org_price));
                }
                if (!TextUtils.isEmpty(sum)) {
                    skuGroupDetail.setInventory(Integer.valueOf(sum));
                }
                if (!TextUtils.isEmpty(weight)) {
                    skuGroupDetail.setProductWeight(weight);
                }
            }
        }


    }

    /**
     * Exact, case-sensitive match. TYPE_STANDARD_NAME_1_2 compares the two names joined without a
     * separator, the same way updateValue builds its key.
     */
    private boolean findSku(String key, int type, SkuGroupDetail skuGroupDetail) {
        String skuName = "";
        switch (type) {
            case TYPE_STANDARD_NAME_1:
                skuName = skuGroupDetail.getSkuName1();
                break;
            case TYPE_STANDARD_NAME_2:
                skuName = skuGroupDetail.getSkuName2();
                break;
            case TYPE_STANDARD_NAME_1_2:
                skuName = skuGroupDetail.getSkuName1() + skuGroupDetail.getSkuName2();
                break;
        }
        return key.equals(skuName);
    }

    public void addSkuGroup(SkuGroupDetail skuGroupDetail) {

        // BaseQuickAdapter.addData appends to the adapter's list and notifies the insertion, so
        // the new row appears without a separate refresh.
        adapter.addData(skuGroupDetail);
    }


    public SkuGroupAdapter getAdapter() {
        return adapter;
    }

    /**
     * Stored for the header texts written by showSku2Nmae and hideSku2Name and for the batch
     * dialog; setting it alone does not update the header.
     */
    public void setSku1Name(String skuName1) {
        this.sku1Name = skuName1;

    }

    public void setSku2Name(String skuName2) {
        this.sku2Name = skuName2;
    }

    /**
     * Makes the spec 2 header visible at once and rewrites both header texts from the stored
     * names.
     */
    public void showSku2Nmae() {
        if (tvSku2Name.getVisibility() == View.GONE) {
            tvSku2Name.setVisibility(View.VISIBLE);
        }
        tvSku1Name.setText(sku1Name);
        tvSku2Name.setText(sku2Name);
    }

    public void hideSku2Name() {
        if (tvSku2Name.getVisibility() == View.VISIBLE) {
            // The hide is posted one second later on the thread that ran with, and requestLayout
            // follows GONE so the header row is measured again; the spec 1 text is set at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvSku2Name.setVisibility(View.GONE);
                    tvSku2Name.requestLayout();
                }
            }, 1000);


        }
        tvSku1Name.setText(sku1Name);

    }

    // 规格1名称 显示
    public void showSku1Nmae() {
        if (tvSku1Name.getVisibility() == View.GONE) {
            tvSku1Name.setVisibility(View.VISIBLE);
        }
    }

    // 规格1名称 隐藏
    public void hideSku1Name() {
        if (tvSku1Name.getVisibility() == View.VISIBLE) {
            tvSku1Name.setVisibility(View.GONE);
        }

    }

    // 更新当前页面
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, holding the same objects that the dialogs and verifyData
     * change in place.
     */
    public List<SkuGroupDetail> getData() {
        return adapter.getData();
    }

    public void setRetrunSkuGroupListenes(GetSkuGroupListenes retrunSkuGroupListenes) {
        returnGetSkuGrouplistenes = retrunSkuGroupListenes;
    }

    /**
     * 验证数据
     *
     * @return 第一个不合格规格的位置(从1开始)，全部合格返回0，没有规格返回-1
     */
    public int verifyData() {
        // An empty list returns -1 after the toast, with no row flags touched.
        if (adapter.getData().isEmpty()) {
            ViewUtils.showToast("请至少添加一个规格值");
            return -1;
        }
        int position = 0;
        List<SkuGroupDetail> data = adapter.getData();
        int size = data.size();

        // Every row is checked and has its qualified flag rewritten, even after the first failure,
        // so convert can colour all failing rows; position records only the first, e.g. rows [ok,
        // bad, bad] give 2.
        for (int i = 0; i < size; i++) {
            boolean qualified = true;
            SkuGroupDetail skuGroupDetail = data.get(i);

            if (skuGroupDetail.getPrice().compareTo(BigDecimal.ZERO) <= 0) {
                qualified = false;
            }//没填写 售出价格
            // The original price is checked only when it is above zero, and a value equal to the
            // price passes.
            if (skuGroupDetail.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0 &&
                    skuGroupDetail.getOriginalPrice().compareTo(skuGroupDetail.getPrice()) < 0) {
                qualified = false;
            }//设置了原价价格小于了售出价格
            // The cap is inclusive: 100000 passes, 100000.01 fails.
            BigDecimal MAX_PRICE = new BigDecimal("100000");
            if (skuGroupDetail.getPrice().compareTo(MAX_PRICE) > 0 || skuGroupDetail.getOriginalPrice().compareTo(MAX_PRICE) > 0) {
                qualified = false;//价格超出最大数限制
            }
            skuGroupDetail.setQualified(qualified);
            if (!qualified && position == 0) {
                position = i + 1;
            }
        }
        return position;
    }


    /**
     * Binds each SkuGroupDetail to an item_sku_group row and hooks that row into the shared
     * horizontal scrolling.
     */
    public class SkuGroupAdapter extends BaseQuickAdapter<SkuGroupDetail, BaseViewHolder> {


        public SkuGroupAdapter() {
            super(R.layout.item_sku_group);
        }

        /**
         * Runs on every bind and also changes the header: it registers the scroll listener on the
         * shared layout again and shows or hides the spec 2 header column according to the row
         * just bound.
         */
        @Override
        protected void convert(BaseViewHolder helper, SkuGroupDetail item) {
            SynScrollerLayout synScrollerLayout = helper.getView(R.id.synscrollerview);
            mSynScrollerview.setOnScrollListener(new SynScrollerLayout.OnItemScrollView() {
                @Override
                public void OnScroll(int l, int t, int oldl, int oldt) {
                    // Only rows currently attached to the RecyclerView are moved, each to the
                    // shared layout's horizontal offset l with a vertical offset of 0.
                    for (int i = 0; i < recycleView.getChildCount(); i++) {
                        SynScrollerLayout row = (SynScrollerLayout) recycleView.getChildAt(i).findViewById(R.id.synscrollerview);
                        if (row != null) {
                            row.smoothScrollTo(l, 0);
                        }
                    }
                }
            });

            helper.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Passes the row's adapter position with the event to the shared layout;
                    // returning false lets the row's own views still handle the touch.
                    mSynScrollerview.onTouchEvent(v, helper.getAdapterPosition(), event);
                    return false;
                }
            });
            TextView tvKg = helper.getView(R.id.tvKg);
            // Weight is stored as a string and shown divided by 1000 with 3 passed as the scale,
            // e.g. "1500" gives 1500 / 1000 = 1.5; an empty value or "0" shows a grey 0.00
            // instead.
            if (TextUtils.isEmpty(item.getProductWeight()) || item.getProductWeight().equals("0")) {
                tvKg.setText("0.00");
                tvKg.setTextColor(ColorUtil.getColor(R.color.gray_aaaaaa));
            } else {
                BigDecimal weightKg = BigDecimalUtil.divide(item.getProductWeight(), "1000", 3);
                tvKg.setText(weightKg.toString());
                tvKg.setTextColor(Color.parseColor("#222222"));

            }
            TextView tv1 = helper.getView(R.id.tv_skuname1);
            TextView tv2 = helper.getView(R.id.tv_skuname2);
            // With spec 1 set, spec 2 goes in its own column; otherwise the row carries only spec
            // 2, which is shown in the first column while the second is hidden.
            if (!TextUtils.isEmpty(item.getSkuName1())) {

                // Rows that verifyData marked as not qualified are drawn in red.
                if (!item.isQualified()) {
                    tv1.setTextColor(Color.parseColor("#f54945"));
                    tv2.setTextColor(Color.parseColor("#f54945"));
                } else {
                    tv1.setTextColor(Color.parseColor("#222222"));
                    tv2.setTextColor(Color.parseColor("#222222"));
                }
                helper.setText(R.id.tv_skuname1, item.getSkuName1());

                if (!TextUtils.isEmpty(item.getSkuName2())) {
                    showSku2Nmae();
                    helper.setVisible(R.id.tv_skuname2, true);
                    helper.setText(R.id.tv_skuname2, item.getSkuName2());
                } else {
                    hideSku2Name();
                    helper.setVisible(R.id.tv_skuname2, false);
                }
            } else {
                tv1.setTextColor(Color.parseColor(item.isQualified() ? "#222222" : "#f54945"));
                helper.setVisible(R.id.tv_skuname2, false);
                helper.setText(R.id.tv_skuname1, item.getSkuName2());
            }

            TextView tvCurPrice = helper.getView(R.id.tv_curPrice);
            TextView tvOrgPrice = helper.getView(R.id.tv_orgPrice);
            // A price of zero or below shows a grey 0.00 after a dark ¥ instead of the formatted
            // price.
            if (item.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                tvCurPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
            } else {
                ViewUtils.setHtmlText(tvCurPrice, "<font color='#222222'>¥</font><font color='#aaaaaa'>0.00</font>");
            }
            if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                tvOrgPrice.setText(StringUtil.getRMBPrice(item.getOriginalPrice()));
            } else {
                ViewUtils.setHtmlText(tvOrgPrice, "<font color='#222222'>¥</font><font color='#aaaaaa'>0.00</font>");
            }
            if (item.getInventory() > 0) {
                helper.setTextColor(R.id.tv_sum, Color.parseColor("#222222"));
            } else {
                helper.setTextColor(R.id.tv_sum, Color.parseColor("#aaaaaa"));
            }
            // Integer.MAX_VALUE is shown as ∞; any other value, 0 and negatives included, is
            // printed as it is, in grey when not above zero.
            if (item.getInventory() == Integer.MAX_VALUE) {
                helper.setText(R.id.tv_sum, "∞");
            } else {
                helper.setText(R.id.tv_sum, item.getInventory() + "");
            }

        }


    }

    /**
     * Source of the spec value lists for the batch dialog, keyed by TYPE_STANDARD_NAME_1 and
     * TYPE_STANDARD_NAME_2.
     */
    public interface GetSkuGroupListenes {
        Map<Integer, List<String>> returnSkuGroup();

    }
}
