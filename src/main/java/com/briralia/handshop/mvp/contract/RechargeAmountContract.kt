/*
 * Declares the recharge amount screen's view and presenter types; neither adds members.
 */
package com.briralia.handshop.mvp.contract

import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.mvp.IView

/**
 * 充值金额
 */
class RechargeAmountContract {

    interface View : IView {}

    interface RechargeAmountPresenter : IPresenter<View>
}
