/*
 * Builds two record fragments sharing one starting period, one per pay method, and switches
 * between them with FragmentTabHandler as the segment tabs change. A tab's position is its index
 * in the list, so position 0 shows pay method 1 and position 1 pay method 2. Period changes from
 * outside reach each tab through onSelectDateChanged.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receipts record of the advanced edition: one ReceiptsRecordFragment per pay method (1 WeChat,
 * 2 membership card) behind a tab strip, opening on the tab given as defaultShowTab.
 */
public class AdvancedReceiptsRecordFragment extends BaseFragment<IPresenter> {

    private final List<ReceiptsRecordFragment> fragments = new ArrayList<>();
    private FragmentTabHandler<ReceiptsRecordFragment> fragmentTabHandler;

    public static AdvancedReceiptsRecordFragment newInstance(int defaultShowTab, SortItem defaultTime) {
        AdvancedReceiptsRecordFragment fragment = new AdvancedReceiptsRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("defaultShowTab", defaultShowTab);
        bundle.putParcelable("defaultTime", defaultTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_advanced_receipts_record;
    }

    /**
     * Left empty; all setup reads the arguments and lives in initView(Bundle).
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initView(Bundle bundle) {
        SortItem defaultTime = bundle.getParcelable("defaultTime");
        // This order fixes which pay method each tab position shows; the tab labels below must
        // keep the same order.
        fragments.add(ReceiptsRecordFragment.newInstance(1, defaultTime));
        fragments.add(ReceiptsRecordFragment.newInstance(2, defaultTime));
        fragmentTabHandler = new FragmentTabHandler<>(getChildFragmentManager(), fragments, R.id.layoutContent);

        SegmentTabLayout sTab = findViewById(R.id.sTab);
        sTab.setTabData(new String[]{"微信支付", "会员卡支付"});
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragmentTabHandler.showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // defaultShowTab is a tab position, 0 or 1, not a pay method; the handler is told directly
        // as well as the strip, so the matching fragment is shown at start.
        int tab = bundle.getInt("defaultShowTab");
        sTab.setCurrentTab(tab);
        fragmentTabHandler.showTab(tab);
    }

    /**
     * A tab already shown reloads with the new period; one not yet shown starts with it.
     */
    public void onSelectDateChanged(SortItem selectDate) {
        for (ReceiptsRecordFragment fragment : fragments) {
            if (fragment.getView() != null) {
                fragment.onSelectDateChanged(selectDate);
            } else {
                // A fragment whose view is not built yet takes the period from its arguments,
                // replacing the "defaultTime" set by newInstance, so it starts with the latest
                // choice.
                fragment.getArguments().putParcelable("defaultTime", selectDate);
            }
        }
    }
}
