/*
 * Screen that explains clone risks and shows one of two description blocks, chosen by the current
 * user's edition.
 */
package com.briralia.handshop.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

public class CloneRiskStatementActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layoutProVersionDesc)
    LinearLayout layoutProVersionDesc;
    @BindView(R.id.layoutBasicVersionDesc)
    LinearLayout layoutBasicVersionDesc;

    @Override
    protected void initView() {
        txtTitle.setText("克隆风险说明");
        // The two calls use opposite conditions, so exactly one block is visible: the basic block
        // for basic-edition users, the pro block otherwise.
        ViewUtils.setVisible(layoutBasicVersionDesc, AccountHelper.getUser().isBasicEdition());
        ViewUtils.setVisible(layoutProVersionDesc, !AccountHelper.getUser().isBasicEdition());

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_clone_desc;
    }
}
