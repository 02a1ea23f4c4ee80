/*
 * Connects a camera preview to zxing decoding. The constructor builds the reader's format hints
 * and registers for surface callbacks. The camera opens once the surface exists (in
 * surfaceCreated, or in onResume when the surface lived through a pause), and it closes in
 * onPause, surfaceDestroyed or onDestroy. Preview frames are requested one at a time and decoded
 * on a new thread: a miss posts reScan to request the next frame, while a hit stops requests until
 * the caller calls reScan. Image files take the same synchronized decode path, and every result
 * reaches the listener on the main thread through deliver.
 */
package com.briralia.handshop.zxing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads QR codes and barcodes with zxing: from the camera preview shown in a SurfaceView, one
 * frame at a time until one decodes, or from an image file. The result goes to the ScanListener
 * on the main thread.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Mode bits: barcodes (0x100), QR codes (0x200); 768 reads both.
     */
    public static final int BARCODE_MODE = 0x100;
    /**
     * OR-ed with BARCODE_MODE in scanMode; the constructor tests each bit on its own.
     */
    public static final int QRCODE_MODE = 0x200;

    /**
     * Public so the caller can play the beep after a result; onDestroy releases its tone
     * generator.
     */
    public final BeepManager beepManager;
    private final Activity activity;
    private final SurfaceView preview;
    private final RelativeLayout cropView;
    private final ImageView scanLine;
    private final ScanListener listener;
    /**
     * One reader is shared by the preview threads and the image thread, and decode is synchronized
     * so only one decode uses it at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * Lets onResume reopen the camera after onPause, because a surface that stayed alive sends no
     * new surfaceCreated.
     */
    private boolean surfaceReady;
    /**
     * True while a frame is being decoded and after a successful read; requestFrame asks for no
     * frame while it is set.
     */
    private boolean decoding;

    public ScanManager(Activity activity, SurfaceView preview, LinearLayout container, RelativeLayout cropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.activity = activity;
        this.preview = preview;
        this.cropView = cropView;
        this.scanLine = scanLine;
        this.listener = listener;
        this.beepManager = new BeepManager(activity);
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // With scanMode 0x300 both tests pass, giving the eight 1D formats plus QR_CODE; with
        // 0x100 alone only the 1D formats are added.
        if ((scanMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.ITF));
        }
        if ((scanMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Tells the decoder to read byte-mode content as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
        // Registering here lets surfaceCreated start the camera without any further call.
        preview.getHolder().addCallback(this);
    }

    public void onResume() {
        // Moves the scan line down by 90% of its parent's height every 3 seconds, repeating
        // without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
        // Until surfaceCreated arrives, opening the camera is left to that callback.
        if (surfaceReady) {
            startCamera(preview.getHolder());
        }
    }

    public void onPause() {
        scanLine.clearAnimation();
        stopCamera();
    }

    public void onDestroy() {
        stopCamera();
        beepManager.release();
    }

    /**
     * Goes back to reading the preview.
     */
    public void reScan() {
        // Clearing decoding must come first, because requestFrame does nothing while it is set.
        decoding = false;
        requestFrame();
    }

    public void reScan(long delayMillis) {
        // The delayed reScan runs on the main thread, the same thread that sets the frame
        // callbacks.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                reScan();
            }
        }, delayMillis);
    }

    /**
     * Reads a code from the image file at path.
     */
    public void scanningImage(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding the file and reading its pixels happens off the main thread; a
                // 4000x3000 image needs an array of 12,000,000 ints.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    deliver(null, new Exception("无法读取图片"));
                    return;
                }
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                Result result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
                deliver(result, result == null ? new Exception("未识别到二维码或条形码") : null);
            }
        }).start();
    }

    /**
     * decodeWithState uses the hints set in the constructor. Any decode exception, including no
     * code found, becomes null, and reset runs after every attempt so that state from one image
     * does not carry over to the next.
     */
    private synchronized Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void deliver(final Result result, final Exception error) {
        // Posting to the main looper lets both the preview threads and the image thread report,
        // while the listener always runs on the main thread.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.scanResult(result, new Bundle());
                } else {
                    listener.scanError(error);
                }
            }
        });
    }

    private void startCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated can call this method; the guard keeps the camera from
        // being opened twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the preview on screen; the frame bytes passed to onPreviewFrame keep
            // the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A newly opened camera starts with decoding cleared, so the first frame is requested
            // even after an earlier success.
            decoding = false;
            requestFrame();
        } catch (Exception e) {
            // Releases whatever open had acquired before the failure, then reports the error on
            // the calling thread.
            stopCamera();
            listener.scanError(e);
        }
    }

    private void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null && !decoding) {
            // A one-shot callback delivers only the next frame and then removes itself, so no more
            // than one preview frame is being decoded at a time.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The frame is decoded whole, from corner 0,0 at the preview size, without cutting it down
        // to a crop area.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Set before the thread starts, so no further frame is requested while this one is being
        // decoded.
        decoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
                if (result != null) {
                    deliver(result, null);
                } else {
                    // A miss goes back to the main thread to clear decoding and ask for the next
                    // frame. A hit leaves decoding set, so scanning pauses until the caller calls
                    // reScan.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            reScan();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later onResume does not open the camera onto a surface that no longer
        // exists.
        surfaceReady = false;
        stopCamera();
    }

    /**
     * A short beep and vibration when a code is read.
     */
    public static class BeepManager {
        private final Context context;
        /**
         * Plays on the notification stream at volume 80 of ToneGenerator's 0 to 100 range.
         */
        private final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);

        BeepManager(Context context) {
            this.context = context;
        }

        public void playBeepSoundAndVibrate() {
            // A 150 ms beep together with a 200 ms vibration, the vibration only when a vibrator
            // service is available.
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }

        void release() {
            tone.release();
        }
    }
}
