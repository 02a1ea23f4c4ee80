/*
 * A fixed-width introductory dialog about system preset goods with three actions. Release opens
 * the new-goods screen and closes. Preview fetches the shop's mini program info, opens that mini
 * program, and closes only if this succeeds. Close just dismisses. The three views are injected by
 * the generated ViewBinding class before initView uses them.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

import org.json.JSONObject;

public class SystemPresetGoodsDescDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.btnLookeFfect)
    TextView btnLookeFfect;            //预览 小程序
    @BindView(R.id.btnReleaseGoods)
    TextView btnReleaseGoods;          //上架商品
    @BindView(R.id.ibClose)
    View ibClose;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_system_preset_goods_desc;
    }

    @Override
    protected void initView() {
        // Sets the inherited width to 290 dp before the base class applies it to the window.
        width = DesityUtil.getDpValue(290);
        btnLookeFfect.setOnClickListener(this);
        btnReleaseGoods.setOnClickListener(this);
        ibClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReleaseGoods://商品发布
                NewGoodsReleaseAct.start(curAct, NewGoodsReleaseAct.class, 0);
                dismiss();
                break;
            case R.id.btnLookeFfect:
                // The request is tied to the activity's lifecycle, and the observer is created
                // with true, which its constructor receives.
                HttpApiService.createLifecycleRequest(HttpApiService.api.getMyXcxInfo(), curAct.getLifecycle())
                        .subscribe(new RequestObserver<JsonNode>(getContext(), true) {
                            @Override
                            public void onSucceed(JsonNode data) {
                                try {
                                    // The Jackson node is converted to text and parsed again with
                                    // org.json so that optString can read fields that may be
                                    // missing.
                                    JSONObject jsonObject = new JSONObject(data.toString());
                                    // Fields that are absent come back as empty strings.
                                    String appId = jsonObject.optString("appId");
                                    String pagePathHome = jsonObject.optString("pagePathHome");
                                    String env = jsonObject.optString("env");
                                    //线上正式版本为0，其他为体验版本2
                                    int version = "online".equals(env) ? 0 : 2;
                                    // The dialog closes only after the mini program is opened. If
                                    // anything throws, the stack trace is printed and the dialog
                                    // stays open.
                                    ViewUtils.openMiniptogram(SystemPresetGoodsDescDialog.this.getContext(), appId, pagePathHome, version);
                                    SystemPresetGoodsDescDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.ibClose:
                dismiss();
                break;
        }


    }
}
