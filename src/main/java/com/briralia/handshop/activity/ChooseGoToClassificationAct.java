/*
 * Lets the user pick a jump target from five expandable groups and hands the pick back to the
 * caller. initView sets up a done button that stays disabled until the adapter reports a pick with
 * a positive id. initData then builds three fixed groups and fills the category and custom-page
 * groups from two chained server requests; the second request is made only after the first one
 * emits. The item preselected through the "choose" extra is marked, and its group is expanded,
 * once both lists arrive. Back and done both go through save, which returns the current pick under
 * "chooseData".
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ChooseGoToClassificationAdapter;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.ExpandParent;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoToClassificationAct extends BasicAct implements View.OnClickListener
{
	/**
	 * Request code used by start. The result code below is what save sets when it returns a pick.
	 */
	private static final int FENLEI_REQUEST_CODE = 777;
	private static final int FENLEI_RESULT_CODE = 778;
	/**
	 * Type values stamped on items, used to match the preselection against the right group. Custom
	 * pages use the bare value 5 in onSucceed.
	 */
	private final int CLASS_TYPE_OTHER = 6;//其他(其他页面)
	private final int CLASS_TYPE_PROMOTION_ACTIVITY = 4;//促销活动
	private final int CLASS_TYPE_GOODS_LABEL = 3;//标签
	private final int CLASS_TYPE_CATEGOR = 2;//分类

	private TextView btnBack;
	private TextView txtTitle;
	private TextView btnSave;
	private RecyclerView recycleView;
	private ChooseGoToClassificationAdapter adpter;
	/**
	 * The current pick. It starts as the "choose" extra, which may be null, and is then replaced
	 * by whatever the adapter reports.
	 */
	private Classification selectClassification;
	/**
	 * Index in expandParents of the group to open, or -1 to open none. It is set in onSucceed.
	 */
	private int expendPosition = -1;
	/**
	 * Categories from the first request. They are appended in flatMap and read in onSucceed, so
	 * this field carries them between the two steps.
	 */
	private ArrayList<Classification> classificationList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.win_chooseclassification);
		selectClassification = (Classification) getIntent().getSerializableExtra("choose");
		initView();
	}

	@Override
	protected void initView() {
		btnBack = (TextView) findViewById(R.id.btn_back);
		txtTitle = (TextView) findViewById(R.id.txt_title);
		btnSave = findViewById(R.id.btn_right_txt);
		btnSave.setVisibility(View.VISIBLE);
		recycleView = (RecyclerView) findViewById(R.id.recycle_view);
		txtTitle.setText("跳转到");
		btnSave.setText("完成");
		btnSave.setTextColor(Color.parseColor("#bbcbf4"));
		// The button starts disabled even when a preselection came in. Only the select callback
		// enables it.
		btnSave.setEnabled(false);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(ChooseGoToClassificationAct.this, 1);
		// Created empty. The groups are added in onSucceed once both requests finish.
		adpter = new ChooseGoToClassificationAdapter(null);
		adpter.openLoadAnimation(new CustomAnimation());
		adpter.setOnSelectListener(new ParamCallBack<Classification>() {
			@Override
			public void onCall(Classification classification) {
				setBtnSaveStatus(classification);
				selectClassification = classification;
			}
		});
		recycleView.setLayoutManager(gridLayoutManager);
		recycleView.setAdapter(adpter);
		btnBack.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		initData();

	}

	/**
	 * Enabled only for a non-null pick whose id is above zero. A pick with id 0 or below cannot be
	 * confirmed with the button.
	 */
	private void setBtnSaveStatus(Classification classification) {
		if (classification != null && classification.getId() > 0) {
			btnSave.setTextColor(Color.parseColor("#6a91e3"));
			btnSave.setEnabled(true);
		} else {
			btnSave.setTextColor(Color.parseColor("#bbcbf4"));
			btnSave.setEnabled(false);
		}
	}

	private void initData() {
		List<ExpandParent> expandParents = new ArrayList<>();

		//分类页
		ExpandParent expandParent1 = new ExpandParent();
		// Group 1 is added to the list only if the category request returns items. Its children
		// are filled in onSucceed.
		expandParent1.setId(1);
		expandParent1.setName("分类页");

		//促销活动页面
		ExpandParent expandParent2 = new ExpandParent();
		expandParent2.setName("促销活动页");
		expandParent2.setId(2);
		expandParent2.addSubItem(new Classification(1L, "限时购",CLASS_TYPE_PROMOTION_ACTIVITY));
		expandParent2.addSubItem(new Classification(2L, "砍价",CLASS_TYPE_PROMOTION_ACTIVITY));
		expandParent2.addSubItem(new Classification(3L, "拼团",CLASS_TYPE_PROMOTION_ACTIVITY));

		//标签页
		ExpandParent expandParent3 = new ExpandParent();
		expandParent3.setId(3);
		expandParent3.setName("标签页");

		//自定义页面
		ExpandParent expandParent4 = new ExpandParent();
		expandParent4.setName("自定义页面");
		expandParent4.setId(4);

		expandParent3.addSubItem(new Classification(2L,"爆款",CLASS_TYPE_GOODS_LABEL));
		expandParent3.addSubItem(new Classification(1L,"新品",CLASS_TYPE_GOODS_LABEL));
		expandParent3.addSubItem(new Classification(4L,"预售",CLASS_TYPE_GOODS_LABEL));
		expandParent3.addSubItem(new Classification(3L,"清仓",CLASS_TYPE_GOODS_LABEL));
		expandParent3.addSubItem(new Classification(5L,"促销",CLASS_TYPE_GOODS_LABEL));
		expandParent3.addSubItem(new Classification(6L,"店长推荐",CLASS_TYPE_GOODS_LABEL));

		//其他页面
		ExpandParent expandParent5 = new ExpandParent();
		// This group gets no id, unlike the other four.
		expandParent5.setName("其他");
		expandParent5.addSubItem(new Classification(1L, "会员中心",CLASS_TYPE_OTHER));

		// The category list is unwrapped by HttpResultFunc and stored in flatMap, then the
		// custom-page list is requested. The subscription is disposed at ON_DESTROY.
		HttpApiService.api.appCategoryList()
				.map(new HttpResultFunc<ArrayList<Classification>>())
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.flatMap(new Function<Data<ArrayList<Classification>>, ObservableSource<HttpResult<ArrayList<Classification>>>>() {
					@Override
					public ObservableSource<HttpResult<ArrayList<Classification>>> apply(Data<ArrayList<Classification>> data) throws Exception {
						// A null or empty category list adds nothing. This later drops the
						// category group from the list entirely.
						if (!DataUtil.listIsNull(data.getData())) {
							classificationList.addAll(data.getData());
						}
						return HttpApiService.api.appDivPageList();
					}
				})
				.compose(HttpApiService.schedulersDataTransformer())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
				.subscribe(new RequestObserver<ArrayList<Classification>>(ChooseGoToClassificationAct.this) {

					@Override
					public void onSucceed(ArrayList<Classification> data) {

						// divListSize decides whether the category group exists, and so shifts the
						// index of every later group by one.
						int divListSize = classificationList.size();
						if (divListSize > 0) {
							Classification classification = null;
							for (int i = 0; i < divListSize; i++) {
								classification = classificationList.get(i);
								classification.setType(CLASS_TYPE_CATEGOR);
								// Categories match the preselection by type and id, not by equals.
								if (selectClassification != null && selectClassification.getType() == CLASS_TYPE_CATEGOR
										&& classification.getId() == selectClassification.getId()) {
									//可展开父项
									expendPosition = 0;
									classification.setChoose(true);
								}
								expandParent1.addSubItem(classification);
							}
							expandParents.add(expandParent1);
						}

						Classification classification;
						int size = DataUtil.listIsNull(data) ? 0 : data.size();
						if (size > 0) {
							for (int i = 0; i < size; i++) {
								classification = data.get(i);
								// Custom pages get type 5, which has no constant and no case in
								// the switch below. They are matched by equals instead.
								classification.setType(5);
								if (classification.equals(selectClassification)) {
									//可展开父项
									expendPosition = divListSize > 0 ? 3 : 2;
									classification.setChoose(true);
								}
								expandParent4.addSubItem(classification);
							}
						}
						// Fixed groups are searched only for the preselected type. Example:
						// preselection "新品" (type 3, id 1) with no categories returned. The label
						// case marks that item chosen and sets index 1, which is where the label
						// group lands once group 1 is left out.
						switch (selectClassification != null ? selectClassification.getType() : 0) {
							case CLASS_TYPE_GOODS_LABEL:      //标签
								if (isExpandSelectClassification(expandParent3.getSubItems())) {
									expendPosition = divListSize > 0 ? 2 : 1;
								}
								break;
							case CLASS_TYPE_OTHER:      //其他页
							if (isExpandSelectClassification(expandParent5.getSubItems())) {
								expendPosition = divListSize > 0 ? 4 : 3;
							}
							break;
							case CLASS_TYPE_PROMOTION_ACTIVITY:      //促销活动页面
							if (isExpandSelectClassification(expandParent2.getSubItems())) {
								expendPosition = divListSize > 0 ? 1 : 0;
							}
							break;
							default:
								break;
						}

						// The add order fixes the indexes used above: categories (if any),
						// promotions, labels, custom pages, other.
						expandParents.add(expandParent2);
						expandParents.add(expandParent3);
						expandParents.add(expandParent4);
						expandParents.add(expandParent5);

						adpter.addData(expandParents);
						// Expansion happens only after addData, so the group already exists in the
						// adapter.
						if (expendPosition >= 0) {
							adpter.expand(expendPosition);
						}
					}

					// Errors are ignored, so after a failed request no groups are added and the
					// list stays empty.
					@Override
					public void onError(int code, String msg) {

					}
				});

	}

	/**
	 * Marks the first child equal to the preselection as chosen and returns true. An empty list
	 * returns false and marks nothing.
	 */
	private boolean isExpandSelectClassification(List<Classification> classificationList) {
		Classification classification;
		final int count = classificationList.size();
		for (int i = 0; i < count; i++) {
			classification = classificationList.get(i);
			if (classification.equals(selectClassification)) {
				classification.setChoose(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * A null classification leaves the "choose" extra unset, so onCreate reads null and nothing is
	 * preselected.
	 */
	public static void start(Activity activity, Classification classification) {
		Intent intent = new Intent(activity, ChooseGoToClassificationAct.class);
		if (classification != null) {
			intent.putExtra("choose", classification);
		}
		ViewUtils.startActivityForResult(intent, activity, FENLEI_REQUEST_CODE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back and done both save, so leaving by the back button still returns a pick that has a
		// positive id.
		if (id == R.id.btn_back || id == R.id.btn_right_txt) {
			save();
		}
	}

	/**
	 * 保存选择的分类
	 */
	private void save() {
		// No result is set when there is no pick or its id is not above zero. The activity still
		// finishes.
		if (selectClassification != null) {
			if (selectClassification.getId() > 0) {
				Intent intent = new Intent();
				intent.putExtra("chooseData", selectClassification);
				setResult(FENLEI_RESULT_CODE, intent);
			}
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event saves; repeats are ignored. Back events are consumed; other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			save();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
