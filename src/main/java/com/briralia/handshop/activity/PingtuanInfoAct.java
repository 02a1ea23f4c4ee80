/*
 * Shows the details of one group-buy activity, looked up by the long "id" intent extra, with a
 * status header, a countdown or end time, and three tabs listing groups in progress, succeeded and
 * failed. initView reads the extras, hides the content and calls loadData. Each successful detail
 * response goes through refreshView, which fills the views, restarts the countdown and, on the
 * first success only, builds the FragmentTabHandler with three MListFragment pages. Each page
 * reads the activity's public id field to page its list. Rows can expand to show joined members.
 * The close button checks the product's state, asks for confirmation, closes the activity on the
 * server and reloads.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.PingTuanInfoAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.pingtuan.CanTuanInfoModel;
import com.briralia.handshop.modle.pingtuan.PingTuanDetailsModel;
import com.briralia.handshop.modle.pingtuan.PingTuanInfoModle;
import com.briralia.handshop.utils.CountdownHelper;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-to-refresh reloads both the details and the visible tab's first page. The fragments cast
 * getActivity() to this class, so they only work when hosted here.
 */
public class PingtuanInfoAct extends BasicAct {

    /**
     * Preference key for the tips dialog. Any non-empty stored value suppresses the dialog, and
     * the dialog stores "true" when its checkbox is ticked.
     */
    public static final String DISABLE_TIPS = "disable_tips";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvActivityId)
    TextView tvActivityId;
    @BindView(R.id.tvtCreateTime)
    TextView tvtCreateTime;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvMaxKaituan)
    TextView tvMaxKaituan;
    @BindView(R.id.tvTimeLimit)
    TextView tvTimeLimit;
    @BindView(R.id.ctb)
    CommonTabLayout ctb;
    @BindView(R.id.tvSurplusTime)
    TextView tvSurplusTime;
    @BindView(R.id.layoutStatus)
    RelativeLayout layoutStatus;
    @BindView(R.id.layoutContent)
    View layoutContent;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    
    
    /**
     * Taken from the "id" extra in initView, defaulting to 0. It is used by the detail, close and
     * list requests, so it must be set before any fragment loads.
     */
    public long id;
    /**
     * Optional extra that only chooses the first selected tab through getTabPos; 0 when the extra
     * is absent.
     */
    int pinTuanStatus; 
    /**
     * Latest detail response, null until the first success. onError uses null to tell a failed
     * first load from a failed refresh, and the close flow reads the product id from it.
     */
    public PingTuanDetailsModel pingTuanDetailsModel;

    /**
     * onActivityResult answers this request code with result 124 by setting result 120 and
     * finishing.
     */
    private final int REQUEST_CODE_FB = 11;
    /**
     * Starts the screen from a fragment so the fragment receives the result under requestCode.
     */
    public static void start(Fragment fragment,long id,int requestCode){
        Intent intent = new Intent(fragment.getActivity(),PingtuanInfoAct.class);
        intent.putExtra("id",id);
        ViewUtils.startActivityForResult(intent,fragment,requestCode);
    }

    public static void start(Activity activity,long id){
        Intent intent = new Intent(activity,PingtuanInfoAct.class);
        intent.putExtra("id",id);
        ViewUtils.startActivity(intent,activity);
    }

    /**
     * Same as the plain start, plus a status whose tab is selected once the tabs are built.
     */
    public static void start(Activity activity,long id,int pinTuanStatus) {
        Intent intent = new Intent(activity,PingtuanInfoAct.class);
        intent.putExtra("id",id);
        intent.putExtra("pinTuanStatus",pinTuanStatus);
        ViewUtils.startActivity(intent,activity);
    }


    /**
     * Replaced on every refresh with a running status. Any previous helper is stopped first, so
     * only one countdown writes to tvSurplusTime.
     */
    CountdownHelper countdownHelper;


    /**
     * Stays null until the first successful detail load. The refresh listener checks it before
     * touching the current tab.
     */
    FragmentTabHandler fragmentTabHandler;
    
    @Override
    protected void initView() {
        txtTitle.setText("拼团详情");

        // Content and status header stay hidden until refreshView has data to show.
        ViewUtils.setGone(layoutContent,layoutStatus);
        id = getIntent().getLongExtra("id",0);
        pinTuanStatus = getIntent().getIntExtra("pinTuanStatus",0);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh only, with no load-more. Content input is blocked while a refresh runs.
        refreshLayout.setDisableContentWhenRefresh(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
                // Before the tabs exist there is no fragment to reload, so only the details are
                // fetched.
                if(fragmentTabHandler !=null){
                    getCurrentFragment().loadData(1);
                }
            }
        });

        // Tab order matches the fragment statuses 1, 2, 3 built in refreshView and the mapping in
        // getTabPos.
        String[] tabName = new String[]{"正在拼","已拼成","拼失败"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : tabName) {
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        
        ctb.setTabData(tabEntities);
        ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                fragmentTabHandler.showTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        
        // First detail load; the tabs are created only after it succeeds.
        loadData();
        
    }

    
    /**
     * The handler only ever holds MListFragment instances, so this cast holds for tabs built in
     * refreshView.
     */
    public MListFragment getCurrentFragment(){
        return (MListFragment) fragmentTabHandler.getCurrentFragment();
    }
    
    /**
     * Called for every successful detail response, either the initial load, a pull-to-refresh, the
     * end of a countdown, or a reload after the close action.
     */
    private void refreshView(PingTuanDetailsModel pingTuanDetailsModel){
        // Ends the pull-to-refresh animation whether or not a pull started this load.
        refreshLayout.finishRefresh();
        ViewUtils.setVisible(layoutStatus,layoutContent);

        // Stopping the old countdown prevents a stale one from firing its stop callback and
        // triggering an extra reload.
        if (countdownHelper != null) {
            countdownHelper.stop();
        }

        this.pingTuanDetailsModel = pingTuanDetailsModel;
        tvActivityId.setText("活动ID："+pingTuanDetailsModel.getActivityNo());
        tvMember.setText("成团人数："+pingTuanDetailsModel.getLimitPeopleNum()+"人");
        tvMaxKaituan.setText("开团数上限：最多"+pingTuanDetailsModel.getLimitNum()+"个团");
        tvTimeLimit.setText("拼团限时："+pingTuanDetailsModel.getLimitDay()+"天");

        ImageProxy.load(ImageProxy.makeHttpUrl(pingTuanDetailsModel.getProductCoverImage()),ivProduct, R.drawable.view_erro_noradius_shape, 0.0F);
        tvProductName.setText(pingTuanDetailsModel.getProductName());
        String pingTuanPrice = StringUtil.getFormatPrice(pingTuanDetailsModel.getPintuanPrice());

        ViewUtils.setHtmlText(tvPrice,"<font color='#888888'>拼成价："+"</font>"
                +"<font color='#ff7800'>"+pingTuanPrice+"</font>");

        tvtCreateTime.setText("发布时间："+ TimeUtil.formatTime("yyyy-M-dd HH:mm:ss",pingTuanDetailsModel.getCreateTime()));
        
        setStatus(pingTuanDetailsModel.getStatus());

        // Status 1 means running: the countdown is shown and the end-time line is hidden. Any
        // other status is the reverse.
        boolean isRun = pingTuanDetailsModel.getStatus() == 1;
        ViewUtils.setVisible(tvEndTime,!isRun);

        ViewUtils.setVisible(tvSurplusTime,isRun);

        if(isRun){
            // The helper is bound to the activity lifecycle. When the time reaches zero, stop
            // reloads the details, which normally returns a non-running status and switches the
            // view to the end-time line.
            countdownHelper = new CountdownHelper(getLifecycle());
            countdownHelper.addCountDown(tvSurplusTime,new CountdownHelper.FormatListener() {

                @Override
                protected String format(long time) {
                    return "剩余："+ TimeUtil.countDown(time);
                }

                @Override
                protected void stop(TextView textView) {
                    loadData();
                }
            },pingTuanDetailsModel.getEndTime());

        }else {

            // Defaults to a close-time label built from updateTime. Only status 2 switches to an
            // end-time label from endTime, so status 3, for example, shows the close time.
            String endTimte = "关闭时间："+TimeUtil.formatTime("yyyy-M-dd HH:mm:ss",pingTuanDetailsModel.getUpdateTime());
            if(pingTuanDetailsModel.getStatus()==2){
                endTimte ="结束时间："+TimeUtil.formatTime("yyyy-M-dd HH:mm:ss",pingTuanDetailsModel.getEndTime());
            }
            tvEndTime.setText(endTimte);
        }

        
        
        // Tabs are built once. Later refreshes keep the existing fragments and their loaded pages.
        if(fragmentTabHandler ==null ){

            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(MListFragment.newInstance(1));
            fragmentList.add(MListFragment.newInstance(2));
            fragmentList.add(MListFragment.newInstance(3));
            fragmentTabHandler = new FragmentTabHandler(this,fragmentList,R.id.layoutTabContent);
            // For example, pinTuanStatus 2 gives position 1, the "已拼成" tab, and both the tab bar
            // and the fragment container are moved there.
            int tabPosition = getTabPos(pinTuanStatus);
            ctb.setCurrentTab(tabPosition);
            fragmentTabHandler.showTab(tabPosition);
        }
        
        
    }

    /**
     * Status 1 gets an orange header and a visible close button. Status 2 reads as ended, and
     * every other value reads as closed with a grey header.
     */
    private void setStatus(int status){
        boolean isRun = status == 1;
        layoutStatus.setBackgroundColor(Color.parseColor(isRun?"#ffa31f":"#76818d"));
        ViewUtils.setVisible(btnClose,isRun);
        btnClose.setText("关闭活动");
        tvStatus.setText(isRun?"拼团进行中":status == 2 ? "拼团已结束" :"拼团已关闭");
    }
    
    /**
     * The request is bound to the activity lifecycle. Success is rendered by refreshView, which
     * also ends the refresh animation.
     */
    private void loadData(){
        
        HttpApiService.createLifecycleRequest(HttpApiService.api.pingtuanDetails(id), getLifecycle())
                .subscribe(new RequestObserver<PingTuanDetailsModel>() {
                    @Override
                    public void onSucceed(PingTuanDetailsModel pingTuanDetailsModel) {
                        
                        refreshView(pingTuanDetailsModel);
                        
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh();
                        // Only a failed first load closes the screen. A failed refresh keeps the
                        // data already shown.
                        if(pingTuanDetailsModel==null){
                            ViewUtils.finishActivityByLoadDataError(PingtuanInfoAct.this);
                        }
                    }
                });
        
        
    }

    /**
     * Set by the tips dialog's OK button. It lives only as long as this activity instance, so
     * without the checkbox the dialog can reappear on a later visit.
     */
    public boolean hasReadTips;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 124 and 120 are result codes agreed with the screen started for this request code; other
        // results are ignored.
        if(requestCode == REQUEST_CODE_FB && resultCode == 124){
            setResult(120);
            finish();
        }
    }

    /**
     * Only btnClose has behaviour here. A click on layoutGoodsInfo reaches this method and does
     * nothing.
     */
    @OnClick({R.id.btnClose, R.id.layoutGoodsInfo})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.btnClose){
            // Chain: fetch the product's group-buy state, confirm on the main thread, close on the
            // io thread, then reload on success. An empty stream at either step ends the chain
            // without a close request.
            HttpApiService.api.getPingTuanStatu(pingTuanDetailsModel.getProductId()).compose(HttpApiService.schedulersDataTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<Data<JsonNode>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Data<JsonNode> node) throws Exception {
                            try {
                                JSONObject jsonObject = new JSONObject(node.getData().toString());
                                int isPintuanActivity = jsonObject.optInt("isPintuanActivity");
                                // Only state 2 allows closing, and the confirm dialog emits the
                                // user's choice as a Boolean. Any other state reloads the details
                                // instead, so the header reflects the current server state.
                                if(isPintuanActivity ==2){
                                    return CommonConfirmDialog.build(PingtuanInfoAct.this,false).setLeftBtnText("取消").setRightBtnText("关闭")
                                            .setAlertStr("关闭后，如需开启需要重新发布。是否确定关闭该活动？").visibleOKbtn().rxShow();
                                }else {
                                    loadData(); //刷新数据
                                    return Observable.empty();
                                }
                            } catch (JSONException e) {
                                // A malformed payload becomes an AppException with code -100,
                                // which flows to the subscriber's error path.
                                throw new AppException(-100,"JONS解析异常");
                            }
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                        @Override
                        public ObservableSource<HttpResult<JsonNode>> apply(Boolean isSure) throws Exception {
                            // Cancelling the dialog emits false, which ends the chain here without
                            // a request.
                            if(isSure){
                                return HttpApiService.api.closePingTuan(id);
                            }else {
                                return Observable.empty();
                            }
                        }
                    }).compose(HttpApiService.schedulersDataTransformer())
            .subscribe(new RequestObserver<JsonNode>(PingtuanInfoAct.this,true) {
                @Override
                public void onSucceed(JsonNode jsonNode) {
                    loadData();//刷新数据
                }
                
            });
            
            
        }
    }

    /**
     * Maps the list status to a tab index: 1→0, 2→1, 3→2. Any other value, including the default
     * 0, selects the first tab.
     */
    private int getTabPos(int pinTuanStatus){
        switch (pinTuanStatus){
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.win_pingtuan_info;
    }

    /**
     * One list page per group status. It pages the groups of the host activity's id, and each row
     * can expand to show its joined members.
     */
    public static class MListFragment extends ListViewFragment{
        
        /**
         * 1 in progress, 2 succeeded, 3 failed, following the tab order. It is sent to the list
         * request and the adapter, and chooses the empty-view text.
         */
        private int status;


        public static MListFragment newInstance(int status){
            MListFragment fragment = new MListFragment();
            fragment.setStatus(status);
            return fragment;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        
        
        /**
         * Fetches the members who joined the group with the given id. The result is unwrapped from
         * its Data envelope so callers receive just the list.
         */
        private Observable<List<CanTuanInfoModel>> loadChildItems(int id){

            return  HttpApiService.api.pingtuanjoinList(id)
                    .compose(HttpApiService.schedulersDataTransformer())
            .flatMap(new Function<Data<ArrayList<CanTuanInfoModel>>, ObservableSource<ArrayList<CanTuanInfoModel>>>() {
                @Override
                public ObservableSource<ArrayList<CanTuanInfoModel>> apply(Data<ArrayList<CanTuanInfoModel>> data) throws Exception {
                    return Observable.just(data.getData());
                }
            });
        }
        
        @Override
        protected void initView() {
            super.initView();

            // This page's own pull is off; the activity's refresh layout drives reloads through
            // loadData(1).
            refreshLayout.setEnableRefresh(false);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        // The tips dialog shows only when it has not been confirmed in this
                        // activity and the preference is still empty. Otherwise true passes
                        // straight through to the member loading.
                        case R.id.tv_expanded:
                            Observable.just(!((PingtuanInfoAct)getActivity()).hasReadTips && TextUtils.isEmpty(PreferUtil.getInstance().getUserAppSetting(DISABLE_TIPS,"")))
                                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                        @Override
                                        public ObservableSource<Boolean> apply(Boolean isShow) throws Exception {
                                            if(isShow){
                                                return showTipsDialog();
                                            }else{
                                                return Observable.just(true);
                                            }
                                        }
                                    }).flatMap(new Function<Boolean, ObservableSource<List<CanTuanInfoModel>>>() {
                                @Override
                                public ObservableSource<List<CanTuanInfoModel>> apply(Boolean aBoolean) throws Exception {
                                    // Members are fetched only when the item has none yet. Later
                                    // toggles reuse the cached list with no request.
                                    PingTuanInfoModle item = (PingTuanInfoModle) adapter.getItem(position);
                                    if(DataUtil.listIsNull(item.getSubItems())){
                                        return loadChildItems(item.getId());
                                    }else {
                                        return Observable.just(item.getSubItems());
                                    }
                                }
                            }).subscribe(new BaseObserver<List<CanTuanInfoModel>>(getActivity(),true) {
                                        @Override
                                        protected void fire(List<CanTuanInfoModel> subItems) {
                                            // The item is looked up again by position and given
                                            // the member list before toggling, so expand has
                                            // children to insert.
                                            PingTuanInfoModle item = (PingTuanInfoModle) adapter.getItem(position);
                                            item.setSubItems(subItems);
                                            if(item.isExpanded()){
                                                adapter.collapse(position);
                                            }else {
                                                adapter.expand(position);
                                            }
                                        }
                                    });                            

                            break;
                        case  R.id.btn_look_order:
                            // Orders of type 2 open OrderEbInfoAct, and every other type opens
                            // OrderHistoryInfoAct, both with the row's order id.
                            Observable.just((CanTuanInfoModel) adapter.getItem(position))
                            .subscribe(new BaseObserver<CanTuanInfoModel>() {
                                @Override
                                protected void fire(CanTuanInfoModel model) {

                                    if(model.getOrderType() ==2){
                                        OrderEbInfoAct.start(getActivity(),model.getOrderId());
                                    }else {
                                        OrderHistoryInfoAct.start(getActivity(),model.getOrderId());
                                    }
                                }
                            });

                            break;
                    }
                }
            });

            ((PingTuanInfoAdapter)adapter).setStatus(status);
            
            // isInit makes the first page load only once per fragment instance, even if initView
            // runs again.
            if(!isInit){
                isInit = true;
                loadData(1);
            }
        }

        /**
         * The returned Observable comes from showDialog. The OK button pushes true into it, marks
         * the tips as read in the activity, and stores the preference when the box is checked,
         * then dismisses.
         */
        private Observable<Boolean> showTipsDialog(){

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pingtuan_hint,null);
            CheckBox checkBox = view.findViewById(R.id.checkBox);
            SimpleDialog simpleDialog = SimpleDialog.buidDialog(view);

            view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PingtuanInfoAct)getActivity()).hasReadTips = true;

                    simpleDialog.onObserverDataChange(true); //告诉外面已读
                    if(checkBox.isChecked()){
                        PreferUtil.getInstance().putUserAppSetting("disable_tips","true");
                    }
                    simpleDialog.dismiss();
                }
            });
            // 30dp horizontal padding on both sides, none vertically.
            return simpleDialog.setDialogPadding(DesityUtil.getDpValue(30),0, DesityUtil.getDpValue(30),0).showDialog(getActivity());
        }
        
        @Override
        public void loadData(int page) {
            super.loadData(page);
            
          HttpApiService.createLifecycleRequest(HttpApiService.api.openList(((PingtuanInfoAct)getActivity()).id,page,20,status),
                  getLifecycle()).subscribe(new RequestObserver<ArrayList<PingTuanInfoModle>>() {
                @Override
                public void onSucceed(ArrayList<PingTuanInfoModle> pingTuanInfoModles) {

                    // Page 1 is passed as Refreshing so the list is replaced. Later pages pass
                    // whatever state the refresh layout is in.
                    refreshing(pingTuanInfoModles,page == 1 ? RefreshState.Refreshing:refreshLayout.getState());

                }

                @Override
                public void onError(int code, String msg) {
                    // A failed page is handed to the base class's failure handling; no retry
                    // happens here.
                    refreshingFail();
                }
            });
        }

        @Override
        protected boolean loadDataOnResume() {
            return false;
        }

        @Override
        protected View getEmptyView() {
            // Status 1 and 2 have their own text. Every other value, including 3, uses the
            // failed-groups text.
            String title = null;
            switch (status){
                case 1:
                    title = "暂无进行中的拼团";
                    break;
                case 2:
                    title = "暂无已拼成的拼团";
                    break;
                default:
                    title = "暂无失败的拼团";
            }
            return ViewUtils.getDefaultView(R.drawable.empty_group_avtivity,title,Gravity.TOP, DesityUtil.dp2px(getActivity(),10));
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // Starts with null data. initView relies on this adapter type when it casts to set the
            // status.
            return new PingTuanInfoAdapter(null,getActivity());
        }
    }


}
