package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.dao.ConversationDao;
import com.briralia.handshop.eventbus.EventBusUtils;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.Message;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.req.SessionType;
import com.briralia.handshop.mvp.contract.MessageContract;
import com.briralia.handshop.proto.CommonShopProto;
import com.briralia.handshop.proto.RespServiceShopProto;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter implements MessageContract.Presenter {

    MessageContract.View view;
    final String TAG_RECORD_DISCARD_MARKET = "tag_record_discard_market";
    Conversation serverMarketConversaton;
    String marketId;
    Conversation platformConversation = Conversation.newPlatformInstance();
    Conversation noticeConversation = Conversation.newNoticeInstance();

    @Override
    public void loadData(final boolean isPullSystem, final boolean isPullSecretaryInfo) {
        Observable.create(new ObservableOnSubscribe<List<Conversation>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Conversation>> emitter) throws Exception {

                List<Conversation> allList = new ArrayList<>();
                if (StringUtil.isEmpty(noticeConversation.getContent())) {
                    noticeConversation.setContent(ConversationDao.getSystemMsg());
                }
                allList.add(noticeConversation);
                if (!PreferUtil.getInstance().isAssistAccount()) {
                    if (serverMarketConversaton != null) {
                        allList.add(serverMarketConversaton);
                    }
                    List<Conversation> shopConversationList = ConversationDao.shopConversationList();
                    //添加店铺通知和顾客消息
                    if (!DataUtil.listIsNull(shopConversationList)) {
                        allList.addAll(shopConversationList);
                    }
                } else {
                    //副账号显示提示
                    allList.add(Conversation.newTips());
                }
                emitter.onNext(allList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<Conversation>>() {

                    @Override
                    protected void fire(List<Conversation> conversations) {
                        view.refreshing(conversations);
                        if (isPullSecretaryInfo) {
                            secretaryInfo();
                        }
                        if (isPullSystem) {
                            noticeNew();
                        }
                        serverMarketMsg();
                        allUnreadMsgCount();


                    }
                });
    }

    @Override
    public void secretaryInfo() {
        if (AccountHelper.getUser().isNewUser()) {
            return;
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.checkAddXcxSecretaryNew(2), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        String kfNickName = "";
                        boolean bindStatus = false;
                        if (jsonNode != null) {
                            bindStatus = jsonNode.get("bindStatus").asInt() == 2;
                            if (jsonNode.has("kfNickName")) {
                                kfNickName = jsonNode.get("kfNickName").asText();
                            }
                        }
                        view.setSecretaryInfo(bindStatus, kfNickName);
                    }
                });

    }

    @Override
    public void noticeNew() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.noticeNew(), view.getLifecycle())
                .subscribe(new RequestObserver<NoticeData>() {

                    @Override
                    public void onSucceed(NoticeData data) {

                        if (data != null) {
                            String newShowTitle = null;
                            if (TextUtils.isEmpty(data.getTypeName())) {
                                newShowTitle = data.getTitle();
                            } else {
                                newShowTitle = data.getTypeName() + ":" + data.getTitle();
                            }
                            if (!noticeConversation.getContent().equals(newShowTitle) || data.isNew()) {
                                noticeConversation.setUnreadMsgCount(1);
                                EventBusUtils.post(new EventMessage<>(1001, true));
                                view.showSystemMsgRedDot(0);
                            }
                            noticeConversation.setContent(newShowTitle);
                            noticeConversation.setReceiveTime(data.getCreateTime());
                        } else {
                            noticeConversation.setContent("");
                        }
                        //系统消息排在第一个
                        view.notifyItemChanged(0);
                    }
                });
    }

    public void serverMarketMsg() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMsgTypeList(AccountHelper.getUser().getOrgId()), view.getLifecycle()).subscribe(new RequestObserver<List<SessionType>>() {
            @Override
            public void onSucceed(List<SessionType> sessionTypes) {
                //服务市场消息
                if (!DataUtil.listIsNull(sessionTypes)) {
                    SessionType sessionType = sessionTypes.get(0);
                    //用户没有删除消息
                    String typeId = PreferUtil.getInstance().getString(TAG_RECORD_DISCARD_MARKET, "");
                    if (!StringUtil.equals(typeId, sessionType.getId())) {
                        marketId = sessionType.getId();
                        if (serverMarketConversaton == null) {
                            serverMarketConversaton = new Conversation();
                            view.insertConversation(serverMarketConversaton, 2);
                        }
                        serverMarketConversaton.setNickname(sessionType.getName());
                        serverMarketConversaton.setHeadUrl(sessionType.getAvatar());
                        serverMarketConversaton.setMsgType(sessionType.getMsgType());
                        serverMarketConversaton.setCmd(sessionType.getSysPushType());
                        serverMarketConversaton.setContent(sessionType.getContent());
                        serverMarketConversaton.setReceiveTime(sessionType.getCreateTime());
                        serverMarketConversaton.setUnreadMsgCount(sessionType.getIsRead() == 1 ? 1 : 0);
                        EventBusUtils.post(new EventMessage<>(1001, sessionType.getIsRead() == 1 ? true : false));
                        view.notifyItemChanged(2);
                    }
                }

            }
        });
    }

    @Override
    public void updateMessage(final RespServiceShopProto.ServiceShopResp resp) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                CommonShopProto.RespChatMsg respChatMsg = resp.getChatMsg();
                Message.save(respChatMsg, resp.getCmd());
                //如果platformName为空，
                if (TextUtils.isEmpty(respChatMsg.getPlatformName())) {
                    Conversation conversation = ConversationDao.getConversation(AccountHelper.getUserId(), respChatMsg.getTalker());
                    Conversation.update(respChatMsg, conversation, resp.getCmd());
                } else {
                    Conversation conversation = ConversationDao.getConversation(AccountHelper.getUserId() + 100L, respChatMsg.getTalker());
                    conversation.setPlatformName(respChatMsg.getPlatformName());
                    Conversation.update(respChatMsg, conversation, resp.getCmd());
                    //更新几个 官方通知 的消息
                    Conversation systemConversation = ConversationDao.getConversation(AccountHelper.getUserId(), respChatMsg.getPlatformName());
                    Conversation.update(respChatMsg, systemConversation, resp.getCmd());
                }
                emitter.onNext(true);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {

                    @Override
                    protected void fire(Boolean aBoolean) {
                        if (view != null) {
                            if (view.fragmentIsShow()) {
                                loadData(false, false);
                            } else {
                                EventBus.getDefault().post(resp.getChatMsg());
                            }
                        }
                        allUnreadMsgCount();

                    }
                });

    }

    @Override
    public void recordDiscardMarketMsg() {
        PreferUtil.getInstance().putString(TAG_RECORD_DISCARD_MARKET, marketId);
    }

    @Override
    public void allUnreadMsgCount() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int count = ConversationDao.allUnreadMsgCount();
                if (serverMarketConversaton != null) {
                    count = count + serverMarketConversaton.getUnreadMsgCount();
                }
                count = count + noticeConversation.getUnreadMsgCount();
                emitter.onNext(count);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void fire(Integer count) {
                //是否还有未读消息
                boolean hasUnread = count > 0;
                EventBusUtils.post(new EventMessage<Boolean>(1001, hasUnread));
            }
        });
    }


    @Override
    public void takeView(MessageContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

}
