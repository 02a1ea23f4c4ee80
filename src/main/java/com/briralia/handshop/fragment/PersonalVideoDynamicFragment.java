/*
 * Shows video moments (type 6) as rows with avatar, name, text, date and a one-cell nine-grid
 * preview, and hides the pick-picture button. Each row compares the moment's organisation id with
 * the current user's to choose between edit/delete and download. It registers child click
 * listeners for every action button, the sync label included. The preview appears only when a
 * moment carries exactly two URLs: index 0 is the cover image and index 1 the video.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ninegridview.ImageInfo;
import com.briralia.handshop.view.ninegridview.NineGridView;
import com.briralia.handshop.view.ninegridview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalVideoDynamicFragment extends BaseDynamicListFragment {

    public static PersonalVideoDynamicFragment newInstance() {
        PersonalVideoDynamicFragment fragment = new PersonalVideoDynamicFragment();
        fragment.setMomentType(6);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        ViewUtils.setGone(findViewById(R.id.btnPickPicture));
        recycleView.setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.MATCH_PARENT));
        recycleView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DynamicAdapter(R.layout.item_others_dynamic_video, null);
    }

    public static class DynamicAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {

        public DynamicAdapter(int layoutResId, List<DynamicInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DynamicInfo item) {
            // True only when the moment's organisation equals the signed-in user's; this shows
            // edit and delete instead of download.
            boolean isSelfModel = item.getOrgId() == AccountHelper.getUser().getOrgId();
            ImageProxy.loadAsCircleCrop(item.getAvatarImg(), (ImageView) holder.getView(R.id.ivHeadIcon), R.drawable.shape_type30);
            // The bottom divider is hidden on the last row: with 3 items, positions 0 and 1 show
            // it and position 2 does not.
            holder.setText(R.id.tvName, item.getNickName())
                    .setText(R.id.tvDesc, item.getContent())
                    .setText(R.id.tvDate, TimeUtil.getMMddCreateTime(item.getUpdateTime()))
                    .setText(R.id.tvSynStatus, getSynStatus(item))
                    .addOnClickListener(R.id.tvSynStatus)
                    .setVisible(R.id.btnDelete, isSelfModel)
                    .setVisible(R.id.btnEdit, isSelfModel)
                    .addOnClickListener(R.id.btnEdit)
                    .addOnClickListener(R.id.btnDelete)
                    .setVisible(R.id.btnDownload, !isSelfModel)
                    .addOnClickListener(R.id.btnDownload)
                    .addOnClickListener(R.id.btnShare)
                    .setVisible(R.id.viewBotLine, holder.getAdapterPosition() < getData().size() - 1);
            NineGridView nineGrid = holder.getView(R.id.nineGrid);
            nineGrid.setItemType(1);
            // Any other URL count, such as one or three, hides the preview, because the binding
            // below reads exactly indices 0 and 1.
            ViewUtils.setVisible(nineGrid,
                    !DataUtil.listIsNull(item.getImgUrls()) && item.getImgUrls().size() == 2);
            if (ViewUtils.isVisible(nineGrid)) {
                // The second URL is handed over as the video address unchanged, while the first
                // goes through ImageProxy.makeHttpUrl.
                nineGrid.setVideoUrl(item.getImgUrls().get(1));
                List<ImageInfo> imageInfoList = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                String urlStr = ImageProxy.makeHttpUrl(item.getImgUrls().get(0));
                imageInfo.setBigImageUrl(urlStr);
                // The cover URL serves as both thumbnail and full image, so the grid gets a single
                // entry.
                imageInfo.setThumbnailUrl(urlStr);
                imageInfoList.add(imageInfo);
                // A new click adapter is built on every bind, replacing whatever the recycled row
                // held for its previous item.
                NineGridViewClickAdapter nineAdapter = new NineGridViewClickAdapter(nineGrid.getContext(), imageInfoList);
                nineAdapter.setInformationType(1);
                nineGrid.setAdapter(nineAdapter);
            }
        }
    }
}
