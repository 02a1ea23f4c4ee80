/*
 * Undimmed loading dialog with a rotating image and a text line, inflated again from one of two
 * layouts each time it is shown. verticalShow uses dialog_max_loading and horizontalShow uses
 * dialog_min_loading. show() goes through verticalShow with the stored tipStr, or with 发布中... when
 * tipStr is null or empty. Every path rebuilds the content view in init before the dialog appears.
 */
package com.briralia.handshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briralia.handshop.R;

public class LoadingDialog extends Dialog {
	private Context context;
	/**
	 * Read by show(); setTipStr changes the text for later calls.
	 */
	private String tipStr;

	public LoadingDialog(@NonNull Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	/**
	 * tipStr is stored as the tip text used by show().
	 */
	public LoadingDialog(@NonNull Context context, String tipStr) {
		super(context, R.style.dialog);
		this.context = context;
		this.tipStr = tipStr;
	}

	public void verticalShow(String toastStr) {
		//竖排提示的loadingdialog
		init(R.layout.dialog_max_loading, toastStr);
		super.show();
	}

	@Override
	public void show() {
		// TextUtils.isEmpty is true for both null and "", so either case falls back to the default
		// text.
		if(TextUtils.isEmpty(tipStr)){
			verticalShow("发布中...");
		}else {
			verticalShow(tipStr);
		}
		super.show();
	}

	public void horizontalShow(String toastStr) {
		//横排提示的loadingdialog
		init(R.layout.dialog_min_loading, toastStr);
		super.show();
	}


	public void setTipStr(String tipStr) {
		this.tipStr = tipStr;
	}

	private void init(int layoutId, String toastStr) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mInflater.inflate(layoutId, null);
		ImageView iv_loadinganim = layout.findViewById(R.id.loading_iv);
		TextView tv_toast = layout.findViewById(R.id.txt_toast);
		tv_toast.setText(toastStr);
		Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.loading_progressbar_anim);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnim.setInterpolator(lin);//旋转的频率，线性
		rotateAnim.setRepeatMode(Animation.RESTART);//动画重播模式
		getWindow().setDimAmount(0);
		iv_loadinganim.setAnimation(rotateAnim);
		setContentView(layout);
		// Taps outside the dialog do not close it; the back key is left unchanged here.
		setCanceledOnTouchOutside(false);

	}






}
