/*
 * Manages the switch that lets users join a WeChat group from the mini-program, and shows the
 * resulting group panel. On start, getShopConfig reads the stored switch state; if it is on (value
 * 2), the switch is set without firing its listener and the group details are loaded. When the
 * user flips the switch, openGroup runs. Turning it on first checks that a secretary is bound;
 * turning it off saves the setting straight away. Any failure puts the switch back. getGroupDetail
 * fills the panel and the list and stores upGradeUrl for two of the buttons. The name and
 * description rows open input screens and copy back the text they return.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.modle.Res.GroupDetailData;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class WxAppToWxchatroomActivity extends BasicAct implements View.OnClickListener {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.switchbtn)
    SwitchButton switchbtn;
    @BindView(R.id.layoutShenQun)
    LinearLayout layoutShenQun;
    @BindView(R.id.tvGroupStatus)
    TextView tvGroupStatus;
    @BindView(R.id.btnLookMore)
    LinearLayout btnLookMore;
    @BindView(R.id.tvChatRoomName)
    TextView tvChatRoomName;
    @BindView(R.id.layoutSettingChatRoomName)
    LinearLayout layoutSettingChatRoomName;
    @BindView(R.id.tvChatRoomInfo)
    TextView tvChatRoomInfo;
    @BindView(R.id.layoutChatRoomInfo)
    LinearLayout layoutChatRoomInfo;
    @BindView(R.id.tvHeler)
    TextView tvHeler;
    @BindView(R.id.btnEnter)
    TextView btnEnter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnToShenQun)
    LinearLayout btnToShenQun;
    /**
     * Created in initView before any request is made, so getGroupDetail can always call setNewData
     * on it.
     */
    Adapter adapter;

    /**
     * Stays null until getGroupDetail succeeds. btnToShenQun ignores clicks while it is empty;
     * btnLookMore passes it on as it is.
     */
    String upGradeUrl;


    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("小程序进群");
        recyclerView.setAdapter(adapter = new Adapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request is asynchronous, and its result sets the switch with setCheckedNoEvent.
        // Showing the saved state therefore never triggers openGroup, even though the listener is
        // attached below.
        getShopConfig();
        layoutSettingChatRoomName.setOnClickListener(this);
        layoutChatRoomInfo.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        btnToShenQun.setOnClickListener(this);
        tvHeler.setOnClickListener(this);
        btnLookMore.setOnClickListener(this);

        // Every user toggle sends a request through openGroup. Only the silent setters in this
        // class change the switch without sending one.
        switchbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                openGroup(isChecked);
            }
        });

    }

    /**
     * 打开关闭
     *
     * @param isChecked
     */
    private void openGroup(boolean isChecked) {
        // The choice is wrapped in Observable.just so that both branches share one transformer,
        // one lifecycle binding and one observer.
        Observable.just(isChecked)
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean isOpen) throws Exception {
                        if (isOpen) {
                            // Enabling first asks for the secretary binding state; the data
                            // transformer unwraps the response into Data before the next flatMap.
                            return HttpApiService.api.checkAddXcxSecretaryNew(1).compose(HttpApiService.schedulersDataTransformer())
                                    .flatMap(new Function<Data<JsonNode>, ObservableSource<HttpResult<JsonNode>>>() {
                                        @Override
                                        public ObservableSource<HttpResult<JsonNode>> apply(Data<JsonNode> data) throws Exception {
                                            // The secretary counts as bound only when the data is
                                            // present and bindStatus is 2. Null data or any other
                                            // status counts as not bound.
                                            boolean hasSecretary = data.getData() != null && data.getData().get("bindStatus").asInt() == 2;
                                            if (!hasSecretary) {
                                                // The dialog's confirm button opens
                                                // AddSecretaryActivity with 1. The switch is not
                                                // turned on again automatically after the secretary
                                                // is added.
                                                CommonConfirmDialog.build(WxAppToWxchatroomActivity.this, true)
                                                        .setAlertStr("开启小程序进群，请先添加小秘书，开启后，小秘书拉你进微信群。", 16)
                                                        .setRightBtnText("添加小秘书")
                                                        .setOKCallBack(new CallBack() {
                                                            @Override
                                                            public void onCall() {
                                                                AddSecretaryActivity.start(WxAppToWxchatroomActivity.this, 1);
                                                            }
                                                        })
                                                        .show();
                                                // The error stops the chain before xcxGroupingSet is
                                                // called and goes to onError, which restores the
                                                // switch to off.
                                                return Observable.error(new AppException(""));
                                            }
                                            // Value 2 means enabled, matching the
                                            // enableXcxGrouping == 2 test in getShopConfig. The
                                            // disable branch below sends 1.
                                            return HttpApiService.api.xcxGroupingSet(2)
                                                    .subscribeOn(Schedulers.io());

                                        }
                                    });

                        } else {
                            return HttpApiService.api.xcxGroupingSet(1);
                        }

                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>(this, true) {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        // isChecked is the value this call was made with. Enabling reloads the
                        // group panel; disabling only hides it.
                        if (isChecked) {
                            getGroupDetail();
                        } else {
                            layoutShenQun.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Any failure restores the previous switch state without firing the
                        // listener, so no second request is sent.
                        switchbtn.setCheckedNoEvent(!isChecked);
                    }
                });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WxAppToWxchatroomActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_wxapp_to_wxchatroom;
    }

    /**
     * 获取小程序进群开关
     */
    private void getShopConfig() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMMPSettings(), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this, true) {
                    @Override
                    public void onSucceed(JsonNode node) {
                        // A missing key defaults to 1. Only the value 2 turns the switch on and
                        // loads the group details.
                        int enableXcxGrouping = node.has("enableXcxGrouping") ? node.get("enableXcxGrouping").asInt() : 1;

                        if (enableXcxGrouping == 2) {
                            switchbtn.setCheckedNoEvent(true);
                            getGroupDetail();

                        }

                    }

                    // Errors are ignored, so the switch stays in its layout default and the group
                    // panel is not shown.
                    @Override
                    public void onError(int code, String message) {

                    }
                });


    }

    /**
     * 获取群详情
     */
    private void getGroupDetail() {
        // Unlike the other requests, this one is disposed at ON_DESTROY through AutoDispose, so a
        // response that arrives after the screen is destroyed is dropped.
        HttpApiService.api.groupDetail()
                .compose(HttpApiService.schedulersParseDataTransformer(new GroupDetailData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<GroupDetailData>() {
                    @Override
                    public void onSucceed(GroupDetailData data) {
                        upGradeUrl = data.getUpGradeUrl();
                        layoutShenQun.setVisibility(View.VISIBLE);
                        // isFull equal to 2 shows the paid-upgrade prompt in the theme colour. Any
                        // other value shows the grey data link.
                        if (data.getIsFull() == 2) {
                            tvGroupStatus.setTextColor(ColorUtil.getThemeColor());
                            tvGroupStatus.setText("立即付费升级");
                        } else {
                            tvGroupStatus.setTextColor(Color.parseColor("#555555"));
                            tvGroupStatus.setText("查看群数据");

                        }
                        adapter.setNewData(data.getGroups());
                        // The "look more" row appears only with at least three groups: two groups
                        // hide it, three show it.
                        btnLookMore.setVisibility(adapter.getData().size() < 3 ? View.GONE : View.VISIBLE);
                        tvChatRoomName.setText(data.getGroupName());
                        tvChatRoomInfo.setText(data.getGroupDesc());

                    }
                });
    }

    /**
     * 小程序群
     */
    class Adapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_wxchartroom);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeyValue item) {
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            TextView tvName = helper.getView(R.id.tvName);
            // Subtracting the header count turns the layout position into a data index, and the
            // divider is hidden on the last item. With three groups, index 2 is not below 2, so
            // the third row has no divider.
            helper.setVisible(R.id.bottom_line, helper.getLayoutPosition() - getHeaderLayoutCount() < getData().size() - 1);
            // In each KeyValue, value is the image passed to ImageProxy.load and key is the text
            // shown as the name.
            ImageProxy.load(item.value, ivIcon);
            tvName.setText(item.key);


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvHeler:
                // The help text reuses the tips dialog from MmpWeiZhiEntranceSettingActivity, with
                // this screen's own background image.
                MmpWeiZhiEntranceSettingActivity.showTipsDialog(this, R.drawable.bg_dialog_dynamic_page);
                break;

            case R.id.btnEnter://入口设置
                MmpWeiZhiEntranceSettingActivity.start(this);

                break;
            case R.id.btnLookMore: //查看更多
                WebActivity.start(this, upGradeUrl);

                break;
            case R.id.btnToShenQun: //神群
                if (!TextUtils.isEmpty(upGradeUrl)) {
                    WebActivity.start(this, upGradeUrl);
                }
                break;

            case R.id.layoutSettingChatRoomName://设置群名称
                // start returns an observable of the returned result, and the current name is
                // passed in as the starting text. The label changes only when the result carries
                // an Intent, using its "content" extra.
                InpuChatRoomNameActivity.start(this, tvChatRoomName.getText().toString())
                        .subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo data) {
                                if (data.getData() != null) {
                                    tvChatRoomName.setText(data.getData().getStringExtra("content"));
                                }
                            }
                        });
                break;

            case R.id.layoutChatRoomInfo: //群介绍说明
                // Works the same way as the name row, but for the group description label.
                InputChatRoomInfoActivity.start(this, tvChatRoomInfo.getText().toString())
                        .subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo data) {
                                if (data.getData() != null) {
                                    tvChatRoomInfo.setText(data.getData().getStringExtra("content"));
                                }
                            }
                        });
                break;

            default:
                break;
        }
    }

}
