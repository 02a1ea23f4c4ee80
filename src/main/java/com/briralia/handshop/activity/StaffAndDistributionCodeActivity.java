/*
 * Shows a shareable poster with a QR code in one of two modes, chosen by the intent's type extra:
 * staff code (1, also the default) or distribution code (2). initView picks the poster container
 * for the mode and waits until it has been laid out. It then scales the poster image to the
 * container width, sizes and places the QR image from that scale, and loads the QR code.
 * loadQrCode asks the server for a host and builds a link from it with an app id, the user's orgId
 * and a from value of 3 or 4, then renders it to a bitmap and shows it on the main thread. Sharing
 * draws the visible poster to a bitmap, saves it to the gallery and passes it to the share helper.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.ZXingUtils;
import com.briralia.handshop.view.ListenerPressedTextView;
import com.briralia.handshop.view.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 员工码和分销码
 */
public class StaffAndDistributionCodeActivity extends BasicAct {

  /**
   * Values for the type extra. isStaffCode treats any value other than TYPE_STAFF_CODE as the
   * distribution code.
   */
  public static final int TYPE_STAFF_CODE = 1;
  public static final int TYPE_DISTRIBUTION_CODE = 2;

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.layoutContent)
  FrameLayout layoutContent;

  @BindView(R.id.tvDistributionDes)
  TextView tvDistributionDes;

  @BindView(R.id.imgStaffStep)
  ImageView imgStaffStep;

  @BindView(R.id.imgDistribution)
  ImageView imgDistribution;
  @BindView(R.id.imgDistributionQrCode)
  ImageView imgDistributionQrCode;
  @BindView(R.id.layoutDistribution)
  FrameLayout layoutDistribution;

  @BindView(R.id.imgStaffCode)
  ImageView imgStaffCode;
  @BindView(R.id.imgStaffCodeQrCode)
  ImageView imgStaffCodeQrCode;
  @BindView(R.id.layoutStaffCode)
  FrameLayout layoutStaffCode;

  @BindView(R.id.btnShare)
  ListenerPressedTextView btnShare;

  /**
   * Mode read from the intent in initView. Every later branch goes through isStaffCode.
   */
  private int type;
  @BindView(R.id.imgHead)
  ImageView imgHead;

  /**
   * Callers pass TYPE_STAFF_CODE or TYPE_DISTRIBUTION_CODE, stored under EXTRA_TYPE for initView
   * to read.
   */
  public static void start(FragmentActivity act, int type) {
    ViewUtils.startActivity(
        new Intent(act, StaffAndDistributionCodeActivity.class)
            .putExtra(IntentExtraConstants.EXTRA_TYPE, type), act);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_staff_distribution_code;
  }

  @Override
  protected void initView() {
    super.initView();
    // A missing extra falls back to the staff code mode.
    type = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, TYPE_STAFF_CODE);

    titleBar.setTitle(
        getString(isStaffCode() ? R.string.str_staff_code : R.string.str_distribution_code));

    btnShare.setText(
        getString(isStaffCode() ? R.string.str_share_to_staff : R.string.str_share_to_distributon));

    FrameLayout posterLayout;
    // The staff branch leaves visibility as the layout declares it. Only the distribution branch
    // shows its own container and hides the staff one.
    if (isStaffCode()) {
      posterLayout = layoutStaffCode;

      imgStaffStep.setImageResource(R.drawable.ic_staff_code_step);
    } else {
      posterLayout = layoutDistribution;

      imgStaffStep.setImageResource(R.drawable.ic_distrobutor_code_step);

      layoutDistribution.setVisibility(View.VISIBLE);
      layoutStaffCode.setVisibility(View.GONE);
    }

    // The sizes below depend on the container's measured width, which is known only after layout,
    // so the work waits for a global layout pass.
    posterLayout
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                ViewUtils.matchWidthAutoZoom(imgHead);
                // The listener removes itself at once, so the resize and the QR request run on the
                // first layout pass only, not on every later one.
                posterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (isStaffCode()) {
                  // The poster is designed at 375 by 448 dp and is fitted to the container width
                  // less 12 dp. The returned scale is reused to size the QR code.
                  float scale =
                      mathPosterSize(
                          imgStaffCode,
                          layoutStaffCode.getMeasuredWidth() - DesityUtil.dip2px(12),
                          DesityUtil.dip2px(375),
                          DesityUtil.dip2px(448));
                  // Reads the poster height and width that mathPosterSize has just written into
                  // the layout params, so this call must follow it.
                  mathQrCodeLocation(
                      imgStaffCodeQrCode,
                      imgStaffCode.getLayoutParams().height,
                      imgStaffCode.getLayoutParams().width,
                      scale);
                  // Called after mathQrCodeLocation, because loadQrCode takes the bitmap size from
                  // the width that was just set on the QR view.
                  loadQrCode(imgStaffCodeQrCode);
                } else {
                  float scale =
                      mathPosterSize(
                          imgDistribution,
                          layoutDistribution.getMeasuredWidth() - DesityUtil.dip2px(12),
                          DesityUtil.dip2px(375),
                          DesityUtil.dip2px(448));
                  mathQrCodeLocation(
                      imgDistributionQrCode,
                      imgDistribution.getLayoutParams().height,
                      imgDistribution.getLayoutParams().width,
                      scale);
                  loadQrCode(imgDistributionQrCode);
                }
              }
            });

    // Shifts the label down 3 dp while pressed and restores it on release.
    btnShare.setOnPressedListener(
        pressed -> {
          if (pressed) {
            btnShare.setPadding(0, DesityUtil.dip2px(3), 0, 0);
          } else {
            btnShare.setPadding(0, 0, 0, 0);
          }
        });
  }

  private boolean isStaffCode() {
    return type == TYPE_STAFF_CODE;
  }

  /**
   * The QR bitmap size is read from the view's layout width at the moment of the call, before the
   * request starts.
   */
  private void loadQrCode(ImageView imgQrCode) {
    // 根据imageView宽度 生成代表宽度的二维码
    int qrCodeWidth = imgQrCode.getLayoutParams().width;
    HttpApiService.api
        .getDictionary("app_apph5_host")
        .compose(HttpApiService.schedulersTransformer())
        .flatMap(
            result -> {
              // A failed result, or a success with an empty host, becomes an error for
              // BaseObserver instead of a bitmap.
              if (result.isSuccess()) {
                JSONObject object = new JSONObject(result.getData().toString());
                String host = object.optString("value");
                if (!TextUtils.isEmpty(host)) {
                  int size = DesityUtil.getDpValue(qrCodeWidth);
                  String appId =
                      Config.isDebugMode ? "YOUR_WECHAT_APP_ID_DEBUG" : "YOUR_WECHAT_APP_ID";
                  // from is 3 for the staff code and 4 for the distribution code and is appended
                  // as a query parameter of the link.
                  int from = isStaffCode() ? 3 : 4;
                  Bitmap qrCode =
                      ZXingUtils.createQRCode(
                          host
                              + "/oneClickAuth/attention.html#/transferPage?appid="
                              + appId
                              + "&orgId="
                              + AccountHelper.getUser().getOrgId()
                              + "&from="
                              + from,
                          size,
                          size);

                  return Observable.just(qrCode);
                } else {
                  return Observable.error(new Throwable("服务器错误"));
                }
              } else {
                return Observable.error(new Throwable(result.getMsg()));
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(HttpApiService.autoDisposable(getLifecycle()))
        .subscribe(
            new BaseObserver<Bitmap>(this, true, true) {
              @Override
              protected void fire(Bitmap qrCode) throws Exception {
                super.fire(qrCode);
                imgQrCode.setImageBitmap(qrCode);
              }
            });
  }

  /**
   * Runs once a share target is picked in ShareDialog. The poster container for the current mode
   * is rendered, saved to the gallery under a random UUID name and then shared. A failed save only
   * skips the toast; sharing still goes ahead.
   */
  @OnClick(R.id.btnShare)
  public void onViewClicked() {
    ShareDialog.build(this)
        .rxShow()
        .as(HttpApiService.autoDisposable(getLifecycle()))
        .subscribe(
            shareTarget -> {
              Bitmap bitmap =
                  getBitmapFromView(isStaffCode() ? layoutStaffCode : layoutDistribution);
              if (FileUtils.saveBmp2Gallery(bitmap, UUID.randomUUID().toString(), this)) {
                ViewUtils.showToast(getString(R.string.str_save_success));
              }

              ShareUtils.doShareToWXImg(
                  StaffAndDistributionCodeActivity.this, bitmap, shareTarget);
            });
  }

  /**
   * 传入的view转bitmap
   */
  public static Bitmap getBitmapFromView(View view) {
    // Uses the view's current size, so the view must already be laid out. A zero width or height
    // makes Bitmap.createBitmap throw.
    int h = view.getHeight();
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
    // 设置背景颜色
    bitmap.eraseColor(Color.parseColor("#EDEDED"));
    Canvas canvas = new Canvas(bitmap);
    view.draw(canvas);
    return bitmap;
  }

  /**
   * 计算海报的大小
   *
   * @param posterParentWidth 海报容器的宽度
   * @param posterWidth 海报的宽度
   * @param posterHeight 海报的高度
   */
  private float mathPosterSize(View posterView, int posterParentWidth, int posterWidth, int posterHeight) {
    // Example: if the container is 0.928 times the poster width, the poster becomes about 348 by
    // 415 dp. Any ratio above 2 is capped at 2, which gives 750 by 896 dp. A zero or negative
    // container width leaves the layout params unchanged and returns 1.
    float zoomRatio = (float) posterParentWidth / (float) posterWidth;
    if (zoomRatio > 0) {
      if (zoomRatio > 2) {
        zoomRatio = 2;
      }
      int width = (int) (posterWidth * zoomRatio);
      int height = (int) (posterHeight * zoomRatio);
      ViewGroup.LayoutParams layoutParams = posterView.getLayoutParams();
      layoutParams.width = width;
      layoutParams.height = height;
      return zoomRatio;
    } else {
      return 1;
    }
  }

  /**
   * 计算二维码的位置和大小
   */
  private void mathQrCodeLocation(
      ImageView qrCodeImageView, int posterHeightSize, int posterWidthSize, float zoomRatio) {

    // The QR side is 104 dp times the poster scale, so it keeps its size relative to the poster.
    // At scale 0.928 it is about 96 dp.
    int qrCodeWidth =
        (int) (DesityUtil.dp2px(getApplicationContext(), 104.0F) * zoomRatio);
    int qrCodeHeight =
        (int) (DesityUtil.dp2px(getApplicationContext(), 104.0F) * zoomRatio);

    // The cast requires the QR view to sit directly inside a FrameLayout.
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) qrCodeImageView.getLayoutParams();

    layoutParams.width = qrCodeWidth;
    layoutParams.height = qrCodeHeight;
    // Margins are fixed fractions of the scaled poster: 12.946% of its height from the bottom and
    // 38.4% of its width from the left. At scale 1 (375 by 448 dp) that is about 58 dp and 144 dp.
    layoutParams.bottomMargin = (int) (posterHeightSize * 0.12946428F);
    layoutParams.leftMargin = (int) (posterWidthSize * 0.384F);
  }
}
