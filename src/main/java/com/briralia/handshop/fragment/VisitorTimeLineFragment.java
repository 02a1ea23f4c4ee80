/*
 * Shows a visitor's activity timeline inside VisitorDetailsActivity as one unpaged list grouped by
 * day. loadData requests the timeline for the activity's visitor openId and inserts a date header
 * before each new calendar day. It also flags the last entry of each day and the first three
 * entries overall, then hands the mixed list to the inherited refreshing method. TimeLineAdapter
 * draws headers and entries with separate layouts and builds each entry's text as a styled span
 * with trailing icons. Deleting an entry goes through a confirm dialog, a delete request and a
 * delayed refresh.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.VisitorDetailsActivity;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.modle.Res.TimeLineInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CenteredImageSpan;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class VisitorTimeLineFragment extends ListViewFragment {


    /**
     * 0 表示时间
     */
    public static final int ITEM_TYPE0 = 0;
    /**
     * 内容 ，跟进任务
     */
    public static final int ITEM_TYPE1 = 1;
    /**
     * Set in initView by casting the host activity; loadData reads visitorInfo from it, so the
     * fragment needs that host and needs initView to have run.
     */
    VisitorDetailsActivity activity;

    public static VisitorTimeLineFragment newInstance() {
        return new VisitorTimeLineFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        activity = (VisitorDetailsActivity) getActivity();
        // The whole timeline arrives in one response, so load-more paging is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Only the delete button is registered as a child click in convert, and it shows only for
        // entries with act 10.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            TimeLineInfo item = (TimeLineInfo) adapter1.getItem(position);
            if (view.getId() == R.id.btnDelete)
                SimpleDialog.buildConfirmDialog("确认删除该跟进记录？", "确定", "取消", getActivity())
                        .setCenterGravity()
                        .showDialog(getActivity())
                        .flatMap(isConfirm -> {
                            if (isConfirm)
                                return HttpApiService.createRequest(HttpApiService.api.deleteVisitorRemark(item.getId() + ""));
                            return Observable.empty();
                        }).as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new RequestObserver<JsonNode>() {
                            @Override
                            public void onSucceed(JsonNode data) {
                                // Reloads the whole list after a delay through the refresh layout
                                // instead of removing the row locally.
                                ViewUtils.refreshDelayed(refreshLayout);
                            }
                        });

        });
    }

    @Override
    public void loadData(int page) {
        // The page argument is not used in the request; the full timeline is fetched every time.
        super.loadData(page);
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVisitTimeLineData(activity.visitorInfo.getOpenId()), getLifecycle())
                .subscribe(new RequestObserver<List<TimeLineInfo>>() {
                    @Override
                    public void onSucceed(List<TimeLineInfo> list) {
                        // Stays null for a null or empty response, and refreshing receives it as
                        // is.
                        List<MultiItemEntity> result = null;
                        if (!DataUtil.listIsNull(list)) {
                            result = new ArrayList<>();
                            String lastDate = "";
                            for (int i = 0; i < list.size(); i++) {
                                TimeLineInfo item = list.get(i);

                                // Compares each entry's yyyy-MM-dd day with the previous one. For
                                // example, entries at 09:00 and 18:00 on one day and 10:00 on the
                                // next give header, entry, entry, header, entry. Because lastDate
                                // starts empty, the first entry always gets a header.
                                if (!lastDate.equals(TimeUtil.formatTime("yyyy-MM-dd", item.getTime()))) {
                                    // Marks the previous entry as the last of its day, which hides
                                    // its bottom connector line; the final entry of the list is
                                    // not flagged here and relies on the adapter's position check
                                    // instead.
                                    if (i != 0)
                                        list.get(i - 1).setLastOne(true);
                                    lastDate = TimeUtil.formatTime("yyyy-MM-dd", item.getTime());
                                    result.add(new MenuItem(lastDate, ITEM_TYPE0));
                                }

                                // Only the first three entries in response order get the bold
                                // style and the new-visit icon in getVisitInfo.
                                item.setTop(i < 3);
                                result.add(item);
                            }
                        }
                        refreshing(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshingFail();
                    }
                });
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new TimeLineAdapter(null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", Gravity.TOP, DesityUtil.dp2px(getContext(), 40));
    }

    /**
     * Returning false keeps the list from reloading on every resume.
     */
    @Override
    protected boolean loadDataOnResume() {
        return false;
    }


    /**
     * Items of type 0 are MenuItem date headers; every other type is cast to TimeLineInfo.
     */
    static class TimeLineAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public TimeLineAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(ITEM_TYPE0, R.layout.item_time_line_time);
            addItemType(ITEM_TYPE1, R.layout.item_time_line);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (item.getItemType()) {
                case ITEM_TYPE0:
                    helper.setText(R.id.tvVisitDate, ((MenuItem) item).getName())
                            .setVisible(R.id.viewTopLine, helper.getAdapterPosition() != 0);
                    break;
                default:
                    TimeLineInfo info = (TimeLineInfo) item;
                    ViewUtils.setWXHeadIcon((ImageView) helper.getView(R.id.ivHeadIcon), info.getIconUrl());
                    // The tvName view is passed in so its text size can be used to measure where
                    // the text wraps.
                    helper.setText(R.id.tvName, getVisitInfo(helper.getView(R.id.tvName), info, helper.itemView.getContext()))
                            .setText(R.id.tvVisitTime, TimeUtil.formatTime("HH:mm", info.getTime()))
                            .setVisible(R.id.btnDelete, info.getAct() == 10 ? true : false)
                            .addOnClickListener(R.id.btnDelete)
                            .setVisible(R.id.viewBotLine, !info.isLastOne() && helper.getAdapterPosition() != getData().size() - 1);
                    break;
            }
        }

        private String getDesc(TimeLineInfo info) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringUtil.getWXNickName(info.getNickName()));
            info.getAct().intValue();
            return buffer.toString();
        }

        /**
         * Builds the entry text from the remark name and showStr, then appends padding spaces that
         * the icon spans replace.
         */
        private SpannableString getVisitInfo(TextView view, TimeLineInfo info, Context mContext) {
            int color = Color.parseColor("#222222");
            String showStr = info.getRemarkName() + " " + info.getShowStr();
            String destStr = showStr;
            SpannableString spanStr = null;
            if (info.isTop()) {
                Paint textPaint = new Paint();
                textPaint.setTextSize(view.getTextSize());
                float strWidth = textPaint.measureText(showStr);
                // break the line when too little room is left on the last line for the icon
                if ((Config.screenWidth - DesityUtil.dp2px(view.getContext(), 125) - strWidth % (Config.screenWidth - DesityUtil.dp2px(view.getContext(), 125))) < DesityUtil.dp2px(view.getContext(), 72)) {
                    destStr = showStr + "\n";
                }
                // Four spaces: the second of them gets the new-visit icon and the last gets the
                // tag icon.
                destStr += "    ";
                spanStr = new SpannableString(destStr);
                //设置黑体
                spanStr.setSpan(new StyleSpan(Typeface.BOLD),
                        0,
                        destStr.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanStr.setSpan(new ForegroundColorSpan(color),
                        0,
                        destStr.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // the "new visit" icon replaces a character of the trailing padding
                int keyStartIndex = destStr.length() - 2 - 1;

                spanStr.setSpan(new CenteredImageSpan(mContext, R.drawable.new_visit),
                        keyStartIndex,
                        keyStartIndex + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                // Two spaces, with no wrap check in this branch; the last one holds the tag icon
                // and the first keeps a gap before it.
                destStr += "  ";
                spanStr = new SpannableString(destStr);
                String hightStr[] = info.getHlightStr();
                if (!DataUtil.arrayIsNull(hightStr)) {
                    for (String highlight : hightStr) {
                        // Only the first occurrence of each highlight is coloured; highlights that
                        // are empty or absent from the text are skipped.
                        if (!TextUtils.isEmpty(highlight) && destStr.indexOf(highlight) != -1) {
                            int startIndex = destStr.indexOf(highlight);
                            int endIndex = startIndex + highlight.length();
                            spanStr.setSpan(new ForegroundColorSpan(color),
                                    startIndex,
                                    endIndex,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                }

            }
            // The last character is a padding space in both branches, so the tag icon never covers
            // text.
            int keyStartIndex = destStr.length() - 1;
            int icoResId = getTagIcon(info);
            // A result of 0 means no icon, and the trailing space stays blank.
            if (icoResId > 0) {
                spanStr.setSpan(new CenteredImageSpan(mContext, icoResId),
                        keyStartIndex,
                        keyStartIndex + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            return spanStr;
        }

        /**
         * The checks run in order, so product type 4 wins over the act codes; an entry with act 2
         * and product type 4 gets icon_ckhd.
         */
        private int getTagIcon(TimeLineInfo info) {
            if (info.getProductType() == 4) {
                return R.drawable.icon_ckhd;
            }
            if (info.getAct() == 2) {
                return R.drawable.icon_cksp;
            }
            if (info.getAct() == 10) {
                return R.drawable.icon_gjjl;
            }

            return 0;
        }

        /**
         * Maps the source codes 1 to 9 to display labels; any other code gives an empty string.
         */
        private String getSourceName(int source) {
            switch (source) {
                case 1:
                    return "小程序码";
                case 2:
                    return "好友分享";
                case 3:
                    return "微信群";
                case 4:
                    return "买单支付";
                case 5:
                    return "模板消息";
                case 6:
                    return "微信免费引客";
                case 7:
                    return "任务栏-最近使用";
                case 8:
                    return "任务栏-我的小程序";
                case 9:
                    return "其他";
            }

            return "";
        }
    }
}
