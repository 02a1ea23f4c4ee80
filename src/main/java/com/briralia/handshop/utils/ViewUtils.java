package com.briralia.handshop.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Small view and navigation helpers shared by every screen.
 */
public class ViewUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The running application, for toasts and views built without a screen at hand.
     */
    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty message shows nothing. Safe to call from any thread.
     */
    public static void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    private static void toast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext(), msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext(), msg, duration).show();
                }
            });
        }
    }

    public static void startActivity(Intent intent, Activity activity) {
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Intent intent, Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Intent intent, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Back to the home screen, closing the screens above it.
     */
    public static void toHome(Activity activity) {
        Intent intent = new Intent().setClassName(activity, "com.briralia.handshop.activity.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * A screen whose data failed to load tells so and closes.
     */
    public static void finishActivityByLoadDataError(Activity activity) {
        showToast("数据加载失败，请稍后重试");
        activity.finish();
    }

    /**
     * Null views are skipped, here and in setGone: a screen may pass a view it does not have.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * A null text clears the view.
     */
    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text == null ? "" : text);
    }

    public static void setHtmlText(TextView textView, String html) {
        textView.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
    }

    public static void strikeThruText(TextView textView, String text) {
        textView.setText(text);
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * An amount in fen shown in yuan, e.g. 1234 gives "¥ 12.34".
     */
    public static void setPriceRMB(TextView textView, long fen) {
        textView.setText("¥ " + new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
    }

    /**
     * A WeChat user without a name shows as "微信用户".
     */
    public static void setWXNickName(TextView textView, String nickName) {
        textView.setText(TextUtils.isEmpty(nickName) ? "微信用户" : nickName);
    }

    public static void setWXHeadIcon(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Loads url as a circle, showing placeholder while loading and on failure.
     */
    public static void setRoundImageURI(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * radius holds the corner radii in px: top left, top right, bottom right, bottom left.
     */
    public static void setImageURI(ImageView imageView, int[] radius, String url, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .transform(new CenterCrop(), new GranularRoundedCorners(radius[0], radius[1], radius[2], radius[3])))
                .into(imageView);
    }

    public static void setImageURI(String url, SimpleDraweeView draweeView) {
        draweeView.setImageURI(url);
    }

    /**
     * Shows uri at the given width, with the height that keeps the image's proportions once it
     * is known.
     */
    public static void setControllerListener(final SimpleDraweeView draweeView, Uri uri, final int width) {
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo == null || imageInfo.getWidth() <= 0) {
                            return;
                        }
                        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
                        params.width = width;
                        params.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                        draweeView.setLayoutParams(params);
                    }
                })
                .build());
    }

    /**
     * Gives the image view the height that its drawable needs at the view's width, and returns
     * it; 0 when there is nothing to measure.
     */
    public static int matchWidthAutoZoom(ImageView imageView) {
        return zoom(imageView, imageView.getDrawable());
    }

    public static void matchWidthAutoZoom(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        zoom(imageView, drawable);
    }

    private static int zoom(ImageView imageView, Drawable drawable) {
        int width = imageView.getWidth();
        if (drawable == null || width <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return 0;
        }
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = height;
        imageView.setLayoutParams(params);
        return height;
    }

    /**
     * The empty-list view: an image above a line of text, placed by gravity, topMargin px below
     * the top, and below them a hidden button, R.id.btn_go, that a screen may label and show.
     */
    public static View getDefaultView(int imgRes, String text, int gravity, int topMargin) {
        Context context = appContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
        layout.setPadding(0, topMargin, 0, 0);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imgRes);
        layout.addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xff999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, dpToPx(context.getResources(), 10), 0, 0);
        layout.addView(textView);
        TextView button = new TextView(context);
        button.setId(R.id.btn_go);
        button.setTextColor(0xffff5a00);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setBackgroundResource(R.drawable.selector_red_border_btn_radius);
        int padding = dpToPx(context.getResources(), 8);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(context.getResources(), 16);
        button.setVisibility(View.GONE);
        layout.addView(button, params);
        return layout;
    }

    public static void setTextDrawableLeft(Context context, TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, res), null, null, null);
    }

    public static void setTextDrawableRight(Context context, TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, res), null);
    }

    public static void setTextDrawabBottom(Context context, TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(context, res));
    }

    /**
     * Drawable ids of 0 leave that side empty; paddingDp is the gap between text and drawables.
     */
    public static void setCompoundDrawables(TextView textView, int paddingDp, int left, int top, int right, int bottom) {
        Context context = textView.getContext();
        textView.setCompoundDrawablesWithIntrinsicBounds(
                left == 0 ? null : ContextCompat.getDrawable(context, left),
                top == 0 ? null : ContextCompat.getDrawable(context, top),
                right == 0 ? null : ContextCompat.getDrawable(context, right),
                bottom == 0 ? null : ContextCompat.getDrawable(context, bottom));
        textView.setCompoundDrawablePadding(dpToPx(context.getResources(), paddingDp));
    }

    /**
     * A list with the drawable as divider between rows: horizontal for
     * LinearLayoutManager.HORIZONTAL (0), vertical for any other value (callers pass 1 and 2).
     */
    public static void initListRecycleView(RecyclerView recyclerView, int orientation, int dividerRes) {
        Context context = recyclerView.getContext();
        orientation = orientation == LinearLayoutManager.HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        DividerItemDecoration decoration = new DividerItemDecoration(context, orientation);
        decoration.setDrawable(ContextCompat.getDrawable(context, dividerRes));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Starts the layout's refresh a moment later, once the screen that asked for it has settled.
     */
    public static void refreshDelayed(final RefreshLayout refreshLayout) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 300);
    }

    /**
     * The drawer opens only from code, never by a swipe.
     */
    public static void initDrawerLayout(DrawerLayout drawerLayout) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Keeps each tab's indicator leftDip and rightDip inside its tab.
     */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        Resources resources = tabLayout.getResources();
        int left = dpToPx(resources, leftDip);
        int right = dpToPx(resources, rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    public static void setEditTextLength(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * The field takes input only from the app's own keyboard.
     */
    public static void disableShowSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public static boolean copyData(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void callPhoneNO(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the SMS app with the message filled in; an empty phone lets the user pick one.
     */
    public static void sendSMS(String phone, String message, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens WeChat, or tells that it is not installed; withScan opens its scanner.
     */
    public static void openWeChat(Activity activity, boolean withScan) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            showToast("请先安装微信");
            return;
        }
        if (withScan) {
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens a mini program page in WeChat; type 0 is the released version, 2 the trial one.
     */
    public static void openMiniptogram(Context context, String userName, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }

    /**
     * The app's page in the app store.
     */
    public static void startToAppDownload(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("未找到应用市场");
        }
    }

    /**
     * The system settings page of this app, where notifications can be allowed.
     */
    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static void setStatusBar(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * True when the screen keeps room for a navigation bar below the content.
     */
    public static boolean hasNavBar(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(shown);
        return real.heightPixels > shown.heightPixels || real.widthPixels > shown.widthPixels;
    }

    public static void hideBottomUIMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * A web address as it is, a local path as a file uri.
     */
    public static Uri getUri(String path) {
        return path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /**
     * The number of lines text takes at the given text size (px) and width (px).
     */
    public static int calculateTextLines(String text, float textSize, int width) {
        if (TextUtils.isEmpty(text) || width <= 0) {
            return 0;
        }
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }

    /**
     * The view's own size as measured before it is laid out.
     */
    public static int[] getViewSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int getViewHeight(View view) {
        return getViewSize(view)[1];
    }

    public static int getViewWidth(View view) {
        return getViewSize(view)[0];
    }

    /**
     * The size the view was last measured at: {width, height}.
     */
    public static int[] getMeasuredSizes(View view) {
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * The view as drawn at its current size.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The view laid out and drawn at width x height px.
     */
    public static Bitmap getBitmapFromView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
