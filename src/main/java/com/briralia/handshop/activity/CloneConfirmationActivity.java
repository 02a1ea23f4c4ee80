/*
 * Shows the clone instructions for a source whose id and type come from the launching Intent, then
 * asks for the login password and submits a clone request. initView reads the extras into the id
 * and type fields and picks which remark rows to show. It also puts a confirm dialog in front of
 * unchecking the box. A continue click opens the password dialog, whose callback checks the length
 * and calls startClone. startClone runs checkCustomPageCount first only when the box is checked,
 * then sends id, the switch state, the password and type to the server. On success it stores type
 * under "clone_type" and opens CloningActivity with the value the server returned.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * @Description: 克隆确认
 */
public class CloneConfirmationActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Container of remark rows that initView shows or hides by child index, so the row order in
     * the layout decides which notes appear.
     */
    @BindView(R.id.layoutRemark)
    ViewGroup layoutRemark;

    public static final String CLONE_ID = "CLONE_ID";
    /**
     * Source id from the "id" extra, -1 when absent; sent to both checkCustomPage and startClone.
     */
    long id;
    /**
     * Clone type from the "type" extra, -1 when absent; it chooses the visible remark rows, goes
     * to the server with the clone request and is saved as a preference string.
     */
    int type;

    @Override
    protected int layoutId() {
        return R.layout.activity_clone_confirmation;
    }

    @Override
    protected void initView() {
        txtTitle.setText("克隆说明");
        Intent intent = getIntent();
        id = intent.getLongExtra("id", -1);
        type = intent.getIntExtra("type", -1);
        // Accounts that are not basic edition see a prefix of the rows: every index from 0 up to
        // showType is visible.
        if (!AccountHelper.getUser().isBasicEdition()) {
            int showType = 0;
            // Type 1 shows rows 0 and 1 only. Any other type sets showType to the child count, so
            // with 7 children the test i <= 7 keeps all seven visible.
            if (type == 1) {
                showType = 1;
            } else {
                showType = layoutRemark.getChildCount();
            }
            for (int i = 0; i < layoutRemark.getChildCount(); i++) {
                View childAt = layoutRemark.getChildAt(i);
                ViewUtils.setVisible(childAt, i <= showType);
            }

        } else {
            // Basic edition: hide every row, then show row 1 alone, plus rows 4 and 6 when type is
            // 2, which relies on the layout having at least seven rows.
            for (int i = 0; i < layoutRemark.getChildCount(); i++) {
                View childAt = layoutRemark.getChildAt(i);
                ViewUtils.setGone(childAt);
            }
            ViewUtils.setVisible(layoutRemark.getChildAt(1));
            if (type == 2) {
                ViewUtils.setVisible(layoutRemark.getChildAt(4), layoutRemark.getChildAt(6));
            }
        }
        // Only unchecking is intercepted; checking the box goes through with no prompt.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                //选中的点击不需要切换或弹窗提示
                if (isChecked == false) {
                    // Whatever the dialog emits is inverted onto the box: true leaves it
                    // unchecked, false checks it again. Checking it again calls this listener with
                    // true, which is ignored, so there is no loop.
                    Observable.just(isChecked)
                            .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                    if (!aBoolean) {
                                        return SimpleDialog.buildConfirmDialog("提示", "取消勾选，系统将会清除原有数据，且不可恢复，请确认！",
                                                "确认", "取消", CloneConfirmationActivity.this)
                                                .setCanCancel(false).setCenterGravity().showDialog(CloneConfirmationActivity.this);
                                    } else {
                                        return Observable.just(false);
                                    }
                                }
                            })
                            .subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) {
                                    checkBox.setChecked(!aBoolean);
                                }
                            });
                }
            }
        });
    }

    /**
     * Both buttons reach this method through the click listeners set up in the binding class.
     */
    @OnClick({R.id.btnReturn, R.id.btnContinueClone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //取消
            case R.id.btnReturn:
                finish();
                break;
            //确定
            case R.id.btnContinueClone:
                // Continue never sends a request directly; the password dialog comes first.
                showPasswdInputDialog();
                break;
        }

    }

    private void showPasswdInputDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_input, null);
        final EditText editText = (EditText) view.findViewById(R.id.etInput);
        // Masks the typed text as a password.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView btnOk = (TextView) view.findViewById(R.id.btnOk);
        TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);

        tvTitle.setText("请输入登录密码");
        editText.setHint("输入密码");
        btnCancel.setText("取消");
        btnOk.setText("确定");

        final SimpleDialog simpleDialog = SimpleDialog.buidDialog(view);
        simpleDialog.setCallBack(new CallBack() {
            @Override
            public void onCall() {
                String passWd = editText.getText().toString().trim();
                // The trimmed length must be 6 to 14. For example "  abc12  " trims to 5
                // characters, so only the toast shows and the dialog stays open for another try.
                if (passWd.length() >= 6 && passWd.length() <= 14) {
                    startClone(passWd, simpleDialog);
                } else {
                    ViewUtils.showToast("密码限6-14位数字、字母或组合");
                }
            }
        });
        simpleDialog.showAsInputDialog(editText, this);
    }

    /**
     * If the box is checked, wait for checkCustomPageCount, which emits true once its call
     * returns; otherwise emit false at once. The flag is then turned by DataUtil.getSwitchState
     * into the value the clone call sends.
     */
    private void startClone(String password, SimpleDialog simpleDialog) {
        Observable.just(checkBox.isChecked())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return aBoolean ? checkCustomPageCount() : Observable.just(false);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        return HttpApiService.api.startClone(id, DataUtil.getSwitchState(aBoolean), password, type);
                    }
                })
                .compose(HttpApiService.schedulersDataTransformer())
                .subscribe(new RequestObserver<JsonNode>(this, true, false) {

                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        // The password dialog is closed only here or on an error other than a
                        // wrong password, so a mistyped password can be retried.
                        if (simpleDialog != null) {
                            simpleDialog.dismiss();
                        }
                        // type is stored as text, so 2 is saved as "2".
                        PreferUtil.getInstance().putString("clone_type", type + "");
                        // The response node's JSON text is parsed as an int. A numeric node like
                        // 42 gives 42, but a quoted string node would make Integer.valueOf throw
                        // NumberFormatException.
                        CloningActivity.start(CloneConfirmationActivity.this, Integer.valueOf(jsonNode.toString()));
                        CloneConfirmationActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Code 100008 is treated as a wrong password: it shows a toast and returns
                        // before the dismiss, keeping the dialog open. Any other code shows the
                        // server message and closes the dialog.
                        if (code == 100008) {
                            ViewUtils.showToast( "密码错误，请重新输入~");
                            return;
                        }
                        ViewUtils.showToast(msg);
                        if (simpleDialog != null) {
                            simpleDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Calls checkCustomPage for id and maps any response to true without reading its content. Only
     * an error from that call ends the chain before the clone request is sent.
     */
    private Observable<Boolean> checkCustomPageCount() {
        return HttpApiService.api.checkCustomPage(id)
                .flatMap(new Function<HttpResult<JsonNode>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResult<JsonNode> jsonNodeHttpResult) throws Exception {
                        return Observable.just(true);
                    }
                });
    }


    /**
     * Launch helper that puts id and type under the same keys initView reads.
     */
    public static void start(Activity activity, long id, int type) {
        Intent intent = new Intent(activity, CloneConfirmationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        ViewUtils.startActivity(intent, activity);
    }
}
