package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.briralia.handshop.modle.dynamic.AllDynamicReqData;
import com.briralia.handshop.modle.dynamic.DynamicReqData;

import io.reactivex.Observable;

/**
 * Drawer filter of the plain dynamic list: the share status and time range of the all-dynamic
 * filter, without its content-type and source groups.
 */
public class DynamicFilterView extends AllDynamicFilterView {

    public DynamicFilterView(Context context) {
        this(context, null);
    }

    public DynamicFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutContentType.setVisibility(View.GONE);
        layoutSource.setVisibility(View.GONE);
    }

    /**
     * Opens the drawer on the given filter and emits the chosen one once, when the user confirms.
     */
    public Observable<DynamicReqData> open(DrawerLayout drawerLayout, DynamicReqData param) {
        AllDynamicReqData data = new AllDynamicReqData();
        if (param != null) {
            data.setShareStatus(param.getShareStatus());
            data.setStartTime(param.getStartTime());
            data.setEndTime(param.getEndTime());
        }
        return open(drawerLayout, data, 1).map(chosen -> {
            DynamicReqData result = new DynamicReqData();
            result.setShareStatus(chosen.getShareStatus());
            result.setStartTime(chosen.getStartTime());
            result.setEndTime(chosen.getEndTime());
            if (param != null) {
                result.setSync(param.getSync());
            }
            return result;
        });
    }
}
