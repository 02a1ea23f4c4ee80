/*
 * Shows a rotating one-line notice banner. setNotice keeps the NoticeData list, passes the
 * non-empty titles to a VerticalTextView and starts its auto-scroll, or hides the whole view when
 * DataUtil.listIsNull flags the list. A tap reports an index among the shown titles only, so the
 * click handler maps it back to the matching item, opens that notice's detail page and logs a
 * click event. startAutoScroll and stopAutoScroll let the host pause and resume the rotation.
 */
package com.briralia.handshop.view.shopHome;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.SystemMessageDetailActivity;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.view.VerticalTextView;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeNoticeView extends LinearLayout {

    VerticalTextView scrollTextView;

    List<NoticeData> noticeDataList;

    public ShopHomeNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_home_notice, this, true);

        scrollTextView = findViewById(R.id.scrollTextView);


        scrollTextView.setText(12, 0, Color.parseColor("#555555"));
        //设置自动循环的Delay
        scrollTextView.setDelayTime(3000);
        //设置ItemClick
        scrollTextView.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!DataUtil.listIsNull(noticeDataList)) {
                    NoticeData noticeData = null;
                    // The index is decremented only for items with a title, which mirrors the
                    // filtering in setNotice. For example, with titles [A, "", B] and position 1,
                    // A takes it to 0, the blank item is skipped, and B matches.
                    for (NoticeData item : noticeDataList) {
                        if (!TextUtils.isEmpty(item.getTitle()) && position-- == 0) {
                            noticeData = item;
                            break;
                        }
                    }
                    // No item matches when the position goes past the number of titled items, so
                    // the tap is ignored.
                    if (noticeData == null) {
                        return;
                    }
                    // The constructor's context is cast here, so this view must be inflated inside
                    // a FragmentActivity or a tap throws ClassCastException.
                    SystemMessageDetailActivity.start((FragmentActivity) context,noticeData.getId());
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_announcement");
                }
            }
        });
    }

    public void setNotice(List<NoticeData> noticeDataList) {

        // The list is stored before the check, so clicks and startAutoScroll always see the latest
        // list, even an empty one.
        this.noticeDataList = noticeDataList;
        if (!DataUtil.listIsNull(noticeDataList)) {
            setVisibility(VISIBLE);
            ArrayList<String> noticeList = new ArrayList<>();
            for (NoticeData noticeData : noticeDataList) {
                if(!TextUtils.isEmpty(noticeData.getTitle())){
                    noticeList.add(noticeData.getTitle());
                }
            }
            scrollTextView.setTextList(noticeList);
            startAutoScroll();
        } else {
            setVisibility(GONE);
        }
    }

    public void startAutoScroll() {
        // Resuming does nothing while there are no notices to show.
        if (!DataUtil.listIsNull(noticeDataList)) {
            scrollTextView.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        scrollTextView.stopAutoScroll();
    }

}
