/*
 * A single-select list popup that returns the chosen item as an RxJava stream. show opens the
 * popup and returns a new PublishSubject. A tap on a row emits that row's item and then dismisses,
 * and the dismiss listener completes the subject. So each show gives at most one item, followed by
 * completion. updateData replaces the list contents.
 */
package com.briralia.handshop.view.popwindow;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.basepop.ui.BasePopupWindow;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class FollowedGroupsPopup<T> extends BasePopupWindow {

    RecyclerView recyclerView;
    private MSingleSelectAdapter mSingleSelectAdapter;

    FragmentActivity activity;
    /**
     * Replaced on every show call. Because a PublishSubject does not replay, a subscriber sees
     * only the events sent after it subscribes.
     */
    private PublishSubject<T> publishSubject;

    public FollowedGroupsPopup(FragmentActivity activity) {
        super(activity);
        this.activity = activity;

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Completes the subject from the latest show. It depends on show having run first,
                // since that is the only place publishSubject is assigned.
                publishSubject.onComplete();
            }
        });

        recyclerView = findViewById(R.id.mRecycleView);
        ViewUtils.initListRecycleView(recyclerView, 1, R.drawable.shape_line_type4);
        mSingleSelectAdapter = new MSingleSelectAdapter(R.layout.item_single_select_type1, null);

        mSingleSelectAdapter.setMItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // onNext runs before dismiss, so the subscriber gets the item before the
                // completion that the dismiss listener sends. The cast to T is unchecked.
                publishSubject.onNext((T) adapter.getItem(position));

                dismiss();
            }
        });

        recyclerView.setAdapter(mSingleSelectAdapter);
    }

    public void backgroundAlpha(float f)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.layoutContent);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    protected Animation initExitAnimation() {
        return null;
    }

    public void updateData(List<T> data) {
        mSingleSelectAdapter.setNewData(data);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_single_selecet_list;
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
    }

    public Observable<T> show(View v) {
        // The popup is visible before the subject exists, so the caller must subscribe to the
        // returned Observable before the user taps.
        showPopupWindow(v);
        publishSubject = PublishSubject.create();
        return publishSubject;
    }


    /**
     * Gives SingleSelectAdapter the view ids and resources for its check icon and name text, and
     * writes each item's type name into tvTypeName.
     */
    class MSingleSelectAdapter extends SingleSelectAdapter {
        public MSingleSelectAdapter(int layoutResId, List<SelectItem> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder h, SelectItem item) {
            super.convert(h, item);
            h.setText(R.id.tvTypeName, item.getTypeName());
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            return new int[]{R.id.ivSelectIcon, 0, R.drawable.xuanzhe};
        }


        @Override
        public int[] getCkecTextViewInfo() {
            return new int[]{R.id.tvTypeName, 0xFF888888, 0xFF6A91E3};
        }

    }
}
