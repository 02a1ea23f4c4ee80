/*
 * Lets a shop user set how goods show stock, sales and bookings: an inventory flag, whether sales
 * and bookings are shown, whether real counts or a set base range are used, and the min and max of
 * each range. On create it binds views and wires listeners, then requests the current config. The
 * response fills both the working fields and the old* copies, and setSwitchStatue pushes them into
 * the edit texts and switches. Each switch change updates its 1/2 flag, toggles the dependent
 * layouts and calls setRightBtn, which enables save only while something differs from the loaded
 * values. Save posts every field, possibly after a first-time confirm dialog, and back asks before
 * discarding edits.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.StringObserver;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 配置基数的页面
public class InventorySetAct extends BasicAct implements CompoundButton.OnCheckedChangeListener,View.OnClickListener {

    private TextView btnBack;
    private TextView txtTitle;
    private TextView btnRightTxt;
    private TextView txtFunDesc, txtSellCount, txtRealCount, txtBookingBase, txtRealBookingBase;
    private SwitchButton switchBuntton, switchSellCount, switchRealCount, switchBookingBase, switchRealBookingBase;
    private EditText editSellBaseStart, editSellBaseEnd, editBookingStart, editBookingEnd;
    private TextView tip_show_sellcount; // 关闭显示销量时显示的提示
    private LinearLayout layout_real_sell; // 开启显示销量时才显示的实际销量设置布局
    private TextView tip_booking_count;// 关闭显示预约量时显示的提示
    private LinearLayout layout_real_booking;// 开启显示预约量时才显示的实际预约量设置布局
    private LinearLayout layout_sell_base;// 销量基数输入框的外部布局，显示实际销量时隐藏
    private TextView tip_sell_base;// 销量基数提示，显示实际销量时隐藏
    private LinearLayout layout_booking_base;// 预约基数输入框的外部布局，显示实际预约量时隐藏
    private TextView tip_booking_base;// 预约基数提示，显示实际预约量时隐藏
    /**
     * Booking section container; initView shows it only when the user is not on the basic edition
     * and hides it otherwise.
     */
    private FrameLayout layout_yuyue;

    // 给后台回传的数据
    private int isShowBook = 2;
    /**
     * Flags use 2 for on (switch checked) and 1 for off, as setSwitchStatue and onCheckedChanged
     * map them; isShowBook starts at 2 and the rest at 1 until the config loads.
     */
    private int isShowInventory = 1;
    private int isShowRealBook = 1;
    private int isShowRealSale = 1;
    private int isShowSale = 1;
    // 原始数据，用于判断是否有修改
    private int oldisShowBook = 2;
    /**
     * Snapshot of the loaded flags, written in the same statements as the working flags in
     * getData; setRightBtn and clickBack compare against it to detect edits.
     */
    private int oldisShowInventory = 1;
    private int oldisShowRealBook = 1;
    private int oldisShowRealSale = 1;
    private int oldisShowSale = 1;


    /**
     * Loaded range bounds, used only to fill the edit texts in setSwitchStatue; after that the
     * edit texts hold the live values and these fields are not updated again.
     */
    private int maxBaseBook;
    private int maxBaseSale;
    private int minBaseBook;
    private int minBaseSale;
    /**
     * These defaults equal the optInt fallbacks in getData (100 for max, 10 for min), so a missing
     * key gives the same snapshot as the default.
     */
    private int oldmaxBaseBook = 100;
    private int oldmaxBaseSale = 100;
    private int oldminBaseBook = 10;
    private int oldminBaseSale = 10;
    /**
     * Copied from the loaded config and sent back as-is by savaSet; optLong leaves them at 0 when
     * the keys are absent.
     */
    private long orgId;
    private long id;
    private boolean hasEdit;// 是否有编辑
    private boolean canClick;// 是否可以点击保存
    /**
     * commonConfirmDialog serves the first-time base confirmation on save and confirmDialog the
     * discard prompt on back; each is created on first use and reused afterwards.
     */
    private CommonConfirmDialog commonConfirmDialog;
    private CommonConfirmDialog confirmDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_inventory_set);
        initView();
    }

    /**
     * Binds every view, applies the edition rule to the booking section, then wires listeners and
     * starts loading, in that order.
     */
    @Override
    protected void initView() {
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btnRightTxt = findViewById(R.id.btn_right_txt);
        txtFunDesc = findViewById(R.id.txt_fun_desc);
        switchBuntton = findViewById(R.id.switch_buntton);
        txtSellCount = findViewById(R.id.txt_sell_count);
        switchSellCount = findViewById(R.id.switch_sell_count);
        txtRealCount = findViewById(R.id.txt_real_count);
        switchRealCount = findViewById(R.id.switch_real_count);
        editSellBaseStart = findViewById(R.id.edit_sell_base_start);
        editSellBaseEnd = findViewById(R.id.edit_sell_base_end);
        txtBookingBase = findViewById(R.id.txt_booking_base);
        switchBookingBase = findViewById(R.id.switch_booking_base);
        txtRealBookingBase = findViewById(R.id.txt_real_booking_base);
        switchRealBookingBase = findViewById(R.id.switch_real_booking_base);
        editBookingStart = findViewById(R.id.edit_booking_start);
        editBookingEnd = findViewById(R.id.edit_booking_end);
        tip_show_sellcount = findViewById(R.id.tip_show_sellcount);
        layout_real_sell = findViewById(R.id.layout_real_sell);
        tip_booking_count = findViewById(R.id.tip_booking_count);
        layout_real_booking = findViewById(R.id.layout_real_booking);
        layout_sell_base = findViewById(R.id.layout_sell_base);
        tip_sell_base = findViewById(R.id.tip_sell_base);
        layout_booking_base = findViewById(R.id.layout_booking_base);
        tip_booking_base = findViewById(R.id.tip_booking_base);
        layout_yuyue = (FrameLayout)findViewById(R.id.layout_yuyue);
        if(!AccountHelper.getUser().isBasicEdition()){
            layout_yuyue.setVisibility(View.VISIBLE);
        }else {
            layout_yuyue.setVisibility(View.GONE);
        }
        // Listeners are attached before getData, so the setChecked calls made once the response
        // arrives can reach onCheckedChanged and sync flags, layouts and the save button.
        addEvent();
        getData();
    }



    private void getData() {
        // The request runs on the io scheduler and its callbacks on the main thread, so parseData
        // can touch views directly.
        HttpApiService.api.getGoodsShowConfig().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver(this) {
                    @Override
                    public void parseData(String result) throws AppException {
                        // An empty body leaves every field at its default and the views untouched.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // Each chained assignment makes the working value and its old copy
                                // start equal; optInt gives 0 for a missing flag, which is neither
                                // 1 nor 2 and so reads as unchecked in setSwitchStatue.
                                oldisShowBook = isShowBook = json.optInt("isShowBook");
                                oldisShowInventory = isShowInventory = json.optInt("isShowInventory");
                                oldisShowRealBook = isShowRealBook = json.optInt("isShowRealBook");
                                oldisShowRealSale = isShowRealSale = json.optInt("isShowRealSale");
                                oldisShowSale = isShowSale = json.optInt("isShowSale");

                                // Range keys fall back to 100 and 10 when absent, so a body of
                                // {"minBaseSale":5} gives a sale range of 5 to 100.
                                oldmaxBaseBook = maxBaseBook = json.optInt("maxBaseBook",100);
                                oldmaxBaseSale = maxBaseSale = json.optInt("maxBaseSale",100);
                                oldminBaseBook = minBaseBook = json.optInt("minBaseBook",10);
                                oldminBaseSale = minBaseSale = json.optInt("minBaseSale",10);
                                orgId = json.optLong("orgId");
                                id = json.optLong("id");
                                setSwitchStatue();
                            } catch (JSONException e) {
                                // JSON errors are rethrown as AppException for StringObserver to
                                // deal with.
                                throw new AppException(e.getMessage());
                            }
                        }
                    }

                    // Nothing to do here; all the work happens in parseData.
                    @Override
                    public void onSuccess() {

                    }

                    // Load errors are not handled in this method, so the views keep whatever they
                    // held before.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });

    }

    // 设置当前开关的状态
    private void setSwitchStatue() {
        // The base texts are written before the switches, so listeners fired by setChecked read the
        // loaded ranges.
        editSellBaseStart.setText(minBaseSale + "");
        editSellBaseEnd.setText(maxBaseSale + "");
        editBookingStart.setText(minBaseBook + "");
        editBookingEnd.setText(maxBaseBook + "");
        // Each flag maps to its switch with 2 as checked; any other value, including 0 from a
        // missing key, leaves it unchecked.
        if (isShowInventory == 2) {
            switchBuntton.setChecked(true);
        } else {
            switchBuntton.setChecked(false);
        }
        if (isShowSale == 2) {
            switchSellCount.setChecked(true);
        } else {
            switchSellCount.setChecked(false);
        }
        if (isShowBook == 2) {
            switchBookingBase.setChecked(true);
        } else {
            switchBookingBase.setChecked(false);
            // Shows the booking hint for non-basic editions, the same rule onCheckedChanged
            // applies when this switch turns off.
            if(!AccountHelper.getUser().isBasicEdition()){
                tip_booking_count.setVisibility(View.VISIBLE);
            }
        }
        if (isShowRealSale == 2) {
            switchRealCount.setChecked(true);
        } else {
            switchRealCount.setChecked(false);
        }
        if (isShowRealBook == 2) {
            switchRealBookingBase.setChecked(true);
        } else {
            switchRealBookingBase.setChecked(false);
        }
    }

    /**
     * Routes all switches to onCheckedChanged and the back and save buttons to onClick.
     */
    private void addEvent() {
        switchBuntton.setOnCheckedChangeListener(this);
        switchSellCount.setOnCheckedChangeListener(this);
        switchRealCount.setOnCheckedChangeListener(this);
        switchBookingBase.setOnCheckedChangeListener(this);
        switchRealBookingBase.setOnCheckedChangeListener(this);
        btnBack.setOnClickListener(this);
        btnRightTxt.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; each case writes 2 or 1 into its flag, shows or hides the views that
     * depend on it and calls setRightBtn so the save button follows the change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Showing bookings reveals the real-booking option and hides the hint; hiding them
            // shows the hint, but only for non-basic editions.
            case R.id.switch_booking_base:
                if (isChecked) {
                    isShowBook = 2;
                    layout_real_booking.setVisibility(View.VISIBLE);
                    tip_booking_count.setVisibility(View.GONE);
                } else {
                    isShowBook = 1;
                    layout_real_booking.setVisibility(View.GONE);
                    if(!AccountHelper.getUser().isBasicEdition()){
                        tip_booking_count.setVisibility(View.VISIBLE);
                    }
                }
                setRightBtn();
                break;
            case R.id.switch_buntton:
                if (isChecked) {
                    isShowInventory = 2;
                } else {
                    isShowInventory = 1;
                }
                setRightBtn();
                break;
            // With real bookings on, the booking base range does not apply, so its inputs and hint
            // are hidden; turning it off brings them back.
            case R.id.switch_real_booking_base:
                if (isChecked) {
                    isShowRealBook = 2;
                    layout_booking_base.setVisibility(View.GONE);
                    tip_booking_base.setVisibility(View.GONE);
                } else {
                    isShowRealBook = 1;
                    layout_booking_base.setVisibility(View.VISIBLE);
                    tip_booking_base.setVisibility(View.VISIBLE);
                }
                setRightBtn();
                break;
            // Same rule for sales: real sales on hides the sale base inputs and hint, off shows
            // them; the cursor is then put after the start value's digits.
            case R.id.switch_real_count:
                if (isChecked) {
                    isShowRealSale = 2;
                    layout_sell_base.setVisibility(View.GONE);
                    tip_sell_base.setVisibility(View.GONE);
                } else {
                    isShowRealSale = 1;
                    layout_sell_base.setVisibility(View.VISIBLE);
                    tip_sell_base.setVisibility(View.VISIBLE);
                }
                // 保证光标在最后
                editSellBaseStart.setSelection(String.valueOf(Integer.valueOf(editSellBaseStart.getText().toString().trim())).length());
                setRightBtn();
                break;
            // Showing sales reveals the real-sales option; hiding them shows the sales hint
            // instead, with no edition check here.
            case R.id.switch_sell_count:
                if (isChecked) {
                    isShowSale = 2;
                    layout_real_sell.setVisibility(View.VISIBLE);
                    tip_show_sellcount.setVisibility(View.GONE);
                } else {
                    isShowSale = 1;
                    layout_real_sell.setVisibility(View.GONE);
                    tip_show_sellcount.setVisibility(View.VISIBLE);
                }
                setRightBtn();
                break;
        }
    }

    /**
     * Builds the request from the current flags and the trimmed edit-text strings; the bounds go
     * out as strings, not parsed ints, while orgId and id echo the loaded config.
     */
    private void savaSet() {
        //编辑的信息
        String start = editSellBaseStart.getText().toString().trim();
        String end = editSellBaseEnd.getText().toString().trim();
        String start_book = editBookingStart.getText().toString().trim();
        String end_book = editBookingEnd.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("isShowBook", isShowBook);
        map.put("isShowInventory", isShowInventory);
        map.put("isShowRealBook", isShowRealBook);
        map.put("isShowRealSale", isShowRealSale);
        map.put("isShowSale", isShowSale);
        map.put("maxBaseBook", end_book);
        map.put("maxBaseSale", end);
        map.put("minBaseBook", start_book);
        map.put("minBaseSale", start);
        map.put("orgId", orgId);
        map.put("id", id);
        // Same threading as getData; on success a toast is shown and the page closes, and nothing
        // in onError closes it.
        HttpApiService.api.editGoodsShowConfig(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver(this) {
                    @Override
                    public void parseData(String s) throws AppException {

                    }

                    @Override
                    public void onSuccess() {
                        ViewUtils.showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
    }

    /**
     * Opens this page from the given activity through ViewUtils.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InventorySetAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Back goes through clickBack; save is ignored while canClick is false, which setRightBtn sets
     * when nothing differs from the loaded values.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                clickBack();
                break;
            case R.id.btn_right_txt:
                if(!canClick){
                    return;
                }
                // A confirm is asked only when a base range is in effect (real sales or real
                // bookings at 1) and the preference reports a first base edit; otherwise the
                // settings save at once. For example isShowRealSale 2 with isShowRealBook 1 still
                // asks.
                if (isShowRealSale == 1 || isShowRealBook == 1) {
                    if (PreferUtil.getInstance().getIsFirstEditBaseKucun()) {
                        if (commonConfirmDialog == null) {
                            commonConfirmDialog = new CommonConfirmDialog();
                        }
                        // Listeners and texts are set again on every tap because the dialog
                        // instance is reused; OK dismisses and then saves, cancel only dismisses.
                        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commonConfirmDialog.dismiss();
                            }
                        });
                        commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commonConfirmDialog.dismiss();
                                savaSet();
                            }
                        });
                        commonConfirmDialog.getTvCancel().setText("取消");
                        commonConfirmDialog.setAlertStr("确定设定基数?");
                        commonConfirmDialog.setRemark("首次设置基数会对店内已有商品(包括多型号商品)或预约服务生成设定范围内的数字作为销量基数。是否确认进行此操作？");
                        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                        commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                        commonConfirmDialog.getTvOk().setText("确定");
                        commonConfirmDialog.show();
                    } else {
                        savaSet();
                    }
                } else {
                    savaSet();
                }
                break;
        }
    }

    /**
     * confirmInput runs first so empty fields become 0 and each end is raised to its start before
     * the values are parsed and compared below.
     */
    private void clickBack() {
        confirmInput();
        String start = editSellBaseStart.getText().toString().trim();
        String end = editSellBaseEnd.getText().toString().trim();
        String start_book = editBookingStart.getText().toString().trim();
        String end_book = editBookingEnd.getText().toString().trim();
        // Any flag or bound differing from the loaded snapshot counts as an edit, the same test
        // setRightBtn makes; a sale max of 120 against a loaded 100 is enough.
        if (oldisShowBook != isShowBook || oldisShowInventory != isShowInventory || oldisShowRealBook != isShowRealBook || oldisShowRealSale != isShowRealSale || oldisShowSale != isShowSale
                || oldmaxBaseBook != Integer.valueOf(end_book) || oldminBaseBook != Integer.valueOf(start_book) || oldminBaseSale != Integer.valueOf(start) || oldmaxBaseSale != Integer.valueOf(end)) {
            // 如果有编辑
            if (confirmDialog == null) {
                confirmDialog = new CommonConfirmDialog();
            }
            // OK finishes the page and drops the edits; cancel keeps the user here. The remark
            // line is hidden for this prompt.
            confirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                    finish();
                }
            });
            confirmDialog.getTvCancel().setText("取消");
            confirmDialog.setTxtRemarkGone();
            confirmDialog.setAlertStr("确定退出此次编辑？");
            confirmDialog.getCenter_line().setVisibility(View.VISIBLE);
            confirmDialog.getTvOk().setVisibility(View.VISIBLE);
            confirmDialog.getTvOk().setText("确定");
            confirmDialog.show();
        } else {
            // 没有编辑
            finish();
        }
    }

    /**
     * On each press it checks whether the touch lands outside the focused EditText; if so it hides
     * the keyboard and normalizes the inputs with confirmInput, then dispatches the press as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // 获取InputMethodManager，隐藏软键盘
                InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
                // When the manager is null only the hide call is skipped; confirmInput still runs.
                if (manager != null)
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                confirmInput();
            }
            return super.dispatchTouchEvent(ev);
        }
        // 先交给窗口分发事件，如果处理了返回true，事件不再继续传递
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // 如果上面没有处理，则调用自己的onTouchEvent方法，自己再做处理
        return onTouchEvent(ev);
    }

    // 确认输入的基数，并判断保存按钮是否可点击
    private void confirmInput() {
        // Normalizes all four bounds: empty input becomes 0 and each value is rewritten through
        // Integer.valueOf, which drops leading zeros, with the cursor placed after the digits;
        // "007" becomes "7" with the cursor at 1.
        String editSellFinalStart = editSellBaseStart.getText().toString().trim();
        String editSellFinalEnd = editSellBaseEnd.getText().toString().trim();
        String editBookingFinalStart = editBookingStart.getText().toString().trim();
        String editBookingFinalEnd = editBookingEnd.getText().toString().trim();
        if (editSellFinalStart.isEmpty()) {
            editSellFinalStart = "0";
        }
        if(editBookingFinalStart.isEmpty()){
            editBookingFinalStart = "0";
        }
        if(editSellFinalEnd.isEmpty()){
            editSellFinalEnd = "0";
        }
        if(editBookingFinalEnd.isEmpty()){
            editBookingFinalEnd = "0";
        }
        editSellBaseStart.setText(Integer.valueOf(editSellFinalStart) + "");
        editSellBaseStart.setSelection(String.valueOf(Integer.valueOf(editSellFinalStart)).length());
        editSellBaseEnd.setText(Integer.valueOf(editSellFinalEnd) + "");
        editSellBaseEnd.setSelection(String.valueOf(Integer.valueOf(editSellFinalEnd)).length());
        editBookingStart.setText(Integer.valueOf(editBookingFinalStart) + "");
        editBookingStart.setSelection(String.valueOf(Integer.valueOf(editBookingFinalStart)).length());
        editBookingEnd.setText(Integer.valueOf(editBookingFinalEnd) + "");
        editBookingEnd.setSelection(String.valueOf(Integer.valueOf(editBookingFinalEnd)).length());

        // An end below its start is raised to the start, so a sale start of 50 with end 20 leaves
        // end at 50; the check uses the strings read before rewriting, which hold the same
        // numbers.
        if(Integer.valueOf(editSellFinalEnd) < Integer.valueOf(editSellFinalStart)){
            editSellBaseEnd.setText(Integer.valueOf(editSellFinalStart) + "");
            editSellBaseEnd.setSelection(String.valueOf(Integer.valueOf(editSellFinalStart)).length());
        }
        if(Integer.valueOf(editBookingFinalEnd) < Integer.valueOf(editBookingFinalStart)){
            editBookingEnd.setText(Integer.valueOf(editBookingFinalStart) + "");
            editBookingEnd.setSelection(String.valueOf(Integer.valueOf(editBookingFinalStart)).length());
        }
        // Runs last so the save button reflects the normalized values.
        setRightBtn();

    }

    /**
     * Returns true when the touch falls outside the view's rectangle in window coordinates; a
     * point exactly on an edge counts as outside because every comparison is strict. A null or
     * non-EditText view returns false, so the keyboard stays.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //true:点击位置在输入框外，false:点击位置在输入框内
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a repeat runs clickBack, so the discard dialog opens once.
        // Returning true for the back key keeps the default back handling from closing the page
        // before that check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                clickBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Disables save, by colour and canClick, only when every flag and all four parsed bounds equal
     * the loaded snapshot; any single difference enables it. With a loaded sale range of 10 to
     * 100, confirming a max of 120 turns save on, and confirming 100 again turns it off.
     */
    private void setRightBtn(){
        String start = editSellBaseStart.getText().toString().trim();
        String end = editSellBaseEnd.getText().toString().trim();
        String start_book = editBookingStart.getText().toString().trim();
        String end_book = editBookingEnd.getText().toString().trim();
        if (oldisShowBook == isShowBook && oldisShowInventory == isShowInventory && oldisShowRealBook == isShowRealBook && oldisShowRealSale == isShowRealSale && oldisShowSale == isShowSale
                && oldmaxBaseBook == Integer.valueOf(end_book) && oldminBaseBook == Integer.valueOf(start_book) && oldminBaseSale == Integer.valueOf(start) && oldmaxBaseSale == Integer.valueOf(end)) {
            btnRightTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_disable_color));
            canClick = false;
        }else {
            btnRightTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
            canClick = true;
        }
    }

}
