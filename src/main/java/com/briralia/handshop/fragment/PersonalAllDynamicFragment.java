/*
 * Shows a user's moments for the moment type given to newInstance, as a list grouped by date.
 * Before each page reaches the base list fragment, refreshing stamps every item with its "M-dd"
 * update date. It also flags the first item of each run of equal dates, and it carries the last
 * date over from earlier pages so a run split across pages gets a single header. The nested
 * adapter uses those flags to show a date header. It compares organisation ids to choose between
 * edit/delete and download/sync buttons, and merges up to four image URLs into one tile.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.othershe.combinebitmap.CombineBitmap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.view.MDingLayoutManager;

import java.util.List;

public class PersonalAllDynamicFragment extends BaseDynamicListFragment {

    public static PersonalAllDynamicFragment newInstance(Integer momentType) {
        PersonalAllDynamicFragment fragment = new PersonalAllDynamicFragment();
        fragment.setMomentType(momentType);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Swaps in match-parent SmartRefreshLayout params so the list fills the refresh container
        // on both axes, then paints it white.
        recycleView.setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.MATCH_PARENT));
        recycleView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void refreshing(List list) {
        super.refreshing(list);
    }

    @Override
    public void refreshing(List list, RefreshState refreshState) {
        // Null or empty pages skip the grouping pass and go straight to the base refresh.
        if (!DataUtil.listIsNull(list)) {
            // On later pages the run continues from the date of the last item already in the
            // adapter, so a page that starts on that same day adds no second header. Page 1 starts
            // from "", so its first item always opens a group. This reads the adapter before
            // super.refreshing adds the new page.
            String preDate = pageIndex > 1 ? ((DynamicInfo) adapter.getData().get(adapter.getData().size() - 1)).getDate() : "";
            for (DynamicInfo item : (List<DynamicInfo>) list) {
                String date = TimeUtil.formatTime("M-dd", item.getUpdateTime());
                item.setDate(date);
                // Only a change from the previous item's date starts a group: dates 3-05, 3-05,
                // 3-04 flag the first and third items, and a date that comes back after a
                // different one is flagged again.
                if (!preDate.equals(date)) {
                    item.setFristItem(true);
                    preDate = date;
                }
            }
        }
        // Called last so the adapter binds items that already carry their date and group flag.
        super.refreshing(list, refreshState);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DynamicAdapter(null);
    }

    /**
     * 转换 图片数组
     */
    public static String[] convertImageUrls(boolean isVideo, List<String> imgs) {
        // Null or empty input gives an empty array, never null.
        if (DataUtil.listIsNull(imgs)) {
            return new String[]{};
        } else {
            // A video with at least two URLs is cut to its first one, the index the video fragment
            // also treats as the cover. A video with a single URL falls through to the general
            // branch.
            if (isVideo && imgs.size() >= 2) {
                return new String[]{ImageProxy.makeHttpUrl(imgs.get(0))};
            } else {
                // At most four URLs are kept: six images give an array of length 4 built from
                // indices 0 to 3.
                String[] strings = new String[imgs.size() > 4 ? 4 : imgs.size()];
                for (int i = 0; i < strings.length; i++) {
                    strings[i] = ImageProxy.makeHttpUrl(imgs.get(i));
                }
                return strings;
            }
        }
    }


    public static class DynamicAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public DynamicAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_others_dynamic_main);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {
            DynamicInfo info = (DynamicInfo) item;
            // Own-organisation rows get edit and delete; other rows get download and the sync
            // label.
            boolean isSelfModel = info.getOrgId() == AccountHelper.getUser().getOrgId();
            // Type 6 is the type the video fragment requests; here it drives the video tag and the
            // cover-only image choice.
            boolean isVideo = info.getMomentType() == 6;
            // Date and top line appear only on the first item of a date run flagged in refreshing.
            // The sync label reads "已同步" when DataUtil.isOpen accepts the flag, else "同步".
            holder.setVisible(R.id.viewTopLine, info.isFristItem())
                    .setVisible(R.id.tvDate, info.isFristItem())
                    .setText(R.id.tvDate, getDate(info))
                    .setText(R.id.tvTitle, info.getContent())
                    .setVisible(R.id.ivVideoTag, isVideo)
                    .setVisible(R.id.btnDownload, !isSelfModel)
                    .addOnClickListener(R.id.btnDownload)
                    .addOnClickListener(R.id.btnShare)
                    .setVisible(R.id.btnDelete, isSelfModel)
                    .setVisible(R.id.btnEdit, isSelfModel)
                    .addOnClickListener(R.id.btnEdit)
                    .addOnClickListener(R.id.btnDelete)
                    .setVisible(R.id.tvSynStatus, !isSelfModel)
                    .setText(R.id.tvSynStatus, DataUtil.isOpen(info.getIsSynchro()) ? "已同步" : "同步")
                    .addOnClickListener(R.id.tvSynStatus);

            String[] strings = convertImageUrls(isVideo, info.getImgUrls());
            Log.e("yam", strings.toString());
            // Resets the tile to the default drawable so a recycled holder does not keep the
            // previous item's image while the combined bitmap is built.
            holder.setImageResource(R.id.ivHeadIcon, R.drawable.ic_default_color);
            // Merges the URLs into one bitmap in ivHeadIcon, arranged by MDingLayoutManager at
            // size 69 with 1-unit white gaps and the default drawable as placeholder.
            CombineBitmap.init(holder.itemView.getContext())
                    .setLayoutManager(new MDingLayoutManager())
                    .setSize(69)
                    .setGap(1)
                    .setGapColor(Color.WHITE)
                    .setUrls(strings)
                    .setPlaceholder(R.drawable.ic_default_color)
                    .setImageView((ImageView) holder.getView(R.id.ivHeadIcon))
                    .build();
        }

        private SpannableString getDate(DynamicInfo info) {
            // An item with no date shows "--".
            if (TextUtils.isEmpty(info.getDate()))
                return new SpannableString("--");
            String day = "";
            String date = "";
            SpannableString spannableString = null;
            // A date equal to today's "M-dd" shows "今天" instead. day stays empty, so no size
            // span is applied.
            if (info.getDate().equals(TimeUtil.formatTime("M-dd", System.currentTimeMillis()))) {
                date = "今天";
                spannableString = new SpannableString(date);
            } else {
                // Other dates are rebuilt day first: "3-05" splits into month "3" and day "05",
                // giving "053月".
                String[] split = info.getDate().split("-");
                date = split[0];
                day = split[1];
                date = day + date + "月";
                spannableString = new SpannableString(date);
            }
            // Sets the month part to 12dp. For "053月" the span covers indices 2 to 4, so the day
            // keeps the view's own size.
            if (!TextUtils.isEmpty(day)) {
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), day.length(), date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }
}
