package com.briralia.handshop.mvp.presenter

import com.briralia.handshop.mvp.contract.RechargeAmountContract

/**
 * Stores the attached view between takeView and dropView and makes no other calls.
 */
class RechargeAmountPresenter : RechargeAmountContract.RechargeAmountPresenter {
    var view: RechargeAmountContract.View? = null


    override fun takeView(view: RechargeAmountContract.View) {
        this.view = view

    }

    override fun dropView() {
        this.view = null
    }
}
