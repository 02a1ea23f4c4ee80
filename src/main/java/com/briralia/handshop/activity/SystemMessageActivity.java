/*
 * Shows a titled screen whose list fragment stays hidden until the server returns the notice types
 * that it displays as tabs. initView attaches the fragment, issues the notice-type request, then
 * finds and hides the content container. The request's success path calls updateView, which
 * reveals the container and passes the list to the fragment. A request error or an empty list
 * closes the screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.SystemMessageListFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.NoticeType;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;

/** 系统消息主界面 */
public class SystemMessageActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView              txtTitle;
    /**
     * Kept so updateView can hand the loaded tab data to the same fragment that initView attached.
     */
    SystemMessageListFragment systemMessageListFragment;

    /**
     * Assigned after getNoticeTypes is issued, so updateView relies on the response arriving
     * later, once this is set.
     */
    View contentView;

    @Override
    protected int layoutId() {
        return R.layout.activity_system_message;
    }


    @Override
    protected void initView() {
        txtTitle.setText("有客商学院");
        systemMessageListFragment = SystemMessageListFragment.newInstance();
        // Attached before any data exists; it receives its tabs only through setArticleTabData
        // once the request succeeds.
        addFragmentToActivity(getSupportFragmentManager(), systemMessageListFragment, R.id.layoutContent);
        getNoticeTypes();
        contentView = findViewById(R.id.layoutContent);
        ViewUtils.setGone(contentView);
        // Runs on every initView, so opening this screen resets the stored assist-account unread
        // count to -1.
        PreferUtil.getInstance().setAssistAccountMsgUnreadCount(-1);

    }

    @OnClick({R.id.layoutSearchContainer})
    public void onClick(View view) {
        if (R.id.layoutSearchContainer == view.getId()) {
            ViewUtils.startActivity(new Intent(this, SearchSysMsgActivity.class), this);
        }
    }

    public void getNoticeTypes(){

        // Bound to ON_DESTROY through AutoDispose, so a response arriving after the activity is
        // destroyed never reaches updateView.
        HttpApiService.api.getNoticeTypes().compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<ArrayList<NoticeType>>(this, false) {
                    @Override
                    public void onError(int code, String msg) {
                        ViewUtils.finishActivityByLoadDataError(SystemMessageActivity.this);
                    }

                    @Override
                    public void onSucceed(ArrayList<NoticeType> response) {
                        updateView(response);

                    }
                });
    }

    public void updateView(ArrayList<NoticeType> data){
        // A null or empty list is treated like a failed load and closes the screen instead of
        // showing an empty fragment.
        if (!DataUtil.listIsNull(data)){
            ViewUtils.setVisible(contentView);
            systemMessageListFragment.setArticleTabData(data);

        }else{
            ViewUtils.finishActivityByLoadDataError(this);
        }

    }

    /**
     * Started for a result so the calling fragment receives requestCode back when this screen
     * finishes.
     */
    public static void start(Fragment from, int requestCode){
        ViewUtils.startActivityForResult(new Intent(from.getActivity(),SystemMessageActivity.class), from, requestCode);
    }
    public static void start(Activity from){
        ViewUtils.startActivity(new Intent(from, SystemMessageActivity.class), from);
    }
}
