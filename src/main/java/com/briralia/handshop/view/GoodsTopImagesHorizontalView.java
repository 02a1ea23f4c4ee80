/*
 * Shows goods images as a horizontal strip, with an optional add placeholder first. initData
 * builds the adapter's list from the given images and records how many real images there are. The
 * adapter then draws the placeholder as an add icon, draws each image from a network address or a
 * local file, and marks the item at position 1 as the cover. Whether the index badge shows on that
 * item comes from the isShowCover layout attribute.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodsTopImagesHorizontalView extends RecyclerView {

  /**
   * Read from the isShowCover XML attribute in the two-argument constructor.
   */
  boolean isShowCover;
  int count;

  public GoodsTopImagesHorizontalView(Context context) {
    super(context);
  }

  public GoodsTopImagesHorizontalView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageHorizontalView);
    isShowCover = typedArray.getBoolean(R.styleable.ImageHorizontalView_isShowCover, false);
    typedArray.recycle();
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    this.setLayoutManager(manager);
    adapter = new Adapter(null);
    this.setAdapter(adapter);
  }

  /**
   * The adapter is created only in the two-argument constructor, so this needs a view built
   * through it.
   */
  public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
    adapter.setOnItemClickListener(listener);
  }

  public GoodsTopImagesHorizontalView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * With showBage, a TYPE_EMPTY placeholder is put at position 0, so real images start at position 1.
   * count always excludes the placeholder.
   */
  public void initData(List<ImageTextHybrid> netList,
      boolean showBage) {

    // When listIsNull is true, the strip still shows a single add placeholder and count is 0.
    if (!DataUtil.listIsNull(netList)) {
      count = netList.size();
      // A new list is filled so that inserting the placeholder does not change the caller's list.
      List<ImageTextHybrid> selest = new ArrayList<>();
      selest.addAll(netList);
      if (showBage) {
        ImageTextHybrid placeholder = new ImageTextHybrid();
        placeholder.setType(ImageTextHybrid.TYPE_EMPTY);
        selest.add(0, placeholder);
      }
      //加载本地数据跟网络数据
      adapter.setNewData(selest);
    } else {
      ImageTextHybrid placeholder = new ImageTextHybrid();
      placeholder.setType(ImageTextHybrid.TYPE_EMPTY);
      count = 0;
      adapter.getData().clear();
      adapter.getData().add(placeholder);
      adapter.notifyDataSetChanged();
    }
  }

  class Adapter extends BaseQuickAdapter<ImageTextHybrid, BaseViewHolder> {

    public Adapter(List<ImageTextHybrid> dataList) {
      super(R.layout.item_goods_main_img, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImageTextHybrid item) {
      ImageView ivImg = helper.getView(R.id.iv_goodsImg);
      // Placeholders return early, so they never get a cover flag or a badge.
      if (item.getType() == ImageTextHybrid.TYPE_EMPTY) {
        ivImg.setImageResource(R.drawable.fabushangpin_add);
        return;
      }

      String img = item.img;

      if (isShowCover) {
        helper.setVisible(R.id.tvIndexIcon, helper.getLayoutPosition() == 1);
      }

      if (!TextUtils.isEmpty(img)) {
        Uri imageUri = null;
        // Relative network paths are prefixed with Config.ossBaseUrl, so "a/b.jpg" becomes
        // ossBaseUrl + "a/b.jpg"; full http or https addresses are used as they are.
        if (item.isNetImage) {//网络图片
          if (img.startsWith("http://") || img.startsWith("https://")) {
            imageUri = Uri.parse(img);
          } else {
            imageUri = Uri.parse(Config.ossBaseUrl + img);
          }
        } else {
          imageUri = Uri.fromFile(new File(item.img));
        }

        ImageProxy.load(imageUri.toString(), ivImg);
      }

      // Position 1 is the first real image when the placeholder sits at 0. The flag is reset on
      // each bind, so only the item at position 1 stays the cover.
      if (helper.getLayoutPosition() == 1) {//第一个为封面
        item.isCover = true;
      } else {
        item.isCover = false;
      }
    }
  }

  private Adapter adapter;

  public int getCount() {
    return count;
  }
}
