/*
 * A list dialog fragment that shows KeyValue rows, reports the clicked row's position as an
 * Integer and then dismisses. initView binds the RecyclerView to a KVAdapter that holds the list
 * given to the constructor. Cancel dismisses without reporting anything.
 */
package com.briralia.handshop.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class CommonListSelectDialog extends BaseDialogFragment<Integer> {

    private View btnCancle;

    /**
     * Row data; the positions that get reported index into this list.
     */
    List<KeyValue> keyValues;
    private RecyclerView rl;
    private KVAdapter mAdapter;

    public CommonListSelectDialog(List<KeyValue> keyValues) {
        this.keyValues = keyValues;
    }

    @Override
    protected void initView() {
        rl = (RecyclerView) findViewById(R.id.rv);
        mAdapter = new KVAdapter(R.layout.item_common_list_select);
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        btnCancle = findViewById(R.id.btn_cancel);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is reported before the dialog is dismissed.
                onObserverDataChange(position);
                dismiss();
            }
        });
        rl.setAdapter(mAdapter);
        mAdapter.setNewData(keyValues);


        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * This is a one-row list, so a confirmed delete is reported as position 0; the adapter never
     * reads the key "a".
     */
    public static CommonListSelectDialog buildDeleteDialog() {
        ArrayList<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("a", "确认删除"));
        return new CommonListSelectDialog(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_list_select_dialog;
    }

    /**
     * Binds each KeyValue to the item layout using its value, its optional colour and its optional
     * remark.
     */
    class KVAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

        public KVAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeyValue item) {
            helper.setText(R.id.txt_name, item.value);
            // A textColor of 0 leaves the layout's own colour in place.
            if (item.textColor != 0) {
                helper.setTextColor(R.id.txt_name, item.textColor);
            }
            // Visibility is set in both branches because row views are recycled, and a reused row
            // might still show an earlier remark.
            if (TextUtils.isEmpty(item.remark)) {
                helper.setVisible(R.id.txt_remark, false);
            } else {
                helper.setText(R.id.txt_remark, item.remark);
                helper.setVisible(R.id.txt_remark, true);
            }
        }
    }

}
