/*
 * Pages through full-screen image previews. Each page inflates a PhotoView and loads the image's
 * big URL through CustomerNineView's loader, showing a progress bar during the load. A tap inside
 * or outside the photo closes the hosting NineBigImagePreImageAct. setPrimaryItem remembers the
 * visible page so callers can reach its view. cacheNetImage downloads an image on a background
 * thread, saves it as a JPEG, registers it with the media store and reports the outcome to the
 * supplied Handler as a SUCESS or FAIL message.
 */
package com.briralia.handshop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.briralia.handshop.AppOperator;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.NineBigImagePreImageAct;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.view.CustomerNineView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NinePreAdapter extends PagerAdapter implements OnPhotoTapListener {

    private List<ImageInfo> imageInfo;
    private Handler handler;
    private int count;
    private OkHttpClient okHttpClient;
    private Dialog bottomCircleDialog;
    private Bitmap bitmap;

    private String templeUrl = "";
    private List<String> templeList = new ArrayList<String>();
    private Context context;
    private View currentView;

    /**
     * Uses the external storage root when it is mounted, and a fixed path otherwise.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/yamchat/savepic";

    /**
     * These values are the message codes posted to the handler given to the constructor.
     */
    private static final int SUCESS = 100;
    private static final int FAIL = 101;
    private static final int STOP = 102;


    public NinePreAdapter(Context context, List<ImageInfo> imageInfo, Handler handler) {
        this.imageInfo = imageInfo;
        this.context = context;
        this.handler = handler;
        templeList.clear();
    }


    @Override
    public int getCount() {
        return imageInfo.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentView = (View) object;
    }

    public View getPrimaryItem(){
        return currentView;
    }

    /**
     * Until the pager has set a primary item, currentView is null and this call throws
     * NullPointerException.
     */
    public ImageView getPrimaryImageView(){
        return (ImageView) currentView.findViewById(R.id.pv);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
// 新建一个View作为ViewPager的子项
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
        final ProgressBar pb = (ProgressBar) itemView.findViewById(R.id.wait_iv);
        final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.pv);
        final RelativeLayout iv_layout = (RelativeLayout) itemView.findViewById(R.id.iv_layout);

        ImageInfo info = imageInfo.get(position);
        photoView.setOnPhotoTapListener(this);

        // The context must be a NineBigImagePreImageAct, or this cast fails with
        // ClassCastException.
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {

            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                ((NineBigImagePreImageAct) context).finish();
            }
        });

        // The progress bar is hidden only when loading completes. After a failure or a cancel it
        // stays visible.
        CustomerNineView.getImageLoader().onDisplayImage(itemView.getContext(), photoView, info.getBigImageUrl(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                pb.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        // The inflated view is itself the page key, which isViewFromObject compares by identity.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
// 判断ViewPager是否要使用当前View的数据
        return (arg0 == arg1);
    }

    /**
     * A tap on the photo closes the preview in the same way as a tap outside it.
     */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        ((NineBigImagePreImageAct) context).finish();

    }

    private void cacheNetImage(final String imgurl) {
        // A new client is built on every call.
        okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(imgurl).build();
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // execute blocks, which is why this runs on the thread supplied by
                    // AppOperator.runOnThread. If decodeStream returns null, compress throws
                    // NullPointerException, and the general catch turns that into FAIL.
                    Bitmap bitmap = BitmapFactory.decodeStream(okHttpClient
                            .newCall(request).execute().body()
                            .byteStream());

                    // Files go into a "yam" folder at the external storage root. mkdir creates
                    // only that single level.
                    File dir = new File(
                            Environment.getExternalStorageDirectory(), "yam");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The current time in milliseconds names the file, for example
                    // 1700000000000.jpg.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(dir, fileName);
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 40 trades image detail for a smaller file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
                    out.flush();
                    out.close();
                    // The file is copied into the media store, and the scan broadcast then makes
                    // the saved file itself visible to media apps.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    // SUCESS is posted before the bitmap is recycled.
                    handler.obtainMessage(SUCESS).sendToTarget();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }

                } catch (FileNotFoundException e) {
                    // Every failure path posts the same FAIL code.
                    handler.obtainMessage(FAIL).sendToTarget();
                    e.printStackTrace();
                } catch (IOException e) {
                    handler.obtainMessage(FAIL).sendToTarget();
                    e.printStackTrace();
                } catch (Exception e) {
                    handler.obtainMessage(FAIL).sendToTarget();
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and rebuild every page on
        // notifyDataSetChanged, so list changes always show.
        return POSITION_NONE;
    }

}
