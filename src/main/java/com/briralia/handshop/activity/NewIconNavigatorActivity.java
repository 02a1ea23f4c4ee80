/*
 * Hosts IconNavigatorFragment inside layoutContent and adds a title bar with save and back
 * buttons. Saving, both from the button and from the exit dialog, is done by the fragment's
 * saveIconSort. The back button and the first hardware back press both go through exit(). exit()
 * asks for confirmation only when the fragment reports unsaved changes. The fragment can also ask
 * this activity to scroll its NestedScrollView back to the top.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.fragment.IconNavigatorFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 首页图标导航
 */
public class NewIconNavigatorActivity extends BasicAct {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    IconNavigatorFragment iconNavigatorFragment;

    @Override
    protected void initView() {
        // The fragment is assigned inside the call, so the field is set before the listeners below
        // refer to it.
        addFragmentToActivity(getSupportFragmentManager(),
                iconNavigatorFragment = new IconNavigatorFragment(), R.id.layoutContent);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconNavigatorFragment.saveIconSort();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        iconNavigatorFragment.setScrollListener(new IconNavigatorFragment.ScrollListener() {
            @Override
            public void toTop() {
                // fling(0) replaces any running fling with a zero-velocity one, so leftover
                // momentum does not fight the smooth scroll to the top.
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial back press, the one with repeat count 0, is routed through exit and
        // consumed, so holding the key opens at most one dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }

        // Repeated back events are consumed, so the default back handling never runs; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // With no changes the screen closes at once. Otherwise the dialog's right button, "save",
        // emits true and the left button, "don't save", emits false. The save branch does not call
        // finish() here, so whether the screen closes afterwards is up to the fragment.
        if (iconNavigatorFragment.isDataChange()) {
            CommonConfirmDialog.build(this, true)
                    .setAlertStr("图标导航已修改，是否保存后退出？")
                    .setLeftBtnText("不保存").setRightBtnText("保存")
                    .visibleOKbtn()
                    .rxShow()
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>(this, false) {
                        @Override
                        protected void fire(Boolean b) {
                            if (b) {
                                iconNavigatorFragment.saveIconSort();
                            } else {
                                finish();
                            }
                        }

                        // Dialog or subscription errors are ignored, which leaves the screen open.
                        @Override
                        public void onError(int errorCode, String errorTips) {
                        }
                    });
        } else {
            finish();
        }

    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewIconNavigatorActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_icon_navigator;
    }
}
