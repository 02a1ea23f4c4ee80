/*
 * Shows a contact dialog that loads its text and a WeChat account number from getCallCenter. The
 * request is made in initView and tied to the fragment's lifecycle. Tapping the button does
 * nothing until a non-empty number has arrived. After that, a tap passes the number to
 * ViewUtils.copyData and opens a confirmation dialog, and this dialog dismisses itself. Confirming
 * logs an event and opens WeChat through curAct.
 */
package com.briralia.handshop.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.YKButton;

public class CallCenterDialog extends BaseDialogFragment implements View.OnClickListener {

  @BindView(R.id.tvWeiChatName)
  YKButton tvWeiChatName;
  @BindView(R.id.btnToWeiChat)
  TextView btnToWeiChat;
  @BindView(R.id.tvDesc)
  TextView tvDesc;

  @Override
  protected void initView() {
    btnToWeiChat.setOnClickListener(this);
    ClickEventStatisticsUtil.eventStatisticsUtil("popup_contact_wechat");
    HttpApiService.createLifecycleRequest(HttpApiService.api.getCallCenter(), getLifecycle())
        .subscribe(new RequestObserver<JsonNode>() {
          @Override
          public void onSucceed(JsonNode jsonNode) throws Exception {
            // Jackson's path() with asText() yields "" for a missing field, so absent values never
            // come back null.
            wxQr = jsonNode.path("wxQr").asText();
            wxNo = jsonNode.path("wxNo").asText();
            String wxDesc = jsonNode.path("wxDesc").asText();
            tvDesc.setText(wxDesc);
            // An empty number leaves the button text from the layout in place.
            if (!TextUtils.isEmpty(wxNo)) {
              tvWeiChatName.setText(wxNo);
            }
          }
        });
  }


  /**
   * Both stay null until the response arrives; wxQr is stored but not read in the code shown here.
   */
  String wxQr, wxNo;

  @Override
  public void onClick(View v) {
    // Clicks before the response arrives, or after a response with an empty number, are ignored.
    if (TextUtils.isEmpty(wxNo)) {
      return;
    }
    ViewUtils.copyData(wxNo, getContext());
    CommonConfirmDialog.buildKnow(getContext(), true)
        .setAlertStr("微信号已复制")
        .setLeftBtnText("打开微信加好友")
        .setRemark("请在微信中添加门店咨询师为好友，为了跟您提供更优质的服务，请在添加好友时备注你登录的手机号")
        .rxShow().subscribe(new BaseObserver<Boolean>() {
      @Override
      protected void fire(Boolean aBoolean) throws Exception {
        // Only a true result opens WeChat. curAct is the activity passed to show(act), and the
        // callback still uses it after this dialog has been dismissed.
        if (aBoolean) {
          ClickEventStatisticsUtil.eventStatisticsUtil("popup_contact_confirm");
          ViewUtils.openWeChat(curAct,false);
        }
      }
    });

    // Dismisses immediately, while the confirmation dialog stays open on its own.
    dismiss();

  }


  @Override
  public int getLayoutId() {
    return R.layout.dialog_call_center;
  }


}
