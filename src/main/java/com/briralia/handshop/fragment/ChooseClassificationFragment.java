/*
 * Shows a single-choice list of shop categories loaded from the categoryList API, with a default
 * entry forced into the first row and a fixed gray footer hint. setClassification must be called
 * before any data loads, because loadData, getCureentClassification and the adapter's selection
 * all read cureentClassification. Tapping a category that has children, or any non-default
 * category, opens ChooseClassificationChildActivity, and the row is marked selected and callBack
 * fires only when that screen returns RESULT_OK. The default row is selected directly, without
 * callBack. cureentClassification is shared between the fragment and its inner adapter, which
 * replaces it on each selection.
 */
package com.briralia.handshop.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ChooseClassificationChildActivity;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseClassificationFragment extends ListViewFragment {

    /**
     * The selected category; loadData replaces it with the freshly loaded instance that has the
     * same id, and setCurrentRadioClassification replaces it with each tapped row.
     */
    Classification cureentClassification;
    View footerView;
    CallBack callBack;
    /**
     * Snapshot of the id and child list handed to setClassification, so the earlier child choices
     * can be marked again when that same parent is reopened.
     */
    long lastClassificationId;
    List<Classification> lastClassificationList;

    public  ChooseClassificationFragment setClassification(Classification cureentClassification) {
        this.cureentClassification = cureentClassification;
        this.lastClassificationId = cureentClassification.getId();
        lastClassificationList = cureentClassification.getChildCategoryList();
        return this;
    }

    public  ChooseClassificationFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Trims the selected category's child list in place, keeping only the children flagged as
     * chosen, so anyone holding that list sees the trimmed version; a null or empty list is left
     * as it is.
     */
    public Classification getCureentClassification() {
        if (!DataUtil.listIsNull(cureentClassification.getChildCategoryList())) {
            Iterator<Classification> it = cureentClassification.getChildCategoryList().iterator();
            while(it.hasNext()){
                if(!it.next().isChoose())
                    it.remove();
            }
        }
        return cureentClassification;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Classification classification = (Classification) adapter.getItem(position);
                if (!DataUtil.listIsNull(classification.getChildCategoryList())) {
                    // Earlier child choices are restored only when the tapped parent is the
                    // category first passed to setClassification; other parents open with their
                    // current flags.
                    if (classification.getId() == lastClassificationId){
                        settingLastClassification(classification.getChildCategoryList(), lastClassificationList);
                    }
                    ChooseClassificationChildActivity.start(getActivity(), (Classification) adapter.getItem(position)).subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo resultInfo) throws Exception {
                            if (resultInfo.getResultCode() == Activity.RESULT_OK) {
                                if (resultInfo.getData() != null) {
                                    // The child screen returns its chosen children as a
                                    // serializable list under "childClassification"; when the
                                    // result carries no intent, the existing child list is kept.
                                    ArrayList<Classification> childClassfication = (ArrayList<Classification>) resultInfo.getData().getSerializableExtra("childClassification");
                                    classification.setChildCategoryList(childClassfication);
                                }
                                ( (ChooseClassificationAdapter) adapter).setCurrentRadioClassification(classification);
                                callBack.onCall();
                            }

                        }
                    });

                } else {
                    // A default entry without children needs no child screen, so it becomes the
                    // selection at once and callBack is not called.
                    if (classification.isDefault()) {
                        ( (ChooseClassificationAdapter) adapter).setCurrentRadioClassification(classification);
                    } else {
                        ChooseClassificationChildActivity.start(getActivity(), classification).subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo resultInfo) throws Exception {
                                if (resultInfo.getResultCode() == Activity.RESULT_OK) {
                                    ( (ChooseClassificationAdapter) adapter).setCurrentRadioClassification(classification);
                                    callBack.onCall();
                                }

                            }
                        });
                    }
                }
            }
        });
        // The footer is built and attached once per view setup, so it stays below all rows across
        // refreshes.
        footerView = getFooterView();
        adapter.addFooterView(footerView);
    }

    /**
     * Builds a full-width, wrap-height TextView in gray 12sp text with 15dp padding on every side
     * and 4dp extra line spacing, showing where categories can be added or changed.
     */
    private View getFooterView(){
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        textView.setText("如需新增或修改分类，请前往「首页-店铺中心-分类管理」中修改。");
        textView.setTextColor(getResources().getColor(R.color.gray_888888));
        textView.setTextSize(Dimension.SP, 12);
        int padding = DesityUtil.dip2px(15);
        textView.setLineSpacing(DesityUtil.dip2px(4), 1);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Sets choose on each entry of data whose id appears in lastClassificationList and never
     * clears a flag; if either list is null or empty nothing changes. Example: data ids 3, 5, 7
     * against last ids 5, 9 flags only 5.
     */
    private void settingLastClassification(List<Classification> data, List<Classification> lastClassificationList) {
        if (!DataUtil.listIsNull(data) && !DataUtil.listIsNull(lastClassificationList)){
            for (Classification classification: data){
                for (Classification lastClassification: lastClassificationList){
                    if (lastClassification.getId() == classification.getId()){
                        classification.setChoose(true);
                    }
                }
            }
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Starts with no items; rows arrive through refreshing once loadData succeeds.
        return new ChooseClassificationAdapter(null);
    }

    @Override
    public void loadData(int page) {


        // Fetches the whole category tree in one request; the subscription is disposed when the
        // fragment reaches ON_DESTROY, so callbacks do not touch a destroyed view.
        HttpApiService.api.categoryList()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<ArrayList<Classification>>(getContext(), false) {
                    @Override
                    public void onSucceed(ArrayList<Classification> data) {

                        // Row zero is always a default entry: the current category itself when it
                        // is the default, otherwise a new default instance left unchosen.
                        if(cureentClassification.isDefault()){
                            data.add(0,cureentClassification);
                        }
                        else{
                            Classification defaultClassification = Classification.newInstanceDefault();
                            defaultClassification.setChoose(false);
                            data.add(0,defaultClassification);
                        }
                     if(!DataUtil.listIsNull(data)){
                            // Swaps cureentClassification for the loaded object with the same id,
                            // so the flag set here and later selection swaps act on the object the
                            // adapter shows. Example: current id 12 with loaded ids default, 4, 12
                            // marks the third row; the first match ends the loop.
                            for (Classification sChild : data) {
                                if(sChild.getId() == cureentClassification.getId()){ 
                                    cureentClassification = sChild;
                                    cureentClassification.setChoose(true);
                                    break;
                                }
                            }
                        }
                        refreshing(data);
                        // There is no paging, since the whole list arrives at once, so load-more
                        // is closed right after the refresh.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshingFail();
                    } 
                });

    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    public class ChooseClassificationAdapter extends BaseQuickAdapter<Classification, BaseViewHolder> {

        public ChooseClassificationAdapter(List<Classification> data) {
            super(R.layout.item_fenlei, data);
        }

        /**
         * Clears the flag on the previous selection before setting it on the new one, so the two
         * rows swap their marks; a null argument only redraws. Every row is redrawn because two
         * positions change.
         */
        public void setCurrentRadioClassification(Classification classification) {
            if(null != classification){
                cureentClassification.setChoose(false);
                classification.setChoose(true);
                cureentClassification =  classification;
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, Classification item) {



            // Only a default entry in row zero gets the check mark, header and tip views; all
            // other rows hide those and show the arrow, with the name in theme colour when chosen
            // and dark gray otherwise. Both branches set every view because rows are recycled.
            if (helper.getLayoutPosition() == 0 && item.isDefault()) {
                helper.setVisible(R.id.ivTurn, false);
                helper.setVisible(R.id.iv_choose, item.isChoose());
                helper.getView(R.id.bottom_space).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvSelectClassification).setVisibility(View.VISIBLE);
                helper.getView(R.id.tip).setVisibility(View.VISIBLE);
            } else {
                helper.setVisible(R.id.iv_choose, false);
                helper.setVisible(R.id.ivTurn, true);
                helper.getView(R.id.bottom_space).setVisibility(View.GONE);
                helper.getView(R.id.tvSelectClassification).setVisibility(View.GONE);
                helper.getView(R.id.tip).setVisibility(View.GONE);
                if(item.isChoose()){
                    helper.setTextColor(R.id.fenlei, ColorUtil.getThemeColor());
                }
                else{
                    helper.setTextColor(R.id.fenlei, Color.parseColor("#222222"));
                }
            }
            helper.setText(R.id.fenlei, item.getName());

        }
    }
}
