/*
 * Runs a one-to-one chat screen: it loads the stored history of one conversation from LitePal,
 * appends live messages that arrive over EventBus, and sends text and picture messages the user
 * enters. All methods share the static conversation field. The start methods or the launch intent
 * fill it, onCreate may reload it from the database, send and onShowMessage update its preview
 * fields, and finish saves and clears it. Setup happens only after the storage permission request
 * reports back. The order is views, emoji panel, keyboard binding, listeners, then the history
 * query, which in turn registers for live messages.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.lqr.emoji.EmoticonPickerView;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.IEmoticonSelectedListener;
import com.lqr.emoji.MoonUtil;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ChatMessageAdapter;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.Message;
import com.briralia.handshop.modle.Res.GoodsMsg;
import com.briralia.handshop.proto.CommonShopProto;
import com.briralia.handshop.proto.RespServiceShopProto;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.MessageUtil;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class ChatAct extends BasicAct implements View.OnClickListener, IEmoticonSelectedListener, TextView.OnEditorActionListener {
   
    private static final String TAG = "ChatAct";

    /**
     * isFromType value for which onCreate falls back to the intent extras and reloads the
     * conversation row from LitePal, and for which addUnreadMsgCount counts incoming messages; any
     * other value, including the default 1, skips both.
     */
    public static final int MSG_FROM_TYPE_NOTICE = 3;

    private static final int REQUEST_CODE_SETTING = 300;

    private final int REQUEST_CODE_PERMISSION_MULTI = 111;
    private final int REQUEST_CODE_PERMISSION_STORAGE = 112;

    private EditText editMessage;
    private ImageView btnEmoji;
    private ImageView btnMore;
    private TextView btnSend;

    private View viewBottom;
    private EmoticonPickerView viewEmoji;
    private View viewMore;
    private ListView listView;


    private ChatMessageAdapter adapter;

    /**
     * Static, so every ChatAct instance reads and writes the same conversation. The start methods
     * assign it, onCreate and onNewIntent may replace it, and finish sets it to null.
     */
    private static Conversation conversation;

    private EmotionKeyboard mEmotionKeyboard;

    private Compressor mCompressor;
    int lastReceiveCmdType;
    private ClipboardManager clipboardManager;
    private boolean isPate;
    private TextView txtTitle, tvMsgChannel;

    /**
     * Posted with a delay by scrollToBottom. It may run before setup has created the list or
     * adapter, which is why it checks both for null.
     */
    private Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {

            if (listView == null || adapter == null) return;

            // Selects the last row; with an empty adapter this is index -1.
            listView.setSelection(adapter.getCount() - 1);

        }
    };


    /**
     * Only swaps isFromType and the shared conversation. The views, adapter and loaded history
     * built in onCreate are not rebuilt here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFromType = intent.getIntExtra("isFromType", 1);
        conversation = (Conversation) intent.getSerializableExtra("conversation");
    }

    private int isFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_chat);

        isFromType = getIntent().getIntExtra("isFromType", 1);

        // For notice launches the conversation may come from the static field, then a
        // "conversation" extra, then a "bundle" extra, in that order. A static value already set
        // takes precedence over both extras.
        if (isFromType == MSG_FROM_TYPE_NOTICE) {

            if (conversation == null) {
                conversation = (Conversation) getIntent().getSerializableExtra("conversation");
                if(conversation==null){
                    Bundle bundle = getIntent().getBundleExtra("bundle");
                    if(bundle!=null){
                        conversation = (Conversation)bundle.getSerializable("conversation");
                    }
                }
            }

            // Looks up the stored row for this talker and user, narrowed by platform name only
            // when one is set, so the screen works on the persisted copy with its unread count and
            // cmd.
            List<Conversation> list;
            if (!TextUtils.isEmpty(conversation.getPlatformName())) {

                list = LitePal.where("talker = ? and userId=? and platformName=?", conversation.getTalker()
                        , conversation.getUserId() + "", conversation.getPlatformName()).find(Conversation.class);

            } else {

                list = LitePal.where("talker = ? and userId=?", conversation.getTalker()
                        , conversation.getUserId() + "").find(Conversation.class);

            }


            if (!DataUtil.listIsNull(list)) {
                conversation = list.get(0);
            } else {
                // With no stored row, cmd 299 marks the conversation. For non-basic accounts
                // send() and onActivityResult then always pick cmdType 106.
                conversation.setCmd(299);
            }

        }

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Setup runs in fire whatever the granted value is, so views, listeners and the history
        // load all wait for the permission request to report. Until then the adapter, list and
        // mCompressor stay null.
        PermissionUtils.requestStoragePS(this, true)
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean granted) throws Exception {
                        super.fire(granted);
                        initView();
                        initEmotionPickerView();
                        initEmotionKeyboard();
                        setListener();

                        mCompressor = new Compressor(getApplicationContext());


                        litepalQuery();
                        initBusinessName();

                    }
                });
    }


    /**
     * Calls inDialog for the talker only when the conversation has a business name. The response
     * is received but not read.
     */
    private void initBusinessName() {
        if (TextUtils.isEmpty(conversation.getBusinessName()))
            return;
        HttpApiService.createLifecycleRequest(HttpApiService.api.inDialog(conversation.getTalker()), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) throws Exception {
                    }
                });
    }

    /**
     * Reads the history off the main thread and emits it once, then hands it to the main thread.
     * Goods messages are parsed from their body before display.
     */
    private void litepalQuery() {
        Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> emitter) throws Exception {

                List<Message> list;

                if (TextUtils.isEmpty(conversation.getPlatformName())) {
                    list = LitePal.where("talker = ? and userId=? ", conversation.getTalker()
                            , conversation.getUserId() + "").find(Message.class);
                } else {
                    list = LitePal.where("talker = ? and userId=? and platformName=?", conversation.getTalker()
                            , conversation.getUserId() + "", conversation.getPlatformName()).find(Message.class);
                }


                int size = list.size();

                for (int i = 0; i < size; i++) {

                    Message message = list.get(i);

                    // For msgType 3 the JSON body is turned into a GoodsMsg so the adapter can
                    // show it without reparsing.
                    if (message.getMsgType() == 3) {
                        message.setGoodsMsg(GoodsMsg.jsonToGooods(message.getBody()));
                    }
                }

                // Emits one list and never completes from this side; the observer ends itself with
                // onComplete after handling it.
                emitter.onNext(list);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<List<Message>>(this, false) {
                    @Override
                    public void onNext(List<Message> list) {

                        // Registration waits until the stored history is shown, so live messages
                        // from onShowMessage are appended after the stored ones. Unregistration
                        // happens in finish(), else in onDestroy().
                        EventBus.getDefault().register(ChatAct.this);

                        if (!DataUtil.listIsNull(list)) {
                            adapter.addItem(list);
                            scrollToBottom();

                        }

                        onComplete();
                    }


                    // On error the history stays empty and EventBus registration never happens, so
                    // no live messages reach this screen.
                    @Override
                    public void onError(int errCode, String errMsg) {
                    }
                });
    }



    /**
     * Runs on an EventBus background thread. It only builds the Message and updates the
     * conversation there, and posts the list change to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onShowMessage(final RespServiceShopProto.ServiceShopResp resp) {

        CommonShopProto.RespChatMsg chatMsg = resp.getChatMsg();

        // Drops messages for other talkers or another platform name, so one screen only shows its
        // own conversation.
        if (!chatMsg.getTalker().equals(conversation.getTalker())) {
            return;
        }

        if (!StringUtil.equals(chatMsg.getPlatformName(), conversation.getPlatformName()))
            return;


        final Message message = new Message(conversation.getUserId());

        // Incoming messages get type 3 when the response cmd is 500 and type 2 otherwise; the cmd
        // is also kept on the message as cmdType.
        if (resp.getCmd() == 500) {
            message.setType(3);
        } else {
            message.setType(2);
        }

        message.setTalker(chatMsg.getTalker());
        message.setContent(chatMsg.getContent());
        // createTime is multiplied by 1000 to match the millisecond times local messages take from
        // System.currentTimeMillis; 1700000000 becomes 1700000000000.
        message.setMsgTime(chatMsg.getCreateTime() * 1000L);
        message.setMsgType(chatMsg.getMsgType());
        message.setAppId(chatMsg.getAppId());
        message.setMsgId(chatMsg.getMsgId());
        message.setCmdType(resp.getCmd());

        // Counts every matching incoming message, even while the screen is open. finish() resets
        // the count to 0 before saving.
        addUnreadMsgCount();


        if (!TextUtils.isEmpty(chatMsg.getBody())) {
            message.setBody(chatMsg.getBody());

            if (message.getMsgType() == 3) {
                message.setGoodsMsg(GoodsMsg.jsonToGooods(message.getBody()));
            }
        }

        if (conversation != null) {
            conversation.setReceiveTime(message.getMsgTime());
            conversation.setCmd(resp.getCmd());
            conversation.setContent(chatMsg.getContent());
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                adapter.addItem(message, true);

                // Auto-scrolls only if the former last row was visible. With 10 rows and last
                // visible index 9, the add makes the count 11, 11 - 2 = 9 matches, and index 10 is
                // selected. A user scrolled further up stays in place.
                if (listView.getLastVisiblePosition() == adapter.getCount() - 2) {
                    listView.setSelection(adapter.getCount() - 1);
                }

            }
        });
    }





    /**
     * Increments the unread count on the shared conversation, only for notice launches.
     */
    private void addUnreadMsgCount() {

        if (isFromType != MSG_FROM_TYPE_NOTICE)
            return;

        int unReadMessageCount = conversation.getUnreadMsgCount();
        conversation.setUnreadMsgCount(++unReadMessageCount);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sets MessageUtil's request interval to 2000; onPause leaves it unchanged.
        MessageUtil.getInstance().setRequestInterval(2000L);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the compressor used by the camera branch of onActivityResult.
        mCompressor = null;
        // Still registered when destroyed without finish() or finished with no conversation set.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }



    /**
     * The intent carries only isFromType; the conversation travels through the static field,
     * assigned right after the launch call. The new screen reads it when its onCreate runs.
     */
    public static void start(Fragment fragment, Conversation conversation, int requestCode, int isFromType) {
        Intent intent = new Intent(fragment.getContext(), ChatAct.class);
        intent.putExtra("isFromType", isFromType);
        fragment.startActivityForResult(intent, requestCode);
        ChatAct.conversation = conversation;
    }

    public static void start(Activity activity, Conversation conversation, int requestCode, int isFromType) {
        Intent intent = new Intent(activity, ChatAct.class);
        intent.putExtra("isFromType", isFromType);
        activity.startActivityForResult(intent, requestCode);
        ChatAct.conversation = conversation;
    }

    /**
     * Resolves a numeric QR code id to a salesman and opens a notice-type chat with a conversation
     * built from the reply. Integer.valueOf throws NumberFormatException for a non-numeric id.
     */
    public static void startAvisorySalesman(FragmentActivity act, String qrCodeId) {
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.businessQrCode(Integer.valueOf(qrCodeId), null), act.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(act, true) {
                               @Override
                               public void onSucceed(JsonNode data) throws Exception {

                                   String talker = data.get("qyUserId").asText();
                                   Conversation conversation = new Conversation(talker);

                                   String headUrl = data.get("headIcon").asText();
                                   String nickName = data.get("nickName").asText();
                                   // Splits the nickname on "@". "abc@xyz" gives nickname "abc"
                                   // and business name "xyz". "abc" gives only the nickname.
                                   // "a@b@c" has three parts, so only "a" is set and no business
                                   // name.
                                   if (!TextUtils.isEmpty(nickName)) {

                                       // 昵称格式为 "昵称@商家名"
                                       String[] nickNameArr = nickName.split("@");

                                       conversation.setNickname(nickNameArr[0]);

                                       if (nickNameArr.length == 2) {
                                           conversation.setBusinessName(nickNameArr[1]);
                                       }

                                   }

                                   conversation.setHeadUrl(headUrl);

                                   // Unlike start(), this passes the conversation inside a
                                   // "bundle" extra, which is the last fallback onCreate checks
                                   // for notice launches.
                                   Intent intent = new Intent(act, ChatAct.class);
                                   intent.putExtra("isFromType", MSG_FROM_TYPE_NOTICE);
                                   Bundle bundle = new Bundle();
                                   bundle.putSerializable("conversation", conversation);
                                   intent.putExtra("bundle", bundle);
                                   ViewUtils.startActivity(intent, act);
                               }
                           }
                );
    }


    // 初始化表情面板
    private void initEmotionPickerView() {
        // Stickers are turned off; show registers this activity as the selection listener, whose
        // emoji and sticker callbacks are empty.
        viewEmoji.setWithSticker(false);
        viewEmoji.show(ChatAct.this);
        // 添加编辑框，这样，如果是表情包点击事件就会传到编辑框
        viewEmoji.attachEditText(editMessage);
    }

    // 初始化表情键盘
    private void initEmotionKeyboard() {
        // Binds the library keyboard helper to the input box, the list and the bottom container.
        // It drives soft input showing and hiding while onClick toggles the panels.
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(editMessage);
        mEmotionKeyboard.bindToContent(listView);
        // The helper gets a fresh empty View as its emotion view, so it never toggles viewEmoji
        // itself; onClick shows and hides that panel.
        mEmotionKeyboard.setEmotionView(new View(this));
        mEmotionKeyboard.setBottom(viewBottom);
        // Whenever the soft input appears, the emoji button falls back to its default background.
        mEmotionKeyboard.setInputCallback(new EmotionKeyboard.InputShowCallback() {

            @Override
            public void onInputShow() {
                btnEmoji.setBackgroundResource(R.drawable.btn_emoji_selector);
            }
        });
    }

    @Override
    protected void initView() {

        findViewById(R.id.btn_back).setOnClickListener(this);

        txtTitle = (TextView) findViewById(R.id.txt_title);
        // Reads the conversation right away, so it must be set before setup runs.
        ViewUtils.setText(txtTitle, conversation.getNickname());

        // 绑定视图
        editMessage = (EditText) findViewById(R.id.edit_message);
        btnEmoji = (ImageView) findViewById(R.id.btn_emoji);
        btnMore = (ImageView) findViewById(R.id.btn_more);
        btnSend = (TextView) findViewById(R.id.btn_send);
        tvMsgChannel = (TextView) findViewById(R.id.tvMsgChannel);

        viewBottom = findViewById(R.id.view_bottom);
        viewEmoji = (EmoticonPickerView) findViewById(R.id.view_emoji);
        viewMore = findViewById(R.id.view_more);

        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        // The adapter hands messages back through this callback, and they go through send() with
        // the same cmdType rules as new ones.
        adapter = new ChatMessageAdapter(this, new ParamCallBack<Message>() {
            @Override
            public void onCall(Message message) {
                send(message);
            }
        }, conversation);
        // The receive-side avatar comes from the conversation once; later changes to the
        // conversation's head URL are not passed on.
        adapter.setReceiveHeadUrl(conversation.getHeadUrl());

        listView.setAdapter(adapter);

        setChannel();
    }

    /**
     * Shows the business name as a channel label only when one is set; otherwise the label keeps
     * its layout visibility.
     */
    private void setChannel() {

        if (TextUtils.isEmpty(conversation.getBusinessName())) {
            return;
        }
        tvMsgChannel.setVisibility(View.VISIBLE);
        tvMsgChannel.setTextColor(ColorUtil.getColor(R.color.theme_button_color));
        tvMsgChannel.setText(conversation.getBusinessName());
    }

    protected void setListener() {

        editMessage.setOnEditorActionListener(this);

        editMessage.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        btnEmoji.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        // Tapping the message list closes every bottom panel and the keyboard. Returning false
        // leaves the touch to the list, so scrolling still works.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeBottomAndKeyboard();
                }

                return false;
            }
        };
        listView.setOnTouchListener(onTouchListener);


        // Detects pastes by comparing the inserted text with the clipboard. isPate carries that
        // result from onTextChanged to afterTextChanged.
        editMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any change that replaces or deletes characters is not a paste.
                if (before > 0) {
                    isPate = false;
                    return;
                }

                // With no clipboard text the method returns here, leaving isPate as the last
                // change set it.
                if (clipboardManager.getText() == null) {
                    return;
                }

                String compareStr = clipboardManager.getText().toString();

                if (!TextUtils.isEmpty(compareStr)) {
                    // Takes only the newly inserted span; typing "b" after "a" gives start 1,
                    // count 1 and compares "b" with the clipboard.
                    String editorStr = s.subSequence(start, start + count).toString();
                    isPate = compareStr.equals(editorStr);

                    if (isPate) {
                        // Pasted emoji text is turned into emoticon images only within the pasted
                        // range.
                        MoonUtil.replaceEmoticons(ChatAct.this, (Editable) s, start, count);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a paste, if the whole box text is the path of an existing file, it becomes
                // a local picture message (msgType 2 with that path). The message is saved and
                // listed but not passed to send() here.
                if (!TextUtils.isEmpty(s) && isPate) {

                    String pareUrl = s.toString();

                    File file = new File(pareUrl);

                    if (file.exists()) {

                        Message message = new Message(conversation.getUserId());
                        message.setMsgTime(System.currentTimeMillis());
                        message.setTalker(conversation.getTalker());
                        message.setType(1);
                        message.setMsgType(2);
                        message.setAppId(conversation.getAppId());
                        message.setLocalFilePath(pareUrl);
                        message.save();
                        adapter.addItem(message, true);
                        scrollToBottom();
                        // Clearing the box fires the watcher again. before > 0 resets isPate, and
                        // the empty text hides the send button, so the return below can skip the
                        // button update.
                        editMessage.setText("");

                        return;
                    }
                }

                // The send button replaces the more button while the box holds any text,
                // whitespace included.
                if (s.length() == 0) {
                    setButtonSendVisibility(false);
                } else {
                    setButtonSendVisibility(true);
                }
            }

        });

    }

    /**
     * The 100 delay lets a just-added row be laid out before the last row is selected. Calls made
     * before the handler exists do nothing.
     */
    public void scrollToBottom() {
        if (mMainHandler != null){
            mMainHandler.postDelayed(scrollToBottomTask, 100);
        }
    }

    /** 设置发送按钮显示状态 */
    private void setButtonSendVisibility(boolean show) {

        if (show) {
            btnMore.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        }

    }

    /** 关闭全部底部视图以及键盘 */
    private void closeBottomAndKeyboard() {


        // Puts the emoji button back to its default background, as the emoji panel is closed too.
        btnEmoji.setBackgroundResource(R.drawable.btn_emoji_selector);

        viewBottom.setVisibility(View.GONE);
        viewEmoji.setVisibility(View.GONE);
        viewMore.setVisibility(View.GONE);

        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.hideSoftInput();
        }

    }


    @Override
    public void finish() {

        // The unread reset, the save, EventBus unregistration and setResult all depend on a
        // conversation still being set. Because the field is cleared here, a second finish() skips
        // them; onDestroy() unregisters a screen still registered.
        if (conversation != null) {
            conversation.setUnreadMsgCount(0);
            Conversation.update(conversation);
            conversation = null;

            EventBus.getDefault().unregister(this);
            setResult(RESULT_OK);
        }

        super.finish();
    }

    @Override
    public void onClick(View view) {

        // btn_more and btn_emoji each toggle their panel. Closing one brings the soft input back;
        // opening one hides the soft input first.
        switch (view.getId()) {

            case R.id.btn_more: {
                // 按下更多按钮

                if (viewMore.isShown()) {
                    viewMore.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    mEmotionKeyboard.showSoftInput();
                    scrollToBottom();
                } else {
                    mEmotionKeyboard.hideSoftInput();
                    // The 150 delay puts the hiding of the soft input before the bottom container
                    // and more panel appear.
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewEmoji.setVisibility(View.GONE);
                            viewBottom.setVisibility(View.VISIBLE);
                            viewMore.setVisibility(View.VISIBLE);
                            scrollToBottom();
                        }
                    }, 150);
                }
            }
            break;

            case R.id.btn_emoji: {

                if (viewEmoji.isShown()) {
                    btnEmoji.setBackgroundResource(R.drawable.btn_emoji_selector);
                    viewEmoji.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    mEmotionKeyboard.showSoftInput();
                    scrollToBottom();

                } else {
                    // The emoji panel is shown at once, while its bottom container appears only
                    // after the same 150 delay.
                    mEmotionKeyboard.hideSoftInput();
                    viewMore.setVisibility(View.GONE);
                    viewEmoji.setVisibility(View.VISIBLE);

                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewBottom.setVisibility(View.VISIBLE);
                            scrollToBottom();
                        }
                    }, 150);
                }
            }
            break;

            case R.id.btn_send: {
                // 按下发送按钮

                String content = editMessage.getText().toString().trim();

                // Empty or all-space input, or a screen whose conversation was already cleared by
                // finish(), sends nothing.
                if (TextUtils.isEmpty(content) || conversation == null)
                    //空格不发送
                    return;

                Message message = new Message(conversation.getUserId());
                message.setContent(content);
                message.setMsgTime(System.currentTimeMillis());
                message.setTalker(conversation.getTalker());
                message.setType(1);
                message.setMsgType(1);

                // The platform name is copied only when set, so messages for conversations without
                // one keep their own default.
                if (!TextUtils.isEmpty(conversation.getPlatformName())) {
                    message.setPlatformName(conversation.getPlatformName());
                }

                conversation.setMsgType(message.getMsgType());
                message.setAppId(conversation.getAppId());

                // The row is listed and drawn before sending, so later status changes from
                // handlerSend update a row already on screen.
                adapter.addItem(message);
                adapter.updateSingleRow(listView, message);
                listView.setSelection(adapter.getCount() - 1);
                editMessage.setText("");
                send(message);
            }
            break;
            case R.id.btn_camera:

                ImagePicker.getInstance().takePicture(this, REQUEST_TAKE_IMAGE);
                break;

            case R.id.btn_photo:
                // The chosen picture comes back in onActivityResult under REQUEST_IMAGE.
                openPhote(REQUEST_IMAGE,1);
                break;

            // Tapping the input box resets the emoji button and scrolls to the newest message.
            case R.id.edit_message:
                btnEmoji.setBackgroundResource(R.drawable.btn_emoji_selector);
                scrollToBottom();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Updates the conversation preview, then picks a cmdType or fails the message locally. Basic
     * edition: disabled gives status 2 and toast 2; sendable gives 102; otherwise status 2 and
     * toast 1. Other accounts: cmd 299 or disabled or not sendable gives 106, else 102, and the
     * message is always sent.
     */
    private void send(final Message message) {

        conversation.setContent(message.getContent());
        conversation.setReceiveTime(message.getMsgTime());

        if (AccountHelper.getUser().isBasicEdition()) {

            if (conversation.isDisabled()) {

                // A message already at status 2, such as a resent failure, is not saved or redrawn
                // again; the toast still shows.
                if (message.getStatus() != 2) {
                    message.setStatus(2);
                    message.save();
                    adapter.updateSingleRow(listView, message);
                }

                adapter.showToast(2);
                return;
            }

            if (adapter.isCanSend()) {
                message.setCmdType(102);
                handlerSend(message);
            } else {
                // Saved as failed and drawn on the UI thread, without any send attempt.
                message.setStatus(2);
                message.save();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateSingleRow(listView, message);
                        adapter.showToast(1);
                    }
                });
            }

        } else {
            if (conversation.getCmd() == 299) {
                message.setCmdType(106);
            } else {
                if (conversation.isDisabled() || !adapter.isCanSend()) {
                    message.setCmdType(106);
                } else {
                    message.setCmdType(102);
                }
            }

            handlerSend(message);
        }
    }

    /**
     * Sends through MessageUtil and records the outcome as status 1 on success or 2 on failure.
     * The message is saved in both cases and its row redrawn on the UI thread.
     */
    private void handlerSend(final Message message) {

        MessageUtil.sendText(message, new MessageUtil.SendStateListener() {

            @Override
            public void onOK() {

                message.setStatus(1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateSingleRow(listView, message);
                    }
                });

                // The save comes after the redraw is posted, so the row can show status 1 before
                // the database holds it.
                message.save();

            }

            @Override
            public void onFail() {

                // Failure saves before redrawing and also scrolls, keeping the failed row in view.
                message.setStatus(2);
                message.save();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateSingleRow(listView, message);
                        scrollToBottom();
                    }
                });
            }
        });
    }

    /**
     * 表情选择之后的回调
     *
     * @param str
     */
    @Override
    public void onEmojiSelected(String str) {

    }

    /**
     * 贴图选择之后的回调
     *
     * @param categoryName
     * @param stickerName
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }


    /**
     * The keyboard send action reuses the send button path, so both share the same checks and
     * message building.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


        if (actionId == EditorInfo.IME_ACTION_SEND) {

            String message = editMessage.getText().toString().trim();
            if (!StringUtil.isNull(message)) {
                onClick(btnSend);
            }

            // Returns true for every send action, even with empty input, so the keyboard does not
            // handle the action itself.
            return true;
        }

        return false;
    }

    /**
     * Request codes for the picker and the camera; results come back through onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2001;
    private static final int REQUEST_TAKE_IMAGE = 2002;
    private static final int REQUEST_VIDEO = 2003;


    /**
     * Turns a picked or taken picture into a msgType 2 message with a local file path, then lists
     * it. Every result, for any request code or result code, ends with a scroll and closed panels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                // Only the first returned path is used; an empty result leaves without the final
                // scroll and panel closing.
                List<String> filesPath = Matisse.obtainPathResult(data);

                if (DataUtil.listIsNull(filesPath))
                    return;

                mEmotionKeyboard.hideSoftInput();
                String mCurrentPhotoPath = filesPath.get(0);


                // If compression throws, the uncompressed path is kept and the message still goes
                // ahead.
                try {
                    File actualImage = new File(mCurrentPhotoPath);
                    mCurrentPhotoPath = new Compressor(this).compressToFile(actualImage).getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Message msg = new Message(conversation.getUserId());

                if (!TextUtils.isEmpty(conversation.getPlatformName())) {
                    msg.setPlatformName(conversation.getPlatformName());
                }

                msg.setMsgTime(System.currentTimeMillis());
                msg.setTalker(conversation.getTalker());
                msg.setType(1);
                conversation.setReceiveTime(msg.getMsgTime());
                msg.setMsgType(2);
                // The conversation preview shows the "[图片]" text for pictures instead of message
                // content.
                conversation.setContent("[图片]");
                conversation.setMsgType(msg.getMsgType());
                msg.setAppId(conversation.getAppId());

                msg.setLocalFilePath(mCurrentPhotoPath);

                // For non-basic accounts the cmdType follows the same rules as send(); basic
                // accounts leave it unset here.
                if (!AccountHelper.getUser().isBasicEdition()) {
                    if (conversation.getCmd() == 299) {
                        msg.setCmdType(106);
                    } else {
                        if (conversation.isDisabled() || !adapter.isCanSend()) {
                            msg.setCmdType(106);
                        } else {
                            msg.setCmdType(102);
                        }
                    }
                }

                adapter.addItem(msg);
                adapter.updateSingleRow(listView, msg);
                listView.setSelection(adapter.getCount() - 1);

            }

        } else if (requestCode == REQUEST_TAKE_IMAGE) {
            // A cancelled camera capture adds nothing, but still reaches the final scroll and
            // close below.
            if (resultCode == RESULT_OK) {

                // The taken file is passed to galleryAddPic before any rotation or compression.
                ImagePicker.galleryAddPic(this, ImagePicker.getInstance().getTakeImageFile());

                String mCurrentPhotoPath = null;

                // Only when the phone model string is "samsung" and Config.hasFromTakePhoto is
                // false does the photo go through amendRotatePhoto, which may return null and so
                // skip the message.
                if (AppUtil.getPhoneModel().equals("samsung") && !Config.hasFromTakePhoto) {
                    mCurrentPhotoPath = PhotoBitmapUtils.amendRotatePhoto(ImagePicker.getInstance().getTakeImageFile().getAbsolutePath(), this);
                } else {
                    mCurrentPhotoPath = ImagePicker.getInstance().getTakeImageFile().getAbsolutePath();
                }

                if (mCurrentPhotoPath != null) {

                    try {
                        File actualImage = new File(mCurrentPhotoPath);
                        // Uses the compressor built in onCreate, unlike the picker branch, which
                        // makes a new one.
                        mCurrentPhotoPath = mCompressor.compressToFile(actualImage).getAbsolutePath();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Message msg = new Message(conversation.getUserId());

                    if (!TextUtils.isEmpty(conversation.getPlatformName())) {
                        msg.setPlatformName(conversation.getPlatformName());
                    }

                    msg.setMsgTime(System.currentTimeMillis());
                    msg.setTalker(conversation.getTalker());
                    conversation.setReceiveTime(msg.getMsgTime());
                    msg.setType(1);
                    msg.setMsgType(2);
                    conversation.setMsgType(msg.getMsgType());
                    conversation.setContent("[图片]");
                    msg.setAppId(conversation.getAppId());
                    msg.setLocalFilePath(mCurrentPhotoPath);
                    adapter.addItem(msg);
                    adapter.updateSingleRow(listView, msg);
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        }

        scrollToBottom();
        closeBottomAndKeyboard();
    }



}
