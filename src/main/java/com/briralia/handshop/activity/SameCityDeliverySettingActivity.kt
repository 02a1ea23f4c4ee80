/*
 * Serves as the home screen for same-city delivery settings. Its three clickable views open the
 * recharge amount screen, show a one-button notice about low balance, or run a refresh. The
 * refresh spins the icon until a 5-second timer fires or the subscription is disposed with the
 * lifecycle, then shows a success toast. The same click also opens
 * SelectIndustryBusinessScopeDialog.
 */
package com.briralia.handshop.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.dialog.SelectIndustryBusinessScopeDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.utils.ViewUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * 同城配送设置首页
 * */
class SameCityDeliverySettingActivity : BaseNoMvpActivity() {


    companion object {
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, SameCityDeliverySettingActivity::class.java)
            ViewUtils.startActivity(intent, activity)
        }
    }


    override fun layoutId(): Int = R.layout.activity_same_city_delivery_setting


    @OnClick(R.id.btnRecharge, R.id.imgRefresh, R.id.tvBalanceInsufficientTips)
    fun onClick(v: android.view.View) {
        when (v.id) {
            R.id.btnRecharge -> {
                RechargeAmountActivity.start(this)
            }

            R.id.tvBalanceInsufficientTips ->{
                SimpleDialog.buildConfirmDialog("温馨提示","账户余额不足以抵扣下单时的配送费+配送服务费时，用户将无法下单，将会弹出错误码为xxx的提示语。为避免影响用户下单，请保持配送账户余额充足",
                    "我知道了", null,this).setCenterGravity().show(this)
            }

            R.id.imgRefresh -> {
                // The icon turns from 0 to 360 degrees every 500 ms and restarts endlessly, so
                // only cancel() stops it.
                val objectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.imgRefresh), "rotation", 0f, 360f)
                objectAnimator.duration = 500
                objectAnimator.interpolator = LinearInterpolator()
                objectAnimator.repeatMode = ObjectAnimator.RESTART
                objectAnimator.repeatCount = ObjectAnimator.INFINITE
                objectAnimator.start()
                // Results are delivered on the main thread because cancelling the animator and
                // showing the toast touch the UI. autoDisposable ties the timer to the lifecycle,
                // and doOnDispose stops the spin when the screen goes away before the timer fires.
                Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose { objectAnimator.cancel() }.`as`(HttpApiService.autoDisposable(lifecycle)).subscribe({
                    objectAnimator.cancel()
                    ViewUtils.showToast("刷新成功")
                }, {
                    it.printStackTrace()
                })

                // The dialog opens at once, alongside the running refresh. Its Boolean result
                // reaches fire, which only calls super.
                SelectIndustryBusinessScopeDialog().rxShow(this).subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(value: Boolean?) {
                        super.fire(value)

                    }
                })
            }
        }

    }
}
