/*
 * Lets the user switch the app between two server configurations, pre and release, and restarts
 * the app to apply the choice. initView checks the radio button that matches the current
 * Config.dataBaseUrl. Pressing OK stores the chosen JSON under the serviceConfig app setting, or
 * removes that setting when nothing is checked, then relaunches LaunchAct and kills the process.
 * The two JSON strings differ only in DATA_BASE, H5_ROOT_URL and H5_ROOT_URL_BASIC.
 */
package com.briralia.handshop.dialog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.LaunchAct;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class AppConfigSettingDialog extends BaseDialogFragment {

    @BindView(R.id.rgServiceContainer)
    RadioGroup radioGroup;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.btnOk)
    TextView btnOk;

    Unbinder unbinder;
    @Override
    protected void initView() {

        // If dataBaseUrl matches neither URL, no button is checked, and OK then clears the stored
        // setting.
        if (Config.dataBaseUrl.equals("http://pre.data.example/")){
            radioGroup.check(R.id.rbPre);
        }else if (Config.dataBaseUrl.equals("http://data.example/")){
            radioGroup.check(R.id.rbRelease);
        }

    }

    /**
     * initView compares Config.dataBaseUrl against the same URL as this DATA_BASE value. The two
     * must change together, or the dialog can no longer preselect this option.
     */
    private final String preConfig = "{\"ACCESSKEY_ID\":\"YOUR_ACCESSKEY_ID\",\"ACCESSKEY_SECRET\":\"YOUR_ACCESSKEY_SECRET\",\"BUCKET\":\"example-bucket\",\"DATA_BASE\":\"http://pre.data.example/\",\"END_POINT\":\"https://oss-cn-shenzhen.aliyuncs.com\",\"GETUI_APP_ID\":\"YOUR_GETUI_APP_ID\",\"GETUI_APP_KEY\":\"YOUR_GETUI_APP_KEY\",\"GETUI_APP_SECRET\":\"YOUR_GETUI_APP_SECRET\",\"H5_ROOT_URL\":\"https://pre.h5app.example/\",\"H5_ROOT_URL_BASIC\":\"https://pre.h5web.example/\",\"IM_HOST_ADDRESS\":\"im.example\",\"IM_PORT\":\"9910\",\"MAKE_MONEY_URL\":\"http://tz.partner.example/\",\"OSS_BASEURL\":\"http://oss.example/\",\"PHP_SERVER\":\" https://cp.other.example/\",\"PUSH_HAND\":\"https://push.example/\",\"QIYU_GROUP_ID\":\"YOUR_QIYU_GROUP_ID\",\"SHEQUN_SERVER\":\" http://community-api.partner.example/\",\"SHEQUN_URL\":\"http://community.partner.example/\",\"UMENG_CHANNEL\":\"ExampleChannel\"}";
    private final String releaseConfig = "{\"ACCESSKEY_ID\":\"YOUR_ACCESSKEY_ID\",\"ACCESSKEY_SECRET\":\"YOUR_ACCESSKEY_SECRET\",\"BUCKET\":\"example-bucket\",\"DATA_BASE\":\"http://data.example/\",\"END_POINT\":\"https://oss-cn-shenzhen.aliyuncs.com\",\"GETUI_APP_ID\":\"YOUR_GETUI_APP_ID\",\"GETUI_APP_KEY\":\"YOUR_GETUI_APP_KEY\",\"GETUI_APP_SECRET\":\"YOUR_GETUI_APP_SECRET\",\"H5_ROOT_URL\":\"https://h5app.example/\",\"H5_ROOT_URL_BASIC\":\"https://h5web.example/\",\"IM_HOST_ADDRESS\":\"im.example\",\"IM_PORT\":\"9910\",\"MAKE_MONEY_URL\":\"http://tz.partner.example/\",\"OSS_BASEURL\":\"http://oss.example/\",\"PHP_SERVER\":\" https://cp.other.example/\",\"PUSH_HAND\":\"https://push.example/\",\"QIYU_GROUP_ID\":\"YOUR_QIYU_GROUP_ID\",\"SHEQUN_SERVER\":\" http://community-api.partner.example/\",\"SHEQUN_URL\":\"http://community.partner.example/\",\"UMENG_CHANNEL\":\"ExampleChannel\"}";

    private void updateSettings() {

        String settings = null;
        // getCheckedRadioButtonId returns -1 when nothing is checked, which leaves settings null.
        switch (radioGroup.getCheckedRadioButtonId()){

            case R.id.rbPre:

                settings = preConfig;

                break;
            case R.id.rbRelease:

                settings = releaseConfig;

                break;

        }


        if (!TextUtils.isEmpty(settings))
            PreferUtil.getInstance().putAppSetting("serviceConfig",settings);
        else
            PreferUtil.getInstance().removeAppSetting("serviceConfig");

        // The restart follows whether the setting was stored or removed.
        restartApp();
    }

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. Killing the process
     * afterwards means the app's next start reads the stored setting afresh.
     */
    public void restartApp() {
        Intent intent = new Intent(HandshopApplication.getInstance(), LaunchAct.class);
        //注意，如果您有启动页，应该跳转到启动页，而不是直接跳转到主页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HandshopApplication.getInstance().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    private void restartApp1() {

        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getContext(), 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用

        MobclickAgent.onKillProcess(getContext()); //友盟结束
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app_config_input;
    }

    /**
     * Cancel only dismisses; OK applies the selection and restarts the app.
     */
    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOk:
                updateSettings();
                ViewUtils.showToast("设置成功,重启app生效！");
                dismiss();
                break;
        }
    }
}
