/*
 * Shows platform conversations in a swipe-menu list: each row has a delete action on its right
 * side, and tapping a row opens PlatformSessionAct. PlatformCombineSessionPresenter pushes data
 * into the view methods: refreshing replaces the list or shows the empty view, deleteConversaton
 * removes a row, and setAllUnreadMsgCount stores a count. onResume asks the presenter to load
 * local data. Incoming chat messages from EventBus trigger a reload only while the screen is
 * visible, which fragmentIsShow tracks between onResume and onPause. EventBus registration happens
 * the first time refreshing runs and is removed in onDestroy.
 */
package com.briralia.handshop.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.briralia.handshop.adapter.MessageAdapter;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.mvp.contract.PlatformCombineSessionContract;
import com.briralia.handshop.mvp.presenter.PlatformCombineSessionPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.proto.CommonShopProto;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformCombineSessionAct extends BasicAct<PlatformCombineSessionPresenter> implements PlatformCombineSessionContract.View {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.head_title)
    RelativeLayout headTitle;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycle_view)
    SwipeMenuRecyclerView recycleView;
    /**
     * Refers to the same view as the container field and is toggled against recycleView to show
     * the empty state.
     */
    private View notDataView;
    MessageAdapter mMessageAdapter;
    int allUnreadMsgCount=0;
    boolean fragmentIsShow;//当前页面是否处于可见

    @Override
    protected void initView() {
        txtTitle.setText("平台消息");
        txtTitle.setTextColor(ColorUtil.getColor(R.color.title_text_color));
        btnBack.setVisibility(View.VISIBLE);

        headTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        mMessageAdapter = new MessageAdapter(this);
        recycleView.setSwipeItemClickListener(mItemClickListener);
        recycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recycleView.setSwipeMenuCreator(mSwipeMenuCreator);
        // Swipe-to-dismiss is off, so rows leave the list only through the menu's delete item.
        recycleView.setItemViewSwipeEnabled(false);
        recycleView.setAdapter(mMessageAdapter);
        notDataView = findViewById(R.id.container);
    }

    @Override
    protected PlatformCombineSessionPresenter initPresenter() {
        return new PlatformCombineSessionPresenter();
    }

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            if (direction == -1) { // 右侧菜单
                // This listener removes nothing itself; a row leaves the list only when the
                // presenter calls deleteConversaton.
                mPresenter.affirmDel(adapterPosition);
            }
        }
    };

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Width comes from a dimension resource converted to pixels, so the button keeps the
            // same physical size on every screen density.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_90);

            // MATCH_PARENT 自适应高度，保持和Item一样高
            SwipeMenuItem deleteItem = new SwipeMenuItem(PlatformCombineSessionAct.this)
                    .setBackground(R.color.delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ActionBar.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
        }
    };

    /**
     * RecyclerView的Item点击监听。
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // The conversation is held in a local, so the result callback refers to the tapped
            // item rather than whatever sits at that position later.
            Conversation sConversation= mMessageAdapter.getItem(position);
            // start returns an observable of the session screen's result; when it emits, the
            // presenter is told which conversation was viewed.
            PlatformSessionAct.start(PlatformCombineSessionAct.this,sConversation.getTalker()).subscribe(new BaseObserver<ActivityResultInfo>() {
                @Override
                protected void fire(ActivityResultInfo info) {
                    mPresenter.activityResult(sConversation);
                }
            });
        }
    };

    public static void start(Fragment fragment, int requestCode) {
        // The fragment must be attached, because its activity serves as the Intent's context.
        ViewUtils.startActivityForResult(new Intent(fragment.getActivity(), PlatformCombineSessionAct.class), fragment, requestCode);
    }

    @Override
    protected int layoutId() {
        return R.layout.win_message_view;
    }

    @Override
    public void setAllUnreadMsgCount(int allUnreadMsgCount) {
        this.allUnreadMsgCount=allUnreadMsgCount;
    }

    @Override
    public void refreshing(List<Conversation> conversationList) {
        // Registration waits for the first data delivery and is guarded because refreshing runs on
        // every reload, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A null or empty list, as DataUtil.listIsNull decides, hides the list and shows the empty
        // view; the adapter keeps its old data in that case.
        if (!DataUtil.listIsNull(conversationList)) {
            notDataView.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            mMessageAdapter.setNewData(conversationList);
        } else {
            recycleView.setVisibility(View.GONE);
            notDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Conversation getItem(int position) {
        return mMessageAdapter.getItem(position);
    }

    @Override
    public void deleteConversaton(int position) {
        // The position is the adapter position passed to affirmDel from the swipe menu; when the
        // removal leaves no rows, the empty view reappears.
        mMessageAdapter.remove(position);
        if ( mMessageAdapter.getData().isEmpty() ){
            notDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag gates onShowMessage and is true only between onResume and onPause.
        fragmentIsShow = true;
        mPresenter.loadLocal();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentIsShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in refreshing.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. While the screen is paused, messages are ignored and the next
     * onResume reloads instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessage(CommonShopProto.RespChatMsg msg) {
        //如果当前页面显示就刷新
        if ( fragmentIsShow ){
           mPresenter.loadLocal();
        }
    }

    /**
     * Lets the presenter contract use this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
