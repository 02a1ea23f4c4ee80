/*
 * Grid adapter for the phone album picker that reads its camera and multi-select settings, the
 * selection limit and the selected list from the ImagePicker singleton. When the picker shows a
 * camera, position 0 is a camera tile that calls takePicture with request code 1001, and every
 * photo index moves up by one. Photo tiles reuse a ViewHolder and pass image taps to the
 * registered OnImageItemClickListener. Checkbox changes go back to the picker through
 * addSelectedImageItem, and check state is redrawn from the selected list on each bind.
 */
package com.briralia.handshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能：手机相册界面图片的Adapter
 */
public class PhoneAlbumAdapter extends BaseAdapter {
    private static final int ITEM_TYPE_CAMERA = 0;  //第一个条目是相机
    private static final int ITEM_TYPE_NORMAL = 1;  //普通图片条目

    private ImagePicker imagePicker;
    private Activity mActivity;
    private ArrayList<ImageItem> mSelectedImages;
    private int mGridWidth;
    private int mImageSize;
    private boolean isShowCamera;
    private OnImageItemClickListener listener;      //图片被点击的监听


    private List<ImageItem> images;         //当前需要显示的所有的图片数据
    private List<ImageItem> hasChoose;
    private List<ImageItem> hasSelectedImage;

    /**
     * A null or empty list is replaced by a new empty list so getCount and getItem never touch
     * null. The tile size and camera flag are read once here, and mSelectedImages keeps the list
     * object the picker returned at this point.
     */
    public PhoneAlbumAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.mActivity = activity;
        if (images == null || images.size() == 0) {
            this.images = new ArrayList<ImageItem>();
        } else {
            this.images = images;
        }
        mImageSize = AppUtil.getImageItemWidth(mActivity);
        this.imagePicker = ImagePicker.getInstance();
        isShowCamera = imagePicker.isShowCamera();
        mSelectedImages = imagePicker.getSelectedImages();
    }

    /**
     * Applies the same null-or-empty rule as the constructor, then asks the grid to redraw every
     * tile.
     */
    public void refreshData(List<ImageItem> images) {
        if (images == null || images.size() == 0) {
            this.images = new ArrayList<ImageItem>();
        } else {
            this.images = images;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        // With the camera shown only position 0 is the camera type; without it every position is a
        // normal image.
        if (isShowCamera) return position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_NORMAL;
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getCount() {
        // Adds one extra slot for the camera tile, so 10 photos give a count of 11.
        return isShowCamera ? images.size() + 1 : images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        if (isShowCamera) {
            // The camera slot has no ImageItem, so it returns null. Other positions shift down by
            // one, so position 3 maps to images.get(2).
            if (position == 0) return null;
            return images.get(position - 1);
        } else {
            return images.get(position);
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == ITEM_TYPE_CAMERA) {
            // The camera tile is inflated fresh on each call instead of reusing convertView, and
            // it is sized to mImageSize high like the photo tiles.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_camera, parent, false);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageSize));
            view.setTag(null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imagePicker.takePicture(mActivity, 1001);
                }
            });
        } else {
            ViewHolder holder;
            final ImageItem imageItem;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_select_photo, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageSize));

                holder = new ViewHolder();
                holder.iv_showimg = (ImageView) convertView.findViewById(R.id.iv_showimg); //显示的图片Image
                holder.iv_select = (CheckBox) convertView.findViewById(R.id.iv_select);  //图片上选择的勾选按钮
                holder.rootView = convertView.findViewById(R.id.rootview);//根布局,点击时传给监听
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            imageItem = getItem(position);

            // The placeholder is set first so a recycled tile does not show the previous photo
            // while the new one loads. The path stored as the tag is compared before the image is
            // displayed below.
            holder.iv_showimg.setImageResource(R.drawable.view_erro_shape);
            holder.iv_showimg.setTag(imageItem.path);
            holder.iv_showimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageItemClick(holder.rootView, imageItem, position);
                }
            });
            // By the time this listener runs the CheckBox has already toggled, so isChecked is the
            // new state. With a limit of 9 and 9 already selected, checking a tenth shows the
            // toast and unchecks it again, while an uncheck always goes through to the picker.
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int limit = imagePicker.getSelectLimit();

                    if (holder.iv_select.isChecked() && mSelectedImages.size() >= limit) {
                        ViewUtils.showToast("你最多只能选择" + limit + "张照片");
                        holder.iv_select.setChecked(false);
                    } else {

                        imagePicker.addSelectedImageItem(position, imageItem, holder.iv_select.isChecked(), false);

                    }
                }
            });
            //根据是否多选，显示或隐藏checkbox
            if (imagePicker.isMultiMode()) {
                holder.iv_select.setVisibility(View.VISIBLE);
                // Check state is restored from the selected list on every bind because the
                // CheckBox belongs to a recycled view.
                if (mSelectedImages.contains(imageItem)) {
                    holder.iv_select.setChecked(true);
                } else {
                    holder.iv_select.setChecked(false);
                }
            } else {
                holder.iv_select.setVisibility(View.GONE);
            }
            // The image loads only when the tile's tag still equals this item's path, and it is
            // requested at mImageSize in both dimensions.
            if (holder.iv_showimg.getTag() != null && holder.iv_showimg.getTag().equals(imageItem.path)) {
                imagePicker.getImageLoader().displayImage(mActivity, imageItem.path, holder.iv_showimg, mImageSize, mImageSize);
            }
            view = convertView;
        }
        return view;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder {
        public View rootView;
        public ImageView iv_showimg;
        public CheckBox iv_select;
    }

    /**
     * Receives the tile's root view, the tapped item and its adapter position, which includes the
     * camera offset when the camera is shown.
     */
    public interface OnImageItemClickListener {
        void onImageItemClick(View view, ImageItem imageItem, int position);
    }
}
