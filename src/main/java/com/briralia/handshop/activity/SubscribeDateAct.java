/*
 * Lets the user pick a booking time, either the free option stored as the exact string "用户自选时间" or
 * a concrete date and hour chosen in MyBirthDialog. Callers open it through start with an initial
 * time, and initView restores the matching selection from that value. onClick keeps the time
 * field, the selection icons and the done button in step, while txtTime's tag remembers the last
 * concrete time. Every close goes through the overridden finish, which returns the current time
 * under "bookingTime".
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.MyBirthDialog;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 用户选择时间
 */
public class SubscribeDateAct extends BasicAct implements View.OnClickListener{

    private boolean isEdit;
    private TextView btnBack;
    private TextView txtTitle;
    private LinearLayout layoutFree;
    private LinearLayout layoutFix;
    private ImageView imgFreesSel;
    private ImageView imgFixSel;
    private LinearLayout btnSelDate;
    private TextView txtTime;
    private TextView btnRightTxt;
    /**
     * Current selection returned to the caller; stays null if no time was passed in and the user
     * picks nothing.
     */
    private String time;
    private LinearLayout choose_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_subscribe_date);
        initView();
    }

    @Override
    protected void initView() {
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        time = getIntent().getStringExtra("time");
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        imgFreesSel = findViewById(R.id.img_frees_sel);
        imgFixSel = findViewById(R.id.img_fix_sel);
        btnSelDate = findViewById(R.id.btn_selDate);
        txtTime = findViewById(R.id.txt_time);
        layoutFree = findViewById(R.id.layout_free);
        layoutFix = findViewById(R.id.layout_fix);
        choose_time = findViewById(R.id.choose_time);
        btnRightTxt = findViewById(R.id.btn_right_txt);
        btnRightTxt.setTextColor(Color.parseColor("#6a91e3"));
        btnRightTxt.setText("完成");
        txtTitle.setText("可预约时间");
        // With a null or empty time, neither option is marked and the date area and done button
        // keep their layout defaults.
        if (!TextUtils.isEmpty(time)) {
            // The free option is recognised only by this exact string, the same one a layout_free
            // click stores.
            if (time.equals("用户自选时间")) {
                txtTime.setText("请选择时间");
                btnRightTxt.setVisibility(View.VISIBLE);
                showImage(R.id.layout_free);
            } else {
                txtTime.setText(time);
                // The tag stores the concrete time so that switching back to the fixed option can
                // restore it.
                txtTime.setTag(time);
                showImage(R.id.layout_fix);
                btnRightTxt.setVisibility(View.VISIBLE);
            }
        }
        btnBack.setOnClickListener(this);
        layoutFree.setOnClickListener(this);
        layoutFix.setOnClickListener(this);
        btnSelDate.setOnClickListener(this);
        btnRightTxt.setOnClickListener(this);

    }

    /**
     * The caller later reads the chosen value from the result extra "bookingTime".
     */
    public static void start(Activity activity , int requestCode, boolean isEdit , String time) {
        Intent intent = new Intent(activity, SubscribeDateAct.class);
        intent.putExtra("isEdit" , isEdit);
        intent.putExtra("time" , time);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back and done both end in the overridden finish, so both return the current time
                // as a result.
                finish();
                break;
            case R.id.btn_right_txt:
                finish();
                break;
            case R.id.btn_selDate:
                // The dialog gets the current time, which may be null or the free-option string.
                MyBirthDialog dialog = new MyBirthDialog(this, time);
                dialog.setBirthdayListener(new MyBirthDialog.OnBirthListener() {
                    @Override
                    public void onClick(int year, int month, int day, int hour) {
                        // A positive hour is zero-padded to two digits, so hour 7 ends the text
                        // with " 07:00" and hour 15 with " 15:00"; month and day are not padded.
                        if (hour > 0) {
                            String hourStr;
                            if (hour < 10){
                                hourStr = "0" + hour;
                            }else {
                                hourStr = String.valueOf(hour);
                            }
                            time = year + "-" + month + "-" + day + " " + hourStr + ":00";
                            txtTime.setText(time);
                            txtTime.setTag(time);
                            btnRightTxt.setVisibility(View.VISIBLE);
                        } else if (hour == 0) {
                            time = year + "-" + month + "-" + day + " " + "00" + ":00";
                            txtTime.setText(time);
                            txtTime.setTag(time);
                            btnRightTxt.setVisibility(View.VISIBLE);
                        } else {
                            time = year + "-" + month + "-" + day;
                            txtTime.setText(time);
                            txtTime.setTag(time);
                            btnRightTxt.setVisibility(View.VISIBLE);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.layout_fix:
                // If no concrete time has ever been set, the done button is hidden and time keeps
                // its previous value.
                if (txtTime.getTag() != null){
                    time = (String) txtTime.getTag();
                    btnRightTxt.setVisibility(View.VISIBLE);
                }else{
                    btnRightTxt.setVisibility(View.GONE);
                }
                showImage(R.id.layout_fix);
                break;
            case R.id.layout_free:
                showImage(R.id.layout_free);
                // Picking free overwrites time but leaves the tag, so the last concrete time can
                // still be restored.
                time = "用户自选时间";
                btnRightTxt.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void finish() {
        // Every finish, including back, sets RESULT_OK with time, even when time is still null.
        Intent intent = new Intent();
        intent.putExtra("bookingTime" , time);
        setResult(RESULT_OK ,intent);
        super.finish();
    }

    /**
     * Any id other than layout_free selects the fixed mode, which is the only mode that shows the
     * date area.
     */
    private void showImage(int layout_free) {
        if (layout_free == R.id.layout_free) {
            imgFreesSel.setVisibility(View.VISIBLE);
            imgFixSel.setVisibility(View.GONE);
            choose_time.setVisibility(View.GONE);
        } else {
            imgFreesSel.setVisibility(View.GONE);
            imgFixSel.setVisibility(View.VISIBLE);
            choose_time.setVisibility(View.VISIBLE);
        }
    }

}
