/*
 * Lists server-market records using the generic list fragment. It supplies a ServerMarkerPresenter
 * and an adapter whose rows show each record's creation time and its HTML-rendered content.
 */
package com.briralia.handshop.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Res.ServerMarketRecords;
import com.briralia.handshop.mvp.presenter.ServerMarkerPresenter;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

public class ServerMarketFragment extends ListViewFragment<ServerMarketRecords, ServerMarkerPresenter> {

    /**
     * Factory with no arguments and no bundle; it is the same as calling the constructor.
     */
    public static ServerMarketFragment newInstance() {
        ServerMarketFragment fragment = new ServerMarketFragment();
        return fragment;
    }

    @Override
    protected ServerMarkerPresenter getPresenter() {
        return new ServerMarkerPresenter();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ServerMarketAdapter();
    }

    class ServerMarketAdapter extends BaseQuickAdapter<ServerMarketRecords, BaseViewHolder> {
        public ServerMarketAdapter() {
            super(R.layout.item_server_market);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServerMarketRecords item) {
            // Formats the creation time with year, month and day markers and 24-hour time to the
            // second.
            helper.setText(R.id.tvTime, TimeUtil.formatTime("yyyy年MM月dd日HH:mm:ss", Long.valueOf(item.getCreateTime())));
            // Content is treated as HTML markup rather than plain text, so tags in it style the
            // row.
            ViewUtils.setHtmlText((TextView) helper.getView(R.id.tvContent), item.getContent());
        }
    }


}
