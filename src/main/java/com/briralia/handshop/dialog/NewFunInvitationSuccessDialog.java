/*
 * Success dialog that the invitation dialog shows after an accepted update. The generated binding
 * wires its three buttons to onViewClicked. They either start the money-making flow and close,
 * finish the host activity, or just close.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.helper.WeiZhiHelper;

public class NewFunInvitationSuccessDialog extends BaseDialogFragment {


  @BindView(R.id.btnGo)
  Button btnGo;

  @BindView(R.id.btnBack)
  TextView btnBack;


  @BindView(R.id.btnClose)
  ImageButton btnClose;


  @Override
  protected void initView() {

  }


  @Override
  public int getLayoutId() {
    return R.layout.dialog_new_fun_invitation_success;
  }

  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }

  @OnClick({R.id.btnGo,R.id.btnBack,R.id.btnClose})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.btnGo) {
      WeiZhiHelper.reclineMakeMoney(getActivity());
      dismiss();
    } else if (id == R.id.btnBack) {
      // Back finishes the whole host activity, not just this dialog.
      getActivity().finish();
    } else if (id == R.id.btnClose) {
      dismiss();
    }
  }
}
