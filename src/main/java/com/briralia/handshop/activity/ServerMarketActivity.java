/*
 * Screen with the title "服务市场" whose content is a ServerMarketFragment placed into layoutContent.
 * Callers open it through start.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ServerMarketFragment;
import com.briralia.handshop.utils.ViewUtils;

public class ServerMarketActivity extends BasicAct{

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @Override
    protected void initView() {
        txtTitle.setText("服务市场");
        // A new fragment is added each time initView runs, into the container R.id.layoutContent
        // of activity_server_market.
        addFragmentToActivity(getSupportFragmentManager(),new ServerMarketFragment(),R.id.layoutContent);
    }

    public static void start(FragmentActivity activity){
        // ServerMarketActivity has no extras, so the intent carries only its target class.
        ViewUtils.startActivity(new Intent(activity,ServerMarketActivity.class), activity);
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_server_market;
    }
}
