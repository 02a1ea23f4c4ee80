/*
 * Non-cancelable dialog for choosing an industry. It fills a spinner from a fixed in-code list and
 * reports true to observers when OK is pressed. The chosen entry is not passed on.
 */
package com.briralia.handshop.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.utils.DesityUtil
import kotlinx.android.synthetic.main.dialog_select_industry_business_scope.*

class SelectIndustryBusinessScopeDialog : BaseDialogFragment<Boolean>() {
    override fun initView() {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        cancelable = false
    }

    // Filled here rather than in initView, which is empty, because the synthetic spinner reference
    // needs the inflated view. context!! throws if the fragment is not attached.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val list = arrayListOf<String>("餐饮", "地产", "零售", "数码", "武器", "服装", "生鲜", "水果", "地产", "零售", "数码", "武器", "服装", "生鲜", "水果")
        val spinner = spinnerIndustry1
        spinner.adapter = ArrayAdapter<String>(context!!, R.layout.item_select_industry_bussiness_scope, list)
        // Drops the dropdown 40dp below the spinner's top edge.
        spinner.dropDownVerticalOffset = DesityUtil.dip2px(40f)

    }

    // Bound by ButterKnife through the btnOk id rather than a listener set in code.
    @OnClick(R.id.btnOk)
    fun onClick(view: View) {
        onObserverDataChange(true)

    }

    override fun getGravity(): Int = Gravity.CENTER


    override fun getLayoutId(): Int = R.layout.dialog_select_industry_business_scope

}
