/*
 * Each AddGoodsSkuView child is one group. initNewAdd and initData rebuild the children. Each
 * group's listeners edit that group's own list and then call updateTable. updateTable leaves out
 * the placeholder entry and writes the pairs of values to the shared table adapter, reusing a row
 * object whenever its pair of names matches an existing row. Groups after the second never affect
 * the table.
 */
package com.briralia.handshop.view.sku;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.view.AddGoodsSkuView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods' specification groups (e.g. colour: red, blue), one AddGoodsSkuView each. Whenever a
 * value is added, changed or removed, the table adapter is refilled with one row for every
 * combination of values; rows that already existed keep their prices and stock.
 */
public class SkuContainerView extends LinearLayout {

    /**
     * Entry shown in a new group. valuesOf leaves it out, so it never becomes a table row.
     */
    private static final String PLACEHOLDER = "点击添加";
    /**
     * Table of combination rows, set by the init methods. While it is null, updateTable does
     * nothing.
     */
    private BaseQuickAdapter<SkuGroupDetail, ?> adapter;

    public SkuContainerView(Context context) {
        this(context, null);
    }

    public SkuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Starts with one empty group named skuName.
     */
    public void initNewAdd(String skuName, BaseQuickAdapter<SkuGroupDetail, ?> adapter) {
        this.adapter = adapter;
        // The table is not rebuilt here; it only changes on the next edit or removal.
        removeAllViews();
        addGroup(skuName, new ArrayList<>(Arrays.asList(PLACEHOLDER)));
    }

    /**
     * One group per name in attrName; attrGroupName holds each group's values joined by ",".
     */
    public void initData(BaseQuickAdapter<SkuGroupDetail, ?> adapter, String[] attrName, String[] attrGroupName) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < attrName.length; i++) {
            // A missing value string counts as empty. "".split(",") yields one empty string, which
            // the isEmpty check drops, so such a group starts with no values. Empty parts such as
            // the middle of "a,,b" are dropped the same way.
            String values = attrGroupName != null && i < attrGroupName.length ? attrGroupName[i] : "";
            List<String> list = new ArrayList<>();
            for (String v : values.split(",")) {
                if (!TextUtils.isEmpty(v)) {
                    list.add(v);
                }
            }
            addGroup(attrName[i], list);
        }
    }

    private void addGroup(String name, List<String> values) {
        AddGoodsSkuView group = new AddGoodsSkuView(getContext(), null);
        group.setTvName(name);
        group.getAdapter().setNewData(values);
        group.setOnValueChangeListenes(new AddGoodsSkuView.OnValueChangeListenes() {
            @Override
            public boolean onValueChange(AddGoodsSkuView view, int index, String newValue) {
                List<String> data = view.getAdapter().getData();
                // A value already in the group is refused by returning false, and nothing changes.
                if (data.contains(newValue)) {
                    return false;
                }
                // An index of -1 appends a new value; any other index replaces the value there.
                if (index == -1) {
                    data.add(newValue);
                } else {
                    data.set(index, newValue);
                }
                view.getAdapter().notifyDataSetChanged();
                updateTable();
                return true;
            }

            @Override
            public boolean onSkuNameChange(AddGoodsSkuView view, String newValue) {
                // Name edits are always accepted and leave the table alone, since rows are keyed
                // by values only.
                return true;
            }
        });
        group.setOnRemoveListenes(new AddGoodsSkuView.OnRemoveListenes() {
            @Override
            public void onAffirm(ParamCallBack callBack, boolean showTip) {
                // Confirms each removal at once, passing null.
                callBack.onCall(null);
            }

            @Override
            public void onRemove(AddGoodsSkuView view, String value, boolean delAll, int oldSize) {
                // Only a full delete removes the group view; otherwise the group stays. The table
                // is rebuilt either way.
                if (delAll) {
                    removeView(view);
                }
                updateTable();
            }
        });
        addView(group);
    }

    private static List<String> valuesOf(AddGoodsSkuView group) {
        List<String> values = new ArrayList<>();
        for (String v : group.getAdapter().getData()) {
            if (!PLACEHOLDER.equals(v)) {
                values.add(v);
            }
        }
        return values;
    }

    /**
     * Rebuilds the rows from the first two groups' values.
     */
    private void updateTable() {
        if (adapter == null) {
            return;
        }
        Map<String, SkuGroupDetail> old = new HashMap<>();
        for (SkuGroupDetail d : adapter.getData()) {
            // Each row is keyed by both names joined with a newline, the same key used for lookups
            // below. A row for "red" with no second value has the key "red\n".
            old.put(d.getSkuName1() + "\n" + d.getSkuName2(), d);
        }
        List<String> first = getChildCount() > 0 ? valuesOf((AddGoodsSkuView) getChildAt(0)) : new ArrayList<String>();
        List<String> second = getChildCount() > 1 ? valuesOf((AddGoodsSkuView) getChildAt(1)) : new ArrayList<String>();
        if (second.isEmpty()) {
            // A single empty second value keeps one row per first value when there is no second
            // group or it holds no values: red and blue alone give rows (red, "") and (blue, "").
            second.add("");
        }
        List<SkuGroupDetail> rows = new ArrayList<>();
        for (String a : first) {
            for (String b : second) {
                // Rows for pairs that no longer exist are dropped. With no first values, the table
                // becomes empty.
                SkuGroupDetail row = old.get(a + "\n" + b);
                if (row == null) {
                    row = new SkuGroupDetail();
                    row.setSkuName1(a);
                    row.setSkuName2(b);
                }
                rows.add(row);
            }
        }
        adapter.setNewData(rows);
    }
}
