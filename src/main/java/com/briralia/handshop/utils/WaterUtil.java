package com.briralia.handshop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;

/**
 * Bitmaps for sharing: decoding, cropping, view snapshots and the shop's watermark card.
 */
public class WaterUtil {

    public static Bitmap getBitmapFromView(View view) {
        return ViewUtils.getBitmapFromView(view);
    }

    public static Bitmap getBitmapFromView(View view, int width, int height) {
        return ViewUtils.getBitmapFromView(view, width, height);
    }

    public static Bitmap getBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap getBitmap(byte[] data, int quality) {
        return FileUtils.getBitmap(data, quality);
    }

    /**
     * The image file at path, or null when there is none.
     */
    public static Bitmap getDiskBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap to path; failures are only logged.
     */
    public static void saveImgToDisk(Bitmap bitmap, String path) {
        try {
            FileUtils.saveBitmapToSDCard(bitmap, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The largest centred square of the bitmap, scaled to edge x edge px.
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edge) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, edge, edge, true);
    }

    /**
     * The shop's card laid over shared images: logo and name on the left with the address under
     * them, the shop's QR code on the right.
     */
    public static Bitmap createBitmap(Context context, String logoPath, String qrPath, String orgName, String address) {
        int width = 750;
        int height = 200;
        int padding = 24;
        int side = height - 2 * padding;
        Bitmap card = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap logo = getDiskBitmap(logoPath);
        if (logo != null) {
            canvas.drawBitmap(logo, null, new Rect(padding, padding, padding + side, padding + side), paint);
        }
        Bitmap qr = getDiskBitmap(qrPath);
        if (qr != null) {
            canvas.drawBitmap(qr, null, new Rect(width - padding - side, padding, width - padding, padding + side), paint);
        }
        int textLeft = 2 * padding + side;
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(36);
        paint.setFakeBoldText(true);
        canvas.drawText(TextUtils.isEmpty(orgName) ? "" : orgName, textLeft, padding + 60, paint);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(26);
        paint.setFakeBoldText(false);
        canvas.drawText(TextUtils.isEmpty(address) ? "" : address, textLeft, padding + 120, paint);
        return card;
    }
}
