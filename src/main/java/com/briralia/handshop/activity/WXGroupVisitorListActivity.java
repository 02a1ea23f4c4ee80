/*
 * Shows the visitors of one group in a single hosted VisitorFragment, and lets the user rename the
 * group. start passes the group in the intent and returns an observable of the activity result;
 * initView reads the group back, sets the title and hands it to the fragment. The edit icon opens
 * an input dialog, and a confirmed non-blank name is sent to the server. On success the title, the
 * shared wxGroupInfo object and the activity result are updated, so the caller can refresh.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.VisitorFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.WXGroupInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

/**
 * Description:微信群访客页面
 */

public class WXGroupVisitorListActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_image_right)
    ImageView btnRight;
    /**
     * Set from the "groupInfo" extra in initView; the title and the rename flow both read it
     * directly.
     */
    public WXGroupInfo wxGroupInfo;

    @Override
    protected int layoutId() {
        return R.layout.layout_fragment_activity;
    }

    @Override
    protected void initView() {

        ViewUtils.setVisible(btnRight);
        btnRight.setImageResource(R.drawable.bianji1);
        // The screen must be started through start, which puts this extra; without it,
        // getGroupName throws a NullPointerException.
        wxGroupInfo= (WXGroupInfo) getIntent().getSerializableExtra("groupInfo");
        txtTitle.setText(wxGroupInfo.getGroupName());
        VisitorFragment visitorFragment=VisitorFragment.newInstance();
        // The fragment receives the group before it is added, so it already holds the group when
        // it is attached.
        visitorFragment.setWxGroupInfo(wxGroupInfo);
        addFragmentToActivity(getSupportFragmentManager(), visitorFragment, R.id.layoutContent);

    }

    public static Observable<ActivityResultInfo> start(FragmentActivity activity, WXGroupInfo wxGroupInfo) {
        Intent intent = new Intent(activity, WXGroupVisitorListActivity.class);
        intent.putExtra("groupInfo",wxGroupInfo);
        // Callers subscribe to the returned observable to receive the result that updateGroupName
        // sets.
        return new ActivityResultUtil(activity).startForResult(intent);
    }


    @OnClick(R.id.btn_image_right)
    public void onViewClicked() {
        showEditGoupNameDialog();
    }

    private void showEditGoupNameDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_input, null);
        EditText editText = view.findViewById(R.id.etInput);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The filter caps the name at 30 by its own measure and shows a toast when input goes past
        // that limit.
        editText.setFilters(new InputFilter[]{new NameLengthFilter(30, new NameLengthFilter.OverRangeCallBack() {
            @Override
            public void onRangeOver() {
                ViewUtils.showToast("超过字数限制了");
            }
        })});
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView btnOk = view.findViewById(R.id.btnOk);
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        tvTitle.setText("编辑群名称");
        editText.setHint("请输入群名称");
        btnCancel.setText("取消");
        btnOk.setText("确定");

        // Prefills the current name so the user edits it rather than retyping it.
        ViewUtils.setText(editText, wxGroupInfo.getGroupName());
        SimpleDialog simpleDialog = SimpleDialog.buidDialog(view);
         simpleDialog.setCallBack(new CallBack() {
            @Override
            public void onCall() {
                // Input that is empty after trimming keeps the dialog open and shows a toast, so
                // whitespace-only names are rejected.
                String groupName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    ViewUtils.showToast("群名称不能为空");
                    return;
                }
                updateGroupName(groupName);
                // The dialog closes as soon as the request is sent, before the server answers; a
                // failure is reported only by a toast.
                simpleDialog.dismiss();
            }
        });
         simpleDialog.showAsInputDialog(editText, this);
    }

    private void updateGroupName(String groupName) {
        // The request is tied to this activity's lifecycle and sends the group id, the user's org
        // id and the new name.
        HttpApiService.createLifecycleRequest(HttpApiService.api.updateGroupName(wxGroupInfo.getGroupId(), AccountHelper.getUser().getOrgId(),groupName), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this, true) {
                    @Override
                    public void onSucceed(JsonNode t) {
                        // Local state changes only after the server accepts the name, so a failure
                        // leaves the old title and name in place.
                        txtTitle.setText(groupName);
                        wxGroupInfo.setGroupName(groupName);
                        // RESULT_OK with an empty intent tells the caller of start that the name
                        // changed; each later rename sets it again.
                        setResult(Activity.RESULT_OK, new Intent());
                        ViewUtils.showToast("修改成功");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ViewUtils.showToast("修改失败");

                    }
                });
    }
}
