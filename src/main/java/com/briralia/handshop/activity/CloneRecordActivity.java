/*
 * Screen that lists the user's clone records: it sets a title and places a paged list fragment
 * into the layoutContent container. The fragment requests one page of 20 records per loadData
 * call. It pulls the "data" array out of the response, turns it into CloneRecord objects and hands
 * them to refreshing; a parse failure or a request error calls refreshingFail instead. The adapter
 * draws each row as the app's name, its round icon and a line of time plus clone style, with the
 * style text coloured.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.CloneRecord;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloneRecordActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void initView() {
        txtTitle.setText("克隆记录数据");

        // The fragment goes into the container in layout_fragment_activity, because layoutId
        // returns that layout.
        addFragmentToActivity(getSupportFragmentManager(), MFragment.newInstance(),R.id.layoutContent);

    }

    public static class MFragment extends ListViewFragment{
        public static MFragment newInstance() {
            return new MFragment();
        }

        /**
         * super.loadData runs before the request; the page size is fixed at 20 for every page.
         */
        @Override
        public void loadData(int page) {
            super.loadData(page);
            HttpApiService
                    .createLifecycleRequest(HttpApiService.api.queryCloneHistory(page,20),getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(getContext(),false) {
                        @Override
                        public void onSucceed(JsonNode response) {
                            List<CloneRecord> list = null;
                            try {
                                // The JsonNode is turned back into text and parsed with org.json
                                // only to read the "data" field as a string. Any exception from
                                // that or from the Jackson conversion goes to the catch, which
                                // treats the load as failed.
                                list = JacksonUtil.readCollectionValue(new JSONObject(response.toString()).optString("data"), ArrayList.class,CloneRecord.class);
                                refreshing(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshingFail();
                            }

                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            // A failed request ends the refresh the same way a parse failure does.
                            refreshingFail();
                        }
                    });
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // The adapter starts with null data and gets its rows when the fragment loads pages.
            return new CloneRecordAdapter(R.layout.item_clone_shop_record,null);
        }

        @Override
        protected View getEmptyView() {
            // Shown when a load returns no records.
            return ViewUtils.getDefaultView(R.drawable.empty_data,"您还没有被克隆过哦~", Gravity.CENTER, 0);
        }
    }

    public static class CloneRecordAdapter extends BaseQuickAdapter<CloneRecord, BaseViewHolder> {

        public CloneRecordAdapter(int layoutResId, List<CloneRecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CloneRecord item) {
            // A styleType of 1 gets the page-style label; every other value, including 2, gets the
            // product-plus-page label.
            String styleStr = item.getStyleType() == 1?"页面样式":"商品+页面样式";
            String descText = TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss",item.getCreateTime())+"  已克隆  "+ styleStr;
            SpannableString spannableString = new SpannableString(descText);
            // The colour span runs from the first place the label appears to the end of the text.
            // For styleType 1 that covers the last four characters, "页面样式". The timestamp and
            // fixed text before it cannot contain the label, so indexOf finds the right spot.
            spannableString.setSpan(new ForegroundColorSpan(0xFF222222),descText.indexOf(styleStr),descText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            helper.setText(R.id.tvMMPName,item.getXcxName())
                  .setText(R.id.tvDesc,spannableString);

            // Falls back to the round default head icon when the icon URI can't be shown.
            ViewUtils.setRoundImageURI(helper.getView(R.id.ivHeadIcon),item.getXcxIcon(),R.drawable.def_head_icon_round);

        }
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_fragment_activity;
    }

    /**
     * Opens the screen from any activity; it needs no extras.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, CloneRecordActivity.class);
        ViewUtils.startActivity(intent,act);
    }
}
