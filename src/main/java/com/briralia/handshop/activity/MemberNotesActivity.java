/*
 * Lets the user edit one member's remark and save it to the server. start packs the member id and
 * the current remark into the Intent, and initView reads them back to fill the editor. The
 * right-hand title button sends the edited text with that id through HttpApiService. On success
 * the screen closes; on failure a toast appears and the screen stays open.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.req.MemberNotesData;
import com.briralia.handshop.utils.ViewUtils;

public class MemberNotesActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.etMemberNotes)
    EditText etMemberNotes;


    /**
     * Read from the "id" extra; it is -1 when the activity is opened without that extra.
     */
    long memberId;


    @Override
    protected int layoutId() {
        return R.layout.activity_member_notes;
    }


    @Override
    protected void initView() {
        txtTitle.setText("会员备注");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
        btnRightTxt.setText("保存");

        // These extra keys must match the ones written in start.
        memberId = getIntent().getLongExtra("id", -1);
        String data = getIntent().getStringExtra("data");

        etMemberNotes.setText(data);
    }


    private void saveMemberNotes(String memo, long memberId) {
        HttpApiService.api.setMemberNotes(new MemberNotesData(memberId, memo))
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BenObserver<Data<String>, String>(this) {
                    @Override
                    public void onSucceed(String data) {
                        ViewUtils.showToast("保存成功");
                        MemberNotesActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ViewUtils.showToast("保存失败");

                    }
                });


    }

    @OnClick(R.id.btn_right_txt)
    public void onViewClicked() {
        // Sends the field's whole text as it is, with no trimming or empty check, along with the
        // id read in initView.
        saveMemberNotes(etMemberNotes.getText().toString(),memberId );
    }


    public static void start(long id, String remark, Activity activity) {
        Intent intent = new Intent(activity, MemberNotesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("data", remark);
        ViewUtils.startActivity(intent, activity);
    }
}
