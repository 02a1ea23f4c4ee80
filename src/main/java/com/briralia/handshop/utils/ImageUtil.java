/*
 * Static bitmap and image-file helpers. They scale bitmaps with a Matrix, crop a centered circle,
 * decode from resources or disk, and save to external storage. They also load avatars with
 * Picasso, read files into bytes, compress with Compressor, convert to and from Base64, and upload
 * synchronously to OSS. The methods share no state apart from the public decode-option fields.
 * Most failures are not thrown; they come back as null, "", or the unchanged input path.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.squareup.picasso.Picasso;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.oss.OssFileUpload;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具类
 */
public class ImageUtil {
    /**
     * Public decode options read by getOptimizedOptions. Only the two argb4444 fields are read in
     * this file.
     */
    public static BitmapFactory.Options opts_rgb565;
    public static BitmapFactory.Options opts_argb4444;
    public static BitmapFactory.Options opts_rgb565_generate;
    public static BitmapFactory.Options opts_argb4444_generate;
    /**
     * Chooses between the two ARGB_4444 option sets by flag, and the RGB_565 fields are never
     * returned.
     */
    public static BitmapFactory.Options getOptimizedOptions(boolean generate) {
        if (generate) {
            return opts_argb4444_generate;
        } else {
            return opts_argb4444;
        }
    }

    /**
     * Scales to width w and keeps the aspect ratio, truncating the target height to an int. For
     * example 200x100 with w=400 gives scale 2, scaleW 2, and height (int)(400/2)=200, so scaleH
     * is 2 and the result is 400x200.
     */
    public static Drawable zoomBitmap(Bitmap bitmap, int w) {
        int     iWidth    = bitmap.getWidth();
        int     iHeight    = bitmap.getHeight();
        float   sWidth     = (float) iWidth;
        float   sHeight     = (float) iHeight;
        float   scale     = sWidth / sHeight;
        float   scaleW     = (float) w / sWidth;
        float   scaleH     = (float) ((int) ((float) w / scale)) / sHeight;
        Matrix  matrix     = new Matrix();
        matrix.postScale(scaleW, scaleH);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, iWidth, iHeight, matrix, true);
        return new BitmapDrawable(HandshopApplication.getInstance().getResources(),bitmap);
    }
    public static Bitmap scaleWithWH(Bitmap bit, double w, double h) {
        // A zero target dimension or a null bitmap returns the input untouched.
        if (w == 0 || h == 0 || bit == null) {
            return bit;
        } else {
            int width     = bit.getWidth();
            int height     = bit.getHeight();
            Matrix matrix     = new Matrix();
            // Scales each axis on its own, so the aspect ratio is not kept. For example 100x50 to
            // 200x200 uses factors 2 and 4.
            float  scaleWidth     = ((float) (w / width));
            float  scaleHeight     = ((float) (h / height));
            matrix.postScale(scaleWidth, scaleHeight);// 利用矩阵进行缩放不会造成内存溢出
            bit = Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true);
        }
        return bit;
    }
    public static Bitmap  LoadResourceBitmap(Context context,int resourced)
    {
        InputStream stream       = context.getResources().openRawResource(resourced);
        try {
            // Decodes with the shared non-generate options from getOptimizedOptions.
            Bitmap      bmp             = BitmapFactory.decodeStream(stream,null,getOptimizedOptions(false));
            return bmp;
        } finally {
            // The stream is closed in finally even if decoding throws, and a failure to close is
            // ignored.
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 读取磁盘上的Bitmap
     */
    public static Bitmap getDiskBitmap(String pathString) {
        // Returns null for an empty path, a missing file, or any exception while decoding.
        Bitmap bitmap = null;
        if(TextUtils.isEmpty(pathString)){
            return null;
        }
        try {
            File file = new File(pathString);
            if (file.exists()) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(pathString, opt);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static String saveImgToDisk( Bitmap bitmap) {
        String filePath="";
        // The files go into a "yam" directory under external storage, and mkdir creates only that
        // last level.
        File fileDir = new File(Environment.getExternalStorageDirectory(), "yam");

        if (!fileDir.exists())
            fileDir.mkdir();
        // The name comes from the current millisecond time, so two saves in the same millisecond
        // share one file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The path is recorded before flush and close, so a failure in those still returns it.
            // A failure to open the file returns "".
            filePath = file.getPath();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * 将图片调整成圆角
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        // Crops the centered square of side min(width, height) and draws it as a circle on a
        // transparent canvas the size of the input.
        int      width         = bitmap.getWidth();
        int      height         = bitmap.getHeight();
        int      left         = 0;
        int      top         = 0;
        int      right         = width;
        int      bottom         = height;
        // Integer division happens before the float conversion, so an odd side loses half a pixel
        // of radius.
        float   roundPx        = height / 2;
        if (width > height) {
            // For example 300x200 gives left 50, right 250, and radius 100.
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            roundPx = width / 2;
        }
        Bitmap  output             = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas  canvas             = new Canvas(output);
        final int   color              = 0xff424242;
        final Paint paint              = new Paint();
        final Rect  rect               = new Rect(left, top, right, bottom);
        final RectF rectF              = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps only the source pixels where the rounded shape was drawn, which clips the
        // bitmap to the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);


        return output;
    }

    public static void setHeadImageUrl(Context context, String url, ImageView imageView) {
        // An empty URL loads the default head drawable itself, because Picasso needs a source to
        // apply centerCrop and fit.
        if (TextUtils.isEmpty(url)) {
            Picasso.with(context).load(R.drawable.icon_default_head_corner).error(R.drawable.icon_default_head_corner).placeholder(R.drawable.icon_default_head_corner).centerCrop().fit().into(imageView);
        } else {
            Picasso.with(context).load(url).error(R.drawable.icon_default_head_corner).placeholder(R.drawable.icon_default_head_corner).centerCrop().fit().into(imageView);
        }
    }

    /**
     * 读取文件内容为byte数组
     *
     * @param filePath      文件路径
     */
    public static byte[] readStream(String filePath) throws Exception {
        FileInputStream fileInputStream     = new FileInputStream(filePath);
        ByteArrayOutputStream outputStream     = new ByteArrayOutputStream();
        byte[] buffer         = new byte[1024];
        int bytesRead         = 0;
        // Copies in 1024-byte chunks until read returns -1, which signals end of file.
        while (-1 != (bytesRead = fileInputStream.read(buffer))) {
            outputStream.write(buffer, 0, bytesRead);
        }
        outputStream.close();
        fileInputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * 图片压缩
     * @param inPath
     * @param context 上下文
     */
    public static String compressToFiles(String inPath, Context context) {

        // The check is case-sensitive, so ".GIF" files are still compressed.
        if(inPath.endsWith(".gif")){
            return inPath;
        }
        File inFile = new File(inPath);
        // Missing files and files under 1024 bytes come back as the same path, as does a
        // compression that throws IOException.
        if (inFile.exists() && inFile.length() >= 1024) { //超过1K，压缩
            Compressor compressor = new Compressor(context).setQuality(90);

            try {
                File outImg = compressor.compressToFile(inFile);
                return outImg.getAbsolutePath();
            } catch (IOException e) { }
        }
        return inPath;
    }

    /**
     * 图片转成base64
     *
     * @param data image to bytes data
     * @return string
     */
    public static String imageToBase64(byte[] data) {

        // Null or empty data gives "". NO_WRAP leaves out line breaks.
        if (data != null && data.length > 0) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
        return "";
    }

    /**
     * 由base64字符串转byte[]
     *
     * @param base64   base64 string
     * @return byte
     */
    public static byte[] base64ToBytes(String base64) {

        // Decoding malformed input throws IllegalArgumentException.
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * 把图片同步上传到OSS上
     * @param filePath 图片所在路径
     * @return string
     */
    public static String uploadImageToOss(Context context,String filePath) {
        try {
            // The upload runs on the calling thread. On success the object name is returned for
            // later reference; a client or service failure shows a toast and returns "".
            String objectName = StringUtil.getOssObjectName(2);
            OssFileUpload.with(context, objectName,filePath).putObjectFromLocalFile();
            return objectName;
        } catch (ClientException e) {
            // 客户端异常，例如网络异常等
            ViewUtils.showLongToast(e.getMessage());
        } catch (ServiceException e) {
            // 服务端异常
            ViewUtils.showLongToast(e.getMessage());
        }
        return "";
    }
}
