/*
 * Shows the shop's logo, name and a QR code that encodes a WeChat OAuth authorize link, and lets
 * the user save and share an image of that card. initView reads orgInfo at once, so it must be set
 * first through newInstance or setOrgInfo. The QR bitmap is built inside an Observable chain that
 * passes through HttpApiService.schedulersTransformer and is tied to the lifecycle with
 * autoDisposable. The share button snapshots viewMyQrcode, recolors the snapshot, copies it to the
 * gallery and opens the share dialog.
 */
package com.briralia.handshop.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.OrgInfo;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.ZXingUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MyQrcodeShareFragment extends BaseFragment {
    @BindView(R.id.ivHeadIcon)
    ImageView ivHeadIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvdesc)
    TextView tvdesc;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.btnShare)
    TextView btnShare;
    @BindView(R.id.tvScanDesc)
    TextView tvScanDesc;
    @BindView(R.id.viewMyQrcode)
    LinearLayout viewMyQrcode;

    /**
     * Holds the QR bitmap once initView's chain delivers it.
     */
    Bitmap qrCodeBitmap;

    OrgInfo orgInfo;

    public static MyQrcodeShareFragment newInstance(OrgInfo orgInfo) {
        MyQrcodeShareFragment fragment = new MyQrcodeShareFragment();
        fragment.setOrgInfo(orgInfo);
        return fragment;
    }


    public void setOrgInfo(OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    @Override
    protected void initView() {
        ImageProxy.loadCircleBorder(orgInfo.getLogo(), ivHeadIcon, Color.parseColor("#ffffff"));
        tvNickName.setText(orgInfo.getOrgName());
        ViewUtils.setHtmlText(tvdesc, "扫码可一键同步我的朋友圈<br>素材、商品库");
        ViewUtils.setHtmlText(tvScanDesc, "打开微信/有客APP 扫一扫  就能马上<br>一键分享我的图文了哦");
        // Observable.just(true) only starts the chain; the QR work runs inside flatMap so it goes
        // through the same scheduler transform and lifecycle disposal as the subscribe.
        Observable.just(true).flatMap(new Function<Boolean, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(Boolean o) throws Exception {
                // One value serves as width and height, so the code is square.
                int size = DesityUtil.getDpValue(130);
                return Observable.just(ZXingUtils.createQRCode(getQRUrl(), size, size));
            }
        }).compose(HttpApiService.schedulersTransformer()).as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    protected void fire(Bitmap bitmap) {
                        qrCodeBitmap = bitmap;
                        ivQrCode.setImageBitmap(bitmap);
                    }
                });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken at click time from the container's current width and
                // height, so the card must already be laid out; only the color change runs inside
                // flatMap.
                Observable.just(ViewUtils.getBitmapFromView(viewMyQrcode, viewMyQrcode.getWidth(), viewMyQrcode.getHeight()))
                        .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                            @Override
                            public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                                return Observable.just(PhotoBitmapUtils.changeColor(bitmap));
                            }
                        }).compose(HttpApiService.schedulersTransformer()).as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Bitmap>(MyQrcodeShareFragment.this.getActivity(), true) {
                            @Override
                            protected void fire(Bitmap bitmap) {
                                ViewUtils.showToast("保存成功");
                                // The file is named from the current millisecond time plus ".png",
                                // so saves in different milliseconds get different names.
                                FileUtils.copy2Gallery(MyQrcodeShareFragment.this.getActivity(), System.currentTimeMillis() + ".png", ShareUtils.bmpToByteArray(bitmap, false));
                                ShareDialog.shareImage(MyQrcodeShareFragment.this.getActivity(), bitmap);
                            }
                        });
            }
        });
    }

    /**
     * The whole page address, orgId and type=1 included, is URL-encoded as UTF-8 so it can sit
     * inside the redirect_uri parameter; if encoding throws, the empty string is returned.
     */
    private String getH5Url() {
        String url = "";
        try {
            url = URLEncoder.encode(Config.h5RootUrl + "oneClickAuth/attention.html#/?orgId="
                    + orgInfo.getOrgId() + "&type=1", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * The app id follows Config.isDebugMode; the result is the authorize URL with scope
     * snsapi_userinfo, a fixed state and the encoded page from getH5Url as redirect.
     */
    private String getQRUrl() {
        String appId = Config.isDebugMode ? "YOUR_DEBUG_WECHAT_APP_ID" : "YOUR_RELEASE_WECHAT_APP_ID";
        String echostr = "123";
        return "https://open.weixin.qq.com/connect/oauth2/authorize?appid=" + appId +
                "&redirect_uri=" + getH5Url() +
                "&response_type=code&scope=snsapi_userinfo&state=" + echostr + "#wechat_redirect";
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my_qrcode_share;
    }
}
