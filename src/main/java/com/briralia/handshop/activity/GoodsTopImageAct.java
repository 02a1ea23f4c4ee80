/*
 * Edits the ordered list of main images for a goods item on a three-column grid and returns the
 * list to the caller. The incoming list arrives as a serializable extra and is prepared off the
 * main thread, with one shared placeholder add tile appended when there is room. Tapping the tile
 * opens a picker, and the picked images are inserted before the tile. Tapping an image opens
 * GoodsImageAct with the tapped position as the request code, and a non-null result removes that
 * image. Dragging reorders the images, and finish strips the tile and returns the list with
 * RESULT_OK.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.RecyclerViewDragHelper;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.GridDividerItemDecoration;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商品顶部主图（商品首页大图）
 */
public class GoodsTopImageAct extends BasicAct implements View.OnClickListener {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.rvGoodsImg)
    RecyclerView rvGoodsImg;

    /**
     * Type value that marks the placeholder add tile. Items carrying it are removed in finish and
     * never returned to the caller.
     */
    private final int ITEM_YTPE_ADD = -1;
    private final int REQUEST_CODE_ADD_IMAGE = 100;
    /**
     * Caps the grid at 10 images. addImage repeats the same 10 as a literal, so the two values
     * must change together.
     */
    private int MAX_IMAGE_NUMBER = 10;
    /**
     * Position of the last tapped item, reused as the request code for GoodsImageAct so
     * onActivityResult knows which image to remove. REQUEST_CODE_ADD_IMAGE is checked first in
     * onActivityResult, so that branch wins if the two values are equal.
     */
    private int requestCodePosition;
    /**
     * The one placeholder instance, which remove and contains in this class look for.
     */
    ImageTextHybrid emptyItem;
    Adapter adapter;
    boolean isChange;

    public static void start(Activity activity, ArrayList<ImageTextHybrid> images, int requestCode) {
        Intent intent = new Intent(activity, GoodsTopImageAct.class);
        intent.putExtra("goodsTopImages", images);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_goods_top_image;
    }

    @Override
    protected void initView() {
        txtTitle.setText("商品主图");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(ColorUtil.getThemeColor());
        btnRightTxt.setText("完成");
        rvGoodsImg.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new Adapter(null);
        rvGoodsImg.setAdapter(adapter);

        emptyItem = new ImageTextHybrid();
        emptyItem.setType(ITEM_YTPE_ADD);
        // emptyItem must exist before addImage runs, because the background step appends it to the
        // list.
        addImage(getIntent());

        btnBack.setOnClickListener(this);
        btnRightTxt.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageTextHybrid item = (ImageTextHybrid) adapter.getItem(position);
                if (item == null) return;
                requestCodePosition = position;
                if (item.getType() == ITEM_YTPE_ADD) {
                    // The limit passed is the remaining room. With three images plus the tile,
                    // size is 4, so the limit is 10 - (4 - 1) = 7.
                    openPhote(REQUEST_CODE_ADD_IMAGE, MAX_IMAGE_NUMBER - (adapter.getData().size() - 1), true);
                } else {
                    GoodsImageAct.start(GoodsTopImageAct.this, item, requestCodePosition);
                }
            }
        });

        RecyclerViewDragHelper.build(rvGoodsImg, adapter)
                .setDragListener(new RecyclerViewDragHelper.DragListener() {
                    @Override
                    public List<Integer> start() {
                        // The returned list holds -1 and, when the last item is the add tile, that
                        // tile's index. For three images plus the tile it is [-1, 3].
                        int lastIndex = adapter.getData().size() - 1;
                        ImageTextHybrid lastItem = adapter.getData().get(adapter.getData().size() - 1);
                        List<Integer> disableLocations = new ArrayList<>();
                        disableLocations.add(ITEM_YTPE_ADD);
                        if (lastItem.getType() == ITEM_YTPE_ADD) disableLocations.add(lastIndex);
                        return disableLocations;
                    }

                    @Override
                    public void stop() { }
                    @Override
                    public boolean dragVerify(int dragPostion, int targetPosition) {
                        // getItem yields null for a position that has no item. A move onto such a
                        // position, or onto the tile, is refused.
                        ImageTextHybrid item = adapter.getItem(targetPosition);
                        if (item == null) return false;
                        return item.getType() != ITEM_YTPE_ADD;
                    }
                });
    }


    public void addImage(Intent intent) {
        Observable.create(new ObservableOnSubscribe<ArrayList<ImageTextHybrid>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<ImageTextHybrid>> emitter) throws Exception {
                // Runs on an io thread. The cast assumes the extra is an ArrayList of
                // ImageTextHybrid, as put by start, and a missing extra becomes an empty list.
                ArrayList<ImageTextHybrid> items = (ArrayList<ImageTextHybrid>) intent.getSerializableExtra("goodsTopImages");
                if (items == null) items = new ArrayList<>();
                // The tile is appended unless the list already holds 10 or more entries. A list
                // that DataUtil.listIsNull treats as empty always gets the tile.
                if (!DataUtil.listIsNull(items)) {
                    if (items.size() < 10) items.add(emptyItem);
                } else {
                    items.add(emptyItem);
                }
                emitter.onNext(items);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(HttpApiService.autoDisposable(getLifecycle()))
        .subscribe(new BaseObserver<ArrayList<ImageTextHybrid>>(this, false) {
            @Override
            public void onError(int code, String error) { }
            @Override
            protected void fire(ArrayList<ImageTextHybrid> data) {
                adapter.setNewData(data);
                // The 8dp white divider is added on the main thread once the data arrives, and
                // each call of addImage adds one more decoration.
                rvGoodsImg.addItemDecoration(new GridDividerItemDecoration(DesityUtil.dp2px(GoodsTopImageAct.this,8),
                        ContextCompat.getColor(GoodsTopImageAct.this, R.color.white)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both back and the done button end here, so finish returns the current list either way.
        finish();
    }

    class Adapter extends BaseQuickAdapter<ImageTextHybrid, BaseViewHolder> {
        public Adapter(List<ImageTextHybrid> data) {
            super(R.layout.item_goods_top_img, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, ImageTextHybrid item) {
            ImageView imageView = helper.getView(R.id.iv_image);
            TextView tvCover = helper.getView(R.id.tvCover);
            if (item == null) return;
            if (item.getType() == ITEM_YTPE_ADD) {
                tvCover.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.add_img);
            } else {
                String imgPath = item.img;
                if (!TextUtils.isEmpty(imgPath)) {
                    // Network images go through ImageProxy.makeHttpUrl, while local paths become
                    // file URIs. An empty path loads nothing into the view.
                    Uri imgUri = item.isNetImage ? Uri.parse(ImageProxy.makeHttpUrl(imgPath)) : Uri.fromFile(new File(item.img));
                    ImageProxy.load(imgUri.toString(), imageView);
                }
                //首个商品为封面
                if (helper.getLayoutPosition() == 0) {
                    // isCover is written during binding, so each item's flag reflects the position
                    // it had at its latest bind.
                    item.isCover = true;
                    tvCover.setVisibility(View.VISIBLE);
                } else {
                    item.isCover = false;
                    tvCover.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加商品图片
        if (requestCode == REQUEST_CODE_ADD_IMAGE) {
            if (data == null) return;
            List<String> paths = Matisse.obtainPathResult(data);
            isChange = true;
            int size = paths.size();
            ImageTextHybrid imageTextHybrid;
            for (int i = 0; i < size; i++) {
                imageTextHybrid = new ImageTextHybrid();
                imageTextHybrid.img = paths.get(i);
                imageTextHybrid.setType(ImageTextHybrid.TYPE_IMG);
                imageTextHybrid.isNetImage = false;
                // With a full grid of 9 images plus the tile (size 10), the tile is swapped for
                // the new image at index 9, leaving 10 images and no tile. Otherwise the image
                // goes at size - 1, just ahead of the tile.
                if (adapter.getData().size() == MAX_IMAGE_NUMBER) {
                    adapter.getData().remove(emptyItem);
                    adapter.getData().add(MAX_IMAGE_NUMBER - 1, imageTextHybrid);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addData(adapter.getData().size() - 1, imageTextHybrid);
                }
            }
            //商品图片操作
        } else if (requestCode == requestCodePosition) {
            // Any non-null result from GoodsImageAct removes the tapped image. The tile is then
            // put back at the end if a full grid had dropped it.
            if (data == null) return;
            isChange = true;
            adapter.remove(requestCodePosition);
            showAddItem();
        }
    }

    private void showAddItem() {
        // Re-adds the tile at the end only when it is absent, so this call never adds a second
        // tile.
        if (!adapter.getData().contains(emptyItem)) {
            adapter.addData(emptyItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // The adapter's own list is filtered in place, so the tile and any null entries leave the
        // grid's data before the result is set. The cast relies on the adapter holding the
        // ArrayList given to setNewData.
        ArrayList<ImageTextHybrid> imageTextHybrids = (ArrayList<ImageTextHybrid>) adapter.getData();
        Iterator<ImageTextHybrid> iterator = imageTextHybrids.iterator();
        while (iterator.hasNext()) {
            ImageTextHybrid next = iterator.next();
            if (next == null || next.getType() == ITEM_YTPE_ADD) iterator.remove();
        }
        Intent intent = new Intent();
        intent.putExtra("goodsTopImages", imageTextHybrids);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

}
