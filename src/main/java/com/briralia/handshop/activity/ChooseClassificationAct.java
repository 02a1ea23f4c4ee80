/*
 * Lists the user's categories under a "+新增分类" header and a leading "不选择分类" entry, then returns the
 * one the user taps. initView builds the views and an adapter over the shared classifications
 * list, then loads the categories with CategoryListRequest. The header opens either a limit notice
 * or an input dialog, whose submit sends AddCategoryRequest and appends the result. Tapping an
 * entry marks the entries with its id as chosen, returns chooseData with result code 778 and
 * closes. start launches the screen with request code 777 and the current choice if there is one.
 */
package com.briralia.handshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ChooseClassificationAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.EditDialog;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.request.AddCategoryRequest;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CategoryListRequest;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 选择分类界面
 */
public class ChooseClassificationAct extends BasicAct {
    private TextView btnBack, txtTitle;
    /**
     * Request code used by start; the result is set with FENLEI_RESULT_CODE, not RESULT_OK, so
     * callers must check 778.
     */
    private static final int FENLEI_REQUEST_CODE = 777;
    private static final int FENLEI_RESULT_CODE = 778;
    private RecyclerView recycleView;
    private ChooseClassificationAdapter adpter;
    private View headerView;
    private EditDialog editDialog;
    private Classification chooseData;
    /**
     * The same list object is given to the adapter in initAdapter and again in setNewData, so
     * changes here followed by notifyDataSetChanged show in the list.
     */
    private ArrayList<Classification> classifications;
    private CommonConfirmDialog commonConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_chooseclassification);
        initView();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // The previous choice, or null when start was given none.
        chooseData = (Classification) getIntent().getSerializableExtra("choose");
        classifications = new ArrayList<>();
        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        txtTitle.setText("选择分类");
        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ChooseClassificationAct.this.finish();
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

        headerView = getHeaderView(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count includes the "不选择分类" entry, so 99 real categories plus that entry
                // reach 100 and show the limit notice.
                if (classifications.size() >= 100) {
                    showLimitCountDialog();
                } else {
                    showInputDiolog();
                }
            }
        });
        adpter.addHeaderView(headerView);
        recycleView.setAdapter(adpter);
        initData();
    }

    private void showLimitCountDialog() {
        // The dialog is created once and reused; its cancel listener and texts are set again on
        // each show.
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }
        commonConfirmDialog.getTvCancel().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.getTvCancel().setText("我知道了");
        commonConfirmDialog.setAlertStr("最多添加100个分类");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.GONE);
        commonConfirmDialog.show();
    }


    private void showInputDiolog() {
        if (editDialog == null) {
            editDialog = new EditDialog(this);
        }
        editDialog.getTvOk().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String newName = editDialog.getInput().getText().toString();
                // TextUtils.isEmpty checks only for null or zero length, so a name of spaces is
                // still submitted.
                if (TextUtils.isEmpty(newName)) {
                    ViewUtils.showToast("分类名称不能为空");
                    return;
                }
                submit(editDialog, newName);
            }
        });
        editDialog.getTv_cacle().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
                keyBoardCancle();
            }
        });
        editDialog.show();
    }

    private void submit(EditDialog editDialog, String newName) {
        AddCategoryRequest addCategoryRequest = new AddCategoryRequest(newName);
        addCategoryRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onFail(int code) {

            }

            public void onOK() {
                Classification classification = addCategoryRequest.getClassification();

                // When nothing was loaded, the first added category also inserts the "不选择分类" entry
                // as chosen and default. For example, an empty list holds 2 entries after one add.
                if (classifications.size() < 1) {
                    Classification cf = new Classification();
                    cf.setChoose(true);
                    cf.setName("不选择分类");
                    cf.setDefault(true);
                    classifications.add(cf);
                }
                // Appended at the end; the chosen flags of the existing entries are left
                // unchanged.
                classifications.add(classification);
                adpter.notifyDataSetChanged();
                // Clears the input so that the reused dialog opens blank next time.
                if (editDialog != null) {
                    editDialog.getInput().setText("");
                    editDialog.dismiss();
                }
                keyBoardCancle();
            }

        });
        addCategoryRequest.start();
    }


    private void initData() {
        CategoryListRequest categoryListRequest = new CategoryListRequest(this);
        categoryListRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onFail(int code) {

            }

            public void onOK() {
                ArrayList<Classification> loadedClassifications = categoryListRequest.getClassifications();

                // The "不选择分类" entry is added only when the server returned at least one category;
                // on null or empty the list stays empty and only the header shows.
                if (loadedClassifications != null && loadedClassifications.size() > 0) {
                    Classification cf = new Classification();
                    // That entry starts as chosen only when there is no previous choice; otherwise
                    // the loop below decides.
                    if (chooseData == null) {
                        cf.setChoose(true);
                    }
                    cf.setName("不选择分类");
                    cf.setDefault(true);
                    classifications.add(cf);
                    classifications.addAll(loadedClassifications);
                    if (chooseData != null) {
                        // Compares ids over every entry, the "不选择分类" entry included. Matches are
                        // marked chosen and all others cleared, so if no id matches, nothing stays
                        // chosen.
                        for (int i = 0; i < classifications.size(); i++) {
                            if (classifications.get(i).getId() == chooseData.getId()) {
                                classifications.get(i).setChoose(true);
                            } else {
                                classifications.get(i).setChoose(false);
                            }
                        }
                    }
                }
                adpter.setNewData(classifications);
            }

        });
        categoryListRequest.start();
    }

    private View getHeaderView(OnClickListener clickListener) {
        // Inflated with the recycler's parent for layout parameters but not attached to it; the
        // adapter adds it as a header.
        @SuppressLint("InflateParams")
        View headerView = getLayoutInflater().inflate(R.layout.item_fenlei, (ViewGroup) recycleView.getParent(), false);
        ((TextView) headerView.findViewById(R.id.fenlei)).setText("+新增分类");
        ((TextView) headerView.findViewById(R.id.fenlei)).setTextColor(ColorUtil.getThemeColor());
        headerView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.top_space).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.bottom_space).setVisibility(View.VISIBLE);
        headerView.setOnClickListener(clickListener);
        return headerView;
    }

    private void initAdapter() {
        adpter = new ChooseClassificationAdapter(classifications);
        adpter.openLoadAnimation();
        adpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Classification cd = (Classification) adapter.getItem(position);
                long idd = cd.getId();
                // Selection is by id, so entries sharing an id are all marked chosen and
                // chooseData ends as the last of them.
                for (int i = 0; i < classifications.size(); i++) {
                    if (classifications.get(i).getId() == idd) {
                        classifications.get(i).setChoose(true);
                        chooseData = classifications.get(i);
                    } else {
                        classifications.get(i).setChoose(false);
                    }
                }
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("chooseData", chooseData);
                setResult(FENLEI_RESULT_CODE, intent);
                finish();
            }
        });
    }

    /**
     * @param mContext 上下文
     * @param data     选中的分类
     */
    public static void start(Activity mContext, Classification data) {
        Intent intent = new Intent(mContext, ChooseClassificationAct.class);
        // The "choose" extra is added only for a non-null choice, which initView then reads back
        // as null.
        if (data != null) {
            intent.putExtra("choose", data);
        }
        ViewUtils.startActivityForResult(intent, mContext, FENLEI_REQUEST_CODE);
    }

}
