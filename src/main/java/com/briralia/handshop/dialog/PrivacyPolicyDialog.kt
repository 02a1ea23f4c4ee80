/*
 * Privacy-policy consent dialog that the user cannot dismiss with back or outside taps and must
 * answer with a button. Cancel reports false and OK reports true to whoever observes the dialog.
 * OK also stores the consent in preferences. The two link texts open the privacy and service
 * agreements in a web page, and the window is fixed at 280×351dp, centred.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.PreferUtil

class PrivacyPolicyDialog : BaseDialogFragment<Boolean>() {

    override fun onFinishInflate() {
        super.onFinishInflate()

        cancelable = false
    }

    override fun initView() {
        val tvContent = contentView.findViewById<TextView>(R.id.tvContent)
        val btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)
        val btnOk = contentView.findViewById<TextView>(R.id.btnOk)
        val tvPrivacyPolicy = contentView.findViewById<TextView>(R.id.tvPrivacyPolicy)
        val tvServiceAgreement = contentView.findViewById<TextView>(R.id.tvServiceAgreement)
        // The string resource holds a format placeholder that is filled with the app name.
        tvContent.text = String.format(getString(R.string.str_privacy_policy), "小店APP")
        btnCancel.setOnClickListener {
            onObserverDataChange(false)
        }

        btnOk.setOnClickListener {
            // Observers are notified first and the consent is saved afterwards, so only OK, never
            // Cancel, leaves a stored consent.
            onObserverDataChange(true)
            PreferUtil.getInstance().agreePrivacyPolicy()//同意隐私协议

        }
        tvPrivacyPolicy.setOnClickListener {
            WebActivity.start(activity, WebUrlHelper.privacyAgreement(), "小店隐私协议")
        }
        tvServiceAgreement.setOnClickListener {
            WebActivity.start(activity, WebUrlHelper.userAgreement(), "小店用户服务协议")
        }

    }


    override fun setHeightAndWidth() {
        // The window can be null before the dialog is shown, and then the default size is kept.
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = DesityUtil.dip2px(280f)
            lp.height = DesityUtil.dip2px(351f)
            dialogWindow.attributes = lp
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.dialgo_privacy_policy


}
