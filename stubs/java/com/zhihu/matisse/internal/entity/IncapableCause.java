// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves: why an item can't be
// selected; the picker shows the message.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
