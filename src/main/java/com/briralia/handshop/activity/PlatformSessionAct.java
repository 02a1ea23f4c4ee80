/*
 * Lists the stored conversations of one platform, named by the "platform" intent extra, and lets
 * the user open one in ChatAct or delete it through a right swipe menu and a confirm dialog. Each
 * onResume reloads the list from ConversationDao on an io thread and shows it on the main thread,
 * and the first delivered result registers the activity on EventBus. While the activity is
 * visible, an incoming RespChatMsg triggers another reload, and a Conversation event patches the
 * matching row in place. A delete removes the row from the adapter at once and then removes the
 * conversation and its messages from LitePal in the background.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MessageAdapter;
import com.briralia.handshop.dao.ConversationDao;
import com.briralia.handshop.dialog.AffirmButtomDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.Message;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.proto.CommonShopProto;
import com.briralia.handshop.utils.ColorUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class PlatformSessionAct extends BasicAct {

    private MessageAdapter mMessageAdapter;
    private SwipeMenuRecyclerView rl;
    private View notDataView;

    private String platform;

    private View headTitle;

    private View btnBack;
    private TextView tvTitle;
    /**
     * Set in onResume and cleared in onPause, so chat events reload the list only while the screen
     * is visible. Messages that arrive while paused still appear because onResume reloads anyway.
     */
    boolean fragmentIsShow;
    /**
     * Holds the account's user id plus 100 as decimal text, so id 5 gives "105". deleteConversaton
     * matches Conversation rows against this value rather than against the row's own user id.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_message_view);
        // getStringExtra gives null when the caller set no extra. The value is used for the title
        // and as the filter for both loading and deleting.
        platform = getIntent().getStringExtra("platform");
        btnBack = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.txt_title);
        tvTitle.setTextColor(ColorUtil.getColor(R.color.title_text_color));
        headTitle = findViewById(R.id.head_title);
        rl = findViewById(R.id.recycle_view);
        rl.setLayoutManager(new LinearLayoutManager(this));
        mMessageAdapter = new MessageAdapter(this);
        notDataView = findViewById(R.id.container);
        headTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        rl.setSwipeItemClickListener(mItemClickListener);//item的监听
        rl.setSwipeItemClickListener(mItemClickListener);//item的监听
        rl.setSwipeMenuItemClickListener(mMenuItemClickListener);//菜单的监听
        rl.setSwipeMenuCreator(mSwipeMenuCreator);
        // This turns off swipe-to-move of whole items. The right swipe menu is configured
        // separately through mSwipeMenuCreator.
        rl.setItemViewSwipeEnabled(false);//关闭侧滑效果
        rl.setAdapter(mMessageAdapter);
        // The title is the platform name with a fixed suffix, so platform "A" gives "A的消息".
        tvTitle.setText(platform + "的消息");
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userId = String.valueOf(AccountHelper.getUser().getUserId() + 100L);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    /**
     * The subscription is disposed with the activity lifecycle. The emitter only emits and never
     * completes, so the observer calls onComplete itself after handling the list.
     */
    protected void loadInitData() {
        Observable.create(new ObservableOnSubscribe<List<Conversation>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Conversation>> emitter) throws Exception {
                List<Conversation> conversations= ConversationDao.singlePlatformConversationList(platform);
                emitter.onNext(conversations);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(this.getLifecycle()))
                .subscribe(new BaseObserver<List<Conversation>>(this, false) {

                    @Override
                    public void onNext(List<Conversation> conversations) {
                        // Registration waits for the first delivered result and is guarded because
                        // onResume reloads repeatedly, and EventBus rejects a second register of
                        // the same subscriber.
                        if (!EventBus.getDefault().isRegistered(PlatformSessionAct.this)) {
                            EventBus.getDefault().register(PlatformSessionAct.this);
                        }
                        // A null or empty result clears the adapter's rows and shows the empty view.
                        if (conversations != null && !conversations.isEmpty()) {
                            mMessageAdapter.setNewData(conversations);
                            notDataView.setVisibility(View.GONE);
                        } else {
                            mMessageAdapter.setNewData(new ArrayList<>());
                            notDataView.setVisibility(View.VISIBLE);
                        }
                        onComplete();
                    }


                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
    }


    /**
     * The message is not inspected, so any chat message reloads the whole list regardless of
     * platform.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessage(CommonShopProto.RespChatMsg msg) {
        if (fragmentIsShow) {
            loadInitData();
        }
    }

    /**
     * position is an adapter position, and nothing changes until the user affirms.
     */
    private void openDialog(int position) {
        AffirmButtomDialog dialog = AffirmButtomDialog.build(this);
        dialog.setAffirmListener(new AffirmButtomDialog.AffirmListener() {

            @Override
            public void affirm() {
                // The item is read before remove because removal shifts the later rows, and the
                // index would then point at the next conversation.
                Conversation conversation = mMessageAdapter.getItem(position);
                rl.smoothCloseMenu();
                mMessageAdapter.remove(position);
                // The empty view is only shown here. It is hidden again by the next load that
                // returns rows.
                if (mMessageAdapter.getData().isEmpty()) {
                    notDataView.setVisibility(View.VISIBLE);
                }
                    deleteConversaton(conversation);
            }
        }).show();

    }

    /**
     * Both deletes run on an io thread. The Conversation delete filters by this activity's userId
     * and platform plus the talker. The Message delete uses the user id and platform name stored
     * on the conversation itself, with the user id turned into text by + "".
     */
    public void deleteConversaton(Conversation item) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                LitePal.deleteAll(Conversation.class, " userId=? and platformName=? and talker = ?", userId,platform, item.getTalker());
                LitePal.deleteAll(Message.class, "talker = ? and userId=? and platformName=?", item.getTalker(), item.getUserId() + "", item.getPlatformName());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(this.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(PlatformSessionAct.this, false) {
                    @Override
                    public void onError(int errorCode, String message) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onComplete();
                    }


                });
    }

    /**
     * Tapping a row opens the chat for that conversation and passes its list position and the
     * constant 2 to ChatAct.start.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Conversation conversation = mMessageAdapter.getItem(position);
            ChatAct.start(PlatformSessionAct.this, conversation, position, 2);
        }
    };
    /**
     * Every view type gets the same menu: one delete item dp_90 wide and as tall as the row,
     * placed on the right. The left menu stays empty.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_90);
            SwipeMenuItem deleteItem = new SwipeMenuItem(PlatformSessionAct.this)
                    .setBackground(R.color.delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    //菜单的点击监听
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int direction = menuBridge.getDirection();
            final int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            // Only clicks in the right menu act. Because that menu holds a single item, any click
            // there opens the delete confirmation for the row's adapter position.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                openDialog(adapterPosition);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        fragmentIsShow = true;
        // Each return to the foreground reloads the list, so changes made while the user was away
        // show up.
        loadInitData();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentIsShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Starts this screen for the given platform and returns an Observable from ActivityResultUtil
     * that reports the activity's result.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity,String platform) {
        Intent intent = new Intent(activity, PlatformSessionAct.class);
        intent.putExtra("platform", platform);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    /**
     * Updates only the first row whose talker equals the event's talker. Its unread count goes to
     * 0, content and message type are copied, and the whole list redraws. Rows are matched by
     * talker alone, not platform, and nothing changes when no row matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Conversation conversation) {
        if (mMessageAdapter != null) {
            List<Conversation> messageBeans = mMessageAdapter.getData();
            for (int i = 0; i < messageBeans.size(); i++) {
                Conversation bean = messageBeans.get(i);
                if (conversation.getTalker().equals(bean.getTalker())) {
                    bean.setUnreadMsgCount(0);
                    bean.setContent(conversation.getContent());
                    bean.setMsgType(conversation.getMsgType());
                    mMessageAdapter.notifyDataSetChanged();
                    return;
                }

            }

        }
    }

}
