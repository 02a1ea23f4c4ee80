/*
 * Keeps a screen of locally stored platform conversations in step with the database. It loads the
 * list, deletes a conversation together with its platform-side conversations and messages, and
 * after a conversation screen returns, either deletes the entry or clears its unread count.
 * Database work runs on Schedulers.io and view callbacks on the main thread, bound to the view's
 * lifecycle. Every change ends with loadLocal, so the view is always refreshed from the database
 * rather than patched in place.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.dao.ConversationDao;
import com.briralia.handshop.dialog.CommonListSelectDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.Message;
import com.briralia.handshop.mvp.contract.PlatformCombineSessionContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.LitePal;

public class PlatformCombineSessionPresenter implements PlatformCombineSessionContract.Presenter {
    PlatformCombineSessionContract.View view;

    @Override
    public void loadLocal() {
        // The source emits a single list and never completes itself, so onNext calls onComplete
        // after refreshing the view.
        Observable.create((ObservableOnSubscribe<List<Conversation>>) emitter -> emitter.onNext(ConversationDao.platformConversationList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<List<Conversation>>(view.getContext(), false) {
                    @Override
                    public void onNext(List<Conversation> conversations) {
                        view.refreshing(conversations);
                        onComplete();
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                    }
                });
    }

    @Override
    public void deleteConversaton(int position) {
        // The item is read on the calling thread before the background work, so position refers to
        // the list as currently displayed.
        Conversation conversation = view.getItem(position);
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Calls the Conversation overload below, not this method again.
            deleteConversaton(conversation);
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(view.getContext(), false) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        loadLocal();
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                    }
                });
    }

    /**
     * Runs on whatever thread calls it (the IO thread inside the streams here). For userId 7 it
     * deletes conversations under "7" whose talker matches, then conversations and messages under
     * "107" whose platformName equals that talker.
     */
    public void deleteConversaton(Conversation conversation) {
        String userId = String.valueOf(conversation.getUserId());
        // platform conversations and messages are stored under the user id offset by 100
        String platformUserId = String.valueOf(conversation.getUserId() + 100L);
        LitePal.deleteAll(Conversation.class, " userId=? and talker = ?", userId, conversation.getTalker());
        LitePal.deleteAll(Conversation.class, " userId=? and platformName=?", platformUserId, conversation.getTalker());
        LitePal.deleteAll(Message.class, " userId=? and platformName=?", platformUserId, conversation.getTalker());
    }

    @Override
    public void activityResult(Conversation conversation) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            int count = ConversationDao.singlePlatformConversationCount(conversation.getTalker());
            // With no platform conversations left for this talker the whole entry is deleted;
            // otherwise only its unread count is reset to 0, and the list is reloaded in both
            // cases.
            if (count <= 0) {
                deleteConversaton(conversation);
            } else {
                ConversationDao.setConversationUnreadmsgcount(conversation.getUserId(), conversation.getTalker(), 0);
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(view.getContext(), false) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        loadLocal();
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {

                    }
                });
    }

    /**
     * Any selection the delete dialog emits starts the delete; the chosen index in checkNum is not
     * examined, and the context must be a FragmentActivity for the cast.
     */
    public void affirmDel(int position) {
        CommonListSelectDialog.buildDeleteDialog()
                .rxShow((FragmentActivity) view.getContext())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void fire(Integer checkNum) throws Exception {
                        deleteConversaton(position);

                    }
                });
    }

    /**
     * Must run before any other method, since each one reads view at once.
     */
    @Override
    public void takeView(PlatformCombineSessionContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
