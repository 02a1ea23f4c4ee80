/*
 * Lets the user pick one item to push (a coupon, a bargain or group-buy product, a goods or
 * reservation item, or a moment) and build a push message from it. Tapping the select button opens
 * ChooseProceedActivity. Its result comes back as a JSON string and an ordinal of
 * ChooseActivityContract.ActivityType. onActivitySelected parses that JSON, writes the ids and
 * name into the host's selectedData, and shows the item in a one-row list. When the host asks
 * through createPushMessageInfo, the fragment checks that something was chosen and copies
 * selectedData into a new PushMessageInfo with the description as remark.
 */
package com.briralia.handshop.fragment;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ChooseProceedActivity;
import com.briralia.handshop.activity.PushMessageActivity;
import com.briralia.handshop.adapter.ChooseActivityAdapter;
import com.briralia.handshop.adapter.CouponListAdapter;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.modle.Coupon;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.req.PushMessageInfo;
import com.briralia.handshop.mvp.contract.ChooseActivityContract;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.List;

public class PushActivityInfoFragment extends BaseFragment implements PushMessageActivity.PushMessageTab {
    @BindView(R.id.tvSelectedActivity)
    TextView tvSelectedActivity;
    @BindView(R.id.btnSelectActivity)
    LinearLayout btnSelectActivity;
    @BindView(R.id.tvActivityTips)
    TextView tvActivityTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etActivityDesc)
    EditText etActivityDesc;
    @BindView(R.id.layoutActivityInfo)
    LinearLayout layoutActivityInfo;
    /**
     * Host activity, cast in initView. It is used to refresh the preview button state after
     * selection changes.
     */
    PushMessageActivity activity;
    /**
     * Adapter for the single selected item, replaced on every selection with one that matches the
     * item's kind.
     */
    BaseQuickAdapter adapter;
    /**
     * The host's own selectedData object, not a copy, so every change made here is visible to the
     * host.
     */
    PushMessageInfo selectedData;

    public static PushActivityInfoFragment newInstance() {
        return new PushActivityInfoFragment();
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_push_activity_info;
    }

    @Override
    protected void initView() {
        // Runs the description through NameLengthFilter with argument 100 and then StringFilter on
        // every edit.
        etActivityDesc.setFilters(new InputFilter[]{new NameLengthFilter(100), new StringFilter()});
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Until something is chosen, only the tip text shows and the item/description block stays
        // hidden.
        setActivitySelected(false);
        activity = (PushMessageActivity) getActivity();
        selectedData = activity.selectedData;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection may have changed while this tab was hidden, so the host re-evaluates its
        // preview button each time the tab resumes.
        activity.updatePreViewBtnState();
    }

    /**
     * 设置选择活动后的view显示
     */
    private void setActivitySelected(boolean isSelected) {
        ViewUtils.setVisible(tvActivityTips, !isSelected);
        ViewUtils.setVisible(layoutActivityInfo, isSelected);
    }


    /**
     * objectType must be a valid ordinal of ActivityType, because it indexes values() directly.
     * The JSON must match the model class for that type.
     */
    public void onActivitySelected(String dataJson, int objectType) {
        ChooseActivityContract.ActivityType activityType = ChooseActivityContract.ActivityType.values()[objectType];
        switch (activityType) {
            case coupon:
                Coupon coupon = JacksonUtil.readValue(dataJson, Coupon.class);

                // Each branch sets the id that belongs to its kind and nulls the others. This
                // keeps ids from a previous selection of another kind out of the message.
                selectedData.setCouponId(coupon.getCouponId());
                selectedData.setProductId(null);
                selectedData.setOuterId(null);
                selectedData.setActivityName(coupon.getCouponName());

                adapter = new CouponListAdapter(true);
                adapter.addData(coupon);
                break;
            case bargain:
            // Bargain and group-buy share BargainModel and its id as productId.
            case Pingtuan:
                BargainModel bargain = JacksonUtil.readValue(dataJson, BargainModel.class);
                selectedData.setCouponId(null);
                selectedData.setOuterId(null);
                selectedData.setProductId(bargain.getId());
                selectedData.setActivityName(bargain.getProductName());

                adapter = new ChooseActivityAdapter(activityType, true);
                adapter.addData(bargain);
                break;
            // Goods and reservation items share the Goods model and its id as productId.
            case goods:
            case reserve:
                Goods goods = JacksonUtil.readValue(dataJson, Goods.class);
                selectedData.setCouponId(null);
                selectedData.setOuterId(null);
                selectedData.setProductId(goods.getId());
                selectedData.setActivityName(goods.getName());

                adapter = new ChooseActivityAdapter(activityType, true);
                adapter.addData(goods);
                break;
            case dynamic:
                DynamicInfo info = JacksonUtil.readValue(dataJson, DynamicInfo.class);
                selectedData.setCouponId(null);
                selectedData.setProductId(null);
                // A moment is referenced by outerId. Its image list and moment type are also
                // stored, because createPushMessageInfo forwards them for type 7.
                selectedData.setOuterId(info.getMomentId());
                selectedData.setActivityName(info.getContent());
                selectedData.setImageUrl(convertDynamicUrls(info));
                selectedData.setMomentType(info.getMomentType());

                adapter = new ChooseActivityAdapter(activityType, true);
                adapter.addData(info);
                break;
        }
        selectedData.setType(PushMessageInfo.getActivityType(activityType));
        setActivitySelected(true);
        tvSelectedActivity.setText("已选择");
        tvSelectedActivity.setSelected(true);
        // Replaces whatever the user typed with the default text for the new kind. For dynamic
        // this is empty.
        etActivityDesc.setText(getDefaultDesc(activityType));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Notify the host only after selectedData is fully updated, so the button state reflects
        // the new type.
        activity.updatePreViewBtnState();
    }

    /**
     * 对动态的url做处理
     */
    private String convertDynamicUrls(DynamicInfo info) {
        List<String> urls = info.getImgUrls();
        boolean isVideo = info.getMomentType() == 6;

        if (!DataUtil.listIsNull(info.getImgUrls())) {
            if (isVideo) {
                urls = urls.subList(0, 1);
            } else {
                if (urls.size() > 4) {
                    urls = urls.subList(0, 4);
                }
            }
            return StringUtil.getImageUrls(urls);
        }
        return "";
    }

    /**
     * 获取默认发送描述
     */
    private String getDefaultDesc(ChooseActivityContract.ActivityType activityType) {
        // Dynamic, and any other kind without a case, falls through to the empty string.
        String desc = "";
        switch (activityType) {
            case bargain:
                desc = "商品正在参加砍价活动，快邀请好友一起来砍吧~";
                break;
            case Pingtuan:
                desc = "拼好货，商品正在参加拼团活动，快邀请好友一起来享拼团优惠吧~";
                break;
            case coupon:
                desc = "超值优惠券大派送，快来领取吧~";
                break;
            case goods:
                desc = "很赞的商品，推荐给你，快来看看吧！";
                break;
            case reserve:
                desc = "超值推荐，在线轻松预约服务，快来体验一下吧~";
                break;
        }
        return desc;
    }


    @Override
    public Observable<PushMessageInfo> createPushMessageInfo() {
        // Wrapping the work in flatMap delays the check and the field reads until subscription, so
        // they see the state at send time.
        return Observable.just(true).flatMap(aBoolean -> {
            // A type of -1 counts as nothing chosen and fails the stream with a prompt to pick an
            // activity.
            if (selectedData.getType() == -1) return Observable.error(new AppException("请选择要发送的活动"));

            String activityDesc = etActivityDesc.getText().toString();
            // An empty description is stored as a fixed placeholder. The remark is also written
            // back into the shared selectedData.
            selectedData.setRemark(TextUtils.isEmpty(activityDesc) ? "无" : activityDesc);

            PushMessageInfo messageInfo = new PushMessageInfo();
            messageInfo.setCouponId(selectedData.getCouponId());
            messageInfo.setProductId(selectedData.getProductId());
            messageInfo.setOpenids(selectedData.getOpenids());
            messageInfo.setGroupIds(selectedData.getGroupIds());
            messageInfo.setRemark(selectedData.getRemark());
            messageInfo.setType(selectedData.getType());
            messageInfo.setOuterId(selectedData.getOuterId());
            // Only for type 7 are the name, image URLs and moment type carried over. Other types
            // send just the ids, targets, remark and type.
            if (selectedData.getType() == 7) {
                messageInfo.setActivityName(selectedData.getActivityName());
                messageInfo.setImageUrl(selectedData.getImageUrl());
                messageInfo.setMomentType(selectedData.getMomentType());
            }

            return Observable.just(messageInfo);
        });
    }


    @OnClick({R.id.btnSelectActivity})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnSelectActivity) {
            // The chooser's result arrives through the returned Observable.
            ChooseProceedActivity.start(getActivity()).subscribe(activityResultInfo -> {
                if (activityResultInfo.getData() != null) {
                    int objectType = activityResultInfo.getData().getIntExtra("objectType", -1);
                    // A missing objectType extra reads as -1, so a result without it is ignored.
                    if (objectType != -1) {
                        onActivitySelected(activityResultInfo.getData().getStringExtra("data"), objectType);
                    }
                }
            });
        }
    }
}
