package com.briralia.handshop.mvp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

/**
 * Base of every MVP view. Both members are abstract so that Kotlin screens extending BasicAct
 * inherit one implementation only.
 */
public interface IView {
    Context getContext();

    Lifecycle getLifecycle();
}
