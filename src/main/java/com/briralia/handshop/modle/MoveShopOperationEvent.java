/*
 * Event object that carries one int operation code; the constructor fixes it, and nothing can
 * change it afterwards.
 */
package com.briralia.handshop.modle;

public class MoveShopOperationEvent {
    private int operation;

    public int getOperation() {
        return operation;
    }

    public MoveShopOperationEvent(int operation) {
        this.operation = operation;
    }
}
