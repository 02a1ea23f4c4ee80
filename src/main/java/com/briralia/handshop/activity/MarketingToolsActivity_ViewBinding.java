/*
 * Binds the three views of MarketingToolsActivity into its fields in the ButterKnife style and
 * releases them again. The constructor first lets the base binding bind the inherited views, then
 * looks up each view under the given root view. unbind clears the fields, then hands off to the
 * base class. Calling unbind a second time throws an exception.
 */
package com.briralia.handshop.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public class MarketingToolsActivity_ViewBinding extends BasicAct_ViewBinding {
    private MarketingToolsActivity target;

    public MarketingToolsActivity_ViewBinding(MarketingToolsActivity target) {
        // With no root view given, the window's decor view is used as the root.
        this(target, target.getWindow().getDecorView());
    }

    public MarketingToolsActivity_ViewBinding(MarketingToolsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // field description is used in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MarketingToolsActivity target = this.target;
        // target is nulled on the first unbind, which is how a second call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recycleView = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
