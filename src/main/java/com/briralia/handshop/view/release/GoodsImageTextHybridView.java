/*
 * Shows a product's mixed image-and-text detail as a title, the first non-empty text entry and a
 * horizontal strip of image entries, and passes taps to an OnEventListener. initData is the entry
 * point. It resets firstText, then either shows a grey placeholder with an empty strip or sets the
 * title from releaseType and hands the list to analysisData to split images from text. Taps on the
 * strip's add cell become addImage with the strip count; other strip taps and taps on the view
 * itself become toEdit.
 */
package com.briralia.handshop.view.release;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.view.GoodsTopImagesHorizontalView;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageTextHybridView extends LinearLayout {

    /**
     * Stored by initData but only written in this class; the title choice reads the method
     * argument directly.
     */
    int releaseType;

    TextView tvDescName, tvFirstDesc;
    GoodsTopImagesHorizontalView rvGoodsInfoImg;
    TextView btnToEidt;
    View line;
    /**
     * Null until setOnEventListener is called; both click handlers return early while it is null,
     * so taps before then are dropped. It is read at tap time, so it can be set before or after
     * initData.
     */
    OnEventListener onEventListener;

    public GoodsImageTextHybridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_goods_detail, this, true);
        tvDescName = findViewById(R.id.tvDescName);
        tvFirstDesc = findViewById(R.id.tvFirstDesc);
        rvGoodsInfoImg = findViewById(R.id.rvGoodsInfoImg);
        btnToEidt = findViewById(R.id.btnToEidt);
        line = findViewById(R.id.line);
        rvGoodsInfoImg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onEventListener == null) {
                    return;
                }
                ImageTextHybrid item = (ImageTextHybrid) adapter.getItem(position);
                // A TYPE_EMPTY entry in the strip is treated as the add-image cell. It reports the
                // strip's current item count so the listener can work out how many more images
                // fit.
                if (item.getType() == ImageTextHybrid.TYPE_EMPTY) {
                    onEventListener.addImage(rvGoodsInfoImg.getCount());
                } else {
                    onEventListener.toEdit();
                }
            }
        });
        // Taps on the view itself also open editing, the same as tapping an existing image in the
        // strip.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener == null) {
                    return;
                }
                onEventListener.toEdit();
            }
        });
    }

    public void initData(List<ImageTextHybrid> imageTextDetails, int releaseType) {
        this.releaseType = releaseType;
        // Reset on every load so text from an earlier list cannot carry into analysisData's
        // first-text search.
        firstText = "";
        // When listIsNull returns true, the strip gets no images but still allows adding, and the
        // title becomes a grey prompt with the edit button and divider hidden.
        if (DataUtil.listIsNull(imageTextDetails)) {
            rvGoodsInfoImg.initData(null, true);
            tvFirstDesc.setVisibility(GONE);
            tvDescName.setTextColor(Color.parseColor("#aaaaaa"));
            tvDescName.setText("描述一下商品详情...");
            btnToEidt.setVisibility(GONE);
            line.setVisibility(GONE);
        } else {
            btnToEidt.setVisibility(VISIBLE);
            line.setVisibility(VISIBLE);
            tvDescName.setTextColor(Color.parseColor("#222222"));
            // Only releaseType 1 and 3 set a title here; for any other value tvDescName keeps its
            // current text, now drawn in the dark colour.
            switch (releaseType) {
                case 1:
                    tvDescName.setText("商品详情");
                    break;
                case 3:
                    tvDescName.setText("服务详情");
                    break;
            }
            analysisData(imageTextDetails);
        }
    }

    /**
     * Holds the first non-empty text found by analysisData; an empty string means none was found.
     */
    String firstText;

    /**
     * One pass keeps type 1 entries, in order, as images and takes the text of the first type 2
     * entry whose text is non-empty; other types are ignored. Example: types [2 with empty text,
     * 1, 2 "a", 1, 2 "b"] give two images and firstText "a", because the empty text leaves isEmpty
     * true and "b" arrives after firstText is set.
     */
    private void analysisData(List<ImageTextHybrid> imageTextDetails) {
        int size = imageTextDetails.size();
        List<ImageTextHybrid> imageList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ImageTextHybrid item = imageTextDetails.get(i);
            switch (item.getType()) {
                case 1:
                    imageList.add(item);
                    break;
                case 2:
                    if (TextUtils.isEmpty(firstText)) {
                        firstText = item.text;
                    }
                    break;
            }
        }

        // adding more images is allowed only below 50
        rvGoodsInfoImg.initData(imageList, imageList.size() < 50);
        // An empty or missing first text hides the description row instead of showing a blank
        // line.
        if (TextUtils.isEmpty(firstText)) {
            tvFirstDesc.setVisibility(GONE);
        } else {
            tvFirstDesc.setVisibility(VISIBLE);
            tvFirstDesc.setText(firstText);
        }
    }


    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    /**
     * Contract for the host: addImage receives the strip's current item count, while toEdit
     * carries no data.
     */
    public interface OnEventListener {
        void addImage(int count);

        void toEdit();
    }
}
