package com.briralia.handshop.others

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.Glide
import kotlin.math.sqrt

/**
 * Bitmap 扩展
 */
object BMExt {
    /**
     * Cap of 2 * 50 * 1024 * 1024 = 104,857,600 bytes (100 MiB) of pixel data.
     */
    private val maxBitmapSize: Int = 2 * 50 * 1024 * 1024
    private val paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)


    fun Bitmap?.scaleIfOver(context: Context): Bitmap? {
        this?.let {
            return if (it.byteCount > maxBitmapSize) {
                // Both sides shrink by this factor, so bytes shrink by its square: 200 MiB gives
                // scale about 0.707 and about 100 MiB.
                val scale = sqrt(maxBitmapSize.toFloat() / it.byteCount)
                // The target comes from Glide's bitmap pool at the reduced size and the source's
                // config.
                return Glide.get(context).bitmapPool.get((it.width * scale).toInt(), (it.height * scale).toInt(), it.config).apply {
                    val c = Canvas(this)
                    // We ask for the bitmap with a exact size, so it will have no problem to accept this scale op.
                    c.drawBitmap(it, Matrix().apply { postScale(scale, scale) }, paint)

                    // Detach the canvas from the pooled bitmap.
                    c.setBitmap(null)
                }
            } else it
        } ?: return null
    }
}
