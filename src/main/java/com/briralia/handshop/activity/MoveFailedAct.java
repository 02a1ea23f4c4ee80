package com.briralia.handshop.activity;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

/**
 * 搬家失败: tells that the last move task failed and offers to move again.
 */
public class MoveFailedAct extends BasicAct {

    @Override
    protected int layoutId() {
        return R.layout.activity_move_failed;
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.titleBar)).setTitle("一键搬家");
        findViewById(R.id.btnReturn).setOnClickListener(v -> finish());
        findViewById(R.id.btnMoveAgain).setOnClickListener(v -> {
            OneClickMoveAct.start(this);
            finish();
        });
    }
}
