package com.briralia.handshop.activity;

import com.briralia.handshop.mvp.IPresenter;

/**
 * BasicAct for screens without a presenter: initPresenter keeps its null default.
 */
public abstract class BaseNoMvpActivity extends BasicAct<IPresenter> {
}
