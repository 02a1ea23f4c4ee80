/*
 * Group-buy version of the activity list. Its constructor installs a listener that builds a
 * PingtuanListPresenter for the tab, labels the price with the group price, chooses group-buy
 * empty-state art and text, and opens the group-buy release and info screens.
 */
package com.briralia.handshop.fragment;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.PingtuanInfoAct;
import com.briralia.handshop.activity.ReleasePingtuanAct;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.mvp.presenter.GoodsActivityListPresenter;
import com.briralia.handshop.mvp.presenter.PingtuanListPresenter;

public class NewPingtuanListFragment extends NewActivityListFragment{

    public NewPingtuanListFragment() {
        super();
        activityListener=new ActivityListener() {
            @Override
            public int defImageResId() {
                return R.drawable.empty_pintuan;
            }

            @Override
            public String emptyDataDescrible() {
                // TYPE_CLOSED and any unexpected tab value both get the closed-tab text.
                if (NewPingtuanListFragment.this.tabType == NewActivityListFragment.TYPE_OPEN)
                    return "暂无进行中的拼团";
                else if (NewPingtuanListFragment.this.tabType == NewActivityListFragment.TYPE_DONE)
                    return "暂无已结束的拼团";
                else
                    return "暂无已关闭的拼团";
            }

            @Override
            public void releaseActivity(long skuId,int backCode) {
                ReleasePingtuanAct.start(NewPingtuanListFragment.this.getActivity(),skuId,backCode);
            }

            @Override
            public GoodsActivityListPresenter newPresenter() {
                // Gets tabType, which getPresenter reads from the arguments just before calling
                // this.
                return new PingtuanListPresenter(tabType);
            }

            @Override
            public String formatPrice(BargainModel item) {
                // The full-width colon lets the adapter colour only the price after it.
                return "拼成价："+item.getPintuanPrice();
            }

            @Override
            public void openDetail(long groupId) {
                // Passes the fragment itself rather than its activity, unlike the bargain version,
                // with request code 120.
                PingtuanInfoAct.start(NewPingtuanListFragment.this,groupId,120);
            }
        };
    }
}
