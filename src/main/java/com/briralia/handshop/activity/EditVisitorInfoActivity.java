/*
 * Loads one visitor's details by the openId passed in the launching intent, fills an editable form
 * with them, and saves the edited form back to the server. The form stays hidden until the load
 * succeeds. currentData, set at that moment, gates both saving and the unsaved-changes check on
 * back press. Two view tags carry state the text alone does not: tvSex holds the gender code and
 * tvDate holds the birthday as formatted text, and getSettingData reads both to rebuild a
 * VisitorDetails. After a successful save the rebuilt object goes back to the caller under the
 * "data" extra.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.VisitorDetails;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 编辑粉丝信息
 */
public class EditVisitorInfoActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.tvWXnickName)
    TextView tvWXnickName;
    @BindView(R.id.etRemarkName)
    EditText etRemarkName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.etCustomerDesc)
    EditText etCustomerDesc;
    @BindView(R.id.etWXnumber)
    EditText etWXnumber;
    @BindView(R.id.etPhoneNo)
    EditText etPhoneNo;
    @BindView(R.id.etQQnumber)
    EditText etQQnumber;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.layoutContent)
    View layoutContent;

    /**
     * Details as last loaded from the server. It stays null until loadData succeeds, so until then
     * the save button does nothing and back press skips the change check.
     */
    VisitorDetails currentData;

    /**
     * Visitor key read from the "openId" extra and sent with both the load and the save requests.
     */
    String openId;

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_visitor_info;
    }

    @Override
    protected void initView() {
        txtTitle.setText("客户信息");
        ViewUtils.setVisible(btnRightTxt);
        btnRightTxt.setText("完成");

        // Hidden until updateView runs, so a failed load leaves no editable form on screen.
        ViewUtils.setGone(layoutContent);
        NameLengthFilter.OverRangeCallBack overRangeCallBack = () -> ViewUtils.showToast("超过字数限制了");
        // Each field gets its own limit: 40 for the remark, 1000 for the description, and 30 each
        // for WeChat, phone and QQ. Going over calls the shared callback, which shows a toast.
        InputFilter[] inputFilters = {new NameLengthFilter(40, overRangeCallBack)};
        etRemarkName.setFilters(inputFilters);
        inputFilters = new InputFilter[]{new NameLengthFilter(1000, overRangeCallBack)};
        etCustomerDesc.setFilters(inputFilters);
        inputFilters = new InputFilter[]{new NameLengthFilter(30, overRangeCallBack)};
        etWXnumber.setFilters(inputFilters);
        inputFilters = new InputFilter[]{new NameLengthFilter(30, overRangeCallBack)};
        etPhoneNo.setFilters(inputFilters);
        inputFilters = new InputFilter[]{new NameLengthFilter(30, overRangeCallBack)};
        etQQnumber.setFilters(inputFilters);

        // Must be read before loadData, which sends it in the request.
        openId = getIntent().getStringExtra("openId");
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back button goes through onBackPressed so that the unsaved-changes prompt covers it
        // too. The listener is set again on each resume.
        findViewById(R.id.btn_back).setOnClickListener((view -> onBackPressed()));
    }

    private void loadData() {
        // On success the form is filled. The empty error handler leaves the form hidden and
        // currentData null.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVisitorDetails(openId), getLifecycle()).subscribe(new RequestObserver<VisitorDetails>(this, true) {
            @Override
            public void onSucceed(VisitorDetails data) {
                updateView(data);
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    private void updateView(VisitorDetails data) {
        ViewUtils.setVisible(layoutContent);
        // Setting currentData here enables saving and the change check from this point on.
        currentData = data;
        tvWXnickName.setText(data.getNickName());
        etRemarkName.setText(data.getRemark());
        etQQnumber.setText(data.getQqNum());
        etWXnumber.setText(data.getWxNum());
        etPhoneNo.setText(data.getPhoneNo());
        etCustomerDesc.setText(data.getCustDesc());
        setGender(data.getGender());
        setBirthday(data.getBirthDate());
    }

    /**
     * 性别，1=男，2=女，其他=未知
     *
     * @param gender
     */
    private void setGender(int gender) {
        //性别，1=男，2=女，其他=未知
        String text = "未知";
        if (gender == 1) {
            text = "男";
        } else if (gender == 2) {
            text = "女";
        }

        tvSex.setText(text);
        // The tag keeps the numeric code, which getSettingData reads back. Codes other than 1 and
        // 2 are stored as they are, so a loaded 0 and a picked 3 both show the unknown label but
        // stay distinct values.
        tvSex.setTag(gender);
    }

    private void setBirthday(long birthday) {
        // Zero means no birthday. The label shows the prompt and the tag is cleared, so
        // getSettingData sends 0.
        if (birthday != 0) {
            String text = TimeUtil.formatTime("yyyy-MM-dd", birthday);
            tvDate.setText(text);
            // The tag holds the timestamp as "yyyy-MM-dd HH:mm" text, and selectBirthDay uses it
            // as the picker's starting value.
            tvDate.setTag(TimeUtil.formatTime("yyyy-MM-dd HH:mm", Long.valueOf(birthday)));
        } else {
            tvDate.setText("请选择");
            tvDate.setTag(null);
        }
        // The selected state is true only while a birthday is set.
        tvDate.setSelected(birthday != 0);
    }

    /**
     * Builds a fresh object from the current form instead of editing currentData. The nickname is
     * not copied into it.
     */
    private VisitorDetails getSettingData() {
        VisitorDetails visitorDetails = new VisitorDetails();
        visitorDetails.setOpenId(openId);
        visitorDetails.setRemark(etRemarkName.getText().toString());
        // The cast assumes setGender has already run, and updateView ensures that before saving is
        // allowed.
        visitorDetails.setGender((Integer) tvSex.getTag());
        visitorDetails.setCustDesc(etCustomerDesc.getText().toString());
        visitorDetails.setWxNum(etWXnumber.getText().toString());
        visitorDetails.setQqNum(etQQnumber.getText().toString());
        // No tag gives 0, matching setBirthday's no-birthday case. Otherwise the tag text is
        // parsed with the date-only pattern.
        long birthday = tvDate.getTag() == null ? 0 : TimeUtil.getLongTime((String) tvDate.getTag(), "yyyy-MM-dd");
        visitorDetails.setBirthDate(birthday);
        visitorDetails.setPhoneNo(etPhoneNo.getText().toString());
        return visitorDetails;
    }

    private void updateVisirotDetails(VisitorDetails visitorDetails) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.updateVisitorDetails(visitorDetails), getLifecycle()).subscribe(new RequestObserver<JsonNode>(this, true) {
            @Override
            public void onSucceed(JsonNode data) {
                ViewUtils.showToast("设置成功");

                Intent intent = new Intent();
                // The result carries the form as rebuilt at success time by getSettingData, not
                // the object that was sent.
                intent.putExtra("data", getSettingData());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    public void selectGender() {
        ArrayList<String> list = new ArrayList<>();
        list.add("未知");
        list.add("男");
        list.add("女");
        BottomPickviewDialog dialog = new BottomPickviewDialog(list, "");
        dialog.setListener(new BottomPickviewDialog.OnOkListener() {
            @Override
            public void onClick(String item) {
                // Defaults to 3, so choosing "未知" yields a code other than 1 or 2. For example,
                // picking "女" gives 2, and setGender then shows "女" and tags 2.
                int gender = 3;
                switch (item) {
                    case "男":
                        gender = 1;
                        break;
                    case "女":
                        gender = 2;
                        break;
                }
                setGender(gender);
            }
        });
        // The current label is handed to the dialog when it is shown.
        dialog.show((String) tvSex.getText());
    }

    public void selectBirthDay() {
        // The picker's upper bound is now, so a future birthday cannot be chosen. The lower bound
        // is fixed at 1949-10-01 00:00.
        String currentTime = TimeUtil.formatTime("yyyy-MM-dd HH:mm", System.currentTimeMillis());
        CustomDatePicker mDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    // The picker returns "yyyy-MM-dd HH:mm" text, which is parsed back to
                    // milliseconds so that setBirthday reformats both the label and the tag. Empty
                    // text is ignored and the previous date is kept.
                    setBirthday(TimeUtil.getLongTime(time, "yyyy-MM-dd HH:mm"));
                }
            }
        }, "1949-10-01 00:00", currentTime);
        mDatePicker.showSpecificTime(false); // 不显示时和分
        mDatePicker.setIsLoop(true); // 允许循环滚动
        mDatePicker.setTitle("");
        String timeTag = (String) tvDate.getTag();
        // Opens on the stored birthday, or on the current time when none is set.
        mDatePicker.show(TextUtils.isEmpty(timeTag) ? currentTime : timeTag);
    }


    @OnClick({R.id.btn_right_txt, R.id.tvSex, R.id.tvDate})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_right_txt) {
            // Nothing to save until the load has filled the form.
            if (currentData != null) {
                // Sends a freshly rebuilt object. Only a successful response closes the screen.
                updateVisirotDetails(getSettingData());
            }
        } else if (id == R.id.tvSex) {
            selectGender();
        } else if (id == R.id.tvDate) {
            selectBirthDay();
        }
    }

    /**
     * Launches this screen for a result. The returned Observable emits the result info, whose
     * intent holds the saved VisitorDetails under "data" when the result is RESULT_OK.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity ac, String openId) {
        Intent intent = new Intent(ac, EditVisitorInfoActivity.class);
        intent.putExtra("openId", openId);
        return new ActivityResultUtil(ac).startForResult(intent);
    }

    @Override
    public void onBackPressed() {
        if (currentData != null) {
            // Change detection relies on VisitorDetails.equals to compare the rebuilt form with
            // the loaded data. If they differ and the user confirms the dialog, the screen
            // finishes without saving and without setting a result.
            if (!getSettingData().equals(currentData)) {
                SimpleDialog.buildConfirmDialog(null, "退出此次编辑", "确定", "取消", this,
                        new CallBack() {
                            @Override
                            public void onCall() {
                                finish();
                            }
                        }).setCenterGravity().show(this);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
