/*
 * Bargain version of the activity list. Its constructor installs a listener that builds a
 * BargainListPresenter for the tab, labels the price with the activity's minimum price, chooses
 * bargain empty-state art and text, and opens the bargain release and detail screens.
 */
package com.briralia.handshop.fragment;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.BargainDetailAct;
import com.briralia.handshop.activity.ReleaseBargainAct;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.mvp.presenter.BargainListPresenter;
import com.briralia.handshop.mvp.presenter.GoodsActivityListPresenter;

public class NewBargainListFragment extends NewActivityListFragment{

    public NewBargainListFragment(){
        super();
        activityListener=new ActivityListener() {
            @Override
            public GoodsActivityListPresenter newPresenter() {
                // tabType is already read from the arguments in getPresenter before this is
                // called.
                return new BargainListPresenter(tabType);
            }

            @Override
            public String formatPrice(final BargainModel model) {
                return "活动底价："+model.getMinPrice();
            }

            @Override
            public int defImageResId() {
                return R.drawable.empty_bargain ;
            }

            @Override
            public String emptyDataDescrible() {
                // TYPE_CLOSED and any unexpected tab value both get the closed-tab text.
                if (NewBargainListFragment.this.tabType == NewActivityListFragment.TYPE_OPEN)
                    return "暂无进行中的砍价活动";
                else if (NewBargainListFragment.this.tabType == NewActivityListFragment.TYPE_DONE)
                    return "暂无已结束的砍价活动";
                else
                    return "暂无已关闭的砍价活动";
            }

            @Override
            public void releaseActivity(long skuId,int backCode) {
                ReleaseBargainAct.start(NewBargainListFragment.this.getActivity(),skuId,backCode);
            }

            @Override
            public void openDetail(long bargainId) {
                // Opens the detail screen from the host activity with request code 110, which
                // differs from the 111 used for release.
                BargainDetailAct.start(NewBargainListFragment.this.getActivity(),bargainId,110);
            }
        }  ;
    }


}
