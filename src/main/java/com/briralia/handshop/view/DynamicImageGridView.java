/*
 * Shows a grid of picked images, or a single video, in a RecyclerView, with an extra add cell that
 * asks the host to open a picker. setNewData and addData fill imageUrls, and initData builds the
 * adapter list from it. If the first path counts as a video file, the grid switches to video mode
 * (momentType 6) with one column. Otherwise it uses picture mode, with a column count taken from
 * the screen width. Taps and deletes in the adapter call back to the host through OnClickListener
 * and keep imageUrls in step with the adapter, then checkAddBtn shows or hides the add cell.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.VedioUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicImageGridView extends RecyclerView {

    /**
     * Marker path: any ImageItem whose path equals this string is drawn and handled as the add
     * cell.
     */
    final String ITEM_TYPE_ADD = "ADD";
    OnClickListener onClickListener;
    int momentType = 5;//内容类型 5.默认图片 6.视频
    int max_count = 9;// (选择图片的)最大数量
    DynamicImageAdapter adapter;
    /**
     * One shared add-cell instance, so the remove and contains checks on the adapter list match
     * this exact object.
     */
    ImageItem addItem = new ImageItem(ITEM_TYPE_ADD);
    List<ImageItem> imageUrls = new ArrayList<>();
    /**
     * Cache filled on demand by getImageUrls in video mode and emptied by initData.
     */
    List<ImageItem> videUrls = new ArrayList<>();

    public DynamicImageGridView(Context context) {
        this(context, null);
    }

    /**
     * The adapter and grid layout are created in this constructor, which the one above hands on
     * to, and initData and checkAddBtn use the adapter.
     */
    public DynamicImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new DynamicImageAdapter();
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
    }

    /**
     * In video mode the result is built once per grid content and kept in videUrls. For a local
     * file a cover frame item comes first, then the video item. Later calls return that same list
     * until initData changes the grid.
     */
    public List<ImageItem> getImageUrls() {
        // Only the first picked item is treated as the video.
        if (momentType == 6 && !DataUtil.listIsNull(imageUrls)) {
            if (DataUtil.listIsNull(videUrls)) {
                ImageItem item = imageUrls.get(0);
                // A net item is returned alone. A local file is tagged with the video mime type
                // and gets a cover-frame item, made from its path, placed before it.
                if (!item.isNetImage) {
                    item.mimeType = "video";
                    String videoImage = VedioUtil.getVideoImage(getContext(), item.path);
                    ImageItem coverItem = new ImageItem();
                    coverItem.path = videoImage;
                    coverItem.isNetImage = false;
                    videUrls.add(coverItem);
                }
                videUrls.add(item);
            }
            return videUrls;
        }
        return imageUrls;
    }

    public int getMomentType() {
        return momentType;
    }

    /**
     * Replaces the contents; null or empty input leaves a grid holding only the add cell.
     */
    public void setNewData(List<ImageItem> list) {
        imageUrls.clear();
        if (!DataUtil.listIsNull(list)) {
            imageUrls.addAll(list);
        }
        initData(imageUrls);
    }

    /**
     * Appends to the current picks; null or empty input changes nothing and the grid is not
     * rebuilt.
     */
    public void addData(List<ImageItem> list) {
        if (!DataUtil.listIsNull(list)) {
            imageUrls.addAll(list);
            initData(imageUrls);
        }
    }

    private void initData(List<ImageItem> images) {
        // Emptying the cache makes getImageUrls rebuild its video result for the new content.
        videUrls.clear();
        List<ImageItem> urls = new ArrayList<>();
        if (DataUtil.listIsNull(images)) {
            //没有图片数据 加添加按钮
            urls.add(addItem);
        } else {
            // The mode is chosen from the first item only.
            if (VedioUtil.isVedioFile(images.get(0).path)) {
                momentType = 6;
                setLayoutManager(new GridLayoutManager(getContext(), 1));
            } else {
                // Example: on a 1080 px wide screen where 12 dp is 36 px and 102 dp is 306 px,
                // widthPx is 1044, span is 3 and other is 126, so space is (36*3+126)/3/2 = 39 px.
                int widthPx = getResources().getDisplayMetrics().widthPixels - DesityUtil.dip2px(12.0F);
                int wImage = DesityUtil.dip2px(102.0F);
                int span = widthPx / wImage;
                // The decoration is added only once, because initData runs on every data change
                // and each added decoration would add its spacing again.
                if (getItemDecorationCount() == 0) {
                    int other = widthPx % wImage;
                    int space = (DesityUtil.dip2px(12.0F) * span + other) / span / 2;
                    addItemDecoration(new SpaceItemDecoration(space, space, 0, space));
                }
                setLayoutManager(new GridLayoutManager(getContext(), span));
                momentType = 5;
                // The add cell is appended only while fewer than max_count pictures are held; this
                // branch is the only one in the non-empty case that adds it, so video mode gets
                // none here.
                if (images.size() < max_count) urls.add(addItem);
            }
            // Picks are inserted in front, so the add cell, when present, stays last.
            urls.addAll(0, images);
        }
        adapter.setNewData(urls);
    }

    /** 检测是否继续添加 */
    public void checkAddBtn() {
        // The data size counts the add cell. From 9 cells on the add cell is removed; below that
        // it is appended if absent. A video grid left empty goes back to pictures.
        if (momentType == 5) {
            if (adapter.getData().size() >= 9) {
                adapter.getData().remove(addItem);
                adapter.notifyDataSetChanged();
                return;
            }
        } else {
            if (!DataUtil.listIsNull(adapter.getData())){
                adapter.getData().remove(ITEM_TYPE_ADD);
                adapter.notifyDataSetChanged();
                return;
            }
            momentType = 5;
        }
        // Reached in picture mode below 9 cells, or in video mode with an empty list; the contains
        // check keeps the add cell from being added twice.
        if (!adapter.getData().contains(addItem)) adapter.addData(addItem);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {

        //打开图片选择器
        void openPhote(int maxNum);

        //预览图片
        void openImagePreview(ArrayList<ImageItem> data, int position);

        //打开视频播放器
        void player(String uri);
    }

    /**
     * Binds each ImageItem to item_dynamic_image_video, showing either the picture views or the
     * video views of that layout, and wires the tap and delete actions.
     */
    class DynamicImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
        public DynamicImageAdapter() {
            super(R.layout.item_dynamic_image_video, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItem item) {
            ImageView netImage, ivDelete;
            View logoImg = helper.getView(R.id.viewImage);
            View logoVideo = helper.getView(R.id.viewVideo);

            // The add cell fills its column, shows the picture views with the add drawable, and
            // has no delete button.
            if (item.path.equals(ITEM_TYPE_ADD)) {
                helper.itemView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                logoImg.setVisibility(VISIBLE);
                logoVideo.setVisibility(GONE);

                ivDelete = helper.getView(R.id.btnDeleteImage);
                ivDelete.setVisibility(GONE);

                netImage = helper.getView(R.id.ivDynamicImage);
                netImage.setImageResource(R.drawable.add_img);
            } else {
                if (momentType == 5) {
                    helper.itemView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
                    ivDelete = helper.getView(R.id.btnDeleteImage);
                    netImage = helper.getView(R.id.ivDynamicImage);
                    logoImg.setVisibility(VISIBLE);
                    logoVideo.setVisibility(GONE);
                    ImageProxy.load(item.getPath(), netImage);
                } else {
                    // A video cell wraps its content instead of filling the single column, and
                    // VedioUtil loads its cover from the video path.
                    helper.itemView.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                    netImage = helper.getView(R.id.ivVideoCover);
                    ivDelete = helper.getView(R.id.btnDeleteVideo);
                    logoVideo.setVisibility(VISIBLE);
                    logoImg.setVisibility(GONE);
                    VedioUtil.crawlerVideo(netImage.getContext(), item.getPath(), netImage);
                }
                ivDelete.setVisibility(View.VISIBLE);
            }

            // Positions are read at click time through getAdapterPosition, because the bound
            // position shifts after removals.
            netImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItem(helper.getAdapterPosition()).path.equals(ITEM_TYPE_ADD)) {
                        // Example: with max_count 9 and data holding 4 pictures plus the add cell,
                        // size is 5 and the picker may return 9-5+1 = 5 more. A size of 1 means
                        // only the add cell is present, so all 9 are offered.
                        int remaining = getData().size();
                        if (remaining > 1) {
                            remaining = max_count - remaining + 1;
                        } else {
                            remaining = max_count;
                        }
                        onClickListener.openPhote(remaining);
                    } else {
                        if (momentType == 5) {
                            // The add cell, when present, is left out of the preview list.
                            ArrayList<ImageItem> datas = new ArrayList<>(getData());
                            datas.remove(addItem);
                            onClickListener.openImagePreview(datas, helper.getAdapterPosition());
                        } else {
                            // A video tap passes the item bound in this convert call rather than
                            // one looked up by position.
                            onClickListener.player(item.getPath());
                        }
                    }
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same index is removed from the adapter list and from imageUrls, which
                    // keeps them aligned because the picks come before the add cell in the adapter
                    // list.
                    int adapterPosition = helper.getAdapterPosition();
                    remove(adapterPosition);
                    imageUrls.remove(adapterPosition);
                    checkAddBtn();
                }
            });
        }
    }
}
