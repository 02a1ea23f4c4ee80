/*
 * Carries one int type, fixed when the object is built.
 */
package com.briralia.handshop.modle;

public class UpdateState {
    private int type;

    public int getType() {
        return type;
    }

    public UpdateState(int type) {
        this.type = type;
    }
}
