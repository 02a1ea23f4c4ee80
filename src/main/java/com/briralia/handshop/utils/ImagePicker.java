package com.briralia.handshop.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briralia.handshop.Config;
import com.briralia.handshop.Constants;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * The app's own image picking state: the selected images, the folder being browsed, the limit,
 * and the camera and crop screens it starts.
 */
public class ImagePicker {
    private static ImagePicker instance;

    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private final ArrayList<ImageItem> currentImageFolderItems = new ArrayList<>();
    private final ImageLoader imageLoader = new ImageLoader();
    private int selectLimit = 9;
    private File takeImageFile;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * Shows local and uploaded images in the picker's lists.
     */
    public static class ImageLoader {
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity).load(Uri.fromFile(new File(path)))
                    .apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
        }

        /**
         * path is a web address or an OSS object name.
         */
        public void displayNetImage(Activity activity, String path, ImageView imageView, int width, int height) {
            String url = path.startsWith("http") ? path : Config.ossBaseUrl + path;
            Glide.with(activity).load(url)
                    .apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
        }
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * Several images may be picked.
     */
    public boolean isMultiMode() {
        return true;
    }

    /**
     * The album shows a camera tile first.
     */
    public boolean isShowCamera() {
        return true;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        return currentImageFolderItems;
    }

    /**
     * Adds the item to the selection, or takes it out. position is where the item stands in the
     * list it was picked from; no one listens to the selection, so notify has no one to tell.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd, boolean notify) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * Opens the camera; the photo is written to getTakeImageFile().
     */
    public void takePicture(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, Constants.FILEPROVIDER, takeImageFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Lets the gallery see a new photo.
     */
    public static void galleryAddPic(Activity activity, File file) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Lets the user crop the image at path to width x height in the system's crop screen; emits
     * the cropped file's path, nothing when the crop is cancelled.
     */
    public Observable<String> cropImg(FragmentActivity activity, String path, int width, int height) {
        final File output = new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(activity, Constants.FILEPROVIDER, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        Uri outputUri = FileProvider.getUriForFile(activity, Constants.FILEPROVIDER, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri("", outputUri));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return new ActivityResultUtil(activity).startForResult(intent)
                .filter(new Predicate<ActivityResultInfo>() {
                    @Override
                    public boolean test(ActivityResultInfo info) {
                        return info.getResultCode() == Activity.RESULT_OK && output.exists();
                    }
                })
                .map(new Function<ActivityResultInfo, String>() {
                    @Override
                    public String apply(ActivityResultInfo info) {
                        return output.getPath();
                    }
                });
    }
}
