/*
 * Asks the user to turn on push notifications by reusing the shared dialog frame. After inflation
 * it sets the title, header image and confirm text. It hides the plain message text and puts a
 * single illustration in its place.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.briralia.handshop.R
import com.briralia.handshop.utils.DesityUtil

class NotifyPermissionDialog : UnifiedDialog() {
    override fun onFinishInflate() {
        super.onFinishInflate()

        setTitle("开启推送通知\n不再错过以下内容")
        setImgResId(R.drawable.ic_notify_dialog_head)
        setBtnOkStr("立即开启")
    }

    override fun initView() {
        super.initView()
        tvMessage.visibility=View.GONE
    }

    /**
     * The frame places this view in its body, with a 20dp top and a 13dp bottom margin.
     */
    override fun getContentView(): View {
        val imageView = ImageView(context)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = DesityUtil.dip2px(20f)
        lp.bottomMargin = DesityUtil.dip2px(13f)
        imageView.layoutParams = lp
        imageView.setImageResource(R.drawable.ic_notify_check_content)
        return imageView
    }
}
