/*
 * Binds the chat-room screen's views into fields of WxAppToWxchatroomActivity and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root and
 * delegates to the two-argument constructor. That constructor first lets the base binding fill its
 * own fields, then looks up each id under the root. Utils.findRequiredViewAsType throws if a view
 * is missing or has the wrong class, and the quoted field name goes into that error. A binding can
 * be unbound once; a second unbind throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class WxAppToWxchatroomActivity_ViewBinding extends BasicAct_ViewBinding {
    /**
     * Holds the bound activity until unbind; null means the bindings were already cleared.
     */
    private WxAppToWxchatroomActivity target;

    public WxAppToWxchatroomActivity_ViewBinding(WxAppToWxchatroomActivity wxAppToWxchatroomActivity) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full content hierarchy.
        this(wxAppToWxchatroomActivity, wxAppToWxchatroomActivity.getWindow().getDecorView());
    }

    public WxAppToWxchatroomActivity_ViewBinding(WxAppToWxchatroomActivity wxAppToWxchatroomActivity, View view) {
        // The base binding runs first, so fields declared in BasicAct are set before this
        // subclass's fields.
        super(wxAppToWxchatroomActivity, view);
        this.target = wxAppToWxchatroomActivity;
        // The quoted text only labels the field in the exception thrown when R.id.btn_back is
        // absent or not a TextView.
        wxAppToWxchatroomActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btnBack'", TextView.class);
        wxAppToWxchatroomActivity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        wxAppToWxchatroomActivity.switchbtn = Utils.findRequiredViewAsType(view, R.id.switchbtn, "field 'switchbtn'", SwitchButton.class);
        wxAppToWxchatroomActivity.tvGroupStatus = Utils.findRequiredViewAsType(view, R.id.tvGroupStatus, "field 'tvGroupStatus'", TextView.class);
        wxAppToWxchatroomActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        wxAppToWxchatroomActivity.btnLookMore = Utils.findRequiredViewAsType(view, R.id.btnLookMore, "field 'btnLookMore'", LinearLayout.class);
        wxAppToWxchatroomActivity.tvChatRoomName = Utils.findRequiredViewAsType(view, R.id.tvChatRoomName, "field 'tvChatRoomName'", TextView.class);
        wxAppToWxchatroomActivity.tvChatRoomInfo = Utils.findRequiredViewAsType(view, R.id.tvChatRoomInfo, "field 'tvChatRoomInfo'", TextView.class);
        wxAppToWxchatroomActivity.layoutChatRoomInfo = Utils.findRequiredViewAsType(view, R.id.layoutChatRoomInfo, "field 'layoutChatRoomInfo'", LinearLayout.class);
        wxAppToWxchatroomActivity.layoutSettingChatRoomName = Utils.findRequiredViewAsType(view, R.id.layoutSettingChatRoomName, "field 'layoutSettingChatRoomName'", LinearLayout.class);
        wxAppToWxchatroomActivity.btnEnter = Utils.findRequiredViewAsType(view, R.id.btnEnter, "field 'btnEnter'", TextView.class);
        wxAppToWxchatroomActivity.layoutShenQun = Utils.findRequiredViewAsType(view, R.id.layoutShenQun, "field 'layoutShenQun'", LinearLayout.class);
        wxAppToWxchatroomActivity.btnToShenQun = Utils.findRequiredViewAsType(view, R.id.btnToShenQun, "field 'btnToShenQun'", LinearLayout.class);
        wxAppToWxchatroomActivity.tvHeler = Utils.findRequiredViewAsType(view, R.id.tvHeler, "field 'tvHeler'", TextView.class);
    }

    @Override
    public void unbind() {
        WxAppToWxchatroomActivity wxAppToWxchatroomActivity = this.target;
        // Guards against a double unbind: the second call finds target already null and throws.
        if (wxAppToWxchatroomActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;
        wxAppToWxchatroomActivity.btnBack = null;
        wxAppToWxchatroomActivity.txtTitle = null;
        wxAppToWxchatroomActivity.switchbtn = null;
        wxAppToWxchatroomActivity.tvGroupStatus = null;
        wxAppToWxchatroomActivity.recyclerView = null;
        wxAppToWxchatroomActivity.btnLookMore = null;
        wxAppToWxchatroomActivity.tvChatRoomName = null;
        wxAppToWxchatroomActivity.tvChatRoomInfo = null;
        wxAppToWxchatroomActivity.layoutChatRoomInfo = null;
        wxAppToWxchatroomActivity.layoutSettingChatRoomName = null;
        wxAppToWxchatroomActivity.btnEnter = null;
        wxAppToWxchatroomActivity.layoutShenQun = null;
        wxAppToWxchatroomActivity.btnToShenQun = null;
        wxAppToWxchatroomActivity.tvHeler = null;
        // The base class clears its own fields last, in the reverse order of the constructor.
        super.unbind();
    }
}
