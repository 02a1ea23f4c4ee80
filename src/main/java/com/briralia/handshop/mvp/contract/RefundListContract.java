/*
 * Refund list screen; uses the paged list view contract unchanged.
 */
package com.briralia.handshop.mvp.contract;

public class RefundListContract {

    public interface View<D> extends ListViewContract.View<D> {
    }
}
