package com.briralia.handshop.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.briralia.handshop.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads, files on shared storage and the gallery.
 */
public class FileUtils {

    /**
     * The body of a GET request to url.
     */
    public static byte[] downloadFile(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(30 * 1000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            return readStream(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    public static void downLoadMediaFile(String url, String path) throws IOException {
        saveToSDCard(downloadFile(url), path);
    }

    static byte[] readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Writes data to path, creating its folders, and returns path.
     */
    public static String saveToSDCard(byte[] data, String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return path;
    }

    /**
     * Keeps an image loaded from url in the app's image folder and returns the file's path, or
     * null when it cannot be written.
     */
    public static String saveToSDCard(Bitmap bitmap, String url) {
        String path = Constants.STORAGE_ROOT_PATH + "images" + File.separator + MD5Util.GetMD5Code(url) + ".jpg";
        try {
            saveBitmapToSDCard(bitmap, path);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveBitmapToSDCard(Bitmap bitmap, String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        saveToSDCard(out.toByteArray(), path);
    }

    /**
     * The image re-encoded as JPEG at the given quality (0-100), as WeChat thumbnails need.
     */
    public static Bitmap getBitmap(byte[] data, int quality) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] compressed = out.toByteArray();
        return BitmapFactory.decodeByteArray(compressed, 0, compressed.length);
    }

    /**
     * Deletes the folder's content and the folder; a missing folder is no error.
     */
    public static void deleteDir(String path) throws IOException {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child.getPath());
                } else if (!child.delete()) {
                    throw new IOException("Cannot delete " + child);
                }
            }
        }
        dir.delete();
    }

    /**
     * Deletes the file if there is one, and never throws.
     */
    public static void deleteFileSafely(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static boolean fileCopy(String from, String to) throws IOException {
        File source = new File(from);
        if (!source.exists()) {
            return false;
        }
        saveToSDCard(readStream(new FileInputStream(source)), to);
        return true;
    }

    private static File galleryFile(String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "handshop");
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * Saves data in the gallery under fileName and returns the file's path, or null when it
     * cannot be written.
     */
    public static String copy2Gallery(Context context, String fileName, byte[] data) {
        File file = galleryFile(fileName);
        try {
            saveToSDCard(data, file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        updateSystemMediaData(context, file);
        return file.getPath();
    }

    /**
     * Copies the local image at srcPath into the gallery as fileName.
     */
    public static void copy2Gallery(Context context, String srcPath, String fileName) throws IOException {
        copy2Gallery(context, fileName, readStream(new FileInputStream(srcPath)));
    }

    public static void downloadImageSaveToGallery(Context context, String url, String fileName) throws IOException {
        copy2Gallery(context, fileName, downloadFile(url));
    }

    /**
     * Saves the bitmap in the gallery as name.jpg; false when it cannot be written.
     */
    public static boolean saveBmp2Gallery(Bitmap bitmap, String name, Context context) {
        File file = galleryFile(name + ".jpg");
        try {
            saveBitmapToSDCard(bitmap, file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        updateSystemMediaData(context, file);
        return true;
    }

    /**
     * Lets the gallery see a new file.
     */
    public static void updateSystemMediaData(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
