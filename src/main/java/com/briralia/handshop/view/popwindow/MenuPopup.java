package com.briralia.handshop.view.popwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.basepop.ui.BasePopupWindow;

import java.util.List;

/**
 * A drop-down list of SelectItem entries placed next to an anchor view, with the activity window
 * dimmed while it is open. A tap passes the item to the optional OnItemSelectListener and
 * dismisses the popup, and the dismiss listener restores full window alpha. addData appends
 * entries and updateData replaces them. The adapter hides the bottom divider on the last row only,
 * so appending has to refresh the previous last row.
 */
public class MenuPopup<T> extends BasePopupWindow {

  RecyclerView recyclerView;
  Activity activity;
  SingleSelectAdapter.OnItemSelectListener onItemSelectListener;
  private MSingleSelectAdapter mSingleSelectAdapter;

  public MenuPopup(Activity activity) {
    // WRAP_CONTENT in both directions sizes the popup to its list.
    super(activity,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.activity = activity;

    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        backgroundAlpha(1f);
      }
    });

    recyclerView = findViewById(R.id.mRecycleView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mSingleSelectAdapter = new MSingleSelectAdapter(R.layout.textview, null);
    recyclerView.setAdapter(mSingleSelectAdapter);

    mSingleSelectAdapter.setMItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener is optional. The popup still dismisses when none is set.
        if (onItemSelectListener != null) {
          // Entries passed in through addData or updateData must be SelectItem objects, or this
          // cast throws.
          onItemSelectListener.onItemSelected((SelectItem) adapter.getItem(position));
        }
        dismiss();
      }
    });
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

  public void addData(List<T> data) {
    // The size before appending marks the row that was last until now.
    int oldSize = mSingleSelectAdapter.getData().size();
    mSingleSelectAdapter.addData(data);
    // The old last row was bound with its divider hidden, so it is rebound to show it again.
    // Adding the header count turns a data index into an adapter position. Example: 3 items, no
    // header, 2 appended gives notifyItemChanged(2). An empty list has no old last row to refresh.
    if (oldSize > 0) {
      mSingleSelectAdapter.notifyItemChanged(oldSize - 1 + mSingleSelectAdapter.getHeaderLayoutCount());
    }
  }

  public void updateData(List<T> data) {
    mSingleSelectAdapter.setNewData(data);
  }

  @Override
  protected int layoutId() {
    return R.layout.layout_pop_menu;
  }


  class MSingleSelectAdapter extends SingleSelectAdapter {

    public MSingleSelectAdapter(int layoutResId, List<SelectItem> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder h, SelectItem item) {
      super.convert(h, item);
      h.setText(R.id.tvName, item.getTypeName());
      // Only the row in the final adapter position hides viewBotLine. Every other row shows it,
      // which matters for recycled holders.
      if(h.getAdapterPosition() == getItemCount()-1){
        ViewUtils.setGone(h.getView(R.id.viewBotLine));
      }else {
        ViewUtils.setVisible(h.getView(R.id.viewBotLine));
      }

    }

    @Override
    public int[] getCkecTextViewInfo() {
      // The name view and two colors: a fixed dark gray and theme_button_color resolved from
      // resources.
      return new int[]{R.id.tvName, 0xFF222222, ContextCompat.getColor(MenuPopup.this.getContext(), R.color.theme_button_color)};
    }

    @Override
    public int[] getCkeckImageViewInfo() {
      // This menu supplies no check-icon information.
      return null;
    }
  }

  public void setOnItemSelectListener(SingleSelectAdapter.OnItemSelectListener onItemSelectListener) {
    this.onItemSelectListener = onItemSelectListener;
  }

  public void backgroundAlpha(float f)
  {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = f;
    activity.getWindow().setAttributes(lp);
  }

  @Override
  public void showPopupWindow(View v) {
    // Same left shift as the width arithmetic above, but with a 10dp margin. The negative Y offset
    // moves the popup up by 12dp.
    setOffsetX(-getWidth() + v.getWidth()-DesityUtil.dp2px(getContext(),10));
    setOffsetY(-DesityUtil.getDpValue(12f));
    // Dimming is applied before showing, and the dismiss listener restores it.
    backgroundAlpha(0.8f);
    super.showPopupWindow(v);
  }
}
