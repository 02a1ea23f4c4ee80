/*
 * Shows a swipeable list of conversations and a header whose settings button and dismissable hint
 * bar lead to other screens. MessagePresenter supplies the rows through refreshing,
 * insertConversation and notifyItemChanged. EventBus events arrive at pullMessage and
 * showNewNotice, which either hand them to the presenter or end the host activity for a forced
 * re-login. A row tap opens a screen chosen by the conversation's cmd. Deleting from the swipe
 * menu goes through a confirm dialog before the row is removed. Every onResume asks the presenter
 * to load again.
 */
package com.briralia.handshop.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AddSecretaryActivity;
import com.briralia.handshop.activity.ChatAct;
import com.briralia.handshop.activity.MsgSettingIndexAct;
import com.briralia.handshop.activity.PlatformCombineSessionAct;
import com.briralia.handshop.activity.SecretaryInfoActivity;
import com.briralia.handshop.activity.ServerMarketActivity;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.adapter.MessageAdapter;
import com.briralia.handshop.dao.ConversationDao;
import com.briralia.handshop.dialog.AffirmButtomDialog;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.AppPermissionHelper;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.mvp.contract.MessageContract;
import com.briralia.handshop.mvp.presenter.MessagePresenter;
import com.briralia.handshop.proto.RespServiceShopProto;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMMessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.View, View.OnClickListener {

    /**
     * Request codes passed when this fragment starts ChatAct, PlatformCombineSessionAct and
     * SystemMessageActivity, so results can be told apart.
     */
    private int REQUEST_CHAT=100,REQUEST_PLATFORM=101,REQUEST_SYSTEM_MESSAGE=102;

    private final String SECRETARY="您已添加了小秘书，点击去聊天吧";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.view_head_line)
    View viewHeadLine;
    @BindView(R.id.head_title)
    RelativeLayout headTitle;
    @BindView(R.id.recycle_view)
    SwipeMenuRecyclerView recycleView;
    @BindView(R.id.default_view)
    ImageView defaultView;
    @BindView(R.id.default_text)
    TextView defaultText;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCloseTips)
    ImageView btnCloseTips;

    /**
     * Assigned only in initView, so insertConversation, refreshing, notifyItemChanged and onResume
     * all rely on initView having run first.
     */
    MessageAdapter mMessageAdapter;

    /**
     * Registration lasts from construction until onDestroy. The isRegistered check keeps a
     * repeated call from making EventBus throw for a subscriber that is already registered.
     */
    public IMMessageFragment() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Sizes the spacer view to the real status bar height so the white header starts below it.
        statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        headTitle.setBackgroundColor(Color.WHITE);
        txtTitle.setTextColor(getResources().getColor(R.color.black_222222));
        btnSetting.setBackgroundResource(R.drawable.xxsz_red);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMessageAdapter = new MessageAdapter(getActivity());
        // The settings button is hidden whenever PreferUtil reports isAssistAccount, so its click
        // case can only fire for other accounts.
        btnSetting.setVisibility(PreferUtil.getInstance().isAssistAccount() ? View.GONE : View.VISIBLE);
        btnSetting.setOnClickListener(this);
        layoutHint.setOnClickListener(this);
        btnCloseTips.setOnClickListener(this);
        txtTitle.setOnClickListener(this);
        recycleView.setSwipeItemClickListener(mItemClickListener);
        recycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recycleView.setSwipeMenuCreator(mSwipeMenuCreator);
        // Turns off swipe-to-dismiss, so swiping only reveals the delete menu built by
        // mSwipeMenuCreator.
        recycleView.setItemViewSwipeEnabled(false);
        recycleView.setAdapter(mMessageAdapter);
        AppPermissionHelper.checkPermissionOfNotification(getActivity());
    }

    @Override
    protected MessagePresenter getPresenter() {
        // Creates the presenter lazily on first call and then reuses it. showNewNotice and
        // openDialog read mPresenter directly, so they rely on this having run at least once.
        if (mPresenter == null)
            mPresenter = new MessagePresenter();
        return mPresenter;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_im_message;
    }

    /**
     * True from onResume until the next onPause or onStop, and reported to the presenter through
     * fragmentIsShow().
     */
    boolean fragmentIsShow;

    @Override
    public boolean fragmentIsShow() {
        return fragmentIsShow;
    }

    @Override
    public void insertConversation(Conversation conversation, int position) {
        // position must lie between 0 and the current list size, or List.add throws
        // IndexOutOfBoundsException.
        mMessageAdapter.getData().add(position, conversation);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentIsShow = true;
        // The first flag is true only when DataUtil.listIsNull reports the adapter data as null or
        // empty, for example on first display. The second flag is always false here.
        if (DataUtil.listIsNull(mMessageAdapter.getData()))
            getPresenter().loadData(true, false);
        else
            getPresenter().loadData(false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentIsShow = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        fragmentIsShow = false;
    }

    /**
     * EventBus runs this off the main thread. cmd 600 and cmd 1000 take the forced re-login path,
     * and every other response goes to presenter.updateMessage.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void pullMessage(RespServiceShopProto.ServiceShopResp resp) {
        int cmd = resp.getCmd();
        resp.getChatMsg();
        if (cmd == 600 || cmd == 1000) {
            forceReLogin(cmd);
        } else
            getPresenter().updateMessage(resp);
    }

    /**
     * Clears all of the app's notifications, then broadcasts the FORCE_OFFLINE action carrying
     * cmd, and only then finishes the host activity.
     */
    private void forceReLogin(int cmd) {
        NotificationManager nm = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Intent intent = new Intent("com.briralia.handshop.receiver.FORCE_OFFLINE");
        intent.putExtra("cmd", cmd);
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }

    /**
     * Runs on the main thread and ignores the NoticeData payload; any such event just makes the
     * presenter call noticeNew.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNewNotice(NoticeData data) {
        mPresenter.noticeNew();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCloseTips:
                // A non-null tag marks the hint bar as closed by the user. setSecretaryInfo shows
                // the bar again only while the tag is null, so it stays hidden for the life of
                // this view.
                layoutHint.setTag(8);
                layoutHint.setVisibility(View.GONE);
                break;
            case R.id.layoutHint:
                // Uses the values from the latest setSecretaryInfo call. Before any call,
                // isAddSecretary is false, so a tap opens AddSecretaryActivity.
                if (isAddSecretary) {
                    SecretaryInfoActivity.start(getActivity(), kfNickName);
                } else
                    AddSecretaryActivity.start(getActivity(), 2);
                break;
            case R.id.btn_setting:
                ClickEventStatisticsUtil.eventStatisticsUtil("im_settings");
                MsgSettingIndexAct.start(getActivity());
                break;
            case R.id.txt_title:
                openStrongReminder();
                break;
        }
    }

    /**
     * Countdown of title taps left before the strong-reminder setting flips.
     */
    int clickCount=3;

    /**
     * Example: taps move the counter 3→2→1 and return early. The third tap reaches 0, resets the
     * counter to 3, flips the stored sp_open_strong_reminder flag, and picks the toast from the
     * old value. There is no time limit between taps.
     */
    private void openStrongReminder() {
        clickCount--;
        if (clickCount > 0) {
            return;
        }
        clickCount=3;
        boolean strongReminder = PreferUtil.getInstance().getBoolean("sp_open_strong_reminder", false);
        PreferUtil.getInstance().putBoolean("sp_open_strong_reminder", !strongReminder);
        ViewUtils.showToast(strongReminder ? "已关闭强提醒" : "已开启强提醒");
    }

    /**
     * The position is captured when the menu is clicked and read again only when the user
     * confirms.
     */
    private void openDialog(final int adapterPosition) {
        AffirmButtomDialog.build(getActivity())
                .setAffirmListener(new AffirmButtomDialog.AffirmListener() {
                    @Override
                    public void affirm() {
                        Conversation item = mMessageAdapter.getItem(adapterPosition);
                        recycleView.smoothCloseMenu();
                        mMessageAdapter.remove(adapterPosition);
                        // Rows with cmd 100 are not passed to ConversationDao. Instead the
                        // presenter records the discard.
                        if (item.getCmd() == 100)//服务市场
                            mPresenter.recordDiscardMarketMsg();
                        else
                            ConversationDao.deleteConversaton(item);
                    }
                })
                .show();
    }

    @Override
    public void refreshing(List<Conversation> list) {
        // Replaces the whole list rather than merging into it.
        mMessageAdapter.setNewData(list);
    }

    @Override
    public void notifyItemChanged(int position) {
        mMessageAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in the constructor.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rows with cmd 99, 501 or 0 refuse deletion with a toast. Any other row asks for
     * confirmation, and only when the click came from the right-hand menu.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            menuBridge.getPosition();
            Conversation item = mMessageAdapter.getItem(adapterPosition);
            if (item.getCmd() == 99) {//温馨提示
                ViewUtils.showToast("温馨提示不支持删除");
            } else if (item.getCmd() == 501) {//平台消息入口
                ViewUtils.showToast("平台消息入口不支持删除");
                recycleView.smoothCloseMenu();
            } else if (item.getCmd() == 0) {//系统消息入口
                ViewUtils.showToast("系统消息入口不支持删除");
                recycleView.smoothCloseMenu();
            } else {
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    openDialog(adapterPosition);
                }
            }
        }
    };

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every row gets exactly one full-height delete button on the right. The left menu
            // stays empty, so only right-direction menu clicks can occur.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_90);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.color.delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Routes a tap by the row's cmd. Any cmd not listed here opens ChatAct with REQUEST_CHAT.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            final Conversation item = mMessageAdapter.getItem(position);
            if (item.getCmd() == 501) {//平台消息入口
                ClickEventStatisticsUtil.eventStatisticsUtil("im_platformim");
                PlatformCombineSessionAct.start(IMMessageFragment.this, REQUEST_PLATFORM);
            } else if (item.getCmd() == 500) {//系统消息
                ClickEventStatisticsUtil.eventStatisticsUtil("im_collegeim");
                SystemMessageActivity.start(IMMessageFragment.this, REQUEST_SYSTEM_MESSAGE);
                // The unread count is zeroed and saved as soon as the screen is launched, not when
                // it returns.
                item.setUnreadMsgCount(0);
                Conversation.update(item);
            } else if (item.getCmd() == 99) {//温馨提示
                CommonConfirmDialog.buildKnow(getActivity(), false)
                        .setAlertStr("温馨提示")
                        .setRemark("子账号无法接收客服消息，请联系主账号管理员或切换至登录主账号")
                        .show();
            } else if (item.getCmd() == 100) {//服务市场
                ServerMarketActivity.start(getActivity());
            } else {
                ChatAct.start(IMMessageFragment.this, item, REQUEST_CHAT, 1);
            }
        }
    };

    /**
     * Posts the bare Integer to other EventBus subscribers; neither subscriber method in this
     * class takes an Integer.
     */
    @Override
    public void showSystemMsgRedDot(Integer unreadCount) {
        EventBus.getDefault().post(unreadCount);
    }

    String kfNickName;

    boolean isAddSecretary;

    /**
     * Stores the values that onClick later reads, and re-shows the hint bar unless the user closed
     * it. It then sets HTML text, with the nickname or the call to action coloured red through a
     * font tag.
     */
    @Override
    public void setSecretaryInfo(boolean isAddSecretary, String kfNickName) {
        this.isAddSecretary = isAddSecretary;
        this.kfNickName = kfNickName;
        if (layoutHint.getTag() == null)
            layoutHint.setVisibility(View.VISIBLE);
        if (this.isAddSecretary) {
            ViewUtils.setHtmlText(tvHint, "       您已添加过小秘书<font color='#f54945'>" + kfNickName + "</font> ,点击去咨询");
        } else {
            ViewUtils.setHtmlText(tvHint, "       老收不到消息推送，点这<font color='#f54945'>加小秘书</font>，微信通知你");
        }
    }
}
