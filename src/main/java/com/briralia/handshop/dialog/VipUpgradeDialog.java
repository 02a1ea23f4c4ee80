/*
 * Full-screen, cancelable upgrade tip that lists description lines in a RecyclerView. show runs in
 * two passes. While descList is null, it fetches the lines and fills the list, then calls show
 * again. The second call finds descList set and reaches super.show. The OK button either reports
 * true to a subscriber or opens VipUpgradeAct. The content area reports false, and the detail
 * button opens OpenStaffCodePageActivity.
 */
package com.briralia.handshop.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.OpenStaffCodePageActivity;
import com.briralia.handshop.activity.VipUpgradeAct;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * vip升级对话框
 */
public class VipUpgradeDialog extends BaseDialog<Boolean> {
    /**
     * Null means the lines are not loaded yet. Once filled, later show calls skip the request and
     * reuse it.
     */
    List<String> descList;

    /**
     * Only stores the context. Because the click handlers cast it to Activity and
     * FragmentActivity, it has to be a FragmentActivity.
     */
    public VipUpgradeDialog(Context context) {
        this.context = context;
    }

    /**
     * The default is 0, which makes show request the general upgrade info. Any positive value
     * switches the request to package type 15.
     */
    int specifyPackageType;

    public VipUpgradeDialog setSpecifyPackageType(int specifyPackageType) {
        this.specifyPackageType = specifyPackageType;

        // Before initView, btnDetail is null and this visibility step is skipped. The detail
        // button shows only for positive types other than 15: 6 shows it, while 15 and 0 hide it.
        if (btnDetail != null) {
            btnDetail.setVisibility(specifyPackageType > 0 && specifyPackageType != 15 ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    private View btnDetail;

    @Override
    protected void initView() {

        // Tapping the content layout counts as cancel: it reports false, logs "popup_c_cancle" and
        // closes the dialog.
        findViewById(R.id.layoutContent).setOnClickListener(v -> {
            onObserverDataChange(false);
            ClickEventStatisticsUtil.eventStatisticsUtil("popup_c_cancle");
            dismiss();
        });

        findViewById(R.id.btnOk).setOnClickListener(v -> {
            // A non-null subject means a caller is observing, so the result goes to it instead of
            // opening VipUpgradeAct. The statistic is logged only on the VipUpgradeAct path.
            if (subject != null) {
                onObserverDataChange(true);
            } else {
                VipUpgradeAct.start((Activity) context);
                ClickEventStatisticsUtil.eventStatisticsUtil("popup_c_upgradenow");
            }

            dismiss();
        });

        btnDetail = findViewById(R.id.btnDetail);
        btnDetail.setOnClickListener(v -> {
            OpenStaffCodePageActivity.start((FragmentActivity) context, 1);
            dismiss();
        });
    }

    @Override
    public void show() {
        if (descList == null) {
            // With a specific package type the list has exactly one line, the name of the type-15
            // package.
            if (specifyPackageType > 0) {
                HttpApiService.createRequest(HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), 15, null))
                        .subscribe(new BaseObserver<Data<XcxPackageInfo>>(getContext(), true, true) {
                            @Override
                            protected void fire(Data<XcxPackageInfo> data) throws Exception {
                                descList = new ArrayList<>();
                                descList.add(data.getData().getName());
                                RecyclerView recyclerView = findViewById(R.id.recyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(VipUpgradeDialog.this.getContext()));
                                recyclerView.setAdapter(new VersionDescAdapter(R.layout.item_function_desc, descList));
                                VipUpgradeDialog.this.show();
                            }

                            // The empty handler leaves descList null and the dialog hidden after a
                            // failure, so the next show call requests again.
                            @Override
                            public void onError(int errorCode, String error) {

                            }
                        });
            } else {
                HttpApiService.createRequest(HttpApiService.api.getUpgradeInfo()).subscribe(new RequestObserver<JsonNode>(getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The response JSON is turned back into text and read as a list of
                        // strings, one row per entry.
                        descList = JacksonUtil.readCollectionValue(data.toString(), ArrayList.class, String.class);
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(VipUpgradeDialog.this.getContext()));
                        recyclerView.setAdapter(new VersionDescAdapter(R.layout.item_function_desc, descList));
                        // This recursive call ends because descList is now non-null, so it goes to
                        // super.show.
                        VipUpgradeDialog.this.show();
                    }
                });
            }
        } else {
            super.show();
        }

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_package_upgrade_tips;
    }

    @Override
    protected boolean setCancele() {
        return true;
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams p = dialogWindow.getAttributes();     //获取对话框当前的参数值
        // The window is stretched to fill the whole screen in both directions.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
    }


    /**
     * Binds each description string into the tvItemName view of one item_function_desc row.
     */
    public static class VersionDescAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public VersionDescAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvItemName, item);
        }
    }
}
