/*
 * Shows a read-only preview of a product or bookable service. The screen has a header with a
 * swipeable main-image carousel, the price, a struck-through original price, the name and preview
 * tips, followed by a list of detail blocks. Callers launch it through start, which packs two
 * image/text lists, the goods type, the name and a two-element price array into Intent extras.
 * onCreate unpacks those extras into fields before building any views. getHeaderView sets
 * imageCount, which the carousel's page listener later reads; PreviewAdapter renders the detail
 * list and ImgAdapter renders carousel pages from topMainImage.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.LoopPagerAdapter;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.VedioUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.NetworkImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情预览
 */
public class GoodsPreviewAct extends BasicAct {

    private RecyclerView mRecyclerView;
    private PreviewAdapter mAdapter;

    /**
     * mHybrids feeds the detail list and topMainImage feeds the header carousel; both arrive as
     * serialized extras under the keys written by start.
     */
    private ArrayList<ImageTextHybrid> mHybrids;
    private ArrayList<ImageTextHybrid> topMainImage;
    /**
     * A value of 1 means a product; setTitle and getHeaderView treat any other value as a bookable
     * service.
     */
    int goodsType;
    String goodsName;
    String price;
    String orgPrice;

    private TextView txtTitle;

    @Override
    protected int layoutId() {
        return R.layout.win_goods_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are unchecked casts, so the extras must have been written as
        // ArrayList<ImageTextHybrid>, as start does.
        mHybrids = (ArrayList<ImageTextHybrid>) getIntent().getSerializableExtra("hybrids");
        topMainImage = (ArrayList<ImageTextHybrid>) getIntent().getSerializableExtra("topMainImage");

        // Defaults to 1, so a missing extra falls back to the product layout and title.
        goodsType = getIntent().getIntExtra("goodsType", 1);
        goodsName = getIntent().getStringExtra("goodsName");
        // Both stay null when start got a null price array or one with fewer than two elements.
        price = getIntent().getStringExtra("price");
        orgPrice = getIntent().getStringExtra("orgPrice");
        mRecyclerView = (RecyclerView) findViewById(R.id.rlView);
        txtTitle = ((TextView) findViewById(R.id.txt_title));
        // setTitle reads txtTitle and goodsType, so it must run after both are assigned above.
        setTitle();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new PreviewAdapter(mHybrids);
        mRecyclerView.setAdapter(mAdapter);
        // The header reads orgPrice, price, goodsName and topMainImage, so it must be built after
        // those fields are loaded earlier in onCreate.
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setFocusable(false);
    }

    private void setTitle() {
        if (goodsType == 1){
            txtTitle.setText("商品详情预览");
        }else {
            txtTitle.setText("预约服务详情预览");
        }
    }

    /**
     * Total carousel image count, kept in a field so the page listener created in getHeaderView
     * can still read it after that method returns.
     */
    private int imageCount;

    private View getHeaderView() {
        // Passing the RecyclerView's parent with attachToRoot false lets the inflater resolve
        // layout params without attaching the view; the adapter attaches it as a header instead.
        View headView = getLayoutInflater().inflate(R.layout.head_goods_preview, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvPrice = headView.findViewById(R.id.tvPrice);
        TextView tvOrgPrice = headView.findViewById(R.id.tvOrgPrice);
        TextView tvName = headView.findViewById(R.id.tvName);
        TextView tvTips = headView.findViewById(R.id.tvTips);
        TextView tvFreight = headView.findViewById(R.id.tvFreight);
        TextView tvSalesVolume = headView.findViewById(R.id.tvSalesVolume);
        TextView tvIndicator = headView.findViewById(R.id.tvIndicator);
        if (!TextUtils.isEmpty(orgPrice)){
            tvOrgPrice.setVisibility(View.VISIBLE);
            tvOrgPrice.setText(orgPrice);

        }else {
            tvOrgPrice.setVisibility(View.GONE);
        }

        // The strike-through flag is set whether or not the original price is visible, so any text
        // shown there is crossed out.
        tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtils.setText(tvName, goodsName);
        // A null or empty list gives 0 and hides the indicator; with 3 images the label starts at
        // "1/3".
        imageCount = topMainImage == null ? 0 : topMainImage.size();
        if (DataUtil.listIsNull(topMainImage)) {
            tvIndicator.setVisibility(View.GONE);
        } else {
            tvIndicator.setVisibility(View.VISIBLE);
            tvIndicator.setText("1/" + imageCount);
        }

        // The tips use <br> and &ensp; because they are rendered as HTML. The &ensp; indents the
        // wrapped second line under the bullet text.
        StringBuilder textBuilder = new StringBuilder();
        // Type 1 gets three tip lines. Other types replace the freight text with a placeholder
        // booking count, hide the sales volume and get two tip lines.
        if (goodsType==1){
            textBuilder.append("· 此页面为预览商品的主图、价格、详情所使用，部分功能未<br>&ensp;列出，所有的按钮并无实际效果<br>");
            textBuilder.append("· 砍价、拼团、限时购和特殊商品页面特效暂无法预览<br>");
            textBuilder.append("· 实际的商品展示效果请访问小程序该商品详情页查看");
            ViewUtils.setText(tvPrice, price);
        }else {
            tvFreight.setText("已有XXX人预约");
            tvSalesVolume.setVisibility(View.GONE);
            textBuilder.append("· 此页面为预览预约服务的主图、价格、详情所使用，部分功<br>&ensp;能未列出，所有的按钮并无实际效果<br>");
            textBuilder.append("· 实际的预约服务展示效果请访问小程序该商品详情页查看");
            ViewUtils.setText(tvPrice, price);
        }
        ViewUtils.setHtmlText(tvTips, textBuilder.toString());

        ViewPager viewPager = headView.findViewById(R.id.viewPager);
        ImgAdapter imageAdapter = new ImgAdapter(this, viewPager);
        imageAdapter.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so selecting index 2 out of 3 images shows "3/3".
                tvIndicator.setText(i + 1 + "/" + imageCount);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(imageAdapter);

        return headView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops Fresco's in-memory image caches when the preview closes; Fresco's disk caches are
        // not cleared by this call.
        Fresco.getImagePipeline().clearMemoryCaches();
    }


    public static void start(Activity activity, ArrayList<ImageTextHybrid> hybrids,
                             ArrayList<ImageTextHybrid> topMainImage, int goodsType, String goodsName, String[] price) {
        Intent intent = new Intent(activity, GoodsPreviewAct.class);
        intent.putExtra("hybrids", hybrids);
        intent.putExtra("topMainImage",topMainImage);
        intent.putExtra("goodsType",goodsType);
        intent.putExtra("goodsName",goodsName);
        // Only index 0 (current price) and index 1 (original price) are read. A null or shorter
        // array adds neither extra, and the header then hides the original price.
        if (price != null && price.length >= 2) {
            intent.putExtra("price",price[0]);
            intent.putExtra("orgPrice", price[1]);
        }
        ViewUtils.startActivity(intent, activity);
    }


    /**
     * Binds each detail block by its type: 1 shows an image, 2 shows text, 3 shows a video cover,
     * and 4 hides all content views.
     */
    class PreviewAdapter extends BaseQuickAdapter<ImageTextHybrid, BaseViewHolder> {

        public PreviewAdapter(List<ImageTextHybrid> data) {
            super(R.layout.item_goods_preview, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, ImageTextHybrid item) {
            // Each case sets the visibility of the divider, video, image and text views
            // explicitly, because recycled holders may still show a previous block's views.
            View rlVideo = helper.getView(R.id.view_video);
            switch (item.getType()) {
                case 1:
                    rlVideo.setVisibility(View.GONE);
                    helper.setVisible(R.id.divideLine, false);

                    SimpleDraweeView imgPic = (SimpleDraweeView) helper.getView(R.id.img_add);
                    helper.setVisible(R.id.txt_describe, false);
                    // Network images are loaded through ImageProxy.makeHttpUrl; otherwise img is
                    // treated as a local file path. Config.screenWidth is passed as the target
                    // width.
                    if (!TextUtils.isEmpty(item.img)) {
                        imgPic.setVisibility(View.VISIBLE);
                        ViewUtils.setControllerListener(
                                imgPic, item.isNetImage ? Uri.parse(ImageProxy.makeHttpUrl(item.img)) : Uri.fromFile(new File(item.img)), Config.screenWidth);
                    } else {
                        imgPic.setImageURI("");
                        imgPic.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    helper.setVisible(R.id.divideLine, false);
                    rlVideo.setVisibility(View.GONE);
                    helper.setVisible(R.id.img_add, false);
                    if (!TextUtils.isEmpty(item.text)) {
                        helper.setText(R.id.txt_describe, item.text);
                        helper.setVisible(R.id.txt_describe, true);
                    } else {
                        helper.setText(R.id.txt_describe, "");
                        helper.setVisible(R.id.txt_describe, false);
                    }
                    break;
                case 3:
                    helper.setVisible(R.id.divideLine, false);
                    rlVideo.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.txt_describe, false);
                    helper.setVisible(R.id.img_add, false);
                    SimpleDraweeView imgVideo = (SimpleDraweeView) helper.getView(R.id.iv_video);
                    // The cover is chosen in priority order: the remote cover URL first, then the
                    // local cover file, then VedioUtil.crawlerVideo with the video source.
                    if (!TextUtils.isEmpty(item.getVideoVoverImage())) {
                        imgVideo.setImageURI(Uri.parse(ImageProxy.makeHttpUrl(item.getVideoVoverImage())));
                    } else if (!TextUtils.isEmpty(item.getVideoLocalCoverImgPath())) {
                        imgVideo.setImageURI(Uri.fromFile(new File(item.getVideoLocalCoverImgPath())));
                    } else {
                        VedioUtil.crawlerVideo(mContext, item.video, imgVideo);
                    }
                    break;
                case 4:
                    helper.setVisible(R.id.divideLine, false);
                    helper.setVisible(R.id.txt_describe, false);
                    helper.setVisible(R.id.img_add, false);
                    rlVideo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Pages over the outer topMainImage list, which the constructor reads, so the adapter must be
     * created after onCreate has loaded the extras.
     */
    class ImgAdapter extends LoopPagerAdapter<ImageTextHybrid> {


        public ImgAdapter(Context context, ViewPager pager) {
            super(context, topMainImage, pager);
        }

        /**
         * A single LayoutParams instance is created on first use and shared by every page view,
         * each filling the pager.
         */
        private ViewGroup.LayoutParams layoutParams;

        @Override
        protected View getItemView(ImageTextHybrid data) {
            if (layoutParams == null)
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            NetworkImageView ndv = new NetworkImageView(mContext);
            ndv.setLayoutParams(layoutParams);
            ndv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses the same network-versus-local rule as the detail images, with CENTER_CROP so
            // the picture fills the page.
            ndv.setImageURI(data.isNetImage ? Uri.parse(ImageProxy.makeHttpUrl(data.img)) : Uri.fromFile(new File(data.img)));
            return ndv;
        }
    }


}
