/*
 * Camera scanner that reads either QR codes or product bar codes and is launched for a result
 * through RxJava observables. The static entry points request camera permission first and then
 * start this activity with a scanType and a flag that hides the mode tabs. ScanManager drives the
 * preview and reports back through scanResult and scanError, and it is driven by onResume, onPause
 * and onDestroy. QR results go to QrCodeHelper. Bar codes go to the presenter, whether scanned,
 * typed into a dialog or read from a picked image, and the presenter answers with
 * returnBarCodeResult, which ends the screen with a Goods result, or with reScan. scanType is the
 * shared state that decides how each result is handled.
 */
package com.briralia.handshop.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.zxing.Result;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.CommonInputDialog;
import com.briralia.handshop.dialog.GoodsBarCodeDialog;
import com.briralia.handshop.helper.QrCodeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.contract.ZxingCaptureContract;
import com.briralia.handshop.mvp.presenter.ZxingCapturePresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.zxing.ScanListener;
import com.briralia.handshop.zxing.ScanManager;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.util.List;

public final class ZxingCaptureAct extends BasicAct<ZxingCapturePresenter>
    implements ZxingCaptureContract.View, ScanListener,View.OnClickListener {

  @BindView(R.id.capture_crop_view)
  RelativeLayout scanCropView;

  @BindView(R.id.capture_container)
  LinearLayout scanContainer;

  @BindView(R.id.capture_scan_line)
  ImageView scanLine;

  @BindView(R.id.capture_preview)
  SurfaceView scanPreview;

  @BindView(R.id.ivBarCode)
  ImageView ivBarCode;

  @BindView(R.id.ivQrCode)
  ImageView ivQrCode;

  @BindView(R.id.tvQrCode)
  TextView tvQrCode;

  @BindView(R.id.tvBarCode)
  TextView tvBarCode;

  @BindView(R.id.tvBarCodeHelper)
  TextView tvBarCodeHelper;

  @BindView(R.id.tvDesc)
  TextView tvDesc;

  @BindView(R.id.btnQrCode)
  LinearLayout  btnQrCode;

  @BindView(R.id.btnBarCode)
  LinearLayout  btnBarCode;

  @BindView(R.id.txt_title)
  TextView  txtTitle;

 /**
  * Created in initView; the lifecycle callbacks, scanResult, reScan and onActivityResult all go
  * through it.
  */
 public ScanManager scanManager;

  /** 扫描二维码 */
  public static final int SCAN_TYPE_QRCODE = 1;
  /** 扫描条形码 */
  public static final int SCAN_TYPE_BARCODE = 2;

  /**
   * Current scanning mode, switched only by initQrCode and initBarCode and read by scanResult and
   * scanError to route results and choose messages.
   */
  int scanType = SCAN_TYPE_QRCODE;

  @BindView(R.id.btnScanImg)
  TextView btnScanImg;//识别本地图片

  @BindView(R.id.btnInputBarCode)
  TextView btnInputBarCode;
  /**
   * Request code passed to openPhote and matched in onActivityResult.
   */
  public static final int REQUEST_IMAGE = 112;

  @BindView(R.id.tabLayout)
  LinearLayout tabLayout ;

  /**
   * When the launching intent sets it, tabLayout is hidden so the user cannot leave the requested
   * mode.
   */
  boolean onley;
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // 保持Activity处于唤醒状态
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {

    // The extras come from the private startActivityForResult; without them the screen opens in QR
    // mode with the tabs visible.
    scanType = getIntent().getIntExtra("scanType",SCAN_TYPE_QRCODE);
    onley = getIntent().getBooleanExtra("onley",false);

    // Passing this as the listener routes decode results and errors back to scanResult and
    // scanError.
    scanManager = new ScanManager(this, scanPreview, scanContainer, scanCropView,scanLine,768,this);
    // Marking the QR icon selected up front makes initQrCode's guard skip its setup, so the
    // layout's initial state serves as QR mode. initBarCode, whose icon is not selected, flips
    // every control when bar code mode is requested.
    ivQrCode.setSelected(true);
    btnBarCode.setOnClickListener(this);
    btnQrCode.setOnClickListener(this);
    tvBarCodeHelper.setOnClickListener(this);
    btnInputBarCode.setOnClickListener(this);
    btnScanImg.setOnClickListener(this);

    // Any other scanType leaves the QR presentation in place.
    switch (scanType){
    case SCAN_TYPE_QRCODE:
      initQrCode();
      break;
    case SCAN_TYPE_BARCODE:
      initBarCode();
      break;
      default:
        break;
    }
    if(onley){
      tabLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()){
      case R.id.btnQrCode:
        initQrCode();
        break;
      case R.id.btnBarCode:
        initBarCode();
        break;
      case R.id.tvBarCodeHelper:

        GoodsBarCodeDialog.build(this).show();

        break;
      case R.id.btnInputBarCode://输入商品条形码
        // The dialog caps input at 13 characters and checkValue also rejects anything shorter, so
        // exactly 13 are required. For example, a 12-digit entry shows a toast and stays open, and
        // an empty one shows a different toast. An accepted value goes to the presenter just like
        // a camera-scanned bar code.
        CommonInputDialog.builder(this)
            .setTitle("请输入商品条形码")
            .setLeftText("确定")
            .setMaxLength(13)
            .setCheckValueListener(new CommonInputDialog.CheckValueListener() {
              @Override
              public boolean checkValue(final String value) {
                if(!TextUtils.isEmpty(value)){

                  if(value.length()<13){
                    ViewUtils.showToast("请输入正确的商品条形码");
                    return false;
                  }
                  return true;
                }else{
                  ViewUtils.showToast("商品条形码不能为空");
                  return false;
                }
              }
            })
            .rxShow().subscribe(new BaseObserver<String>() {
          @Override
          protected void fire(final String barCode){
            mPresenter.analyzeBarCodeResult(barCode);
          }
        });
        break;
      case R.id.btnScanImg:
        // Opens the picker with REQUEST_IMAGE and 1; the chosen path is handled in
        // onActivityResult.
        openPhote(REQUEST_IMAGE,1);
    }
  }

  private void initQrCode(){

    txtTitle.setText("扫一扫");

    // Only the title is set when QR mode is already selected; the guard makes repeated taps change
    // nothing else.
    if(!ivQrCode.isSelected()){
      scanType = SCAN_TYPE_QRCODE;
      tvBarCodeHelper.setVisibility(View.INVISIBLE);
      btnInputBarCode.setVisibility(View.GONE);
      ivQrCode.setSelected(true);
      ivBarCode.setSelected(false);
      tvQrCode.setTextColor(getResources().getColor(R.color.theme_button_color));
      tvBarCode.setTextColor(getResources().getColor(R.color.white));
      tvDesc.setText("用摄像头对准二维码图案即可自动扫描");
      btnScanImg.setText("选择相册二维码");
    }
  }

  private void initBarCode(){

    txtTitle.setText("扫描商品条形码");

    // Same guard as initQrCode, keyed on the bar code icon's selection state.
    if(!ivBarCode.isSelected()){
      scanType = SCAN_TYPE_BARCODE;
      tvBarCodeHelper.setVisibility(View.VISIBLE);
      btnInputBarCode.setVisibility(View.VISIBLE);
      tvQrCode.setTextColor(getResources().getColor(R.color.white));
      tvBarCode.setTextColor(getResources().getColor(R.color.theme_button_color));
      ivQrCode.setSelected(false);
      ivBarCode.setSelected(true);
      tvDesc.setText("用摄像头对准商品条形码即可自动扫描");
      btnScanImg.setText("选择相册商品条形码");
    }
  }


  @Override
  protected ZxingCapturePresenter initPresenter() {
    return new ZxingCapturePresenter();
  }

  @Override
  protected String[] getPermissions() {
    return new String[] {Manifest.permission.CAMERA};
  }

  @Override
  protected int layoutId() {
    return R.layout.win_zxing_capture;
  }

  @Override
  protected void onResume() {
    super.onResume();
    scanManager.onResume();
  }

  @Override
  protected int getStatusBarColor() {
    return Color.parseColor("#000000");
  }

  @Override
  public void onPause() {
    super.onPause();
    scanManager.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (scanManager != null) {
      scanManager.onDestroy();
    }
  }

  @Override
  public void scanResult(Result rawResult, Bundle bundle) {

    String barcodeFormat = rawResult.getBarcodeFormat().name();
    Log.e("yam",rawResult.getText()+"---->>");
    // A QR code in QR mode beeps and goes to QrCodeHelper. In bar code mode any format beeps and
    // goes to the presenter. Anything else, such as a product bar code seen in QR mode, only
    // triggers scanManager.reScan(3000L).
    if (barcodeFormat.equals("QR_CODE") && scanType==SCAN_TYPE_QRCODE) {
      scanManager.beepManager.playBeepSoundAndVibrate();
      QrCodeHelper.analyzeQrCodeResult(this, rawResult.getText());
    }else if(scanType==SCAN_TYPE_BARCODE){
      scanManager.beepManager.playBeepSoundAndVibrate();
      mPresenter.analyzeBarCodeResult(rawResult.getText());

    }else{
      scanManager.reScan(3000L);
    }
  }
  @Override
  public void scanError(Exception e) {
    // The message follows the current mode; for any other scanType alertStr stays empty.
    String alertStr = "";
    switch (scanType){
      case SCAN_TYPE_QRCODE:
        alertStr = "图片中未识别到二维码";
        break;
      case SCAN_TYPE_BARCODE:
        alertStr = "图片中未识别到条形码";
        break;
       default:
         break;
    }

    CommonConfirmDialog.buildOK(this, true).setAlertStr(alertStr).show();
  }


  /**
   * The intent is built inside flatMap for each value the permission observable emits, whatever
   * that boolean is. The returned observable then carries whatever ActivityResultUtil reports when
   * this screen finishes.
   */
  private static Observable<ActivityResultInfo> startActivityForResult(
      FragmentActivity activity,int scanType,boolean onley) {
    return PermissionUtils.requestCameraPS(activity)
        .flatMap(aBoolean -> {
          Intent intent =
              new Intent(activity, ZxingCaptureAct.class);
          intent.putExtra("scanType",scanType);
          intent.putExtra("onley",onley);
          ActivityResultUtil resultUtil = new ActivityResultUtil(activity);
          return resultUtil.startForResult(intent);
        });
  }
  
  /**
   * Full scanner: opens in QR mode with both tabs available.
   */
  public static Observable<ActivityResultInfo> startActivityForResult(FragmentActivity activity){
    return startActivityForResult(activity,SCAN_TYPE_QRCODE,false);
  }

  /**
   * Bar-code-only scanner with the tabs hidden; callers receive the Goods set in
   * returnBarCodeResult.
   */
  public static Observable<ActivityResultInfo> scanBarCode(FragmentActivity activity) {
    return startActivityForResult(activity,SCAN_TYPE_BARCODE,true);
  }

  /**
   * QR-only scanner with the tabs hidden.
   */
  public static Observable<ActivityResultInfo> scanQrCode(FragmentActivity activity) {
    return startActivityForResult(activity,SCAN_TYPE_QRCODE,true);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void returnBarCodeResult(final Goods goods) {
    Intent intent = new Intent();
    intent.putExtra("goods",goods);
    setResult(RESULT_OK,intent);
    finish();
  }

  @Override
  public void reScan() {
    scanManager.reScan();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results for REQUEST_IMAGE that carry data are handled; the first picked path is passed
    // to scanManager.scanningImage, and an empty selection does nothing.
    if(requestCode==REQUEST_IMAGE && data!=null){
      List<String> images = Matisse.obtainPathResult(data);
      if (!DataUtil.listIsNull(images)) {
        scanManager.scanningImage(images.get(0));
      }
    }
  }

}
