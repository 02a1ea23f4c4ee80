/*
 * Shows a contact card with a QR code, avatar, nickname and an optional service phone, and lets
 * the user save the card as an image, share it, or dial the phone. Callers use the static start
 * methods, which first run agentPhone and launch the activity only when it emits true, optionally
 * adding an advisoryType or pageSource extra. initView reads those extras and picks one of two
 * text layouts depending on whether the type equals QYWX1. getWeChatQrCode then fills the card
 * from the server response and reveals layoutContent. Saving and sharing both render cardView to a
 * bitmap through getCardViewBitamp.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.YKButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class ToWeChatLearningActivity extends BasicAct implements View.OnClickListener {
    @BindView(R.id.tvTopDesc)
    TextView tvTopDesc;
    @BindView(R.id.tvStep2Desc)
    TextView tvStep2Desc;
    @BindView(R.id.tvStep3Desc)
    TextView tvStep3Desc;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ivWeChatHead)
    ImageView ivWeChatHead;
    @BindView(R.id.ivWeChatRoomQrcode)
    ImageView ivWeChatRoomQrcode;
    @BindView(R.id.btnSaveToPhoto)
    YKButton btnSaveToPhoto;
    @BindView(R.id.btnSendToWeChat)
    Button btnSendToWeChat;
    @BindView(R.id.cardView)
    LinearLayout cardView;
    @BindView(R.id.tvWeChatNickName)
    TextView tvWeChatNickName;
    @BindView(R.id.tvProcessDesc)
    TextView tvProcessDesc;
    @BindView(R.id.tvPhoneNO)
    TextView tvPhoneNO;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    /**
     * Boxed so it can be sent as null in the request, though initView always assigns it; a missing
     * extra yields 0, which getWeChatQrCode turns into null.
     */
    Integer advisoryType = null;
    /**
     * Null unless the activity was started through start(activity, source); forwarded unchanged to
     * the QR-code request.
     */
    String pageSource;

    @Override
    protected void initView() {
        // getIntExtra defaults to 0, so both the no-argument start and the pageSource start arrive
        // here with 0.
        advisoryType = getIntent().getIntExtra("advisoryType", 0);
        pageSource = getIntent().getStringExtra("pageSource");
        btnSaveToPhoto.setOnClickListener(this);
        btnSendToWeChat.setOnClickListener(this);
        tvPhoneNO.setOnClickListener(this);

        // Compared after unboxing: every type other than QYWX1, including 0, gets the consultation
        // texts with the top description shown. Only QYWX1 gets the group texts, which also set a
        // fixed nickname from a string resource until the response overrides it.
        if (advisoryType != AdvisoryType.QYWX1) {
            txtTitle.setText("在线咨询");
            ivWeChatHead.setImageResource(R.drawable.mdcstx);
            tvTopDesc.setVisibility(View.VISIBLE);
            tvStep2Desc.setText(getString(R.string.str_add_wechat_step2_desc));
            tvStep3Desc.setText(getString(R.string.str_add_wechat_step3_desc));
            tvProcessDesc.setText("添加流程");
        } else {
            txtTitle.setText("进群学习");
            ivWeChatHead.setImageResource(R.drawable.lbqtx);
            tvStep2Desc.setText(getString(R.string.str_add_wechat_enter_group_step2_desc));
            tvStep3Desc.setText(getString(R.string.str_add_wechat_enter_group_step3_desc));
            tvWeChatNickName.setText(getString(R.string.str_wechat_group_fixed_name));
            tvProcessDesc.setText("进群流程");
        }
        // Runs after the static texts are set, so a nickName or headIcon from the server replaces
        // the defaults chosen above.
        getWeChatQrCode();
    }

    private void getWeChatQrCode() {
        // Zero or negative types are sent as null; for example, a plain start with type 0 sends
        // (null, pageSource). The request is tied to the activity lifecycle.
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.businessQrCode(advisoryType > 0 ? advisoryType : null
                        , pageSource)
                , getLifecycle()
        )
                .subscribe(new RequestObserver<JsonNode>(this) {
                    @Override
                    public void onSucceed(JsonNode data) throws Exception {
                        // The content stays hidden until a response succeeds, so a failed request
                        // leaves the card invisible.
                        layoutContent.setVisibility(View.VISIBLE);
                        // Every field is optional; an absent key keeps whatever initView set.
                        if (data.has("qrCode")) {
                            ImageProxy.load(data.get("qrCode").textValue(), ivWeChatRoomQrcode);
                        }
                        if (data.has("phone")) {
                            String phone = data.get("phone").textValue();
                            // An empty phone leaves tvPhoneNO as laid out. The tag stored here is
                            // the raw number that onClick dials, while the text carries a label
                            // prefix.
                            if (!TextUtils.isEmpty(phone)) {
                                tvPhoneNO.setText("客服电话:" + phone);
                                tvPhoneNO.setTag(phone);
                                tvPhoneNO.setVisibility(View.VISIBLE);
                            }
                        }
                        if (data.has("headIcon")) {
                            ImageProxy.load(data.get("headIcon").textValue(), ivWeChatHead);
                        }
                        if (data.has("nickName")) {
                            // Unlike phone, an empty nickname is still applied and overwrites the
                            // default.
                            String nickName = data.get("nickName").textValue();
                            tvWeChatNickName.setText(nickName);
                        }
                    }
                });

    }

    /**
     * Launches with no extras, so the type becomes 0 and pageSource stays null; the launch happens
     * only when agentPhone emits true.
     */
    public static void start(FragmentActivity activity) {
        agentPhone(activity).subscribe(new BaseObserver<Boolean>(activity, true) {
            @Override
            protected void fire(Boolean data) throws Exception {
                if (data) {
                    ViewUtils.startActivity(new Intent(activity, ToWeChatLearningActivity.class), activity);
                }
            }
        });

    }

    /**
     * Same gate as the plain start, but passes advisoryType so that initView picks the layout and
     * the request sends the type.
     */
    public static void start(FragmentActivity activity, int advisoryType) {
        agentPhone(activity).subscribe(new BaseObserver<Boolean>(activity, true) {
            @Override
            protected void fire(Boolean data) throws Exception {
                if (data) {
                    Intent intent = new Intent(activity, ToWeChatLearningActivity.class);
                    intent.putExtra("advisoryType", advisoryType);
                    ViewUtils.startActivity(intent, activity);
                }
            }
        });
    }

    /**
     * Same gate again, passing a page source string instead of a type.
     */
    public static void start(FragmentActivity activity, String source) {
        agentPhone(activity).subscribe(new BaseObserver<Boolean>(activity, true) {
            @Override
            protected void fire(Boolean data) throws Exception {
                if (data) {
                    Intent intent = new Intent(activity, ToWeChatLearningActivity.class);
                    intent.putExtra("pageSource", source);
                    ViewUtils.startActivity(intent, activity);
                }
            }
        });
    }

    /**
     * Asks the server whether the account has the service enabled and reduces the answer to one
     * Boolean, disposed with the activity lifecycle. It emits true when the payload is null, when
     * serviceStatus is 0, or when a nonzero status comes with an empty phone. With a phone, it
     * copies the number to the clipboard and shows a confirm dialog with the agent's name and
     * number, dialing if the user confirms.
     */
    public static ObservableSubscribeProxy<Boolean> agentPhone(FragmentActivity activity) {
        return HttpApiService.api.agentPhone()
                .compose(HttpApiService.schedulersDataTransformer(AndroidSchedulers.mainThread()))
                .flatMap(new Function<Data<JsonNode>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Data<JsonNode> nodeData) throws Exception {
                        if (nodeData.getData() != null) {
                            // The Jackson node is re-parsed through its string form into an
                            // org.json object so the opt getters can supply defaults; a missing
                            // serviceStatus reads as 0 and so passes the gate.
                            JSONObject data = new JSONObject(nodeData.getData().toString());
                            int serviceStatus = data.optInt("serviceStatus");
                            String userName = data.optString("userName");
                            String phone = data.optString("phone");
                            if (serviceStatus == 0) {
                                return Observable.just(true);
                            }
                            if (!TextUtils.isEmpty(phone)) {
                                ViewUtils.copyData(phone, activity);
                                // Both dialog buttons map to false, so a start call never launches
                                // the activity on this path; confirming only places the call.
                                return CommonConfirmDialog.build(activity, "拨打电话", "取消")
                                        .setAlertStr("请联系为您提供服务的上级代理咨询或开通此功能。代理商号码已复制到粘贴板。")
                                        .setRemark(userName + "  " + phone)
                                        .rxShow()
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean b) throws Exception {
                                                if (b) {
                                                    ViewUtils.callPhoneNO(phone, activity);

                                                }
                                                return false;
                                            }
                                        });
                            }
                        }
                        // Reached when the payload is null, or when the status is nonzero and no
                        // phone is given.
                        return Observable.just(true);
                    }
                })
                .as(HttpApiService.autoDisposable(activity.getLifecycle()));
    }

    /**
     * Only new users are routed by channel version: 1 opens QYWX2, 2 opens QYWX5, 3 opens QYWX7, 4
     * opens QYWX9, 5 opens QYWX11 and 6 opens QYWX21; any other version opens nothing.
     */
    public static void afterPaymentStart(FragmentActivity activity) {
        if (AccountHelper.getUser().isNewUser()) {
            switch (AccountHelper.getUser().getChannelVersion()) {
                case 1:
                    ToWeChatLearningActivity.start(activity, AdvisoryType.QYWX2);
                    break;
                case 2:
                    ToWeChatLearningActivity.start(activity, AdvisoryType.QYWX5);
                    break;
                case 3:
                    ToWeChatLearningActivity.start(activity, AdvisoryType.QYWX7);
                    break;
                case 4:
                    ToWeChatLearningActivity.start(activity, AdvisoryType.QYWX9);
                    break;
                case 5:
                    ToWeChatLearningActivity.start(activity, AdvisoryType.QYWX11);
                    break;
                case 6:
                    ToWeChatLearningActivity.start(activity, AdvisoryType.QYWX21);
                    break;
            }
        } else {
            // Existing users open the QYWX14 page only when they have a basic edition or a pro
            // account; all others open nothing.
            if (AccountHelper.getUser().isBasicEdition() || AccountHelper.getUser().isProAccount()) {
                ToWeChatLearningActivity.start(activity, AdvisoryType.QYWX14);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_to_wechat_learning;
    }

    @Override
    public void onClick(View view) {
        // Recorded for every click handled here, including the phone label, before dispatching on
        // the view id.
        ClickEventStatisticsUtil.eventStatisticsUtil("vip_getQRcode");
        switch (view.getId()) {
            case R.id.btnSaveToPhoto:
                getCardViewBitamp()
                        .compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Bitmap>(this, true) {
                            @Override
                            protected void fire(Bitmap perfectBmp) {
                                ViewUtils.showToast("保存成功");
                                FileUtils.copy2Gallery(ToWeChatLearningActivity.this, System.currentTimeMillis() + ".png"
                                        , ShareUtils.bmpToByteArray(perfectBmp, false));
                            }
                        });
                break;
            case R.id.btnSendToWeChat:
                getCardViewBitamp()
                        .compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Bitmap>(this, true) {
                            @Override
                            protected void fire(Bitmap perfectBmp) {
                                // Uses the same capture pipeline as saving, so the shared image
                                // matches the saved one.
                                ShareUtils.doShareToWXImg(ToWeChatLearningActivity.this, perfectBmp, 1);
                            }
                        });
                break;
            case R.id.tvPhoneNO:
                // Dials the raw number stored as the tag in onSucceed, not the prefixed display
                // text.
                ViewUtils.callPhoneNO(tvPhoneNO.getTag().toString(), this);
                break;
        }
    }

    //截取LinearLayout可见区域的图片
    private Observable<Bitmap> getCardViewBitamp() {
        // Observable.just evaluates its argument at once, so the view capture runs on the calling
        // (main) thread at click time. Only the changeColor step and delivery go through the
        // schedulersTransformer composed by the caller.
        return Observable.just(ViewUtils.getBitmapFromView(cardView, cardView.getWidth(), cardView.getHeight()))
                .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                        // Save and share both receive this recolored bitmap, not the raw capture.
                        Bitmap perfectBmp = PhotoBitmapUtils.changeColor(bitmap);
                        return Observable.just(perfectBmp);
                    }
                });
    }

    /**
     * Serves as a constants holder: fields in an annotation type are implicitly public static
     * final, so these read as plain ints. They are sent as the advisoryType of the QR-code
     * request; in initView only QYWX1 changes the layout.
     */
    public @interface AdvisoryType {
        int QYWX1 = 1;
        int QYWX2 = 2;
        int QYWX3 = 3;
        int QYWX5 = 5;
        int QYWX7 = 7;
        int QYWX9 = 9;
        int QYWX11 = 11;
        int QYWX12 = 12;
        int QYWX13 = 13;
        int QYWX14 = 14;
        int QYWX15 = 15;
        int QYWX17 = 17;
        int QYWX18 = 18;
        int QYWX19 = 19;
        int QYWX21 = 21;
    }
}
