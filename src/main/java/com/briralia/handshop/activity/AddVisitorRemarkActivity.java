/*
 * Lets the user enter a follow-up note for the visitor identified by openId. start launches the
 * screen for a result, and the right-hand title button checks the text and sends it through
 * addVisitorRemark. On success the screen returns RESULT_OK and closes. Pressing back while text
 * is entered asks for confirmation before leaving.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class AddVisitorRemarkActivity extends BasicAct {

    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.etRemark)
    EditText etRemark;
    /**
     * Read from the launching Intent in initView; it is null if the screen was opened without an
     * openId extra.
     */
    String openId;

    @Override
    protected void initView() {
        txtTitle.setText("添加跟进");
        // Turns the title bar's right-hand text into the save action; its clicks reach
        // onViewClicked through the binding.
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(0xff616980);
        btnRightTxt.setText("完成");
        openId = getIntent().getStringExtra("openId");
    }


    private void saveChanges(String remark, String openId) {
        // The api call takes openId first and then remark, the reverse of this method's parameter
        // order.
        HttpApiService.createLifecycleRequest(HttpApiService.api.addVisitorRemark(openId, remark),
                getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode result) {
                ViewUtils.showToast("保存成功");
                // An empty Intent is returned, so callers of start learn only the result code.
                AddVisitorRemarkActivity.this.setResult(Activity.RESULT_OK,new Intent());
                AddVisitorRemarkActivity.this.finish();
            }

            @Override
            public void onError(int error, String msg) {
                // On failure the screen stays open and keeps the text, so the user can try again.
                ViewUtils.showToast("保存失败");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Only non-empty text, as judged by StringUtil.isNull, triggers the dialog; with empty
        // text the default back handling runs.
        if (!StringUtil.isNull(etRemark.getText().toString())) {
            SimpleDialog.buildConfirmDialog("退出此次编辑", "确定", "取消", this)
                    .setCenterGravity()
                    .showDialog(this)
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean success) {
                            // If the dialog is declined nothing happens and the editor stays open.
                            if (success) {
                                AddVisitorRemarkActivity.this.finish();
                            }
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_add_visitor_remark;
    }


    @OnClick(R.id.btn_right_txt)
    public void onViewClicked() {
        String remark = etRemark.getText().toString();
        // Empty input is rejected here with a toast, and no request is sent.
        if (!StringUtil.isNull(remark)) {
            saveChanges(remark, openId);
        } else {
            ViewUtils.showToast("内容不能为空");
        }

    }

    /**
     * The returned Observable delivers the launched screen's result; RESULT_OK means the remark
     * was saved.
     */
    public static Observable<ActivityResultInfo> start(String openId, FragmentActivity activity) {
        Intent intent = new Intent(activity, AddVisitorRemarkActivity.class);
        intent.putExtra("openId", openId);
        return new ActivityResultUtil(activity)
                .startForResult(intent);
    }
}
