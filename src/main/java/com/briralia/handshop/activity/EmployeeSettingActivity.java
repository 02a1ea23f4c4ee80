/*
 * Lets the user choose which employees are linked, starting from staff ids passed in by the
 * caller, and returns the choice as a string array. The screen starts in a hidden state, then
 * fetches the full employee list in one request. Entries whose id appears among the passed ids are
 * marked selected, and the switch is turned on only if both lists are non-empty. The switch
 * decides whether the list is shown and whether saving collects ids: off returns a null array, and
 * on requires at least one selection. A failed load closes the screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.EmployeeInfo;
import com.briralia.handshop.modle.Res.EmployeeListData;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class EmployeeSettingActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.swEnableEmployeeRelation)
    SwitchButton swEnableEmployeeRelation;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the employee list and its selection state. Its getData feeds the switch logic and its
     * getSelectedList feeds the save.
     */
    MItemSelectAdapter adapter;
    /**
     * Ids received from the caller, or null when none were passed. Each is compared as a string
     * with the employee ids.
     */
    private List<String> selectedStaffIds;

    @Override
    protected int layoutId() {
        return R.layout.activity_employee_setting;
    }

    @Override
    protected void initView() {
        txtTitle.setText("关联员工");
        ViewUtils.setVisible(btnRightTxt);
        btnRightTxt.setText("保存");

        ViewUtils.initListRecycleView(recyclerView, 1, R.drawable.shape_line_type4);
        adapter = new MItemSelectAdapter(R.layout.item_shop_label, null);
        recyclerView.setAdapter(adapter);

        swEnableEmployeeRelation.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Turning the switch on with no employees shows a notice and switches it back off
            // after 200 ms. onCheckedChange still runs for the on state first.
            if (checked && DataUtil.listIsNull(adapter.getData())) {
                SimpleDialog.buildConfirmDialog("提示", "当前还没有添加员工，请登录网页端\n商户后台-店铺管理-员工管理中\n添加员工。", "好的", null, this, null)
                        .setCenterGravity().show(this);
                swEnableEmployeeRelation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swEnableEmployeeRelation.setChecked(false);
                    }
                }, 200);
            }
            onCheckedChange(checked);
        });

        String[] selectedStaffIdsArray = getIntent().getStringArrayExtra("staffIds");
        if (!DataUtil.arrayIsNull(selectedStaffIdsArray)) {
            // Arrays.asList gives a fixed-size list backed by the extra, and it is only used for
            // contains checks.
            selectedStaffIds = Arrays.asList(selectedStaffIdsArray);
        }
        // Called with null to hide the list and show the off-state description before the request
        // returns.
        updateView(null);
        getEmployeeListData();
    }

    private void updateView(EmployeeListData employeeListData) {
        if (employeeListData == null) {
            onCheckedChange(false);
        } else {
            if (!DataUtil.listIsNull(employeeListData.getData())) {
                for (EmployeeInfo employeeInfo : employeeListData.getData()) {
                    // When the caller passed no ids, each employee's selection flag is left as the
                    // server sent it.
                    if (!DataUtil.listIsNull(selectedStaffIds)) {
                        // The employee id is turned into text so it can match the string ids. For
                        // example, id 15 matches "15".
                        employeeInfo.setSelect(selectedStaffIds.contains(String.valueOf(employeeInfo.getId())));
                    }
                }
            }
            adapter.setNewData(employeeListData.getData());
            // On only when the caller had ids and the server returned employees. Caller ids that
            // match no employee still turn the switch on.
            swEnableEmployeeRelation.setChecked(!DataUtil.listIsNull(selectedStaffIds) && !DataUtil.listIsNull(employeeListData.getData()));
        }
    }

    private void onCheckedChange(boolean ischecked) {
        // The selection hint appears only while the switch is on and the list has entries.
        // Otherwise the off-state explanation is shown.
        tvDesc.setText(ischecked && adapter.getData().size() > 0 ? "选择可预约的员工，可多选。" : "开启后，用户可在下单时选择指定的员工。");
        ViewUtils.setVisible(recyclerView, ischecked);
    }

    class MItemSelectAdapter extends MultipleSelectAdapter<EmployeeInfo> {

        public MItemSelectAdapter(int layoutResId, List<EmployeeInfo> data) {
            super(layoutResId, data);
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            // Gives the base adapter the view id and resources it uses to draw the checked icon.
            return new int[]{R.id.ivSelectIcon, 0, R.drawable.check_red};
        }

        @Override
        public int[] getCkecTextViewInfo() {
            return new int[]{R.id.tvTypeName, R.color.item_select_text_color_1, R.color.transparent};
        }

        @Override
        protected void convert(BaseViewHolder helper, EmployeeInfo item) {
            // The base convert runs first, then the name and status text are set.
            super.convert(helper, item);
            helper.setText(R.id.tvTypeName, item.getName());
            // Status 2 adds a resting suffix after the name. Any other status adds nothing.
            helper.setText(R.id.tvStatus, item.getStatus() == 2 ? "（休息中）" : "");
        }
    }

    private void getEmployeeListData() {
        // Page 1 with a size of 9999 fetches the whole list in a single request.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getEmployees(1, 9999), getLifecycle()).subscribe(new RequestObserver<EmployeeListData>(this, true) {
            @Override
            public void onSucceed(EmployeeListData data) {
                updateView(data);
            }

            @Override
            public void onError(int errCode, String msg) {
                // Without the list no choice can be made, so the helper closes the screen.
                ViewUtils.finishActivityByLoadDataError(EmployeeSettingActivity.this);
            }
        });
    }

    @OnClick(R.id.btn_right_txt)
    public void onViewClicked() {
        // Stays null when the switch is off, which tells the caller that no employees are linked.
        String[] data = null;
        if (swEnableEmployeeRelation.isChecked()) {
            List<EmployeeInfo> selectdList = adapter.getSelectedList();
            // With the switch on, an empty selection is rejected with a dialog and the screen
            // stays open.
            if (DataUtil.listIsNull(selectdList)) {
                SimpleDialog.buildConfirmDialog("提示", "您还未勾选员工，请至少勾选1位员工，\n 如不关联员工，请关闭开关。", "好的", null, this, null)
                        .setCenterGravity().show(this);
                return;
            }
            data = new String[selectdList.size()];
            for (int i = 0; i < selectdList.size(); i++) {
                // Ids are written as strings in the order getSelectedList returns them, the same
                // form this screen accepts in its "staffIds" extra.
                data[i] = selectdList.get(i).getId() + "";
            }
        }
        Intent intent = new Intent();
        intent.putExtra("staffIds", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Passes the current ids in. The returned Observable emits the result, whose intent holds the
     * new ids under "staffIds", or null when the switch was turned off.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity ac, String[] staffIds) {
        Intent intent = new Intent(ac, EmployeeSettingActivity.class);
        intent.putExtra("staffIds", staffIds);
        return new ActivityResultUtil(ac).startForResult(intent);
    }
}
