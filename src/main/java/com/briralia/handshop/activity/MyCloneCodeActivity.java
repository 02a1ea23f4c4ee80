/*
 * Shows the user's clone codes together with the switch that enables them. On start it makes sure
 * the user has accepted the clone-code agreement, queries whether cloning is allowed, and then
 * shows either an empty view or two tabs. Each tab is an MFragment that fetches, renews and
 * renders one type of clone code as a QR poster. Toggling the switch passes through a confirmation
 * or refusal step and then a server update, and updateView keeps the switch, tab area and empty
 * view in step with the resulting state. Preference keys prefixed with the user id record
 * agreement acceptance and whether the switch was already turned on automatically.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.BaseFragment;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.CloneCodeInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.ZXingUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCloneCodeActivity extends BasicAct {

    /**
     * Suffix of a per-user preference key; getCloneableState sets it after turning the switch on
     * automatically, so that step happens at most once per user.
     */
    public static final String HAS_OPEN = "MY_CLONECODE";
    /**
     * Suffix of the per-user preference key that records acceptance of the agreement, which lets
     * checkCloneCodeAgreement skip the dialog on later visits.
     */
    public static final  String IS_AGREE_CLONECODE_AGREEMENT = "CLONECODE_AGREEMENT";

    /**
     * Page for one clone-code type. initView triggers loadData, which either renders the stored
     * code or requests a fresh one through resertCloneCode, and both paths end in updateView.
     */
    public static class MFragment extends BaseFragment{

        @BindView(R.id.ivHeadIcon)
        ImageView ivHeadIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvEffectTime)
        TextView tvEffectTime;
        @BindView(R.id.ivQrCode)
        ImageView ivQrCode;
        @BindView(R.id.tvScanSource)
        TextView tvScanSource;
        @BindView(R.id.tvScanDesc)
        TextView tvScanDesc;
        @BindView(R.id.btnRegenerate)
        TextView btnRegenerate;
        @BindView(R.id.btnShare)
        TextView btnShare;
        @BindView(R.id.layoutPoster)
        View layoutPoster;



        /**
         * Clone-code type sent to the server; 2 is treated as long-lived (isForever), and
         * initCloneCodeTabs creates one page with 1 and one with 2.
         */
        private int type;
        /**
         * Hosting activity, cached in initView and used by loadData's error handler.
         */
        MyCloneCodeActivity activity;
        /**
         * type is written straight into the field rather than passed through fragment arguments.
         */
        public static MFragment newInstance(int type){
            MFragment fragment = new MFragment();
            fragment.setType(type);
            return fragment;
        }

        /**
         * Queries this type's current code with a request tied to the fragment lifecycle.
         */
        private void loadData(){
            HttpApiService.createLifecycleRequest(HttpApiService.api.queryCloneCode(type),getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(getContext(), false) {
                        @Override
                        public void onSucceed(JsonNode jsonNode) {
                            CloneCodeInfo cloneCodeInfo = null;
                            try {
                                // A parse failure is only logged, which leaves cloneCodeInfo null
                                // so the check below falls through to requesting a new code.
                                cloneCodeInfo = JacksonUtil.readValue(jsonNode.toString(), CloneCodeInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A new code is requested when nothing parsed, the record has no id,
                            // or a non-type-2 code's deadTime is before server time. For example,
                            // a type-1 code with deadTime 1000 and server time 1500 is renewed,
                            // while a type-2 code is kept whatever its deadTime.
                            if (cloneCodeInfo == null || cloneCodeInfo.getId() == null || (cloneCodeInfo.getType() != 2 && cloneCodeInfo.getDeadTime()<Config.serverTime())){
                                resertCloneCode();
                            }else {
                                updateView(cloneCodeInfo);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Only error code 500011 is handled: the activity shows the
                            // disabled-clone tips and receives state 1 in updateView. Other errors
                            // leave the page as it is.
                            if (code == 500011){
                                activity.setEnableClone(false);
                                activity.updateView(1);
                            }
                        }
                    });
        }

        /**
         * Asks the server to reset this type's code and renders the code it returns. It is called
         * when loadData finds no usable code and after a regenerate click passes its check.
         */
        private void resertCloneCode() {
            HttpApiService.createLifecycleRequest(HttpApiService.api.resetCloneCode(type),getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(getContext(), true) {
                        @Override
                        public void onSucceed(JsonNode jsonNode) {
                            CloneCodeInfo cloneCodeInfo =  JacksonUtil.readValue(jsonNode.toString(), CloneCodeInfo.class);
                            updateView(cloneCodeInfo);
                        }
                    });
        }

        /**
         * Fills the head icon, name and expiry text directly. The QR bitmap is built inside an
         * Observable composed with schedulersTransformer and is set on ivQrCode by the observer.
         */
        private  void updateView(CloneCodeInfo cloneCodeInfo){
            final boolean isForever = type == 2;
            ImageProxy.loadAsCircleCrop(cloneCodeInfo.getXcxIcon(),ivHeadIcon, R.drawable.view_erro_circle_shape);
            tvName.setText("小程序名称："+ cloneCodeInfo.getXcxName());
            // Type 2 shows a fixed long-validity text; other types show deadTime formatted by
            // TimeUtil with the given date pattern.
            tvEffectTime.setText(isForever ? "克隆码长期有效" :"克隆码将于"+ TimeUtil.formatTime("yyyy年MM月dd日HH:mm:ss",cloneCodeInfo.getDeadTime()) + "失效");
            Observable.just(true)
                    .flatMap(new Function<Boolean, ObservableSource<Bitmap>>() {
                        @Override
                        public ObservableSource<Bitmap> apply(Boolean aBoolean) throws Exception {
                            // The QR side is 225 dp converted to pixels, so the square bitmap
                            // scales with screen density.
                            int qrSize = DesityUtil.getDpValue(225);
                            return Observable.just(ZXingUtils.createQRCode(cloneCodeInfo.getQrCode(), qrSize, qrSize));
                        }
                    })
                    .compose(HttpApiService.schedulersTransformer())
                    .subscribe(new BaseObserver<Bitmap>() {
                        @Override
                        protected void fire(Bitmap bitmap) {
                            ivQrCode.setImageBitmap(bitmap);
                        }
                    });
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_clone_code;
        }

        /**
         * Runs once the views are bound. The explanation text differs between type 2, whose code
         * ends when it is regenerated, and other types, whose code ends once it is used.
         */
        @Override
        protected void initView() {
            final boolean isForever = type == 2;
            tvScanDesc.setText(isForever  ? "此克隆码一旦重新生成，将立即失效": "此克隆码一旦被使用，将立即失效");
            tvScanSource.setText("打开有客APP-扫一扫");
            loadData();
            activity = (MyCloneCodeActivity) getActivity();
        }

        /**
         * Clone-record clicks are passed to the activity, which opens CloneRecordActivity.
         */
        @OnClick({R.id.btnCloneRecord, R.id.btnRegenerate, R.id.btnShare})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btnCloneRecord:
                    ((MyCloneCodeActivity)getActivity()).onViewClicked(view);
                    break;
                // For type 2 the user must confirm in a dialog before the code is reset, and a
                // false result leaves the code unchanged. Other types are reset straight away.
                case R.id.btnRegenerate:
                    Observable.just(true)
                            .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                    final boolean isForever = type == 2;
                                    if (isForever){
                                        return SimpleDialog.buildConfirmDialog("提示", "重新生成后，之前生成的长期克隆码将立即失效，请确认！", "确认", "取消", getActivity())
                                                .showDialog(getActivity());
                                    }
                                    return Observable.just(true);
                                }
                            })
                            .subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) {
                                    if (aBoolean) {
                                        resertCloneCode();
                                    }
                                }
                            });

                    break;
                // Renders layoutPoster to a bitmap and passes it through
                // PhotoBitmapUtils.changeColor. It then saves a PNG named after the current millis
                // to the gallery and opens the share dialog with the same bitmap.
                case R.id.btnShare:
                    // The poster is captured at click time, using the view's current width and
                    // height, before the stream is subscribed.
                    Observable.just(ViewUtils.getBitmapFromView(layoutPoster, layoutPoster.getWidth(), layoutPoster.getHeight()))
                            .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                                @Override
                                public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                                    return Observable.just(PhotoBitmapUtils.changeColor(bitmap));
                                }
                            })
                            .compose(HttpApiService.schedulersTransformer())
                            .subscribe(new BaseObserver<Bitmap>(getContext(),true) {
                                @Override
                                protected void fire(Bitmap bitmap) {
                                    ViewUtils.showToast("保存成功");
                                    FileUtils.copy2Gallery(getContext(), System.currentTimeMillis() +  ".png", ShareUtils.bmpToByteArray(bitmap, false));
                                    ShareDialog.shareImage(getActivity(),bitmap);
                                }
                            });
                    break;
            }
        }
    }
    /**
     * Created once by initCloneCodeTabs; updateView checks it for null so the tabs are built only
     * the first time the state reads as open.
     */
    FragmentTabHandler fragmentTabHandler;

    /**
     * Preference key made of the user id, an underscore and HAS_OPEN, built in initView.
     */
    String userHasOpen ;


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layoutContent)
    View layoutContent;
    @BindView(R.id.btn_right_txt)
    TextView txtRight;
    @BindView(R.id.switchOpenClone)
    SwitchButton switchOpenClone;
    @BindView(R.id.layoutCloneCode)
    View layoutCloneCode;
    @BindView(R.id.ctb)
    CommonTabLayout ctb;
    @BindView(R.id.viewEmpty)
    View emptyView;
    @BindView(R.id.tvTips)
    public View viewDisaBleCloneTips;
    @BindView(R.id.lineTop)
    View lineTop;
    /**
     * Text for the empty view; it stays empty until getCloneableState succeeds.
     */
    String emptyCloneCodeDesc="";
    int emptyCloneCodeIcon = R.drawable.empty_clone_code;

    //enableClone value for which no clone code can be generated
    public static final int CAN_NOT_CLONE = 3;



    @Override
    protected int layoutId() {
        return R.layout.activity_clone_code;
    }

    /**
     * Hides the content until the cloneable state arrives and wires the switch. It then requires
     * the agreement before querying the server, and declining it finishes the activity.
     */
    @Override
    protected void initView() {
        userHasOpen = AccountHelper.getUser().getUserId()+"_"+HAS_OPEN;
        txtTitle.setText("克隆码");
        ViewUtils.setGone(layoutContent,emptyView,lineTop,viewDisaBleCloneTips);
        ViewUtils.setVisible(txtRight);
        txtRight.setText("克隆记录");

        // Reacts only to user toggles, because the code's own updates use setCheckedNoEvent, which
        // does not call this listener.
        switchOpenClone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateCloneCodeSwitchState(b);
                // Turning the switch on also starts a shop-expiry check, whose emitted value is
                // ignored here.
                if (b){//check whether the shop has expired
                    PackageUpgradeHelper.checkShopIsExpire(MyCloneCodeActivity.this)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {

                                }
                            });
                }

            }
        });

        checkCloneCodeAgreement()
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) {
                        if (aBoolean){
                            // Acceptance is stored per user, so this user is not asked again.
                            PreferUtil.getInstance().setAppBooleanSetting(AccountHelper.getUser().getUserId()+"_"+IS_AGREE_CLONECODE_AGREEMENT,true);
                            getCloneableState();
                        }else {
                            finish();
                        }
                    }
                });

    }

    /**
     * Turning the switch off asks for confirmation. Turning it on fails with an AppException while
     * the disabled-clone tips are visible. Otherwise the new switch state is sent to the server
     * and the views follow the outcome.
     */
    private void updateCloneCodeSwitchState(boolean needOpen) {
        Observable.just(needOpen)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (!aBoolean){//关闭
                            return SimpleDialog.buildConfirmDialog("提示", "关闭功能后，已生成的克隆码将失效，请确认！", "确认", "取消", MyCloneCodeActivity.this)
                                    .setCanCancel(false)
                                    .setCenterGravity()
                                    .showDialog(MyCloneCodeActivity.this);
                        }else if(aBoolean && ViewUtils.isVisible(viewDisaBleCloneTips)){
                            return Observable.error(new AppException("你已经克隆过其他店铺，无法生成克隆码"));
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            // The state sent is read from the switch itself, which already holds
                            // the user's new value.
                            return HttpApiService.api.updateCloneableState(DataUtil.getSwitchState(switchOpenClone.isChecked()));
                        }else {//closing cancelled, switch back on
                            // Reverts the switch without firing its listener and emits nothing, so
                            // neither a request nor a view update follows.
                            switchOpenClone.post(new Runnable() {
                                @Override
                                public void run() {
                                    switchOpenClone.setCheckedNoEvent(true);
                                }
                            });
                            return Observable.empty();
                        }
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>(this,true) {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        // On success the switch's current value is applied. On error the opposite
                        // value is applied, which rolls the views back.
                        updateView(DataUtil.getSwitchState(switchOpenClone.isChecked()));

                    }

                    @Override
                    public void onError(int code, String msg) {
                        updateView(DataUtil.getSwitchState(!switchOpenClone.isChecked()));

                    }
                });
    }


    /**
     * Emits true at once if this user already accepted; otherwise emits the result of the
     * agreement dialog.
     */
    public Observable<Boolean> checkCloneCodeAgreement(){
      return   Observable.just(PreferUtil.getInstance().getAppBooleanSetting(AccountHelper.getUser().getUserId()+"_"+IS_AGREE_CLONECODE_AGREEMENT)).
                flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            return Observable.just(true);
                        }
                        return showCloneDialog(MyCloneCodeActivity.this);
                    }
                });
    }

    /**
     * Any enableClone value other than CAN_NOT_CLONE allows cloning. The same raw value is also
     * passed to updateView as the switch state.
     */
    private void getCloneableState() {

            HttpApiService.createLifecycleRequest(HttpApiService.api.queryCloneableState(),getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(this, true, false) {
                        @Override
                        public void onSucceed(JsonNode jsonNode) {
                            boolean enableClone = false;
                            try {
                                JSONObject jsonObject = new JSONObject(jsonNode.toString());
                                int enableCloneCode = jsonObject.optInt("enableClone");
                                ViewUtils.setVisible(layoutContent);
                                enableClone=( enableCloneCode != CAN_NOT_CLONE);
                                setEnableClone(enableClone);
                                emptyCloneCodeDesc="如需克隆其他店铺，\n请使用“首页-扫一扫”功能扫描克隆码";
                                updateView(enableCloneCode);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // If the server allows cloning but the switch is off and this user's
                            // flag is unset, the switch is turned on silently and the on-state is
                            // sent. The flag is then set so this never repeats. If parsing threw,
                            // enableClone stays false and this is skipped.
                            if (!switchOpenClone.isChecked() && enableClone && !PreferUtil.getInstance().getAppBooleanSetting(userHasOpen)){
                                switchOpenClone.setCheckedNoEvent(true);
                                updateCloneCodeSwitchState(true);
                                PreferUtil.getInstance().setAppBooleanSetting(userHasOpen,true);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // A failed state query closes the screen through the helper.
                            ViewUtils.finishActivityByLoadDataError(MyCloneCodeActivity.this);
                        }
                    });

    }



    /**
     * Shows the top divider when cloning is allowed and the disabled tips otherwise;
     * updateCloneCodeSwitchState checks the tips' visibility before allowing the switch on.
     */
    public void setEnableClone(boolean enableClone) {
        ViewUtils.setVisible(lineTop,enableClone);
        ViewUtils.setVisible(viewDisaBleCloneTips,!enableClone);
    }


    /**
     * DataUtil.isOpen decides whether state means open, and the switch, the tab area and the empty
     * view all follow that single result.
     */
    private void updateView(int state) {
        boolean isOpen = DataUtil.isOpen(state);
        switchOpenClone.setCheckedNoEvent(isOpen);
        ViewUtils.setVisible(layoutCloneCode,isOpen);
        setEmptyView(DataUtil.isOpen(state));
        if (isOpen){
            if (fragmentTabHandler == null)
            initCloneCodeTabs();
        }
    }

    /**
     * Builds pages of types 1 and 2 in the same order as the two tab titles, so tab index i shows
     * fragment i.
     */
    private void initCloneCodeTabs() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(MFragment.newInstance(1));
        fragmentList.add(MFragment.newInstance(2));
        fragmentTabHandler =  new FragmentTabHandler(this,fragmentList,R.id.layoutTabContent);
        String[] tabTitles = {"单次克隆码", "永久克隆码" };

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; ++i) {
            final String title = tabTitles[i];
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }});
        }

        ctb.setTabData(tabEntities);
        ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                fragmentTabHandler.showTab(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        //默认显示第一页
        fragmentTabHandler.showTab(0);
    }

    /**
     * When closed, fills the empty view with its icon and the current emptyCloneCodeDesc. This
     * runs on every updateView, so a text change appears on the next call.
     */
    private void setEmptyView(boolean isOpen) {
        ViewUtils.setVisible(emptyView,!isOpen);
        if (!isOpen){
            ImageView ivDefault = emptyView.findViewById(R.id.ivDefault);
            ivDefault.setImageResource(emptyCloneCodeIcon);
            TextView tvDefault = emptyView.findViewById(R.id.tvDefault);
            ViewUtils.setText(tvDefault,emptyCloneCodeDesc);
        }

    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, MyCloneCodeActivity.class);
        ViewUtils.startActivity(intent,context);
    }

    /**
     * The title-bar right text and the record button both open the clone record screen; MFragment
     * also routes its own record button here.
     */
    @OnClick({R.id.btnCloneRecord, R.id.btn_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCloneRecord:
            case R.id.btn_right_txt:
                CloneRecordActivity.start(this);
                break;
        }
    }

    /**
     * 克隆码开通协议确认弹框
     */
    public static Observable<Boolean> showCloneDialog(FragmentActivity curAct) {
        // The OK button stays disabled until the checkbox is ticked. Cancel finishes the calling
        // activity directly instead of emitting false.
        View view = LayoutInflater.from(curAct).inflate(R.layout.dialog_clone_agreement, null);
        final CheckBox checkBox = view.findViewById(R.id.checkBox);
        final View btnOk = view.findViewById(R.id.btnOk);
        btnOk.setEnabled(checkBox.isChecked());

        WebView webView = view.findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/yam_clone_agreement.html");

        SimpleDialog dialog = SimpleDialog.buidDialog(view)
                .setCanCancel(false);
        view.findViewById(R.id.btnQx).setOnClickListener(v->{
            curAct.finish();
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                btnOk.setEnabled(isChecked);
            }
        });

        // Emits whatever showDialog produces; checkCloneCodeAgreement treats true as acceptance.
        return dialog.showDialog(curAct);
    }


}
