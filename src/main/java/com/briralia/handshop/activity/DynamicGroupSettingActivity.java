/*
 * Screen where the user chooses which dynamic groups the followed org (orgid from the intent)
 * belongs to, and can create new groups. initView hides the content, loads the groups and shows
 * them, with those flagged isInGroup already selected; a load error closes the screen. The add
 * button asks for a name in a dialog, creates the group on the server and inserts it at the top of
 * the list. The Done button sends the selected group ids along with the org id and closes the
 * screen on success.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.DynamicGroupInfo;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicGroupSettingActivity extends BasicAct {
    /**
     * Cap on list size: the add button refuses once the adapter holds this many groups, whether or
     * not they are selected.
     */
    public static final int MAX_GROUP = 20;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    /**
     * Multi-select adapter; its data is the server's group list plus any groups created on this
     * screen.
     */
    MItemSelectAdapter adapter;
    /**
     * Id of the followed org; it is 0 when the extra is absent.
     */
    private long orgid;


    @Override
    protected void initView() {
        orgid = getIntent().getLongExtra("orgid", 0);
        // The content stays hidden until the group list arrives, then onSucceed shows it.
        ViewUtils.setGone(layoutContent);

        txtTitle.setText("设置分组");


        btnRightTxt.setText("完成");
        btnRightTxt.setTextColor(getResources().getColor(R.color.theme_button_color));
        ViewUtils.setVisible(btnRightTxt);

        adapter = new MItemSelectAdapter(R.layout.item_dynamic_group_info, null);
        ViewUtils.initListRecycleView(recyclerView, 1, R.drawable.shape_line_type4);
        recyclerView.setAdapter(adapter);

        HttpApiService.createLifecycleRequest(HttpApiService.api.getDynamicGroups(orgid), getLifecycle()).subscribe(new RequestObserver<List<DynamicGroupInfo>>() {
            @Override
            public void onSucceed(List<DynamicGroupInfo> result) {
                ViewUtils.setVisible(layoutContent);

                for (DynamicGroupInfo dynamicGroupInfo : result) {
                    // An isInGroup of 1 marks a group the org already belongs to. These start
                    // checked, so saving without changes sends them again.
                    if (dynamicGroupInfo.getIsInGroup() == 1) {
                        dynamicGroupInfo.setSelect(true);
                    }
                }
                adapter.setNewData(result);

            }

            @Override
            public void onError(int errorCode, String message) {
                ViewUtils.finishActivityByLoadDataError(DynamicGroupSettingActivity.this);
            }
        });

    }


    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_group_setting;
    }


    @OnClick({R.id.btnAddGroup, R.id.btn_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddGroup:
                // For example, with 20 groups in the list the toast is shown and no dialog opens.
                if (adapter.getData().size() >= MAX_GROUP) {
                    ViewUtils.showToast("最多添加20个分组");
                    return;
                }
                // The dialog emits a name only for an accepted confirm, so the create request runs
                // at most once per dialog and never on cancel.
                showAddGroupDialog().flatMap(new Function<String, ObservableSource<Data<JsonNode>>>() {
                    @Override
                    public ObservableSource<Data<JsonNode>> apply(String name) throws Exception {
                        // The name is kept in the clicked view's tag because onSucceed receives
                        // only the server's JsonNode.
                        view.setTag(name);
                        return HttpApiService.createRequest(HttpApiService.api.createDynamicGroup(name));
                    }
                }).subscribe(new RequestObserver<JsonNode>() {

                    @Override
                    public void onSucceed(JsonNode result) {

                        // The response's text form is parsed as the new id; for example, a node
                        // printing 42 gives id 42. A non-numeric body throws
                        // NumberFormatException.
                        long id = Long.valueOf(result.toString());
                        DynamicGroupInfo item = new DynamicGroupInfo((String) view.getTag());
                        item.setId(id);
                        // Inserting at position 0 puts the new group at the top of the list.
                        adapter.addData(0, item);
                        adapter.notifyDataSetChanged();
                    }
                });


                break;
            case R.id.btn_right_txt:
                saveChanges();
                break;
        }
    }


    private void saveChanges() {
        List<Long> groupIds = new ArrayList<>();
        // Ids come only from items the adapter reports as selected that are also still marked
        // isSelected. An empty selection still sends the request, with an empty groupIds list.
        if (!DataUtil.listIsNull(adapter.getSelectedList())) {
            for (DynamicGroupInfo info : (List<DynamicGroupInfo>) adapter.getSelectedList()) {
                if (info.isSelected()) groupIds.add(info.getId());
            }
        }


        // The request body keys are followedOrgId and groupIds.
        HashMap<String, Object> map = new HashMap<>();
        map.put("followedOrgId", orgid);
        map.put("groupIds", groupIds);
        // On success a toast is shown and the screen closes; no result is returned to the caller.
        HttpApiService.createLifecycleRequest(HttpApiService.api.updateDynamicGroupSetting(map), getLifecycle()).subscribe(new RequestObserver<JsonNode>(this, true) {
            @Override
            public void onSucceed(JsonNode result) {
                ViewUtils.showToast("设置成功");

                finish();
            }
        });

    }


    /**
     * Builds the create-group dialog and turns its confirm or cancel into at most one validated
     * group name.
     */
    private Observable<String> showAddGroupDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_simple_input, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("新建分组");

        EditText etInput = view.findViewById(R.id.etInput);
        // The LengthFilter limits names to 8 characters; setMaxEms only limits the field's width.
        etInput.setMaxEms(8);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etInput.setHint("名称最大8个字符");

        SimpleDialog dialog = SimpleDialog.buidDialog(view);
        int padding = DesityUtil.getDpValue(50.0F);
        dialog.setDialogPadding(padding, 0, padding, 0);
        // Confirm does not dismiss the dialog, so invalid input can be corrected; dismiss is
        // called only for an accepted name.
        return dialog.setDismissOnConfirn(false)
                .rxShow(this).flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean confirm) throws Exception {
                        if (confirm) {
                            String name = etInput.getText().toString();
                            if (TextUtils.isEmpty(name)) {
                                ViewUtils.showToast("请输入分组名");
                            } else {
                                // contains compares a new DynamicGroupInfo built from the name
                                // with each list item through its equals method.
                                if (adapter.getData().contains(new DynamicGroupInfo(name))) {
                                    ViewUtils.showToast("名称有重复");
                                } else {
                                    dialog.dismiss();
                                    return Observable.just(name);
                                }
                            }
                        }
                        // Empty input, a duplicate name or a cancel completes with no value, so no
                        // group is created.
                        return Observable.empty();
                    }
                });
    }

    public static void start(FragmentActivity activity, long orgid) {
        Intent intent = new Intent(activity, DynamicGroupSettingActivity.class);
        intent.putExtra("orgid", orgid);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Row adapter that adds the type-name label on top of the base multi-select rendering.
     */
    class MItemSelectAdapter extends MultipleSelectAdapter {

        public MItemSelectAdapter(int layoutResId, List<SelectItem> data) {
            super(layoutResId, data);
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            return new int[]{R.id.ivSelectIcon, 0, R.drawable.xuanzhe};
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectItem item) {
            // The base convert runs first and handles the check icon described by
            // getCkeckImageViewInfo.
            super.convert(helper, item);

            helper.setText(R.id.tvTypeName, item.getTypeName());
        }
    }

}
