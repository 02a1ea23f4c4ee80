/*
 * Single-choice list dialog over a caller-supplied list of KeyValue items, 300 dp wide and
 * centered. show(callBack) stores the callback and loads the list into KVAdapter. While binding
 * rows, the adapter records the row whose isSel is set as selKeyValue and shows its marker. A row
 * tap moves the isSel flag and reports the row only when a selected item is already known and its
 * value text differs. Every tap dismisses the dialog.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.utils.DesityUtil;

import java.util.ArrayList;

public class ListSelectDialog extends BaseDialog<Object> {
    private RecyclerView rl;
    private ArrayList<KeyValue> keyValues;
    private KVAdapter mAdapter;
    private ParamCallBack<KeyValue> mCallBack;
    /**
     * Set only from convert, so it stays null until a row flagged isSel has been bound. If no item
     * starts flagged, taps change nothing and the callback never fires.
     */
    private KeyValue selKeyValue;

    @Override
    protected void initView() {
        rl = findViewById(R.id.rv);
        mAdapter = new KVAdapter(R.layout.item_select);
        rl.setLayoutManager(new LinearLayoutManager(context));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyValue keyValue = (KeyValue) adapter.getItem(position);
                // Values are compared with equals, so tapping the selected row, or another row
                // with the same value text, leaves the flags as they are and skips the callback.
                if (selKeyValue != null && !selKeyValue.value.equals(keyValue.value)) { //选择的值不相同
                    selKeyValue.isSel = false;
                    keyValue.isSel = true;
                    mAdapter.notifyDataSetChanged();
                    if (mCallBack != null) {
                        mCallBack.onCall((KeyValue) adapter.getItem(position));
                    }

                }


                dismiss();

            }
        });
        rl.setAdapter(mAdapter);
    }

    /**
     * mAdapter is created in initView and must exist before setNewData runs. The list passed in is
     * the same object the constructor received.
     */
    public void show(ParamCallBack<KeyValue> callBack) {
        super.show();
        this.mCallBack = callBack;
        mAdapter.setNewData(keyValues);
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DesityUtil.dp2px(context, 300);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }


    public ListSelectDialog(Context context, ArrayList<KeyValue> keyValues) {
        this.context = context;
        this.keyValues = keyValues;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_list;
    }

    class KVAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {

        public KVAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeyValue item) {
            helper.setText(R.id.txt_content, item.value);
            if (item.isSel) {
                selKeyValue = item;
                helper.setVisible(R.id.txt_sel, true);
            } else {
                helper.setVisible(R.id.txt_sel, false);
            }
        }
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }

}
