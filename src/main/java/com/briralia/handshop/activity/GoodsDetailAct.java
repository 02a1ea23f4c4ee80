/*
 * Loads one goods item by the id in the launch intent and shows its name, description, publish
 * time, price and images, together with the logged-in user's shop logo and name. Loading is
 * chained: a shop base-info request runs first, and its success and failure callbacks both start
 * the goods request. Edit converts the item's images into picker entries and hands them, with the
 * item, to PublishProductAct. Delete asks for confirmation and finishes with a result code on
 * success. The static start method decides whether the edit/delete bar shows. A flag set by a
 * returning screen makes back navigation report GOODS_MANAGER_LIST_RESULT.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.CustomerNineAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GoodsDeleteRequest;
import com.briralia.handshop.request.GoodsInfoRequest;
import com.briralia.handshop.request.ShopBaseInfo;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomerNineView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAct extends BasicAct implements View.OnClickListener {

    /**
     * Result code set on exit when goodsManagetNeedUpdate is true.
     */
    public static final int GOODS_MANAGER_LIST_RESULT = 113;
    /**
     * Returned after a successful delete. It is also the result code that, for request 110, marks
     * the item as changed in onActivityResult.
     */
    private static final int GOODS_MANAGER_RESULT = 112;
    private TextView btnBack;
    private TextView txtTitle;
    private LinearLayout layoutButton;
    private LinearLayout btnEdit;
    private LinearLayout btnDelete;
    private TextView title;
    private SimpleDraweeView iv;
    private TextView shopTitle;
    private TextView goodsDesc;
    private CustomerNineView nineGrid;
    private TextView date;
    private TextView price;
    private Button btnBuy;
    private ImageView icon_kefu;
    private LinearLayout btn_layout;
    private View btnShare;
    private LinearLayout nodata_view;
    private LinearLayout hasdata_view;
    /**
     * Starts as a blank Goods and is replaced by the loaded item in the goods request's onOK.
     */
    private Goods good = new Goods();
    /**
     * Goods id read from the intent; it is 0 when the extra is absent.
     */
    private long id;

    private LinearLayout price_layout;
    private CommonConfirmDialog commonConfirmDialog;

    private List<ImageItem> selImageList;
    private ImagePicker imagePicker;
    /**
     * Fixed width and height given to every network image handed to the picker in the edit path;
     * the real image size is not read here.
     */
    public static final int CAMERA_WIDTH = 3120;
    public static final int CAMERA_HEIGHT = 4160;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_product_detail);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Shared picker instance; its selection is cleared and refilled on each edit.
        imagePicker = ImagePicker.getInstance();
        intView();

    }

    /**
     * Binds the views, applies the static btngone flag to the action bar, wires the click handlers
     * and starts the first load.
     */
    private void intView() {
        // 商品id
        id = getIntent().getLongExtra("id", 0);

        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        layoutButton = (LinearLayout) findViewById(R.id.layout_button);
        btnEdit = (LinearLayout) findViewById(R.id.btn_edit);
        btnDelete = (LinearLayout) findViewById(R.id.btn_delete);
        title = (TextView) findViewById(R.id.title);
        iv = (SimpleDraweeView) findViewById(R.id.iv);
        shopTitle = (TextView) findViewById(R.id.shop_title);
        goodsDesc = (TextView) findViewById(R.id.goods_desc);
        nineGrid = (CustomerNineView) findViewById(R.id.nineGrid);
        date = (TextView) findViewById(R.id.date);
        price = (TextView) findViewById(R.id.price);
        btnBuy = (Button) findViewById(R.id.btn_buy);
        icon_kefu = (ImageView) findViewById(R.id.icon_kefu);
        btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
        btnShare = findViewById(R.id.btn_share);

        // btngone is static and set by start, so it reflects the most recent launch through that
        // method.
        if (btngone) {
            layoutButton.setVisibility(View.GONE);
        } else {
            layoutButton.setVisibility(View.VISIBLE);
        }
        price_layout = (LinearLayout) findViewById(R.id.price_layout);
        nodata_view = (LinearLayout) findViewById(R.id.nodata_view);
        hasdata_view = (LinearLayout) findViewById(R.id.hasdata_view);
        txtTitle.setText("商品详情");
        btnBack.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        selImageList = new ArrayList<>();
        getNetData(id);
    }

    /**
     * Each call builds fresh request objects, so calling it again (as onActivityResult does)
     * reloads the item from scratch.
     */
    private void getNetData(final long id) {
        final GoodsInfoRequest goodsInfoRequest = new GoodsInfoRequest(id);
        goodsInfoRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {

            @Override
            public void onOK() {
                nodata_view.setVisibility(View.GONE);
                hasdata_view.setVisibility(View.VISIBLE);
                good = goodsInfoRequest.getGood();
                setData(good);
            }

            @Override
            public void onFail(int status) {
                // Only status 15 switches to the no-data view; any other failure leaves both views
                // as they were.
                switch (status) {
                    case 15:
                        nodata_view.setVisibility(View.VISIBLE);
                        hasdata_view.setVisibility(View.GONE);
                        break;
                }
            }
        });
        ShopBaseInfo info = new ShopBaseInfo();
        info.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                goodsInfoRequest.start();
            }

            @Override
            public void onFail(int err_code) {
                goodsInfoRequest.start();
            }
        });
        info.start();
    }

    /**
     * Fills the views from the goods, plus the logo, shop name and customer-service flag of the
     * user from AccountHelper.
     */
    private void setData(Goods good) {
        if (TextUtils.isEmpty(good.getName())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(good.getName());
        }

        if (TextUtils.isEmpty(AccountHelper.getUser().getLogo())) {
            iv.setImageURI("");
        } else {
            iv.setImageURI(Uri.parse(AccountHelper.getUser().getLogo()));
        }
        shopTitle.setText(AccountHelper.getUser().getOrgName());
        goodsDesc.setText(good.getGoodsDesc());
        date.setText(TimeUtil.getFriendCircleTime(good.getPublishTime()));
        price.setText(StringUtil.getRMBPrice(good.getPrice()));

        //如果价格没有值就不显示价格框
        if (good.getPrice().compareTo(BigDecimal.ZERO) == 0) {
            price_layout.setVisibility(View.GONE);
        } else {
            price_layout.setVisibility(View.VISIBLE);
        }
        //开通在线客服时显示客服图标
        if (AccountHelper.getUser().isEnableCs()) {
            icon_kefu.setVisibility(View.VISIBLE);
        } else {
            icon_kefu.setVisibility(View.GONE);
        }

        // A non-empty image list shows the grid. Tapping an image opens the full-size previewer
        // with the whole list and the tapped index.
        if (good.getImgUrls().size() > 0) {
            nineGrid.setVisibility(View.VISIBLE);
            // 设置 九宫格图片 adapter
            nineGrid.setAdapter(new CustomerNineAdapter(this, good.getImgUrls()));
            nineGrid.setOnItemClickListerner(new CustomerNineView.OnItemClickListerner() {
                @Override public void onItemClick(View v, int position) {
                    Intent intent = new Intent(GoodsDetailAct.this, NineBigImagePreImageAct.class);
                    Bundle bundle = new Bundle();
                    // Bundle.putSerializable needs a Serializable, so the image list is cast here.
                    bundle.putSerializable("IMAGE_INFO", (Serializable) good.getImgUrls());
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 121);
                    // Zero for both animations opens the previewer with no transition.
                    overridePendingTransition(0, 0);
                }
            });

        } else {
            nineGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The title-bar back button mirrors onBackPressed: it reports a change first, then
                // finishes.
                if (goodsManagetNeedUpdate) {
                    setResult(GOODS_MANAGER_LIST_RESULT);
                }
                finish();
                break;
            case R.id.btn_edit:
                // The shared picker is cleared, then each network image is added as a selected
                // item marked isNetImage with the fixed camera size. Example: an item with three
                // image URLs gives three picker entries.
                imagePicker.clearSelectedImages();
                List<ImageInfo> imgUrls = good.getImgUrls();
                for (int i = 0; i < imgUrls.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = imgUrls.get(i).getBigImageUrl();
                    imageItem.isNetImage = true;
                    imageItem.width = CAMERA_WIDTH;
                    imageItem.height = CAMERA_HEIGHT;
                    imagePicker.addSelectedImageItem(0, imageItem, true, false);
                }

                ArrayList<ImageItem> images = imagePicker.getSelectedImages();

                // Clearing first stops repeated edits from piling up earlier entries in
                // selImageList.
                selImageList.clear();
                selImageList.addAll(images);
                // 调到商品发布的这个界面
                PublishProductAct.start(this, good, selImageList);
                break;

            case R.id.btn_share:
                new ShareGoodsDialog(this).show(
                        good, 1);

                break;

            case R.id.btn_delete:
                openDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is created once and reused. Its labels and listeners are set again on every open,
     * so OK always calls deleteGoods and then dismisses.
     */
    private void openDialog() {
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }
        commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGoods();
                commonConfirmDialog.dismiss();
            }
        });

        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.dismiss();
            }
        });

        commonConfirmDialog.getTvOk().setText("删除");
        commonConfirmDialog.getTvCancel().setText("取消");
        commonConfirmDialog.setAlertStr("确定删除该商品？");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
        commonConfirmDialog.show();
    }

    /**
     * On success it sets GOODS_MANAGER_RESULT and closes. On failure the screen stays open.
     */
    private void deleteGoods() {
        GoodsDeleteRequest goodsDeleteRequest = new GoodsDeleteRequest(id);
        goodsDeleteRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                setResult(GOODS_MANAGER_RESULT);
                finish();
            }

            @Override
            public void onFail(int status) {

            }
        });
        goodsDeleteRequest.start();
    }

    /**
     * 从订单详情进入时隐藏操作按钮
     */
    private static boolean btngone;

    /**
     * Sets btngone to true only when the caller is OrderDetailAct, which hides the edit/delete bar
     * in intView. The screen is started with GOODS_MANAGER_REQUEST so the caller receives its
     * result.
     */
    public static void start(Activity mInstance, long goodId) {
        Intent intent = new Intent(mInstance, GoodsDetailAct.class);
        if (mInstance instanceof OrderDetailAct) {
            btngone = true;
        } else {
            btngone = false;
        }
        intent.putExtra("id", goodId);
        ViewUtils.startActivityForResult(intent, mInstance,
                GOODS_MANAGER_REQUEST);
    }

    public static final int GOODS_MANAGER_REQUEST = 111;
    /**
     * Set when a screen started with request 110 returns GOODS_MANAGER_RESULT. Both back paths
     * then return GOODS_MANAGER_LIST_RESULT.
     */
    private boolean goodsManagetNeedUpdate;

    @Override protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the item so the detail view shows the changed data.
        if (requestCode == 110 && resultCode == GOODS_MANAGER_RESULT) {
            goodsManagetNeedUpdate = true;
            getNetData(id);
        }
    }

    @Override public void onBackPressed() {
        if (goodsManagetNeedUpdate) {
            setResult(GOODS_MANAGER_LIST_RESULT);
        }
        // setResult runs before super, because super finishes the activity and the result must
        // already be set.
        super.onBackPressed();
    }
}
