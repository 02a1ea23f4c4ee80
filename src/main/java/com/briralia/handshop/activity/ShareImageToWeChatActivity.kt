/*
 * Shows a grid of a product's main images that the user can pick from before sharing. The start
 * companion puts the product id into the intent, initView builds the grid, and loadData fetches
 * the product, turns its main images into Image items and hands them to the adapter. The request
 * is disposed with the activity lifecycle. The type constants and the adapter are shared by the
 * activity and its two inner classes.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_share_image_to_wechat.*

class ShareImageToWeChatActivity : BaseNoMvpActivity() {

    var TYPE_LEVEL_0 = 0
        private set
    val TYPE_LEVEL_1 = 1
    // Must stay below the two type fields: properties initialise in declaration order, and
    // ImageAdapter's init reads them, so moving this line up would register both layouts against
    // 0.
    val adapter = ImageAdapter(null)

    override fun layoutId(): Int = R.layout.activity_share_image_to_wechat

    override fun initView() {
        // Four images per row.
        recycleView.layoutManager = GridLayoutManager(this, 4)
        recycleView.adapter = adapter
        loadData()
    }


    // Reads the id that start stored under "goodsId", falling back to 0 when the extra is absent.
    fun loadData() {
        val goodsId = intent.getLongExtra("goodsId", 0)
        var goods: Goods? = null
        HttpApiService
            .api.newGoodsInfo(goodsId)
            .compose(HttpApiService.schedulersParseDataTransformer(GoodsInfoData()))
            .flatMap {
                // Each main image becomes a TYPE_LEVEL_1 item named by its 1-based position, so a
                // product with three images yields "主图1", "主图2" and "主图3".
                val mainImages = it.data.mainImages
                goods = it.data.goods
                val list = mutableListOf<Image>()
                // An empty or null image list leaves the list empty, and the grid is then cleared
                // rather than left with old data.
                if (!DataUtil.listIsNull(mainImages)) {
                    for (i in mainImages.indices) {
                        list.add(Image(TYPE_LEVEL_1, "主图${i + 1}", mainImages[i].img))
                    }
                }
                Observable.just(list)
            }
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<List<Image>>(this, true) {
                // Replaces the adapter's whole data set with the mapped list.
                override fun fire(value: List<Image>) {
                    adapter.setNewData(value)
                }
            })
    }

    // Maps each item type to its own row layout, and both layouts must contain an ImageView with
    // id ivCove, because convert looks it up for every item.
    inner class ImageAdapter(list: List<Image>?) : BaseMultiItemQuickAdapter<Image, BaseViewHolder>(list) {
        init {
            addItemType(TYPE_LEVEL_0, R.layout.item_share_image_cove)
            addItemType(TYPE_LEVEL_1, R.layout.item_share_image)
        }

        override fun convert(helper: BaseViewHolder, item: Image) {
            val view = helper.getView<ImageView>(R.id.ivCove)
            // The item's url is a relative path joined to the OSS base URL.
            ImageProxy.load(Config.ossBaseUrl + item.url, view)
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity, goods: Long) {
            val intent = Intent(activity, ShareImageToWeChatActivity::class.java)
            intent.putExtra("goodsId", goods)
            ViewUtils.startActivity(intent, activity)
        }
    }


    // Inner, so it can sit in the adapter typed by its type field; loadData only ever creates it
    // with TYPE_LEVEL_1.
    inner class Image(var type: Int, name: String, url: String) : MultiItemEntity {

        var name: String = ""

        init {
            this.name = name
        }

        var url: String? = url

        override fun getItemType(): Int = type
    }

}
