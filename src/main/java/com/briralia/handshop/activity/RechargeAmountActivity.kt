/*
 * Lets the user pick a recharge amount from four preset cells or a custom-amount cell in a
 * three-column grid, and shows the chosen amount in the bottom price line. The list feeds
 * MAdapter, and selectPosition is the shared state that convert, onItemClick, showSelectAmount and
 * onClick all read. The custom cell's EditText writes its parsed value into the last list entry
 * through the text watcher, which then refreshes the bottom price. Touches outside the field close
 * the keyboard and move focus away, and the grid then rebinds so the custom cell shows its amount
 * or its placeholder again.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.listener.SampleTextWatcher
import com.briralia.handshop.mvp.contract.RechargeAmountContract
import com.briralia.handshop.mvp.presenter.RechargeAmountPresenter
import com.briralia.handshop.utils.BigDecimalInputFilter
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils

/**
 * 充值金额选择页面
 * */
class RechargeAmountActivity : BasicAct<RechargeAmountContract.RechargeAmountPresenter>(), RechargeAmountContract.View,
    BaseQuickAdapter.OnItemClickListener {


    companion object {
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, RechargeAmountActivity::class.java)
            ViewUtils.startActivity(intent, activity)
        }
    }

    /**
     * Index of the highlighted cell. It starts on the first preset, so 200 * 100 shows on open.
     * showSelectAmount indexes list with it unchecked, so it must stay a valid index.
     */
    private var selectPosition: Int = 0
    private lateinit var list: List<RechargeAmountInfo>

    /**
     * amount is a var so the custom entry can be overwritten as the user types. A custom entry
     * with amount 0 means nothing has been entered.
     */
    class RechargeAmountInfo(var amount: Long, var des: String, var type: Int = TYPE_NORMAL) {
        companion object {
            const val TYPE_NORMAL = 1
            const val TYPE_CUSTOM_AMOUNT = 2
        }
    }

    override fun layoutId(): Int = R.layout.activity_recharge_amount

    override fun initPresenter(): RechargeAmountContract.RechargeAmountPresenter = RechargeAmountPresenter()

    override fun initView() {
        super.initView()
        ViewUtils.setHtmlText(findViewById<TextView>(R.id.tvBuyExplain), getString(R.string.str_recharge_amount_des))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        // Amounts are stored scaled by 100, so 200 becomes 20000. The custom entry must stay last,
        // because the text watcher writes list.lastIndex and onItemClick treats the last adapter
        // position as the custom cell.
        list = listOf(
            RechargeAmountInfo(200 * 100, "约30笔配送单"),
            RechargeAmountInfo(500 * 100, "约80笔配送单"),
            RechargeAmountInfo(1000 * 100, "约160笔配送单"),
            RechargeAmountInfo(2000 * 100, "约320笔配送单"),
            RechargeAmountInfo(0, "", type = RechargeAmountInfo.TYPE_CUSTOM_AMOUNT)
        )

        val textWatcher = object : SampleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Each edit reparses the whole text and replaces the custom amount. The bottom
                // price only reflects it while the custom cell is selected, because
                // showSelectAmount reads the selected entry.
                list[list.lastIndex].amount = StringUtil.changeY2FInt(s?.toString())
                showSelectAmount()
            }
        }

        val mAdapter = MAdapter(list, textWatcher)
        mAdapter.onItemClickListener = this
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        showSelectAmount()
        // A touch on the scroll area closes the keyboard and rebinds every cell, which collapses
        // the custom editor. Returning false lets the view still handle the touch.
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnTouchListener { _, event ->
            clearEtCustomAmountFocus()
            mAdapter.notifyDataSetChanged()
            false
        }
        findViewById<RecyclerView>(R.id.recyclerView).setOnTouchListener { _, event ->
            clearEtCustomAmountFocus()
            mAdapter.notifyDataSetChanged()
            false
        }

    }

    inner class MAdapter(data: List<RechargeAmountInfo>, val textWatcher: TextWatcher)
        : BaseQuickAdapter<RechargeAmountInfo, BaseViewHolder>(R.layout.item_recharge_amount, data) {

        /**
         * The watcher is attached once per created holder rather than in convert, so rebinding
         * does not stack listeners. Every holder's field gets the same watcher, which always
         * writes the last list entry.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val holder = super.onCreateDefViewHolder(parent, viewType)
            holder.getView<EditText>(R.id.etCustomAmount).run {
                hint = StringUtil.fromHtml(mContext.getString(R.string.str_please_input_amount))
                filters = arrayOf(BigDecimalInputFilter("0", "3000", 0))
                addTextChangedListener(textWatcher)
            }
            return holder
        }

        override fun convert(helper: BaseViewHolder, item: RechargeAmountInfo?) {
            // The highlight is derived from selectPosition on every bind, so notifyDataSetChanged
            // restores it.
            helper.itemView.isSelected = helper.layoutPosition == selectPosition

            when (item?.type) {
                RechargeAmountInfo.TYPE_NORMAL -> {
                    helper.setVisible(R.id.tvPrice, true)
                        ?.setVisible(R.id.tvDes, true)
                        ?.setVisible(R.id.etCustomAmount, false)
                        ?.setText(R.id.tvPrice, StringUtil.getPriceRmbAutoRemoveDecimal(item.amount))
                        ?.setText(R.id.tvDes, item.des)
                }
                RechargeAmountInfo.TYPE_CUSTOM_AMOUNT -> {
                    // With no amount, only the placeholder label shows. Otherwise the formatted
                    // price shows. The input layout is hidden in both branches, so the editor
                    // appears only while onItemClick opens it, and any rebind closes it.
                    if (item.amount == 0L) {
                        helper.setVisible(R.id.layoutPrice, false)
                            ?.setVisible(R.id.tvDes, false)
                            ?.setVisible(R.id.layoutCustomAmount, false)
                            ?.setVisible(R.id.tvOtherAmountStr, true)
                    } else {
                        helper.setVisible(R.id.layoutPrice, true)
                            ?.setVisible(R.id.tvDes, false)
                            ?.setVisible(R.id.tvOtherAmountStr, false)
                            ?.setVisible(R.id.layoutCustomAmount, false)
                            ?.setText(R.id.tvPrice, StringUtil.getPriceRmbAutoRemoveDecimal(item.amount))
                    }
                }
            }
        }
    }

    /**
     * Continues to PaySuccessActivity only when the selected entry has a positive amount;
     * otherwise it shows a toast. A custom cell left empty (amount 0) therefore shows the toast.
     */
    @OnClick(2131296608)
    fun onClick(v: android.view.View) {

        if (selectPosition >= 0 && selectPosition < list.size) {
            if (list[selectPosition].amount > 0) {
                PaySuccessActivity.start(this, 100000, -1, -10, -1)
            } else {
                ViewUtils.showToast("请输入正确的充值金额")
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        // A tap on any cell but the last one (the custom one) drops focus from the custom field,
        // which closes its keyboard.
        if (adapter == null || position + 1 != adapter.itemCount) {
            val view = currentFocus
            if (view != null && view.id == R.id.etCustomAmount) {
                clearEtCustomAmountFocus()
            }
        }

        if (selectPosition != position) {
            if (selectPosition != -1) {
                // getChildAt takes a child index, which is used here as the adapter position.
                findViewById<RecyclerView>(R.id.recyclerView).getChildAt(selectPosition).isSelected = false
            }
            selectPosition = position

            findViewById<RecyclerView>(R.id.recyclerView).getChildAt(selectPosition)?.isSelected = true
            showSelectAmount()
        }

        // The custom cell swaps its placeholder and price for the input layout, takes focus and
        // opens the keyboard. Any other cell rebinds the whole grid, so the custom cell falls back
        // to its collapsed look.
        if(list[position].type == RechargeAmountInfo.TYPE_CUSTOM_AMOUNT){
            adapter?.getViewByPosition(position, R.id.layoutPrice)?.visibility = android.view.View.GONE
            adapter?.getViewByPosition(position, R.id.tvOtherAmountStr)?.visibility = android.view.View.GONE
            adapter?.getViewByPosition(position, R.id.layoutCustomAmount)?.visibility = android.view.View.VISIBLE
            (adapter?.getViewByPosition(position, R.id.etCustomAmount) as EditText).run {
                visibility = android.view.View.VISIBLE
                requestFocus()
                KeyBoardUtils.openKeybord(this, this@RechargeAmountActivity)
            }
        }else{
            adapter?.notifyDataSetChanged()
        }
        return
    }

    /**
     * The first preset passes 20000 to getPriceRMB, and the result fills format_price. A custom
     * entry of 0 shows a dash instead.
     */
    private fun showSelectAmount() {
        val info = list[selectPosition]
        if (info.amount > 0) {
            findViewById<TextView>(R.id.tvPayPrice).text =
                String.format(getString(R.string.format_price), StringUtil.getPriceRMB(info.amount))
        } else {
            findViewById<TextView>(R.id.tvPayPrice).text = "——"
        }
    }

    /**
     * The keyboard is closed first, then focus moves to tvStrPleaseSelectAmount so the custom
     * field loses it.
     */
    private fun clearEtCustomAmountFocus() {
        KeyBoardUtils.closeKeybord(this)
        findViewById<TextView>(R.id.tvStrPleaseSelectAmount).requestFocus()
    }

    override fun getContext(): Context = this

    /**
     * Handles only touches that no child view consumed. Each ACTION_UP clears the custom field's
     * focus.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            clearEtCustomAmountFocus()
        }
        return super.onTouchEvent(event)
    }

}
