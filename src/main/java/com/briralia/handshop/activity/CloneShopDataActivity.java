/*
 * Lets the user pick a clone type for the shop whose id arrives as an "id" extra. Opening the
 * screen first checks a per-user stored agreement flag; if it is unset, the agreement dialog
 * decides, and refusal closes the screen. Once the user has agreed, the flag is saved and two
 * requests start: one for today's remaining clone count, which reveals the content, and one for
 * the shop type, which decides whether the tips show. Clicks open the risk statement or the
 * confirmation screen with clone type 1 or 2.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** * 克隆小程序  */
public class CloneShopDataActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;

    @BindView(R.id.tvCloneCount)
    TextView tvCloneCount;

    @BindView(R.id.layoutProVersionDesc)
    LinearLayout layoutProVersionDesc;

    @BindView(R.id.layoutBasicVersionDesc)
    LinearLayout layoutBasicVersionDesc;

    @BindView(R.id.layoutContent)
    View layoutContent;

    @BindView(R.id.tvTips)
    View tvTips;

    int cloneNum;
    long id;
    /**
     * Preference key built as userId + "_" + IS_AGREE_CLONECODE_AGREEMENT, so each account records
     * its own agreement.
     */
    String hasReadStatement;
    public static final String IS_AGREE_CLONECODE_AGREEMENT = "CloneShopDataActivity";

    public static final int TYPE_YAM_SHOP = 1;

    @Override
    protected void initView() {
        // Content, tips and bottom line stay hidden until the requests below reveal them.
        ViewUtils.setGone(tvTips,layoutContent,findViewById(R.id.bottom_line));
        hasReadStatement = AccountHelper.getUser().getUserId() + "_" + IS_AGREE_CLONECODE_AGREEMENT;
        txtTitle.setText("请选择克隆类型");
        btnRightTxt.setText("克隆说明");
        ViewUtils.setVisible(layoutBasicVersionDesc, AccountHelper.getUser().isBasicEdition());
        ViewUtils.setVisible(layoutProVersionDesc, !AccountHelper.getUser().isBasicEdition());
        // -1 is used when the extra is missing, and that value is still sent to
        // queryCloneShopType.
        id = getIntent().getLongExtra("id",-1);
        checkCloneCodeAgreement().subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void fire(Boolean bool) {
                if(bool){
                    // Written on every accepted open, so the dialog is skipped from then on for
                    // this user.
                    PreferUtil.getInstance().setAppBooleanSetting(hasReadStatement, true);
                    // Both requests start together; their results update different views, so the
                    // order they finish in does not matter.
                    getCloneNum();
                    getShopType();
                }else{
                    finish();
                }
            }
        });
    }

    public Observable<Boolean> checkCloneCodeAgreement() {
        // The stored flag is read once, when this method is called, not when the observable is
        // subscribed.
        return Observable.just(PreferUtil.getInstance().getAppBooleanSetting(hasReadStatement))
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean hasRead) throws Exception {
                        // A stored true skips the dialog. Otherwise the Boolean emitted by
                        // showCloneDialog becomes the result that initView acts on.
                        if (hasRead) {
                            return Observable.just(true);
                        }
                        return MyCloneCodeActivity.showCloneDialog(CloneShopDataActivity.this);
                    }
                });
    }

    private void getCloneNum(){
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.queryCloneNum(),getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this,true,false) {
                    @Override
                    public void onSucceed(JsonNode response) {
                        // The content appears only when the count loads; a failed load closes the
                        // screen instead.
                        ViewUtils.setVisible(layoutContent);
                        ViewUtils.setVisible(findViewById(R.id.bottom_line));
                        // The response body is read as a bare integer; for example, a body of 3
                        // shows a count of 3.
                        cloneNum = Integer.valueOf(response.toString());
                        tvCloneCount.setText("今日可克隆次数："+(cloneNum));
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        ViewUtils.finishActivityByLoadDataError(CloneShopDataActivity.this);
                    }
                });
    }


    private void getShopType(){
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.queryCloneShopType(id),getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this,false,false) {
                    @Override
                    public void onSucceed(JsonNode response) {
                        int type = Integer.valueOf(response.toString());
                        ViewUtils.setVisible(btnRightTxt);
                        // Tips show for every shop type except TYPE_YAM_SHOP (1). This request has
                        // no onError override, so a failure leaves the tips hidden.
                        ViewUtils.setVisible(tvTips,type != TYPE_YAM_SHOP);

                    }
                });
    }


    public static void start(Activity act, long id) {
        Intent intent = new Intent(act, CloneShopDataActivity.class);
        intent.putExtra("id",id);
        ViewUtils.startActivity(intent, act);
    }


    /**
     * The clone-type values 1 and 2 match CloneRecordAdapter's styleType: 1 means page style only,
     * 2 means products plus page style.
     */
    @OnClick({R.id.btnCloneStyles, R.id.btnCloneStylesAndProduct, R.id.btn_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right_txt:
                ViewUtils.startActivity(new Intent(this, CloneRiskStatementActivity.class), this);
                break;
            case R.id.btnCloneStyles:
                CloneConfirmationActivity.start(this,id,1);
                break;

            case R.id.btnCloneStylesAndProduct:
                CloneConfirmationActivity.start(this,id,2);
                break;


        }
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_clone;
    }


}
