/*
 * Hosts the two moving flows, goods and shop, as tabs: a SegmentTabLayout picks the tab and
 * FragmentTabHandler shows the matching fragment in layoutContent. The start variants set the
 * opening tab and optional shared text through intent extras. getIntentData reads them at creation
 * and again in onNewIntent, and the text reaches the shop fragment as arguments or through
 * recognitionIntentContent. The top-right button opens a help page on the goods tab. On the shop
 * tab it queries the last move task and routes to the failed, success or in-progress screen.
 * checkClipContent offers a recognised clipboard link to the current fragment once per new clip.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseOneClickMoveFragment;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.OneClickMovingGoodFragment;
import com.briralia.handshop.fragment.OneClickMovingShopFragment;
import com.briralia.handshop.helper.MoveGoodLinkHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OneClickMoveAct extends BasicAct {
    /**
     * Preference key for the last clipboard text already examined, so the same clip is not offered
     * again after a restart.
     */
    public static final String SP_LAST_CLIP_CONTENT = "lastClipContent";
    /**
     * Tab indexes; their order matches the fragments list built in initFragment.
     */
    public static final int POS_GOOD = 0;
    public static final int POS_SHOP = 1;
    public static final String EXTRA_DEFAULT_POSITION = "defaultPosition";
    public static final String EXTRA_CONTENT = "content";
    @BindView(R.id.btn_image_right)
    ImageView btnImageRight;
    @BindView(R.id.sTab)
    SegmentTabLayout sTab;
    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    private List<BaseOneClickMoveFragment> fragments;
    private OneClickMovingShopFragment shopFragment;
    ClipboardManager clipboardManager;
    private String lastClipContent;
    private String intentContent;
    private int defaultPos;

    FragmentTabHandler<BaseOneClickMoveFragment> fragmentTabHandler;

    /**
     * Opens on the goods tab, because no position extra is set and getIntentData defaults to
     * POS_GOOD.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, OneClickMoveAct.class);
        ViewUtils.startActivity(intent, context);
    }

    /**
     * Always opens on the shop tab. The content extra is added only when non-empty, so an empty
     * string reads back as null.
     */
    public static void start(Context context, String intentContent) {
        Intent intent = new Intent(context, OneClickMoveAct.class)
                .putExtra(EXTRA_DEFAULT_POSITION, POS_SHOP);
        if (!TextUtils.isEmpty(intentContent)) {
            intent.putExtra(EXTRA_CONTENT, intentContent);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int defaultPosition) {
        Intent intent = new Intent(context, OneClickMoveAct.class);
        intent.putExtra(EXTRA_DEFAULT_POSITION, defaultPosition);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_oneclickmoving;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.str_one_click_moving));
        // Intent data must be read before initFragment, which puts intentContent into the shop
        // fragment's arguments, and before setCurrentTab uses defaultPos.
        getIntentData();
        lastClipContent = PreferUtil.getInstance().getString(SP_LAST_CLIP_CONTENT, null);
        btnImageRight.setImageResource(R.drawable.ic_help);
        btnImageRight.setOnClickListener(v -> {
            // Index 0 is the goods tab, and setCurrentTab swaps the icon to match this choice.
            if (fragmentTabHandler.getCurrentTab() == 0) {
                WebActivity.start(this, "http://help.shop-help.example/2019/09/11/remove/", "");
            } else {
                loadLastMoveResult();
            }
        });

        ViewUtils.setVisible(btnImageRight, true);
        sTab.setTabData(getResources().getStringArray(R.array.tab_onekeymoving));
        initFragment();
        // setCurrentTab needs fragmentTabHandler, so it can run only after initFragment.
        setCurrentTab(defaultPos);
        // Until this runs, checkClipContent fails inside its try block and returns false.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new OneClickMovingGoodFragment());
        shopFragment = new OneClickMovingShopFragment();
        // Arguments are attached only when the fragment is created. Content that arrives later
        // goes through onNewIntent instead.
        if (!TextUtils.isEmpty(intentContent)) {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_CONTENT, intentContent);
            shopFragment.setArguments(bundle);
        }
        fragments.add(shopFragment);
        fragmentTabHandler = new FragmentTabHandler<>(this, fragments, R.id.layoutContent);
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntentData read the new extras instead of those the
        // activity was created with.
        setIntent(intent);
        getIntentData();
        // An existing shop fragment parses the new content, or clears its form when none was sent.
        if (shopFragment != null) {
            if (!TextUtils.isEmpty(intentContent)) {
                shopFragment.recognitionIntentContent(intentContent);
            } else {
                shopFragment.resetForm();
            }
        }
        setCurrentTab(defaultPos);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when the clipboard's first item holds non-empty text that differs from the
     * last clip and MoveGoodLinkHelper recognises it; the current fragment then shows the link.
     * New text is remembered and saved even when it is not recognised, so each clip is checked
     * once. An empty clipboard or an item without text throws inside the try, which is caught and
     * gives false.
     */
    public boolean checkClipContent(){
        try {
            String content = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            if (!TextUtils.isEmpty(content) && !content.equals(lastClipContent)) {
                lastClipContent = content;
                PreferUtil.getInstance().putString(SP_LAST_CLIP_CONTENT, lastClipContent);
                MoveGoodLinkHelper.RecognitionResult result = MoveGoodLinkHelper.recognition(content);
                if (result != null) {
                    fragmentTabHandler.getCurrentFragment().showCopyLink(result);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void getIntentData() {
        intentContent = getIntent().getStringExtra(EXTRA_CONTENT);
        // Without the position extra, the goods tab is used.
        defaultPos = getIntent().getIntExtra(EXTRA_DEFAULT_POSITION, POS_GOOD);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Keeps the tab strip, the visible fragment and the right-hand icon in step. Any pos other
     * than 0 shows the last-result icon.
     */
    private void setCurrentTab(int pos) {
        sTab.setCurrentTab(pos);
        fragmentTabHandler.showTab(pos);
        int resId = (pos == 0 ? R.drawable.ic_help : R.drawable.ic_move_shop_last_result);
        btnImageRight.setImageResource(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The current fragment sees every touch first. Lifting a finger then hides the soft
        // keyboard before the default handling runs.
        fragmentTabHandler.getCurrentFragment().onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                KeyBoardUtils.closeKeybord(OneClickMoveAct.this);
            }

        return super.onTouchEvent(event);
    }


    public void loadLastMoveResult(){
        // The request runs on the io scheduler and its result is handled on the main thread, tied
        // to this activity's lifecycle through HttpApiService.autoDisposable.
        HttpApiService.api.queryMoveTask()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult<MoveTaskInfo>>(this) {
                    @Override
                    protected void fire(HttpResult<MoveTaskInfo> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // Status 3 opens the failure screen and 2 opens the success screen
                            // with the task data and type 2. Status 1 opens the in-progress
                            // screen, and any other value is treated as no history.
                            int moveStatus = result.getData().getStatus();
                            switch (moveStatus) {
                                case 3:
                                    startActivity(new Intent(OneClickMoveAct.this, MoveFailedAct.class));
                                    break;
                                case 2:
                                    Intent intent = new Intent(OneClickMoveAct.this, MoveSuccessAct.class)
                                            .putExtra("moveTaskInfo", result.getData())
                                            .putExtra("type", 2);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    MovingActivity.start(OneClickMoveAct.this);
                                    break;
                                default:
                                    ViewUtils.showToast(getString(R.string.str_no_move_shop_history));
                                    break;
                            }
                        } else {
                            // A failed call or missing data shows the same no-history message as
                            // an unknown status.
                            ViewUtils.showToast(getString(R.string.str_no_move_shop_history));
                        }
                    }
                });
    }

}
