/*
 * Renders a goods share poster. The constructor inflates the layout, binds the views and fills
 * price and activity text according to the goods type, the activity type and any coupon amount.
 * createViewBitmap first asks the server for the goods code URL when none has been set. It then
 * runs startCreate, which loads the cover image and the code image through Glide, draws the view
 * into a bitmap and saves it as a file. The callback receives the saved path, or an empty string
 * on error. createPoster refills the same view with new data and returns the render chain as an
 * Observable. The fields goods, couponMoney and goodsQrImgUrl are shared by the fill methods and
 * the render chain, so they must be set before rendering.
 */
package com.briralia.handshop.view.poster;

import com.fasterxml.jackson.databind.JsonNode;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.ShareGoodsHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WaterUtil;
import com.briralia.handshop.view.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareView extends LinearLayout {

    /**
     * These values are compared against goods.getType(). In setValue only the goods and reserve
     * types change the layout, and any other type gets only the name.
     */
    public static final int SHARE_TYPE_GOODS = 1;
    public static final int SHARE_TYPE_DYNAMIC = 2;
    public static final int SHARE_TYPE_RESERVE = 3;
    public static final int SHARE_TYPE_COUPON = 4;
    /**
     * Posters are written to savePath, a temp folder inside this external-storage directory.
     */
    final String shareImagePaht = Environment.getExternalStorageDirectory().getPath() + File.separator + "handshop/share" + File.separator;
    private String savePath = shareImagePaht + "temp" + File.separator;
    TextView tvGoodsName;
    ImageView ivWeChaQrCode;
    TextView tvGeneralPrice;
    TextView tvOrgPrice;
    RoundImageView ivGoodsImg;
    TextView tvActivityType;
    TextView tvActivityPrice;
    TextView tvActivityTime;
    TextView tvActivityPriceDes;
    TextView tvCoupon;
    View viewBottom;

    private Context context;
    private Goods goods;
    private String goodsQrImgUrl;
    /**
     * Poster height in dp. The width is fixed at 375 dp in startCreate.
     */
    private int imgHeight = 562;

    /**
     * A positive amount makes initGoods use the coupon layout, whatever the activity type.
     */
    BigDecimal couponMoney=BigDecimal.ZERO;
    boolean isDelOld;

    private boolean isShowDialog;

    /**
     * Only calls super: no layout is inflated, no views are bound and goods stays unset.
     */
    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareView(Context context, Goods goods, boolean isShowDialog) {
        this(context,goods,BigDecimal.ZERO,isShowDialog);
    }

    public ShareView(Context context, Goods goods,BigDecimal couponMoney, boolean isShowDialog) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        this.goods = goods;
        this.isShowDialog = isShowDialog;
        this.couponMoney=couponMoney;
        // Every view must be bound before setValue runs at the end, because the fill methods write
        // to these fields directly.
        LayoutInflater.from(context).inflate(layout(), this, true);
        tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
        ivWeChaQrCode = (ImageView) findViewById(R.id.ivWeChaQrCode);
        tvGeneralPrice = (TextView) findViewById(R.id.tvGeneralPrice);
        tvOrgPrice = (TextView) findViewById(R.id.tvOrgPrice);
        ivGoodsImg = (RoundImageView) findViewById(R.id.ivGoodsImg);
        tvActivityType = (TextView) findViewById(R.id.tvActivityType);
        tvActivityPrice = (TextView) findViewById(R.id.tvActivityPrice);
        tvActivityTime = (TextView) findViewById(R.id.tvActivityTime);
        tvActivityPriceDes = (TextView) findViewById(R.id.tvActivityPriceDes);
        tvCoupon = (TextView) findViewById(R.id.tvCoupon);
        viewBottom = findViewById(R.id.viewBottom);

        isDelOld = true;

        setValue();
    }


    private void setValue() {
        setGoodsName(goods.getName());

        // Types not listed here keep the layout defaults for prices and activity views.
        switch (goods.getType()) {
            case SHARE_TYPE_GOODS:
                initGoods();
                break;
            case SHARE_TYPE_RESERVE:
                reserve();
                break;
        }
    }

    private void initGoods() {
        int activityType = goods.getActivityType();

        // Order of precedence: the coupon layout first, then the activity layout, then plain
        // pricing.
        if(couponMoney.compareTo(BigDecimal.ZERO)>0){
            initGoodsCoupon(activityType);
        }else if (activityType > 0) {
            activityGoods(activityType);
        } else {

            if(goods.getIsSpecial()==2)//万
                sepcial();
            else if (goods.getAttrCount() > 0) {
                String price = StringUtil.getPriceRMB(goods.getMinPrice());

                ViewUtils.setHtmlText(tvGeneralPrice, "<font color='#f0142d'><small><small>￥</small></small>" + price + "</font><font color='#aaaaaa'><small><small>  起</small></small></font>");
            } else {

                ViewUtils.setHtmlText(tvGeneralPrice,String.format(context.getString(R.string.str_price_red), StringUtil.getPriceRMB(goods.getPrice())));


                // The original price is shown only when it is present and above zero. The
                // strike-through flag is OR-ed into the existing paint flags so that the others
                // stay set.
                if (goods.getOriginalPrice() != null && goods.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                    String orgPrice = StringUtil.getRMBPrice(goods.getOriginalPrice());
                    tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOrgPrice.setText(orgPrice);
                }
            }
        }
    }

    /**
     * Shows the price after the coupon in the activity price slot, the base price in the general
     * price slot and the coupon amount as a tag. The activity type tag stays hidden in this
     * layout.
     */
    private void initGoodsCoupon(int activityType) {

        viewBottom.setVisibility(View.VISIBLE);
        tvCoupon.setVisibility(View.VISIBLE);

        String lastPrice="";
        String price="";
        // Pintuan and bargain goods take the coupon off the current price. Any other positive type
        // takes it off the original price. Example: base 99, coupon 10 gives 89 after the coupon.
        if(activityType>0){
            lastPrice=StringUtil.getPriceRMB(BigDecimalUtil.subtract(activityType==Goods.BARGAIN_ACTIVITY_GOODS||activityType==Goods.PINGTUAN_ACTIVITY_GOODS?goods.getPrice():
                    goods.getOriginalPrice(),
                    couponMoney));
            price=StringUtil.getPriceRMB(activityType==Goods.BARGAIN_ACTIVITY_GOODS||activityType==Goods.PINGTUAN_ACTIVITY_GOODS?goods.getPrice():
                    goods.getOriginalPrice());
        }else {
            lastPrice = StringUtil.getPriceRMB(BigDecimalUtil.subtract(goods.getPrice(), couponMoney));
            price=StringUtil.getPriceRMB(goods.getPrice());
        }


        // The format resource takes only the price after the coupon.
        ViewUtils.setHtmlText(tvActivityPrice,String.format(context.getString(R.string.str_poster_coupon), lastPrice));

        // toString keeps the BigDecimal scale, so an amount of 10.00 shows its decimals.
        tvCoupon.setText(couponMoney.toString() + "元券");
        ViewUtils.setHtmlText(tvGeneralPrice,String.format(context.getString(R.string.str_price_red), price));
        // In this layout tvOrgPrice serves as a caption for the general price instead of a
        // struck-through original price.
        tvOrgPrice.setText("现价");
    }

    public ShareView setGoodsQrImgUrl(String goodsQrImgUrl) {
        this.goodsQrImgUrl = goodsQrImgUrl;

        return this;
    }

    /**
     * Falls back to the goods description when the name is null or empty.
     */
    private void setGoodsName(String name) {
        String name_str=TextUtils.isEmpty(name) ? goods.getGoodsDesc() : name;
        tvGoodsName.setText(name_str);
    }

    /**
     * Shows the bottom band and the activity type tag, sets the everyday-price caption, then fills
     * in the chosen activity. A positive type not listed here leaves the price and time views at
     * their layout defaults.
     */
    private void activityGoods(int activityType) {

        viewBottom.setVisibility(View.VISIBLE);


        tvActivityType.setVisibility(View.VISIBLE);

        tvOrgPrice.setText("日常售价");
        switch (activityType) {
            case Goods.SECKILL_ACTIVITY_GOODS:
                seckill();
                break;
            case Goods.BARGAIN_ACTIVITY_GOODS:
                bargain();
                break;
            case Goods.PINGTUAN_ACTIVITY_GOODS:
                pintuan();
                break;
        }
    }

    /**
     * Prices are divided by 100 and followed by the unit character noted in initGoods, so a price
     * of 250 shows as two and a half with that suffix. A zero or negative price shows fixed text
     * and skips the original price.
     */
    private void sepcial(){
        if(goods.getPrice().compareTo(BigDecimal.ZERO)<=0){
            tvGeneralPrice.setText("暂无售价");
            return;
        }

        String orgPrice="";
        if(goods.getOriginalPrice()!=null&&goods.getOriginalPrice().compareTo(BigDecimal.ZERO)>0){
            orgPrice=goods.getOriginalPrice().divide(new BigDecimal(100)).toString();
            tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOrgPrice.setText(orgPrice+"万");
        }

        String price=goods.getPrice().divide(new BigDecimal(100)).toString();
        tvGeneralPrice.setText(price+"万");
    }

    /**
     * Before the start time, the formatted start moment is shown. After it, the remaining time is
     * shown, reading all zeros once the end has passed. For example, an end of 5000 against a
     * server time of 2000 gives a countdown of 3000, which goes to TimeUtil.countDown.
     */
    protected void seckill() {
        long countdown = goods.getSeckillEndTime() - Config.serverTime();

        tvActivityType.setText("限时特价");
        tvActivityPrice.setText(StringUtil.getRMBPrice(goods.getPrice()));
        ViewUtils.setHtmlText(tvActivityPrice,String.format(context.getString(R.string.str_price_white), StringUtil.getPriceRMB(goods.getPrice())));
        // In activity layouts, the general price slot holds the everyday price. For seckill that
        // is the original price; for bargain and pintuan it is the normal price.
        ViewUtils.setHtmlText(tvGeneralPrice,String.format(context.getString(R.string.str_price_red), StringUtil.getPriceRMB(goods.getOriginalPrice())));


        String time = "";
        if (goods.getSeckillStartTime() > Config.serverTime())
            time = TimeUtil.formatTime("MM-dd HH:mm", goods.getSeckillStartTime()) + "开始抢购";
        else
            time = countdown > 0 ? "剩余" + TimeUtil.countDown(countdown) : "剩余00:00:00";

        tvActivityTime.setText(time);
    }

    /**
     * The large price is the lowest price reachable by bargaining, and the countdown runs to the
     * bargain end. Unlike seckill, there is no separate display before the start.
     */
    protected void bargain() {

        long countdown = goods.getBargainEndTime() - Config.serverTime();
        tvActivityType.setText("砍价进行中");
        tvActivityPriceDes.setText(" 砍后底价");
        ViewUtils.setHtmlText(tvActivityPrice,String.format(context.getString(R.string.str_price_white), StringUtil.getPriceRMB(goods.getBargainMinPrice())));
        ViewUtils.setHtmlText(tvGeneralPrice,String.format(context.getString(R.string.str_price_red), StringUtil.getPriceRMB(goods.getPrice())));

        String time = countdown > 0 ? "剩余" + TimeUtil.countDown(countdown) : "剩余00:00:00";
        tvActivityTime.setText(time);
    }

    /**
     * The large price is the group price, and the countdown runs to the pintuan end time, read
     * against Config.serverTime.
     */
    protected void pintuan() {
        long countdown = goods.getPintuanEndTime() - Config.serverTime();
        tvActivityType.setText("拼团进行中");
        tvActivityPriceDes.setText(" 拼成价");
        ViewUtils.setHtmlText(tvActivityPrice,String.format(context.getString(R.string.str_price_white), StringUtil.getPriceRMB(goods.getPintuanPrice())));
        ViewUtils.setHtmlText(tvGeneralPrice,String.format(context.getString(R.string.str_price_red), StringUtil.getPriceRMB(goods.getPrice())));

        String time = countdown > 0 ? "剩余" + TimeUtil.countDown(countdown) : "剩余00:00:00";
        tvActivityTime.setText(time);
    }

    /**
     * Hides the activity type tag. The bottom band appears only when a reserve time exists, and
     * then the caption shows that time. A zero or negative price shows fixed text instead of a
     * price.
     */
    protected void reserve() {

        tvActivityType.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(goods.getReserveTime())) {
            viewBottom.setVisibility(View.VISIBLE);
            tvActivityPriceDes.setText("活动开始时间:" + goods.getReserveTime());
            // Inside a LinearLayout subclass, LayoutParams resolves to LinearLayout.LayoutParams,
            // so this cast expects the caption's parent to be a LinearLayout.
            LayoutParams lp = (LayoutParams) tvActivityPriceDes.getLayoutParams();
            // Full width plus centre gravity centres the time text across the band.
            lp.width = LayoutParams.MATCH_PARENT;
            tvActivityPriceDes.setLayoutParams(lp);
            tvActivityPriceDes.setGravity(Gravity.CENTER);
            tvActivityPriceDes.setVisibility(View.VISIBLE);
        }

        if(goods.getPrice().compareTo(BigDecimal.ZERO)>0){
            ViewUtils.setHtmlText(tvGeneralPrice,String.format(context.getString(R.string.str_price_red), StringUtil.getPriceRMB(goods.getPrice())));
        }else {
            tvGeneralPrice.setText("免费预约");
        }
    }


    /**
     * Either way the result reaches the callback through getViewBitmap. When the code URL is
     * missing, it is fetched first.
     */
    public void createViewBitmap(final ParamCallBack<String> callBack) {
        if (TextUtils.isEmpty(goodsQrImgUrl))
            getGoodsQrCode(goods.getId(), callBack);
        else
            getViewBitmap(callBack);
    }


    /**
     * Unlike createViewBitmap, this does not fetch the code URL. goodsQrImgUrl must already be set
     * through setGoodsQrImgUrl, or the stream ends in an error.
     */
    public Observable<String> createPoster(Context context, Goods goods, BigDecimal couponMoney){
        this.context = context;
        this.goods = goods;
        this.couponMoney = couponMoney;
        setValue();
        return startCreate();
    }

    private Observable<String> startCreate(){
        // Each Glide future is blocked on in an io thread. Setting images and drawing the view
        // happen on the main thread, and the file save runs on io again.
        return Observable.fromFuture(Glide.with(getContext())
                .asBitmap()
                .load(ImageProxy.makeHttpUrl(goods.getCoverImage()))
                .submit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Bitmap bitmap) throws Exception {
                        ivGoodsImg.setImageBitmap(bitmap);

                        // An empty code URL ends the stream here with an AppException, after the
                        // cover image has already been set.
                        if (!TextUtils.isEmpty(goodsQrImgUrl))
                            return Observable.just(goodsQrImgUrl);

                        return Observable.error(new AppException("加载商品主图失败"));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(String s) throws Exception {
                        return Observable.fromFuture(Glide.with(getContext())
                                .asBitmap()
                                .load(ImageProxy.makeHttpUrl(s))
                                .submit());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        if (null != bitmap) {
                            // The code image is scaled to a 90 dp square before it is placed in
                            // the view.
                            int wh = DesityUtil.dp2px(context, 90);
                            ivWeChaQrCode.setImageBitmap(ImageUtil.scaleWithWH(bitmap, wh, wh));
                        }
                        // The view is drawn at 375 by imgHeight dp. At density 3 that is 1125 by
                        // 1686 pixels.
                        return WaterUtil.getBitmapFromView(ShareView.this, DesityUtil.dp2px(context, 375), DesityUtil.dp2px(context, imgHeight));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Bitmap, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Bitmap bitmap) throws Exception {

                        // The file name comes from the cover image, so goods whose covers share a
                        // file name write to the same poster file. An empty name fails the stream.
                        String fileName = ShareGoodsHelper.getFileName(goods.getCoverImage());
                        if (!TextUtils.isEmpty(fileName)) {
                            String savde_path = savePath + "poster_" + fileName;
                            WaterUtil.saveImgToDisk(bitmap, savde_path);
                            return Observable.just(savde_path);
                        }
                        return Observable.error(new AppException("加载商品主图失败"));
                    }
                });
    }

    public void getViewBitmap(final ParamCallBack<String> callBack) {
        startCreate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer(callBack));
    }

    /**
     * Both variants pass the path to the callback on success and an empty string on error.
     * isShowDialog only chooses which BaseObserver constructor is used, and the dialog variant
     * supplies a progress message.
     */
    public BaseObserver<String> Observer(final ParamCallBack<String> callBack){
        if(isShowDialog)
            return new BaseObserver<String>(context, "海报生成中...", 1) {
                @Override
                public void onError(int err, String msg) {
                    callBack.onCall("");
                }
                @Override
                public void onNext(String s) {
                    callBack.onCall(s);

                    onComplete();
                }
            };
        else
            return new BaseObserver<String>(context, false) {
                @Override
                public void onError(int err, String msg) {
                    callBack.onCall("");
                }
                @Override
                public void onNext(String s) {
                    callBack.onCall(s);

                    onComplete();
                }
            };
    }

    /**
     * Staff clients add an org id and a parent org id, taken from the logged-in personnel info.
     * The parser stores the URL in goodsQrImgUrl as a side effect and throws when the URL is
     * empty, while a JSON parse failure is only printed. Success and error both go on to
     * getViewBitmap, where an empty URL makes startCreate fail and the callback receives an empty
     * string.
     */
    private void getGoodsQrCode(long goodsId, final ParamCallBack<String> callBack) {

        (AccountHelper.isStaffClient()
                ? HttpApiService.api.goodsQrCode(goodsId,goods.getType(),
                    "",
                    AccountHelper.getPersonnelInfo().getUserInfo().getOrgId(),
                    AccountHelper.getPersonnelInfo().getParentOrgInfo().getId())
                : HttpApiService.api.goodsQrCode(goodsId,goods.getType(),
                    ""))
                .compose(HttpApiService.<JsonNode, ParseData>schedulersParseDataTransformer(new ParseData() {
            @Override
            public void parseData(String s) throws AppException {
                try {
                    JSONObject obj=new JSONObject(s);
                    goodsQrImgUrl=obj.optString("qrcode");
                    if(TextUtils.isEmpty(goodsQrImgUrl))
                        throw new AppException("该商品无太阳码");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }))
                .subscribe(new RequestObserver<ParseData>(context) {
                    @Override
                    public void onError(int err, String msg) {
                        getViewBitmap(callBack);
                    }

                    @Override
                    public void onSucceed(ParseData data) {
                        getViewBitmap(callBack);
                    }
                });
    }

    private int layout() {
        return R.layout.view_share_poster;
    }
}
