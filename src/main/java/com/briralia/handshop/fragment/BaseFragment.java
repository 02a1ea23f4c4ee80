/*
 * Base fragment that inflates the layout named by layoutId(), binds its views with ButterKnife,
 * attaches an optional presenter and then hands control to initView. A Handler made in onCreate
 * routes its messages to the overridable handleMessage, and the obtainMessage and post helpers all
 * go through that Handler. The lifecycle must run in order: onCreate makes the Handler,
 * onCreateView binds and attaches the presenter, onDestroyView unbinds, and onDestroy detaches the
 * presenter. It also reports page start and end to the analytics agent, hides or shows the soft
 * keyboard, and can show a data-state overlay on the content.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.R;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.view.DataStateView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    protected ViewGroup content;
    protected LayoutInflater inflater;
    private Unbinder mUnbinder;
    private final String mClassNameUmeng = this.getClass().getName();
    /**
     * Bound as optional, so it stays null when the layout has no dataStateView; setState then
     * attaches one itself.
     */
    @BindView(R.id.dataStateView)
    DataStateView stateView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getActivity().getLayoutInflater();
        // Built without a Looper argument, so it uses the looper of the thread running onCreate,
        // which is the main thread; returning true marks each message as handled.
        mMainHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                BaseFragment.this.handleMessage(msg);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        content = (ViewGroup) inflater.inflate(layoutId(), container, false);
        // The back button is optional; when the layout has one, it finishes the host activity.
        View btnBack = content.findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // Binding must follow inflation and come before initView so that bound fields are set when
        // subclasses use them; the Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, content);
        // Unchecked cast; subclasses return their presenter from getPresenter, and the default
        // null skips takeView.
        mPresenter = (P) getPresenter();
        if (mPresenter != null) {
            mPresenter.takeView(this);
        }
        // Only one of the two initView forms runs: the Bundle form when arguments exist, otherwise
        // the no-argument form.
        if (getArguments() != null) {
            initView(getArguments());
        } else {
            initView();
        }
        return content;
    }

    protected IPresenter getPresenter() {
        return null;
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    protected abstract int layoutId();

    protected abstract void initView();

    protected void initView(Bundle bundle) {
    }

    protected <T extends View> T findViewById(int id) {
        // Only valid after onCreateView; before that, content is null.
        return content.findViewById(id);
    }

    protected void handleMessage(Message msg) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; calling unbind a second time on the same binding throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The presenter detaches before super.onDestroy, and the field is cleared afterwards so
        // nothing reaches it later.
        P presenter = mPresenter;
        if (presenter != null) {
            presenter.dropView();
        }
        super.onDestroy();
        mPresenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported as one page view.
        MobclickAgent.onPageStart(mClassNameUmeng);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mClassNameUmeng);
        MobclickAgent.onPause(getActivity());
    }

    protected P mPresenter;
    protected Handler mMainHandler;

    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * Messages obtained here target mMainHandler, so sending them ends in handleMessage; calling
     * before onCreate throws because the Handler is still null.
     */
    public Message obtainMessage() {
        return mMainHandler.obtainMessage();
    }

    public Message obtainMessage(int what) {
        return mMainHandler.obtainMessage(what);
    }

    public Message obtainMessage(int what, Object object) {
        return mMainHandler.obtainMessage(what, object);
    }

    public Message obtainMessage(int what, int arg1, int arg2) {
        return mMainHandler.obtainMessage(what, arg1, arg2);
    }

    public void post(Runnable r) {
        mMainHandler.post(r);
    }

    public void keyBoardCancle() {
        // peekDecorView returns null when no decor view exists yet; in that case there is no
        // window token and nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘. 延时500毫秒
     */
    public void showKeyboard() {
        // The Timer runs the task on its own background thread after 500 ms; cancelling inside run
        // ends that thread after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Context context = getActivity();
                // The fragment may have detached during the delay, and then getActivity returns
                // null.
                if (context == null) {
                    return;
                }
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    /**
     * fragment自带一个layout改变方式，减少每次setContentView
     */
    public void setState(int state) {
        // Uses the bound view if there is one, otherwise attaches a new one to content; the retry
        // listener is set again on each call.
        if (stateView == null) {
            stateView = DataStateView.attachToViewGroup(content);
        }
        if (stateView != null) {
            stateView.setOnClickRetryListener(view -> onClickRetryLoad());
            stateView.setCurrentState(state);
        }

    }

    /**
     * 空数据页点击重加时 可能需要获取 焦点等  view
     */
    protected void onClickRetryLoad() {
    }
}
