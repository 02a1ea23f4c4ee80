/*
 * Backs a grid of picked images that ends in an add button while fewer than the maximum are
 * present. setImages copies the list, makes sure one image is the cover, and appends an empty
 * ImageItem as the add slot; getImages hands the list back without that slot. Each view holder
 * shows either the add icon or the image with its cover flag, and forwards taps with a position to
 * the listener.
 */
package com.briralia.handshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.ImageProxy;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageAdapter extends RecyclerView.Adapter<ChooseImageAdapter.SelectedPicViewHolder> {
    private final static int NET = 1;
    private final static int LOCAL = 2;
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    private List<ImageItem> mData;

    private LayoutInflater mInflater;
    private Context mContext;
    private int maxImgCount;
    private int type;
    private boolean isAdded;

    public void setImages(List<ImageItem> images) {
        // The copy is shallow, so setting isCover below also changes the caller's ImageItem
        // objects.
        mData = new ArrayList<>(images);
        boolean isExit = false;
        int len = images.size();
        ImageItem image;
        for (int i = 0; i < len; i++) {
            image = images.get(i);
            if (image.isCover) {
                isExit = true;
            }
        }

        // If no image in the input is a cover, the first one becomes the cover; an empty list is
        // left as it is.
        if (!isExit && len > 0) {
            images.get(0).isCover = true;
        }

        //如果只有一张图片，也要设为封面
        if (mData.size() == 1 && (type == 2 || type == 3)) {
            mData.get(0).isCover = true;
        }

        // Counted before the add slot is appended. With a maximum of 9, three images become 4
        // entries, the last being the add slot; nine images get no slot.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }

        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            // Returns a new list without the trailing add slot, so callers never receive the empty
            // item.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    public ChooseImageAdapter(Context context, List<ImageItem> images, int maxImgCount, int type) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        // type must be set before setImages runs, because setImages reads it to decide the cover
        // rule.
        this.type = type;
        setImages(images);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_image, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private View txtFirstFlag;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.img_add);
            txtFirstFlag = itemView.findViewById(R.id.txt_first_flag);
        }

        private int clickPosition;

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem image = mData.get(position);
            // The last entry is the add slot only when one was appended; a click on it reports 12
            // instead of the adapter position.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.fabushangpin_add);
                clickPosition = 12;
                txtFirstFlag.setVisibility(View.GONE);
            } else {
                // This drawable stays in place until the image load replaces it.
                iv_img.setImageResource(R.drawable.view_erro_noradius_shape);
                ImageProxy.load(image.path, iv_img);

                // The cover label is shown only for types 2 and 3; all other types hide it.
                if (type == 2 || type == 3) {
                    if (image.isCover) {
                        txtFirstFlag.setVisibility(View.VISIBLE);
                    } else {
                        txtFirstFlag.setVisibility(View.GONE);
                    }
                } else {
                    txtFirstFlag.setVisibility(View.GONE);
                }
                this.clickPosition = position;
            }

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
