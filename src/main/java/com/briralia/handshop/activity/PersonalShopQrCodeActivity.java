/*
 * Opens a screen, titled with an organisation's name, that hosts MyQrcodeShareFragment for that
 * organisation. start packs the OrgInfo into the intent, and initView reads it back under the same
 * key.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.MyQrcodeShareFragment;
import com.briralia.handshop.modle.OrgInfo;
import com.briralia.handshop.utils.ViewUtils;

public class PersonalShopQrCodeActivity extends BasicAct {

    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    public static void start(FragmentActivity activity, OrgInfo orgInfo) {
        Intent intent = new Intent(activity, PersonalShopQrCodeActivity.class);
        intent.putExtra("orgInfo", orgInfo);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        // Shared fragment-container layout whose layoutContent frame receives the fragment added
        // in initView.
        return R.layout.layout_fragment_activity;

    }

    @Override
    protected void initView() {
        // Precondition: the activity was launched through start, so the "orgInfo" extra is
        // present; the key string must stay identical in both places.
        OrgInfo orgInfo = (OrgInfo) getIntent().getSerializableExtra("orgInfo");
        txtTitle.setText(orgInfo.getOrgName());
        addFragmentToActivity(getSupportFragmentManager(), MyQrcodeShareFragment.newInstance(orgInfo), R.id.layoutContent);
    }
}
