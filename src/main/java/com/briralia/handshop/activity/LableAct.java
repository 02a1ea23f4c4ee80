/*
 * Lets the user pick at most one of six label buttons and returns that label's number, 1 to 6, as
 * the result code. The caller's current choice arrives in the "tagType" extra and starts selected.
 * setLable keeps a single selectView, so tapping another label moves the selection and tapping the
 * selected one clears it.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

public class LableAct extends BasicAct implements OnClickListener {
	private View btnBack;
	private TextView selectView;
	private TextView btnLabel1,btnlabel2,btnlabel3,btnlabel4,btnlabel5,btnlabel6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_label);
		
		// A missing extra gives 0. That value, and any other outside 1 to 6, matches no case, so
		// nothing starts selected.
		int labelType = getIntent().getIntExtra("tagType",0);
		btnLabel1 = (TextView) findViewById(R.id.btn_label1);
		btnlabel2 = (TextView) findViewById(R.id.btn_label2);
		btnlabel3 = (TextView) findViewById(R.id.btn_label3);
		btnlabel4 = (TextView) findViewById(R.id.btn_label4);
		btnlabel5 = (TextView) findViewById(R.id.btn_label5);
		btnlabel6 = (TextView) findViewById(R.id.btn_label6);
		
		

		btnBack = findViewById(R.id.btn_back);

		btnLabel1.setOnClickListener(this);
		btnlabel2.setOnClickListener(this);
		btnlabel3.setOnClickListener(this);
		btnlabel4.setOnClickListener(this);
		btnlabel5.setOnClickListener(this);
		btnlabel6.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		// Each tag is the number finish returns, so it must match the case number that preselects
		// the same button.
		btnLabel1.setTag(1);
		btnlabel2.setTag(2);
		btnlabel3.setTag(3);
		btnlabel4.setTag(4);
		btnlabel5.setTag(5);
		btnlabel6.setTag(6);

		switch (labelType) {
		case 1:
			setLable(btnLabel1);
			break;

		case 2:
			setLable(btnlabel2);
			break;
		case 3:
			setLable(btnlabel3);
			break;
		case 4:
			setLable(btnlabel4);
			break;
		case 5:
			setLable(btnlabel5);
			break;
		case 6:
			setLable(btnlabel6);
			break;
		}
	}

	public static void start(Activity activity, int type, int requestCode) {
		Intent intent = new Intent(activity, LableAct.class);
		intent.putExtra("tagType", type);
		ViewUtils.startActivityForResult(intent, activity, requestCode);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_back) {
			finish();

		} else {
			// Only the six labels and the back button use this listener, so any view other than
			// back is a label TextView.
			setLable((TextView) view);
		}

	}

	private void setLable(TextView view) {
		if (selectView!=null && selectView == view) {
			selectView.setSelected(false);
			selectView.setTextColor(Color.parseColor("#555555"));
			selectView = null;
			return;
		}
		if (selectView != null) {
			selectView.setSelected(false);
			selectView.setTextColor(Color.parseColor("#555555"));
		}
		selectView = view;
		selectView.setTextColor(Color.parseColor("#ffffff"));
		selectView.setSelected(true);
	}

	@Override
	public void finish() {
		// If nothing is selected, no result is set and the caller gets the platform default,
		// RESULT_CANCELED (0).
		if(selectView != null)
			setResult((int)selectView.getTag());
		super.finish();
	}
}
