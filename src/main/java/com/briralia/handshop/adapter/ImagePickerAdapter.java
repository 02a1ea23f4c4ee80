/*
 * Shows a grid of picked images followed by an "add" tile while fewer than maxImgCount images are
 * held. setImages copies the given list and appends an empty ImageItem as a placeholder for the
 * tile, and isAdded records that it is there. getImages hands the list back without the
 * placeholder. Each holder's bind draws either the add icon or the image through the ImagePicker
 * loader, and stores the position that onClick later passes to the listener: the item index for
 * images, and a fixed value for the tile.
 */
package com.briralia.handshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private OnRecyclerViewItemClickListener listener;
    private List<ImageItem> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean isAdded;//有木有多余的条目
    private int maxImgCount;//用户设置的最大数量

    private static final int NET = 1;
    private static final int LOCAL = 2;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The copy keeps the placeholder out of the caller's list. getItemCount is read before the
     * placeholder is added, so with maxImgCount 9, eight images grow to nine entries with the
     * tile, while nine images get no tile.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * With the tile present, the last element is dropped into a new list. Otherwise the adapter's
     * own list is returned, so changes to it alter what the grid holds.
     */
    public List<ImageItem> getImages() {
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    /**
     * maxImgCount must be assigned before setImages runs, because setImages compares the image
     * count against it.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_sendgrid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void setImage(int type, String dataPath, SimpleDraweeView sff) {
        Uri uri;
        if (type == ImagePickerAdapter.LOCAL) {
            uri = Uri.parse("file://" + dataPath);
        } else {
            uri = Uri.parse(dataPath);
        }
        sff.setImageURI(uri);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;
        private View txtFirstFlag;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.img_add);
            txtFirstFlag = view.findViewById(R.id.txt_first_flag);
        }

        /**
         * The tile check needs both isAdded and the last index, so a full list with no tile treats
         * its last entry as an image.
         */
        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.fabushangpin_add);
                // fixed position reported when the add item is clicked
                clickPosition = 12;
                txtFirstFlag.setVisibility(View.GONE);
            } else {
                if (item.isNetImage) {
                    // Network images use the item's own width and height, while local files use a
                    // fixed 720 by 1280 size.
                    ImagePicker.getInstance().getImageLoader().displayNetImage((Activity) mContext, item.path, iv_img, item.width, item.height);
                } else {
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 720, 1280);
                }
                //处理标记
                if (!AccountHelper.getUser().isBasicEdition()) {//非基础版有标星
                    // Only the first image carries the flag, and only for users who are not on the
                    // basic edition.
                    if (position == 0) {
                        txtFirstFlag.setVisibility(View.VISIBLE);
                    } else {
                        txtFirstFlag.setVisibility(View.GONE);
                    }
                } else {
                    txtFirstFlag.setVisibility(View.GONE);
                }

                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set.
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
