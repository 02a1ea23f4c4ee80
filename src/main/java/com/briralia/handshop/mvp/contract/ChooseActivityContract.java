package com.briralia.handshop.mvp.contract;

/**
 * ActivityType values are also sent to and read from the server by ordinal, so their order must
 * not change.
 */
public class ChooseActivityContract {

    public enum ActivityType {
        bargain, Pingtuan, goods, reserve, coupon, dynamic
    }

    public interface View<D> extends ListViewContract.View<D> {

        ActivityType getListType();
    }
}
