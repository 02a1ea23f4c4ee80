/*
 * Icon navigator list screen; its view uses the paged list contract without additions.
 */
package com.briralia.handshop.mvp.contract;

public class IconNavigatorContract {

    public interface View<D> extends ListViewContract.View<D> {
    }
}
