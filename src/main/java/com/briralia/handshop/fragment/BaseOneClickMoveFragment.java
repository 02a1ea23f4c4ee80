/*
 * Base form for moving goods: the user enters a password or link, picks up or down shelving, and
 * accepts a disclaimer before continuing. The agreement checkbox drives the next button: checked
 * enables it, unchecked disables it and shows a prompt. Pressing it runs checkForm, which requires
 * a non-empty moveContent and then the agreement; moveContent is not assigned here, so subclasses
 * must set it. The clipboard manager is obtained in onCreate and released in onDestroy, and the
 * layout is fixed by layoutId.
 */
package com.briralia.handshop.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.MoveGoodLinkHelper;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.EditTextWithDelete;

public abstract class BaseOneClickMoveFragment extends BaseFragment {

    @BindView(R.id.tvLimitTime)
    TextView tvLimitTime;
    @BindView(R.id.etPasswordOrLink)
    EditTextWithDelete etPasswordOrLink;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.rgUpOrDown)
    RadioGroup rgUpOrDown;
    @BindView(R.id.btnNextStep)
    Button btnNextStep;
    @BindView(R.id.layoutPdd)
    LinearLayout layoutPdd;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvJDLinkStr)
    TextView tvJDLinkStr;
    @BindView(R.id.tvUpOrDownTips)
    TextView tvUpOrDownTips;
    protected ClipboardManager clipboardManager;//粘贴板
    protected String moveContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is non-null here because onCreate runs after the fragment is attached.
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so the event is reported as not consumed.
        return false;
    }

    /**
     * 显示粘贴版的链接
     */
    public void showCopyLink(MoveGoodLinkHelper.RecognitionResult result) {
    }

    /**
     * 填充粘贴板的内容到輸入框
     */
    public void fillCopyContent(MoveGoodLinkHelper.RecognitionResult result) {
        if (etPasswordOrLink != null) {
            // Fills the field with the recognised result's raw data; the null check covers calls
            // after unbinding.
            etPasswordOrLink.setText(result.getOriginData());
        }
    }

    /**
     * 获取 上架或者下架：true 上架
     */
    public boolean isUpperShelf() {
        // True only when rbUp is checked; rbDown or no selection gives false.
        return rgUpOrDown.getCheckedRadioButtonId() == R.id.rbUp;
    }

    public void resetForm(){
        etPasswordOrLink.setText("");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_oneclickmoving;
    }

    @Override
    protected void initView() {
        // Runs after binding, so the button state matches the checkbox's initial state.
        refreshBtnNextStep();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clipboardManager = null;
    }

    @OnClick({R.id.btnNextStep, R.id.tvHowToGet, R.id.tvMianZeTiaoKuan})
    public void onViewClicked(View view) {
        // The result of checkForm is discarded here; subclasses act on it by overriding checkForm.
        switch (view.getId()) {
            case R.id.btnNextStep:
                checkForm();
                break;
            case R.id.tvHowToGet:
                // Opens the help page in WebActivity.
                WebActivity.start(getActivity(), "http://help.company.example/2019/09/11/commoditylink/", "");
                break;
            case R.id.tvMianZeTiaoKuan:
                // Shows the disclaimer text in a confirm dialog.
                SimpleDialog.buildConfirmDialog(getString(R.string.str_mian_ze_tiao_kuan),
                        getString(R.string.str_move_mian_ze_tiao_kuan_content),
                        getString(R.string.str_sure), null, getActivity()).show(getActivity());
                break;
        }
    }

    @OnCheckedChanged({R.id.cbAgreement, R.id.rbDown, R.id.rbUp})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Radio button changes reach this method too, but only the agreement checkbox affects the
        // button.
        if (view.getId() == R.id.cbAgreement) {
            refreshBtnNextStep();
        }
    }

    protected void refreshBtnNextStep() {
        if (cbAgreement.isChecked()) {
            btnNextStep.setEnabled(true);
            btnNextStep.setText(getString(R.string.str_next_step));
        } else {
            btnNextStep.setEnabled(false);
            btnNextStep.setText(getString(R.string.str_please_agree_mian_ze_agreement));
        }
    }

    protected boolean checkForm() {
        // Example: moveContent "" shows the input prompt and returns false; "abc" with the box
        // unchecked shows the agreement prompt and returns false.
        if (TextUtils.isEmpty(moveContent)) {
            ViewUtils.showToast(getString(R.string.str_please_input_one_password_or_link));
            return false;
        }

        if (!cbAgreement.isChecked()) {
            ViewUtils.showToast(getString(R.string.str_please_agree_mian_ze_agreement));
            return false;
        }

        return true;
    }

    protected boolean isAgreement() {
        return cbAgreement.isChecked();
    }

    protected void finish() {
        // Requires an attached activity; getActivity is null after detaching.
        getActivity().finish();
    }
}
