/*
 * Computes grayscale fingerprints of bitmaps in the style of an average hash: pixels are reduced
 * to an 8x8 grid of gray values, each value is compared with the grid's mean to give one bit, and
 * the bits are packed into hex digits. test downloads one image through Glide inside an RxJava map
 * step and hands the bitmap to getInfo. getInfo scales the bitmap to 8x8 and prints its gray
 * values and their average, and then the Glide target is released. The other helpers (gray
 * conversion, averaging, Hamming distance between two longs, nibble to hex) are static and share
 * no state.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.ExecutionException;

/**
 * Description: PhotoRecognitionHelper
 *
 */
public class PhotoRecognitionHelper {
    /**
     * Log tag for the fingerprint debug output.
     */
    private static final String TAG = PhotoRecognitionHelper.class.getSimpleName();

    /**
     * 识别图片
     *
     * @param context
     */
    public static void test(Context context) {
        // The emitted true only triggers the map step; its value is ignored.
        Observable.just(true)
                .map(new Function<Boolean, Object>() {

                    @Override
                    public Object apply(Boolean aBoolean) throws Exception {
                        // submit() with no size loads the image at its own dimensions and returns
                        // at once; the bitmap is only reachable through the future.
                        FutureTarget<Bitmap> target = Glide.with(context)
                                .asBitmap()
                                .load("https://assets.example/app/img_46.jpg")
                                .submit();
                        try {
                            // get() blocks the current thread until the load finishes or fails; a
                            // failed load surfaces as ExecutionException.
                            Bitmap myBitmap = target.get();
                            // getInfo has to finish here, before the finally block clears the
                            // target, because clearing hands the bitmap back to Glide, which may
                            // then reuse or recycle it.
                            getInfo(myBitmap);
                        } catch (InterruptedException e) {
                            // Failures are only printed; the map step still returns normally, so
                            // the subscriber gets an emission even when no bitmap was processed.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success and failure alike, so the request's resources are
                            // released either way.
                            Glide.with(context).clear(target);
                        }
                        // A fresh object is returned because RxJava 2 does not allow map to emit
                        // null.
                        return new Object();
                    }
                })
                .compose(HttpApiService.schedulersTransformer())
                .subscribe(new BaseObserver<Object>() {

                    // The emitted object carries nothing, so the callback is empty; only the side
                    // effects in map matter.
                    @Override
                    protected void fire(Object imageData) {

                    }
                });
    }

    /**
     * 获取图片特征
     *
     * @param bitmap
     * @return
     */
    private static String getFingerPrint(Bitmap bitmap) {
        // step1，获取图片的灰度图
        int[][] grayPixels = getGrayPixels(bitmap);
        // step2，计算图片像素点灰度平均值
        int grayAvg = getGrayAvg(grayPixels);
        // step3，计算指纹
        return getFingerPrint(grayPixels, grayAvg);
    }

    public static String ToHex(Bitmap bitmap) {
        int[][] grayPixels = getGrayPixels(bitmap);
        getGrayAvg(grayPixels);
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

    /**
     * Sets one bit per cell, logs the bit string, then packs each run of four bits into one hex
     * digit, most significant bit first. An 8x8 grid gives 64 bits and 16 hex digits. If the bit
     * count were not a multiple of four, the integer division for arrayLength would drop the
     * trailing bits.
     */
    private static String getFingerPrint(int[][] grayPixels, int grayAvg) {
        int width = grayPixels[0].length;
        int height = grayPixels.length;
        int resultLength = height * width;
        byte[] bytes = new byte[resultLength];
        StringBuilder allsb = new StringBuilder();
        for (int w = 0; w < width; w++) {
            for (int h = 0; h < height; h++) {
                // A value equal to the average counts as 1, so a uniformly gray image gives all
                // ones, which packs to sixteen 'f' digits.
                if (grayPixels[w][h] >= grayAvg) {
                    // The index w * height + h lays the bits out column by column, in the same
                    // order they are appended to allsb.
                    bytes[w * height + h] = 1;
                    allsb.append("1");
                } else {
                    bytes[w * height + h] = 0;
                    allsb.append("0");
                }
            }
        }
        Log.d(TAG, "getFingerPrint: " + allsb.toString());

        int arrayLength = resultLength / 4;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arrayLength; i++) {
            int j = i * 4;
            // The weights are 8, 4, 2 and 1. For example, bits 1, 0, 1, 1 give 8 + 0 + 2 + 1 = 11,
            // which binaryToHex turns into 'b'.
            int num = bytes[j] * (int) Math.pow(2, 3) + bytes[j + 1] *
                    (int) Math.pow(2, 2) + bytes[j + 2] * (int) Math.pow(2, 1) + bytes[j + 3];
            sb.append(binaryToHex(num));

        }

        return sb.toString();
    }

    /**
     * Sums in a float and truncates the mean toward zero. For example, values summing to 8100 over
     * 64 cells give 126.5625, which becomes 126.
     */
    private static int getGrayAvg(int[][] grayPixels) {
        int width = grayPixels[0].length;
        int height = grayPixels.length;
        float total = 0.0F;
        for (int w = 0; w < width; w++) {
            for (int h = 0; h < height; h++) {
                total += grayPixels[w][h];
            }
        }
        return (int) (total / (width * height));

    }

    /**
     * Reads only the top-left 8x8 block and does not scale, so the bitmap must be at least 8x8 or
     * getPixel throws. Anything outside that block is ignored.
     */
    private static int[][] getGrayPixels(Bitmap bitmap) {
        int[][] grayPixels = new int[8][8];

        for (int w = 0; w < 8; w++) {
            for (int h = 0; h < 8; h++) {
                // w is the x coordinate and h the y, so grayPixels is indexed [column][row].
                int pixel = bitmap.getPixel(w, h);
                grayPixels[w][h] = computeGrayValue(pixel);
            }
        }
        return grayPixels;
    }

    /**
     * Weights the red, green and blue bytes; the alpha byte is masked away. The weights sum to 1,
     * so results stay within 0..255. Pure red (0xFFFF0000) gives about 255 * 0.3 = 76.5, which is
     * truncated to 76.
     */
    private static int computeGrayValue(int originVal) {
        double red = (originVal >> 16) & 255;
        double green = (originVal >> 8) & 255;
        double blue = (originVal) & 255;
        return (int) (red * 0.3 + green * 0.59 + blue * 0.11);
    }

    /**
     * Uses the same weighting and truncation as computeGrayValue, with each channel cast to float
     * first.
     */
    public static int rgbToGray(int pixel) {
        int red = (pixel >> 16) & 255;
        int green = (pixel >> 8) & 255;
        int blue = (pixel) & 255;
        return (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
    }

    /**
     * Returns the array's mean, truncated toward zero. For an empty array, 0 / 0 in float gives
     * NaN, which the int cast turns into 0.
     */
    public static int average(int[] pixels) {
        float m = 0;
        for (int i = 0; i < pixels.length; ++i) {
            m += pixels[i];
        }
        m = m / pixels.length;
        return (int) m;
    }

    /**
     * 汉明距离 用于计算两个图片之间的差异
     *
     * @param a
     * @param b
     * @return
     */
    private static int hamDist(long a, long b) {

        int dist = 0;
        // XOR leaves a 1 in every bit position where a and b differ.
        long result = a ^ b;
        while (result != 0) {
            ++dist;
            // Each pass clears the lowest set bit, so the loop runs once per differing bit. For a
            // = 0b1010 and b = 0b0110, the XOR is 0b1100 and the result is 2.
            result &= result - 1;
        }
        return dist;
    }

    /**
     * 将二进制转换为16进制
     *
     * @param binary
     * @return
     */
    private static char binaryToHex(int binary) {
        // Inputs outside 0..15 match no case and return a space; the packing in getFingerPrint
        // only produces 0..15.
        char ch = ' ';
        switch (binary) {
            case 0:
                ch = '0';
                break;
            case 1:
                ch = '1';
                break;
            case 2:
                ch = '2';
                break;
            case 3:
                ch = '3';
                break;
            case 4:
                ch = '4';
                break;
            case 5:
                ch = '5';
                break;
            case 6:
                ch = '6';
                break;
            case 7:
                ch = '7';
                break;
            case 8:
                ch = '8';
                break;
            case 9:
                ch = '9';
                break;
            case 10:
                ch = 'a';
                break;
            case 11:
                ch = 'b';
                break;
            case 12:
                ch = 'c';
                break;
            case 13:
                ch = 'd';
                break;
            case 14:
                ch = 'e';
                break;
            case 15:
                ch = 'f';
                break;
        }
        return ch;
    }

    /**
     * Unlike getGrayPixels, this first shrinks the whole image to 8x8, so every area of the
     * picture contributes. It prints the gray values, each followed by a comma, together with
     * their truncated average to standard output; nothing is returned or stored.
     */
    private static void getInfo(Bitmap icon) {
        int grayPixel[] = new int[64];
        // With filtering on, each of the 64 samples reflects its area of the image rather than a
        // single source pixel.
        icon = Bitmap.createScaledBitmap(icon, 8, 8, true);
        StringBuffer before = new StringBuffer();
        for (int i = 0; i < 8; i++) {
            // 这里的 i,j 要画成8X8才方便，所以后面我用了 i*8+j
            for (int j = 0; j < 8; j++) {
                int pixel = icon.getPixel(i, j); // 源因子
                // i * 8 + j flattens [x][y] into one 64-slot array, column by column.
                grayPixel[i * 8 + j] = rgbToGray(pixel); // 灰度化
                before.append(grayPixel[i * 8 + j] + ",");
            }
        }
        int avg = average(grayPixel);
        System.out.println("avg= " + avg + "--->" + before.toString());

    }
}
