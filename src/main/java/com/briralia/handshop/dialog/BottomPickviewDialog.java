/*
 * Shows a bottom sheet with a vertical, non-looping string picker plus confirm and cancel buttons.
 * initView runs inside the BaseDialog constructor before datas, title and the default are
 * assigned. For that reason the list, title and initial selection are applied in show() instead.
 * Confirm passes the selected string to the optional listener and emits it on this class's own
 * subject before dismissing. Dismissal then completes that subject.
 */
package com.briralia.handshop.dialog;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.view.newwheel.PickerView;
import com.briralia.handshop.view.newwheel.StringWheelAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class BottomPickviewDialog extends BaseDialog implements View.OnClickListener {

    private OnOkListener onListener;
    private ArrayList<String> datas;
    private String defalut;

    PickerView<String> mPickerView;
    private String title;
    private TextView btnCancel, btnSure,tvTitle;

    public interface OnOkListener {
        void onClick(String file);
    }

    PublishSubject publishSubject;

    /**
     * super() has already called initView here, which needs only the views, not the data.
     */
    public BottomPickviewDialog(ArrayList<String> datas, String defalut) {
        super();
        this.datas = datas;
        this.defalut = defalut;
    }

    public BottomPickviewDialog(ArrayList<String> datas, String title, String defalut) {
        super();
        this.datas = datas;
        this.defalut = defalut;
        this.title = title;
    }

    /**
     * Returns -1 when the value is not in the list.
     */
    public int indexOf(String defalutvalue){
        return datas.indexOf(defalutvalue);
    };

    @Override
    protected void initView() {
        mPickerView = (PickerView) findViewById(R.id.wv_item);
        btnSure = (TextView) findViewById(R.id.btn_confirm);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mPickerView.setVertical(true);
        mPickerView.setTextSize(15,22);
        mPickerView.setIsCirculation(false);
        mPickerView.setAlignment(Layout.Alignment.ALIGN_CENTER);
        mPickerView.setCanTap(false);
        mPickerView.setDisallowInterceptTouch(false);
        mPickerView.setVisibleItemCount(5);

        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }


    @Override
    public void show() {
        // A null or empty title is shown as an empty string.
        tvTitle.setText(TextUtils.isEmpty(title)?"":title);
        mPickerView.setAdapter(new StringWheelAdapter(datas));
        // A default that is null or not in the list makes indexOf return -1, and that value is
        // passed to the picker unchanged.
        mPickerView.setSelectedPosition(datas.indexOf(defalut));
        super.show();
    }

    /**
     * Uses env as the default only when it equals an entry; otherwise the previous default stays.
     * For example, with datas ["a","b"] and env "b", the picker opens at position 1.
     */
    public void show(String env) {
        tvTitle.setText(TextUtils.isEmpty(title)?"":title);
        for (String data:datas){
            if(data.equals(env)){
                defalut=data;
            }
        }
        show();
    }

    @Override
    public PublishSubject<String> rxShow() {
        publishSubject=PublishSubject.create();
        show();
        return publishSubject;
    }

    @Override
    protected void doOnDismiss() {
        super.doOnDismiss();
        if(publishSubject!=null){
            publishSubject.onComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // On confirm, the listener is called before onNext, and dismiss() then completes the
        // subject. Cancel only dismisses, so subscribers see completion with no item.
        if (v == btnSure) {
            if (onListener != null) {
                onListener.onClick(mPickerView.getSelectedItem());
            }
            if(publishSubject!=null){
               publishSubject.onNext(mPickerView.getSelectedItem());
            }
            dismiss();

        } else {
            dismiss();
        }
    }

    public void setListener(OnOkListener listener) {
        this.onListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pickview;
    }

    @Override
    protected boolean isShowAnimation() {
        return true;
    }
}
