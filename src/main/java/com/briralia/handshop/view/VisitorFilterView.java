/*
 * Right-side drawer panel that lets the user filter a visitor list through several single-choice
 * groups and returns the chosen values through an Rx stream. A caller invokes open or openOn. That
 * call shows or hides the seventh group, fills six groups from the passed VisitorFilterData via
 * setNewData, opens the drawer and returns a fresh PublishSubject. Each group is a titled
 * RecyclerView grid whose adapter is created once and later refilled. The group's title string
 * also serves as the key that stores that adapter in a field. Pressing OK builds a
 * VisitorFilterData from the adapters' current selections, emits it, completes the stream and
 * closes the drawer, while Reset refills the groups with defaults.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class VisitorFilterView extends FrameLayout {
    /**
     * Containers for the filter groups; setNewData fills layoutItems1 to 6 in the order of the
     * dateTypes, visitSource, phoneTypes, memberTypes, consumptionTypes and genderTypes titles.
     */
    @BindView(R.id.layoutItems1)
    View itemsLayout1;
    @BindView(R.id.layoutItems2)
    View itemsLayout2;
    @BindView(R.id.layoutItems3)
    View itemsLayout3;
    @BindView(R.id.layoutItems4)
    View itemsLayout4;
    @BindView(R.id.layoutItems5)
    View itemsLayout5;
    @BindView(R.id.layoutItems6)
    View itemsLayout6;
    /**
     * Only shown or hidden by open; setNewData does not fill this group.
     */
    @BindView(R.id.layoutItems7)
    View itemsLayout7;
    /**
     * Forced to Config.screenWidth by Config.screenHeight in the constructor, using the values
     * those fields hold at construction time.
     */
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    /**
     * Returned by ButterKnife.bind and released in onDetachedFromWindow.
     */
    Unbinder unbinder;
    /**
     * One adapter per group, assigned the first time updateItemsLayout sees that group's title;
     * getSettings reads each of them, so setNewData must have run before it.
     */
    ItemSelectAdapter dateTypesAdapter;
    ItemSelectAdapter visitSourceAdapter;
    ItemSelectAdapter phoneTypesAdapter;
    ItemSelectAdapter memberTypesAdapter;
    ItemSelectAdapter consumptionTypesAdapter;
    ItemSelectAdapter genderTypesAdapter;
    ItemSelectAdapter pushTypesAdapter;
    /**
     * Kept from open so that notifyDataChange can close the same drawer.
     */
    DrawerLayout drawerLayout;
    /**
     * These titles are shown in each group's tvTitle and are also the case labels in
     * updateItemsLayout, so each must stay a distinct compile-time constant.
     */
    final String dateTypes = "日期范围";
    final String visitSource = "用户来源";
    final String phoneTypes = "用户电话";
    final String memberTypes = "会员等级";
    final String consumptionTypes = "消费行为";
    final String genderTypes = "性别";
    final String pushTypes = "用户推送";

    /**
     * Recreated on every open, so each caller subscribes to its own stream, which gets one value
     * and then completes when OK is pressed.
     */
    PublishSubject<VisitorFilterData> publishSubject;

    public VisitorFilterView(Context context) {
        this(context, null);
    }

    private boolean isFromVisitorList = true;

    public VisitorFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here, and that must
        // happen before ButterKnife.bind can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_visitor_filter, this);
        unbinder = ButterKnife.bind(this);
        layoutContent.setLayoutParams(new FrameLayout.LayoutParams(Config.screenWidth, Config.screenHeight));
    }

    /**
     * Builds fresh option lists for six groups and, in each list, marks the item whose type equals
     * the matching field of the data. A null argument is replaced by a default VisitorFilterData,
     * which is how Reset restores the panel. Because new SortItem objects are made on every call,
     * no earlier selection carries over.
     */
    public void setNewData(VisitorFilterData visitorFilterData) {
        if (visitorFilterData == null) {
            visitorFilterData = new VisitorFilterData();
        }

        {
            // Each block has its own scope so the list variable name can be reused; the int given
            // to SortItem is the type that gets matched against the data and later returned by
            // getSettings.
            List<SortItem> dateList = new ArrayList<>();
            dateList.add(new SortItem("全部时间", 0));
            dateList.add(new SortItem("昨天", 1));
            dateList.add(new SortItem("近7天", 2));
            dateList.add(new SortItem("近30天", 3));

            updateItemsLayout(itemsLayout1, dateTypes, dateList, visitorFilterData.getDateRange());
        }

        {
            // Type values here are not in display order, so a selection is matched by value and
            // not by position; for example, a stored source of 13 marks the third item.
            List<SortItem> dateList = new ArrayList<>();
            dateList.add(new SortItem("全部", 0));
            dateList.add(new SortItem("朋友圈海报", 1));
            dateList.add(new SortItem("朋友圈广告", 13));
            dateList.add(new SortItem("好友分享", 2));
            dateList.add(new SortItem("微信群", 3));
            dateList.add(new SortItem("买单支付", 4));
            dateList.add(new SortItem("附近的小程序", 6));
            dateList.add(new SortItem("微信搜索", 14));
            dateList.add(new SortItem("微信公众号", 15));
            dateList.add(new SortItem("小程序互跳", 16));
            dateList.add(new SortItem("模板消息推送", 5));
            dateList.add(new SortItem("发现栏-小程序", 7));
            dateList.add(new SortItem("聊天主界面下拉", 8));
            dateList.add(new SortItem("其他", 9));

            updateItemsLayout(itemsLayout2, visitSource, dateList, visitorFilterData.getUserSouce());
        }

        {
            List<SortItem> itemList = new ArrayList<>();
            itemList.add(new SortItem("全部", 0));
            itemList.add(new SortItem("有电话号", 1));
            itemList.add(new SortItem("无电话号", 2));


            updateItemsLayout(itemsLayout3, phoneTypes, itemList, visitorFilterData.getUserPhone());
        }

        {
            List<SortItem> itemList = new ArrayList<>();
            itemList.add(new SortItem("全部", 0));
            itemList.add(new SortItem("非会员", 1));
            itemList.add(new SortItem("普通会员", 2));
            itemList.add(new SortItem("超级会员", 3));


            updateItemsLayout(itemsLayout4, memberTypes, itemList, visitorFilterData.getMemberLevel());
        }

        {
            List<SortItem> itemList = new ArrayList<>();
            itemList.add(new SortItem("全部", 0));
            itemList.add(new SortItem("无消费", 1));
            itemList.add(new SortItem("加入购物车", 2));
            itemList.add(new SortItem("领取优惠券", 3));
            itemList.add(new SortItem("一次消费", 4));
            itemList.add(new SortItem("多次消费", 5));


            updateItemsLayout(itemsLayout5, consumptionTypes, itemList, visitorFilterData.getConsumerLevel());
        }

        {
            List<SortItem> itemList = new ArrayList<>();
            itemList.add(new SortItem("全部", 0));
            itemList.add(new SortItem("男性", 1));
            itemList.add(new SortItem("女性", 2));
            itemList.add(new SortItem("其他", 3));


            updateItemsLayout(itemsLayout6, genderTypes, itemList, visitorFilterData.getGender());
        }

    }

    /**
     * Marks every item whose type equals selectType, so a value that matches none leaves the group
     * with no marked item. The layout passed in must contain a tvTitle TextView and an rvBuyType
     * RecyclerView.
     */
    private void updateItemsLayout(View layout, String title, List<SortItem> list, int selectType) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == selectType) {
                list.get(i).setSelect(true);
            }
        }
        ((TextView) layout.findViewById(R.id.tvTitle)).setText(title);
        RecyclerView recyclerView = layout.findViewById(R.id.rvBuyType);
        // The first call for a group sets up a three-column grid with 10 dp gaps and a new
        // adapter. Later calls only swap the adapter's list, so the divider decoration is not
        // added a second time.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10), 0));
            ItemSelectAdapter itemSelectAdapter = new ItemSelectAdapter(R.layout.item_filter, list);
            recyclerView.setAdapter(itemSelectAdapter);
            // Stores the new adapter in its field by matching the title, which is why all title
            // constants must differ.
            switch (title) {
                case dateTypes:
                    dateTypesAdapter = itemSelectAdapter;
                    break;
                case visitSource:
                    visitSourceAdapter = itemSelectAdapter;
                    break;
                case memberTypes:
                    memberTypesAdapter = itemSelectAdapter;
                    break;
                case phoneTypes:
                    phoneTypesAdapter = itemSelectAdapter;
                    break;
                case consumptionTypes:
                    consumptionTypesAdapter = itemSelectAdapter;
                    break;
                case genderTypes:
                    genderTypesAdapter = itemSelectAdapter;
                    break;
                case pushTypes:
                    pushTypesAdapter = itemSelectAdapter;
                    break;
            }
        } else {
            ((ItemSelectAdapter) recyclerView.getAdapter()).setNewData(list);
        }

    }

    /**
     * Copies the selected type of each group into a new VisitorFilterData and adds a comma-joined
     * summary of the choices that are not the default; it relies on the adapters that setNewData
     * created.
     */
    public VisitorFilterData getSettings() {
        VisitorFilterData data = new VisitorFilterData();
        data.setDateRange(dateTypesAdapter.getCurrentSelectItem().getType());
        data.setUserSouce(visitSourceAdapter.getCurrentSelectItem().getType());
        data.setUserPhone(phoneTypesAdapter.getCurrentSelectItem().getType());
        data.setMemberLevel(memberTypesAdapter.getCurrentSelectItem().getType());
        data.setGender(genderTypesAdapter.getCurrentSelectItem().getType());
        data.setConsumerLevel(consumptionTypesAdapter.getCurrentSelectItem().getType());
        data.setFillterInfo(getSelectInfo(
                dateTypesAdapter, visitSourceAdapter, phoneTypesAdapter, memberTypesAdapter, genderTypesAdapter, consumptionTypesAdapter
        ));
        return data;
    }

    /**
     * Collects the display names of the selected items whose type is not 0, which is the type of
     * the first option in every list built by setNewData. For example, selections of types 0, 2
     * and 0, where the middle item is named B, give "B"; selections that are all type 0 give an
     * empty string.
     */
    public String getSelectInfo(ItemSelectAdapter... itemSelectAdapters) {
        List<String> strings = new ArrayList<>();
        int i;
        StringBuffer sb = new StringBuffer();
        for (i = 0; i < itemSelectAdapters.length; i++) {
            SortItem item = itemSelectAdapters[i].getCurrentSelectItem();
            if (item.getType() != 0) {
                strings.add(item.getTypeName());
            }
        }
        if (!DataUtil.listIsNull(strings)) {
            // Appends a comma after every name except the last, so the result has no trailing
            // separator.
            for (i = 0; i < strings.size(); i++) {
                if (i == strings.size() - 1) {
                    sb.append(strings.get(i));
                } else {
                    sb.append(strings.get(i) + ",");
                }
            }
        }
        return sb.toString();

    }


    /**
     * Must run before OK is pressed, because notifyDataChange emits on the subject created here;
     * Reset emits nothing on it.
     */
    public Observable<VisitorFilterData> open(DrawerLayout drawerLayout, VisitorFilterData filterData, boolean isFromVisitorList) {
        publishSubject = PublishSubject.create();
        this.drawerLayout = drawerLayout;
        this.isFromVisitorList = isFromVisitorList;
        // The seventh group is shown only when the caller passes true.
        ViewUtils.setVisible(itemsLayout7, isFromVisitorList);
        setNewData(filterData);
        drawerLayout.openDrawer(Gravity.RIGHT);
        return publishSubject;
    }

    /**
     * Same as open with the seventh group shown.
     */
    public Observable<VisitorFilterData> openOn(DrawerLayout drawerLayout, VisitorFilterData filterData) {
        return open(drawerLayout, filterData, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding sets the bound view fields to null and removes the button listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Emits the value before completing so that subscribers receive it, then closes the drawer if
     * open stored one.
     */
    private void notifyDataChange(VisitorFilterData data) {
        publishSubject.onNext(data);
        publishSubject.onComplete();
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Grid adapter for one group; selection tracking comes from SingleSelectAdapter, and this
     * class only draws each item.
     */
    static class ItemSelectAdapter extends SingleSelectAdapter<SortItem> {

        public ItemSelectAdapter(int layoutResId, List<SortItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void onConvert(BaseViewHolder helper, SortItem item) {
            // Sets tvName's selected state from the item's flag, so the chosen option is drawn in
            // its selected look.
            helper.getView(R.id.tvName).setSelected(item.isSelected());
            helper.setText(R.id.tvName, item.getTypeName());

        }
    }

    @OnClick({R.id.btnOk, R.id.btnReset})
    public void onViewClicked(View view) {
        // OK emits the current settings and closes the drawer; Reset only refills the groups with
        // defaults and leaves the drawer open.
        switch (view.getId()) {
            case R.id.btnReset:
                setNewData(null);
                break;
            case R.id.btnOk:
                notifyDataChange(getSettings());
                break;
        }
    }
}
