/*
 * Displays one coupon's details received as intent extras and lets the user submit a write-off
 * note for it. start packs the id, coupon name, description, holder name and validity text into
 * the intent, and onCreate reads them back. initView then binds the views and wires the listeners
 * through addEvent, and initValue fills the text fields, rendering the description as HTML. The
 * confirm button sends CouponWriteoffAddRequest with the id and the typed note, and it toasts and
 * closes on success. A layout listener scrolls to the bottom once the keyboard is up, and a
 * TextWatcher cuts the note down to limitTextCount characters.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CouponWriteoffAddRequest;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

public class YouhuiquanDetailAct extends BasicAct {
  private TextView btnBack;
  private TextView txtTitle;
  private LinearLayout extraInfo;

  private SimpleDraweeView headView;
  private TextView txtShopName;
  private TextView txtName;
  private TextView txtValidTime;
  private TextView quanTitle;
  private LinearLayout editParent;
  /**
   * Maximum note length in characters, enforced in textWatcher's afterTextChanged.
   */
  private int limitTextCount = 200;
  private ScrollView scrollView;
  private TextView tvShiyong;
  private TextView txtInfo;
  private EditText etInfo;
  private Button btnConfirm;
  /**
   * Becomes true the first time the note field gains focus and is never cleared afterwards; until
   * then the layout listener ignores every layout pass.
   */
  private boolean init;
  private String name, desc, validTime, couponName;
  private long id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.win_youhuiquan_detail);
    // Falls back to 0 when the caller passed no id.
    id = getIntent().getLongExtra("id", 0);
    couponName = getIntent().getStringExtra("couponName");
    desc = getIntent().getStringExtra("desc");
    name = getIntent().getStringExtra("name");
    validTime = getIntent().getStringExtra("validTime");
    // initView must run first, because initValue writes into the views that initView looks up.
    initView();
    initValue();
  }

  @Override
  protected void initView() {
    btnBack = findViewById(R.id.btn_back);
    scrollView = findViewById(R.id.scrollView);
    txtTitle = findViewById(R.id.txt_title);
    editParent = findViewById(R.id.edit_parent);
    headView = findViewById(R.id.headview);

    txtShopName = findViewById(R.id.txt_shopname);
    txtName = findViewById(R.id.txt_name);
    txtValidTime = findViewById(R.id.txt_validTime);
    quanTitle = findViewById(R.id.quan_title);

    extraInfo = findViewById(R.id.extra_info);
    tvShiyong = findViewById(R.id.tv_shiyong);
    txtInfo = findViewById(R.id.txt_info);
    etInfo = findViewById(R.id.et_info);
    btnConfirm = findViewById(R.id.btn_confirm);

    // The header shows the signed-in user's logo; when the logo is empty, headView is left
    // unchanged.
    String logo = AccountHelper.getUser().getLogo();
    if (!TextUtils.isEmpty(logo)) {
      Uri uri = Uri.parse(logo);
      headView.setImageURI(uri);
    }
    txtTitle.setText("优惠券详情");

    addEvent();
  }

  private void addEvent() {
    // The shop name comes from the current account, not from the intent extras.
    txtShopName.setText(AccountHelper.getUser().getOrgName());

    etInfo.setOnFocusChangeListener(
        (v, hasFocus) -> {
          if (hasFocus) {
            init = true;
          }
        });

    // 软键盘弹出后滚动到底部并让输入框获取焦点
    editParent
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            () -> {
              if (!init) return;
              // This check runs on every layout pass after init. Each pass that finds the keyboard
              // open posts its own delayed task, which scrolls the ScrollView to the bottom 500 ms
              // later and puts focus back on etInfo.
              if (isKeyboardShown(etInfo.getRootView())) {
                mMainHandler.postDelayed(
                    () -> {
                      scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                      etInfo.setFocusable(true);
                      etInfo.setFocusableInTouchMode(true);
                      etInfo.requestFocus();
                      etInfo.findFocus();
                    },
                    500);
              }
            });
    btnBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });

    btnConfirm.setOnClickListener(
        v -> {
          CouponWriteoffAddRequest request =
              new CouponWriteoffAddRequest(id, etInfo.getText().toString());

          request.setOnResponseStateListener(
              new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                  ViewUtils.showToast("核销成功");
                  finish();
                }

                @Override
                public void onFail(int errCode) {}
              });
          request.start();
        });
    etInfo.addTextChangedListener(textWatcher);
  }

  /**
   * Treats the keyboard as shown when the root view's bottom lies below the visible window frame's
   * bottom by more than DesityUtil.dp2px(this, 128) pixels.
   */
  private boolean isKeyboardShown(View rootView) {
    Rect r = new Rect();
    rootView.getWindowVisibleDisplayFrame(r);
    int heightDiff = rootView.getBottom() - r.bottom;
    return heightDiff > DesityUtil.dp2px(this, 128);
  }

  TextWatcher textWatcher =
      new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          // Only changes that replace no existing characters store s in temp; deletions and
          // replacements leave temp as it was.
          if (count != 0) return;
          temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
          // temp refers to the CharSequence seen before the edit, and its length is measured here.
          // When it exceeds the limit, everything past index 200 is deleted, the text is set again
          // and the cursor moves to the end: pasting up to 230 characters drops the last 30.
          if (temp.length() > limitTextCount) {
            s.delete(limitTextCount, s.length());
            etInfo.setText(s);
            etInfo.setSelection(s.length());
          }
        }
      };

  private void initValue() {
    txtName.setText(name);
    txtValidTime.setText(validTime);
    quanTitle.setText(couponName);
    // desc must be non-null here. Its newlines become <br/> because HTML parsing would otherwise
    // collapse them into spaces.
    String html = desc.replace("\n", "<br/>");
    Spanned spanned;
    // API 24 and later use the overload that takes flags; older versions use the single-argument
    // form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    } else {
      spanned = Html.fromHtml(html);
    }
    txtInfo.setText(spanned);
  }

  /**
   * The extra keys written here must match the ones onCreate reads back.
   */
  public static void start(
      Activity activity, long id, String couponName, String desc, String name, String validTime) {
    Intent intent = new Intent(activity, YouhuiquanDetailAct.class);
    intent.putExtra("id", id);
    intent.putExtra("couponName", couponName);
    intent.putExtra("desc", desc);
    intent.putExtra("name", name);
    intent.putExtra("validTime", validTime);

    ViewUtils.startActivity(intent, activity);
  }
}
