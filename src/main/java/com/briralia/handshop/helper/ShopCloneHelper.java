/*
 * Reports, once, the outcome of a shop clone whose id was saved in preferences under CLONE_ID.
 * When an id is present, the server is asked for the clone state, the saved id is cleared, and a
 * dialog reports the state. An unfinished clone offers to resume, while success and failure are
 * only announced. The flatMap step does all the work and emits nothing, so the outer observer's
 * callback is never reached.
 */
package com.briralia.handshop.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.activity.CloningActivity;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Description: ShopCloneHelper
 *
 */
public class ShopCloneHelper {
    public static void checkCloneState(FragmentActivity activity) {
        // An empty string, which is the default when nothing is stored, means there is no clone to
        // report.
        String cloneId = PreferUtil.getInstance().getString("CLONE_ID", "");
        if (!TextUtils.isEmpty(cloneId)) {
            // The stored id must be numeric; otherwise Integer.valueOf throws
            // NumberFormatException before any request is made.
            HttpApiService.createRequest(HttpApiService.api.queryCloneState(Integer.valueOf(cloneId)))
                    .flatMap(new Function<Data<JsonNode>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Data<JsonNode> jsonNodeData) throws Exception {
                            // The state is read from the text of the response's data node, so that
                            // text must be a plain number such as 2.
                            int state = Integer.valueOf(jsonNodeData.getData().toString());
                            // The id is cleared before the state is examined, so each result is
                            // reported only once, even for states that show no dialog. The
                            // closures below still hold the captured cloneId.
                            PreferUtil.getInstance().putString("CLONE_ID", "");

                            switch (state) {
                                case 1:
                                    // State 1 asks whether to continue and opens the cloning
                                    // screen with the same id only if the user confirms.
                                    SimpleDialog.buildConfirmDialog("克隆未完成，是否继续克隆？",
                                            "确认",
                                            "取消",
                                            activity).showDialog(activity)
                                            .subscribe(new BaseObserver<Boolean>() {
                                                @Override
                                                protected void fire(Boolean aBoolean) {
                                                    if (aBoolean) {
                                                        CloningActivity.start(activity, Integer.valueOf(cloneId));
                                                    }
                                                }
                                            });
                                    break;
                                case 2:
                                    // States 2 and 3 each show a centered notice with a single
                                    // button; any other state shows nothing.
                                    SimpleDialog.buildConfirmDialog("恭喜您，克隆成功！",
                                            "确认",
                                            null,
                                            activity).setCenterGravity().showDialog(activity)
                                            .subscribe();
                                    break;
                                case 3:
                                    SimpleDialog.buildConfirmDialog("克隆失败！",
                                            "确认",
                                            null,
                                            activity).setCenterGravity().showDialog(activity)
                                            .subscribe();
                                    break;
                            }
                            // Emitting nothing ends the stream; the dialogs above run on their own
                            // subscriptions.
                            return Observable.empty();
                        }
                    })
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean aBoolean) {

                        }
                    });
        }
    }
}
