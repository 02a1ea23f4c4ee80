/*
 * Mutable holder pairing an int move status with a MoveTaskInfo. The constructor sets only the
 * status, so moveTaskInfo stays null until setMoveTaskInfo is called, and readers must expect
 * that.
 */
package com.briralia.handshop.modle;

import com.briralia.handshop.modle.Res.MoveTaskInfo;

public class MoveShopStatusInfo {
    private int moveStatus;
    private MoveTaskInfo moveTaskInfo;

    public int getMoveStatus() {
        return moveStatus;
    }

    public void setMoveStatus(int moveStatus) {
        this.moveStatus = moveStatus;
    }

    public MoveTaskInfo getMoveTaskInfo() {
        return moveTaskInfo;
    }

    public void setMoveTaskInfo(MoveTaskInfo moveTaskInfo) {
        this.moveTaskInfo = moveTaskInfo;
    }

    public MoveShopStatusInfo(int moveStatus) {
        this.moveStatus = moveStatus;
    }
}
