/*
 * Shows a four-column grid of icon images passed in by the caller, headed by the template name.
 * Tapping an icon hands its URL back to the calling screen and closes. An empty list shows a "no
 * icons" placeholder instead. start packs the name and URL list into the intent, and onCreate
 * reads them back under the same keys.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标库
 */
public class IconLibraryAct extends BasicAct {

    private String templateName;
    private ArrayList<String> imageList;

    private View btnBack;
    private TextView tvName;
    private RecyclerView recycleiew;
    private IconLibraryAdapter adapter;
    private View notDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_icon_library);
        Intent intent = getIntent();
        templateName = intent.getStringExtra("templateName");
        // The caller supplies this list through start under the "images" key; the adapter displays
        // it directly.
        imageList = intent.getStringArrayListExtra("images");
        btnBack = findViewById(R.id.btn_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        recycleiew = (RecyclerView) findViewById(R.id.recycle_view);
        // Four icons per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycleiew.setLayoutManager(gridLayoutManager);
        adapter = new IconLibraryAdapter(imageList);
        recycleiew.setAdapter(adapter);
        // Inflated against the RecyclerView's parent so it gets layout params, but not attached to
        // it; the adapter owns where the empty view is placed.
        View view = getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) recycleiew.getParent(), false);
        notDataView = view.findViewById(R.id.container);
        view.setBackgroundColor(getResources().getColor(R.color.white));

        TextView tipsTv = view.findViewById(R.id.default_text);
        tipsTv.setText("该模板库中暂无图标");
        // BaseQuickAdapter shows this view in place of the grid whenever the data list is empty.
        adapter.setEmptyView(view);

        tvName.setText(templateName);
        // Adds 25dp white dividers between the rows.
        recycleiew.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, DesityUtil.dp2px(this, 25.0f), ContextCompat.getColor(this, R.color.white)));
        // Only iv_icon is registered as a child click in convert. The tapped icon URL is returned
        // under "iconLibrary" with RESULT_OK, and then the
        // screen closes.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String icon = (String) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("iconLibrary", icon);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Also makes the placeholder's inner container visible when there are no icons.
        if (imageList.isEmpty()) {
            notDataView.setVisibility(View.VISIBLE);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param templateName 模板名称
     * @param imageList    图标列表
     * @param requestCode  请求码
     */
    public static void start(Activity act, String templateName, ArrayList<String> imageList, int requestCode) {
        Intent intent = new Intent(act, IconLibraryAct.class);
        intent.putExtra("templateName", templateName);
        intent.putStringArrayListExtra("images", imageList);
        ViewUtils.startActivityForResult(intent, act, requestCode);
    }

    private class IconLibraryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public IconLibraryAdapter(@Nullable List<String> data) {
            super(R.layout.item_icon_library, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Loads the URL into the item's root view, so the item layout's root must be an
            // ImageView; a circular error shape is shown if loading fails.
            ImageProxy.loadAsCircleCrop(item, (ImageView) helper.getConvertView(), R.drawable.view_erro_circle_shape);
            helper.addOnClickListener(R.id.iv_icon);
        }
    }

}
