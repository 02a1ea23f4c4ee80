package com.briralia.handshop.mvp;

/**
 * Base of every MVP presenter. BasicAct and BaseFragment hand their view over in takeView and
 * release it in dropView.
 */
public interface IPresenter<V> {
    void takeView(V view);

    void dropView();
}
