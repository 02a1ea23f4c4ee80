/*
 * Offers the ways to publish a new listing and routes each button to its screen. onViewClicked
 * dispatches by view id. The one-key move and reserve buttons first pass isNeedUpgrade, which
 * blocks basic-edition users with an upgrade dialog, and the same basic-edition check in initView
 * marks those two options with a tag drawable. One-key move then asks the server for the last move
 * task to choose between the progress screen and a fresh start. The scan button feeds the scanned
 * goods into the release screen.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择货品发布方式
 */

public class SelectReleaseTypeActivity extends BasicAct {

    @BindView(R.id.btnManualAdd)
    LinearLayout btnManualAdd;

    @BindView(R.id.btnScanEntering)
    LinearLayout btnScanEntering;

    @BindView(R.id.btnOneKeyMove)
    LinearLayout btnOneKeyMove;

    @BindView(R.id.btnReserve)
    LinearLayout btnReserve;

    @BindView(R.id.btnDynamic)
    LinearLayout btnDynamic;

    @BindView(R.id.btnReleaseGuide)
    TextView btnReleaseGuide;

    @BindView(R.id.btnClose)
    LinearLayout btnClose;

    @BindView(R.id.tvReserve)
    TextView tvReserve;

    @BindView(R.id.tvOneClickMoving)
    TextView tvOneClickMoving;

    /**
     * Request code handed to the reserve and dynamic release screens.
     */
    private final int REQUEST_CODE = 111;

    @Override
    protected int layoutId() {
        return R.layout.activity_select_release_type;
    }

    @Override
    protected void initView() {
        // Basic-edition users see a tag under the two options that isNeedUpgrade will block.
        if (AccountHelper.getUser().isBasicEdition()) {
            ViewUtils.setTextDrawabBottom(this, tvReserve, R.drawable.wds_tag);
            ViewUtils.setTextDrawabBottom(this, tvOneClickMoving, R.drawable.wds_tag);
        }
    }

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, SelectReleaseTypeActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @OnClick({R.id.btnManualAdd, R.id.btnScanEntering, R.id.btnOneKeyMove, R.id.btnReserve, R.id.btnDynamic, R.id.btnReleaseGuide, R.id.btnClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnManualAdd:
                NewGoodsReleaseAct.start(this, NewGoodsReleaseAct.class, 0);
                break;
            case R.id.btnScanEntering:
                // The scanner result arrives as an ActivityResultInfo; only when it carries an
                // Intent is the goods extra read and passed to the release screen, so a result
                // without data does nothing.
                ZxingCaptureAct.scanBarCode(this)
                        .subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo activityResultInfo) {
                                if (activityResultInfo.getData() != null) {
                                    Goods goods = ((Goods) activityResultInfo.getData().getSerializableExtra("goods"));
                                    NewGoodsReleaseAct.scanReleaseGoods(SelectReleaseTypeActivity.this, goods);
                                }
                            }
                        });
                break;
            case R.id.btnOneKeyMove:
                if (!isNeedUpgrade()) {
                    startWithCheckLastMoveTaskStatus();
                }
                break;
            case R.id.btnReserve:
                if (!isNeedUpgrade()) {
                    NewYuyueReleaseAct.start(this, NewYuyueReleaseAct.class, REQUEST_CODE);
                }
                break;
            case R.id.btnDynamic:
                NewReleaseDynamicActivity.start(this, REQUEST_CODE);
                break;
            case R.id.btnReleaseGuide:
                ReleaseGuideAct.start(this);
                break;
            case R.id.btnClose:
                // Uses the inherited back handling to close this screen.
                super.onBackPressed();
                break;
        }
    }

    /**
     * For basic-edition users it shows the upgrade dialog as a side effect and returns true;
     * callers skip their action when it returns true.
     */
    private boolean isNeedUpgrade() {
        if (AccountHelper.getUser().isBasicEdition()) {
            new VipUpgradeDialog(this).show();
            return true;
        }
        return false;
    }

    /**
     * 启动一键搬货
     * 如果有进行中的任务，直接跳转到进度页面
     */
    private void startWithCheckLastMoveTaskStatus() {
        // The query runs and is unsubscribed on the io scheduler, and its result is observed on
        // the main thread so fire can start activities. The subscription is disposed with this
        // activity's lifecycle.
        HttpApiService.api
                .queryMoveTask()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<MoveTaskInfo>>(this) {

                    @Override
                    protected void fire(HttpResult<MoveTaskInfo> moveTaskInfoHttpResult) {
                        // Only a successful response whose task has status 1 opens MovingActivity;
                        // any other status, a failed response or null data opens OneClickMoveAct.
                        // For example, a successful response with status 0 starts a new move.
                        if (moveTaskInfoHttpResult.isSuccess() && moveTaskInfoHttpResult.getData() != null) {
                            if (moveTaskInfoHttpResult.getData().getStatus() != 1) {
                                OneClickMoveAct.start(SelectReleaseTypeActivity.this);
                            } else {
                                MovingActivity.start(SelectReleaseTypeActivity.this);
                            }
                        } else {
                            OneClickMoveAct.start(SelectReleaseTypeActivity.this);
                        }
                    }
                });
    }
}
