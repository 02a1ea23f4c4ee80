/*
 * Shows the result of a name lookup in one of two layouts chosen by nameExist, and reports which
 * control was tapped. setNameExist has to be called before the view is built, because initView
 * reads the flag once. Each of the three clickable controls dismisses the dialog and publishes its
 * own view id, so subscribers tell the actions apart by id.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;

public class SPNameSearchResultDialog extends BaseDialogFragment<Integer> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.tvEquity)
    TextView tvEquity;
    @BindView(R.id.tvGetName)
    TextView tvGetName;

    private boolean nameExist;

    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    public SPNameSearchResultDialog setNameExist(boolean nameExist) {
        this.nameExist = nameExist;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sp_name_search_result;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        // The exists branch shows tvGetName and hides tvEquity, and the other branch does the
        // reverse, so exactly one of the two is visible.
        if (nameExist) {
            tvTitle.setText(getString(R.string.str_this_sp_name_already_exist_title));
            tvMessage.setText(getString(R.string.str_this_sp_name_already_exist_message));
            btnOk.setText(getString(R.string.str_retry_other_sp_name));
            tvGetName.setVisibility(View.VISIBLE);
            tvEquity.setVisibility(View.GONE);
            img.setImageResource(R.drawable.ic_dialog_head_mark_290dp);
        } else {
            tvTitle.setText(getString(R.string.str_this_sp_name_not_exist_title));
            tvMessage.setText(getString(R.string.str_this_sp_name_not_exist_message));
            btnOk.setText(getString(R.string.str_register_at_once));
            tvGetName.setVisibility(View.GONE);
            tvEquity.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ic_dialog_head_right_290dp);
        }
    }

    @OnClick({R.id.btnOk, R.id.ibClose, R.id.tvGetName})
    public void onViewClicked(View view) {
        // The dialog dismisses first and then emits the tapped id, for example R.id.btnOk or
        // R.id.ibClose.
        dismiss();
        onObserverDataChange(view.getId());
    }

    @Override
    public void onObserverDataChange(Integer data) {
        // The value is dropped when no publishSubject is set.
        if (publishSubject != null) publishSubject.onNext(data);
    }
}
