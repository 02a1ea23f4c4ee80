/*
 * Header shown while releasing a product that reports where its data came from. It shows either a
 * scanned barcode with a link to report wrong information, or a synced source with its text and a
 * circular logo. barCodeScanSource and goodsSync each make the view visible, switch between the
 * barcode block and the sync block, and record the last mode in sourceType. The feedback link
 * sends the barcode currently on screen to the server as an error report.
 */
package com.briralia.handshop.view.release;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 商品发布时显示扫码与同步数据
 */
public class GoodsReleaseHeadSourceInfoView extends RelativeLayout {

    TextView tvSyncSourceInfo, tvSynStatus;
    TextView tvBarCode, tvFeedback;
    ImageView ivLogo;
    LinearLayout viewBarCodeInfo;

    public GoodsReleaseHeadSourceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_goods_release_head_source_info, this, true);
        setBackgroundColor(getResources().getColor(R.color.bg_f9f9f9));
        tvSyncSourceInfo = findViewById(R.id.tvSyncSourceInfo);
        tvSynStatus = findViewById(R.id.tvSynStatus);
        tvBarCode = findViewById(R.id.tvBarCode);
        tvFeedback = findViewById(R.id.tvFeedback);
        ivLogo = findViewById(R.id.ivLogo);
        viewBarCodeInfo = findViewById(R.id.viewBarCodeInfo);

        // The thank-you toast appears at once, before the request is sent, and onSucceed ignores
        // the reply. The barcode is read from tvBarCode at tap time, so it is whatever the latest
        // barCodeScanSource call displayed.
        tvFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.showToast("感谢您的报错，我们会持续跟进。");
                HttpApiService.api.scanError(tvBarCode.getText().toString())
                        .compose(HttpApiService.schedulersDataTransformer())
                        .subscribe(new RequestObserver<JsonNode>() {
                            @Override
                            public void onSucceed(JsonNode data) throws Exception {

                            }
                        });

            }
        });
    }

    /**
     * Set to 3 by barCodeScanSource and 2 by goodsSync; this class never reads it.
     */
    int sourceType;

    public void barCodeScanSource(String barCode) {
        this.sourceType = 3;
        setVisibility(VISIBLE);
        viewBarCodeInfo.setVisibility(VISIBLE);
        // Hides both sync views, so a view that goodsSync showed earlier now shows only the
        // barcode block.
        tvSyncSourceInfo.setVisibility(GONE);
        tvSynStatus.setVisibility(GONE);
        ViewUtils.setText(tvBarCode, barCode);
        ViewUtils.setHtmlText(tvFeedback, "  |  信息有误？<font color='#5b698a'>点击报错</font>");
    }

    public void goodsSync(String contentSource, String imageUrl) {
        this.sourceType = 2;
        setVisibility(VISIBLE);
        tvSyncSourceInfo.setVisibility(VISIBLE);
        viewBarCodeInfo.setVisibility(GONE);

        // An empty contentSource leaves the previous source text in place instead of clearing it.
        if (!TextUtils.isEmpty(contentSource)) {
            tvSyncSourceInfo.setText(contentSource);
        }
        ivLogo.setVisibility(VISIBLE);
        ImageProxy.loadAsCircleCrop(imageUrl, ivLogo, R.drawable.view_erro_circle_shape);
    }

}
