/*
 * Wraps Glide in a fluent builder and adds static shortcuts for common image loads. with(context)
 * creates a RequestManager, and each option method adds to one RequestOptions that is created
 * lazily and shared by the instance. load normalizes the URL through parseImgUrl. Nothing is
 * requested until into, which picks a bitmap or drawable builder from bitmapMode, applies the
 * collected options and starts the load. The static helpers build preconfigured chains or call
 * Glide directly, and the URL helpers turn relative paths and view sizes into full OSS addresses.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.others.GlideCircleWithBorder;
import com.briralia.handshop.others.GlideRoundTransform;
import com.briralia.handshop.transformer.TransformationUtils;

import mtopsdk.common.util.StringUtils;

public class ImageProxy {
    RequestManager        requestManager;
    String url;
    /**
     * Null until the first option call, then reused, so later calls add to or override earlier
     * ones on the same instance.
     */
    RequestOptions requestOptions;
    Context context;
    /**
     * Set only by asBitmap and read by newRequestBuilder, so asBitmap works wherever it sits in
     * the chain before into.
     */
    private boolean bitmapMode;
    private ImageProxy (Context context){
        requestManager = Glide.with(context);
        this.context = context;
    }
    public static ImageProxy with(Context context){
        return new ImageProxy(context);
    }
    public ImageProxy load(String url){
        this.url = parseImgUrl(url);
        return this;
    }
    /**
     * Empty or null input gives "". URLs under Config.ossBaseUrl get a default height-1000 resize
     * unless a resize is already present. URLs outside that base come back unchanged.
     */
    public static String parseImgUrl(String url){
        if(StringUtils.isEmpty(url )){
            return "";
        }
        if(url.startsWith(Config.ossBaseUrl) && !url.contains("image/resize")){
            // Appends with & when a query already exists, so "<base>a.jpg" becomes
            // "<base>a.jpg?x-oss-process=image/resize,h_1000" and "<base>a.jpg?v=2" becomes
            // "<base>a.jpg?v=2&x-oss-process=...".
            url = url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,h_1000";
        }
        return url;
    }

    private RequestOptions getRequestOptions(){
        if(requestOptions == null){
            requestOptions = new RequestOptions();
        }
        return requestOptions;
    }
    private RequestBuilder newRequestBuilder(){
        return bitmapMode ? requestManager.asBitmap() : requestManager.asDrawable();
    }
    public ImageProxy circleCrop(){
        // Optional transforms are skipped for resource types Glide cannot transform, instead of
        // failing the request.
        getRequestOptions().optionalTransform( new CircleCrop());
        return this;
    }

    public ImageProxy clearTransform(){
        // Clears the transformations collected so far, so a circleCrop or rounding call placed
        // before this is dropped and one placed after it still applies.
        getRequestOptions().dontTransform();
        return this;
    }

    public ImageProxy roundedCorners(float cornoer){
        getRequestOptions().optionalTransform( new RoundedCorners(DesityUtil.getDpValue(cornoer)));
        return this;
    }

    public ImageProxy transform(BitmapTransformation transformation){
        // Unlike the optional variants above, this registers a required transformation.
        getRequestOptions().transform(transformation);
        return this;
    }
    public ImageProxy centerCrop(){
        getRequestOptions().centerCrop();
        return this;
    }
    public ImageProxy centerInside(){
        getRequestOptions().centerInside();
        return this;
    }

    public ImageProxy fitCenter(){
        getRequestOptions().fitCenter();
        return this;
    }
    public ImageProxy placeholder(int resId){
        getRequestOptions().placeholder(resId);
        return this;
    }
    public ImageProxy error(int resId){
        getRequestOptions().error(resId);
        return this;
    }

    public ImageProxy roundTransform(float  cornoer, GlideRoundTransform.CornerType type){
        getRequestOptions().optionalTransform( new GlideRoundTransform(context, cornoer, type));
        return this;
    }
    public ImageProxy override(int w, int  h){
        getRequestOptions().override(w, h);
        return this;
    }
    public ImageProxy asBitmap(){
        bitmapMode = true;
        return this;
    }

    public <Y extends Target> void into(Y target){
        // With an empty URL no request starts, so the target gets no callbacks and no placeholder.
        if(TextUtils.isEmpty(url)){
            return ;
        }
        if(getRequestOptions() != null){
            newRequestBuilder().load( url).apply(getRequestOptions()).into(target);
        }else{
            requestManager.load( url).into(target);
        }
    }


    public void into(ImageView imageView){
        // Unlike into(Target) there is no empty-URL check here, and the URL goes to Glide as
        // given.
        if(getRequestOptions() != null) {
            newRequestBuilder().load(url).apply(getRequestOptions()).into(imageView);
        }else{
            requestManager.load(url).into(imageView);
        }
    }

    public static void load(String url, ImageView imageView){
        // The view's current width and height become the target size, so they reflect the last
        // layout pass.
        ImageProxy.with( imageView.getContext())
                .override(imageView.getWidth(), imageView.getHeight())
                .clearTransform()
                .placeholder(R.drawable.view_erro_noradius_shape)
                .error(R.drawable.view_erro_noradius_shape)
                .load( url).into(imageView);
    }

    public static void loadAsCircleCrop(String url, ImageView imageView, /** 占位资源id，错误资源id ，相同时传一个 */ int placeholder){
        // An empty URL shows the placeholder resource directly and never reaches Glide.
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(placeholder);
        }  else {
            ImageProxy
                    .with(imageView.getContext())
                    .override(imageView.getWidth(), imageView.getHeight())
                    .circleCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .load(url)
                    .into(imageView);
        }
    }
    public static     void        load(String url, ImageView img , int defaultImg , float roundPiex){
        ImageProxy proxy = ImageProxy
                .with(img.getContext())
                .placeholder(defaultImg)
                .error(defaultImg);
        // The radius is truncated and used as pixels, not dp. For example 0.9 becomes 0, so no
        // rounding is added.
        if ((int) roundPiex > 0) {
            proxy.transform(new RoundedCorners((int) roundPiex));
        }
        proxy.load( url)
        .into(img);
    }
    public static     void        loadWithCenterInside(String url, ImageView img , int defaultImg , float roundPiex){
        ImageProxy proxy = ImageProxy
                .with(img.getContext())
                .placeholder(defaultImg)
                .error(defaultImg)
                .centerInside();
        if ((int) roundPiex > 0) {
            // This replaces the single centerInside with a chain, so the image is fitted first and
            // its corners are rounded after that.
            proxy.getRequestOptions().transform(new CenterInside(), new RoundedCorners((int) roundPiex));
        }
        proxy.load( url)
        .into(img);
    }
    public static     void        load(String url, ImageView img , int defaultImg ) {
        // Calls Glide directly without the builder, but still normalizes the URL.
        Glide.with( img.getContext() )
                .load(parseImgUrl( url ) )
                .apply( RequestOptions.placeholderOf(defaultImg).error(defaultImg) )
                .into(img);
    }

    public static     void        loadWithCenterInside(String url, ImageView img , int defaultImg ) {
        Glide.with( img.getContext() )
                .load(parseImgUrl( url ) )
                .format(DecodeFormat.PREFER_ARGB_8888)
                .apply( RequestOptions.placeholderOf(defaultImg).dontTransform(). error(defaultImg).centerInside() )
                .into(img);
    }
    public static     void        load(String url, ImageView img , float roundPiex ) {
        load( url,img  , R.drawable.view_erro_noradius_shape,roundPiex);
    }

    public static void loadCircleBorder(String url, ImageView img,  int borderColor){
        ImageProxy .with(img.getContext())
                .transform(new GlideCircleWithBorder(img.getContext(), 1,  borderColor))
                .load(url)
                .into(img);
    }

    public static String makeHttpUrl(String url) {
        // Any URL containing "http" anywhere is kept as is. Otherwise the OSS base is prefixed, so
        // "img/a.png" becomes Config.ossBaseUrl + "img/a.png".
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http")) {
                return url;
            }
            return Config.ossBaseUrl + url;
        }
        return "";
    }
    public static Bitmap loadImage(Context context, String url, int width, int height) throws Exception{
        // Blocks until decoding finishes, and Glide refuses this wait on the main thread. Load
        // failures surface as the thrown exception.
        return Glide.with(context).asBitmap().load(url).apply(new RequestOptions().override(width, height).centerCrop()).submit().get();
    }

    /**
     * 将图像宽度撑满拉伸，以适应控件宽度
     * @param imageView
     * @param imageUrl
     */
    public static void scaleFitXY(ImageView imageView, String imageUrl){
        Glide.with(imageView.getContext()).asBitmap().load(imageUrl).into(new TransformationUtils(imageView));
    }
    /**
     * 使用ImageView的尺寸信息转换缩略图
     * @param image 要显示的ImageView
     * @param imgUrl 原始图片地址
     * @return
     */
    public static String getOssTumbnailUrl(View image, String imgUrl) {

        return getOssTumbnailUrl( imgUrl,  ViewUtils .getMeasuredSizes(image));
    }

    public static String getOssTumbnailUrl(String imgUrl , int[] size) {

        // A thumbnail URL is built only when both sizes are positive. For example {0, 200} skips
        // it and only makeHttpUrl runs.
        if (size != null && size[0] > 0 && size[1] > 0) {
            imgUrl = StringUtil.getOssImageUrl(imgUrl, size[0], size[1]);
        }
        return makeHttpUrl(imgUrl);

    }

    public void into(ImageView imageView, RequestListener<Drawable> requestListener) {
        RequestBuilder  requestBuilder   = null;
        if(!TextUtils.isEmpty(url )){
            requestManager.asGif();
            // requestManager.load creates a Drawable request, which matches the listener's type.
            requestBuilder = requestManager.load( url);
            if (getRequestOptions() != null) {
                requestBuilder.apply(getRequestOptions());
            }
            if (requestListener!=null ){
                requestBuilder.listener(requestListener).into(imageView);
            }else{
                requestBuilder.into(imageView);
            }
        }

    }
}
