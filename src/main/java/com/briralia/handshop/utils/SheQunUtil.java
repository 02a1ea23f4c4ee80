/*
 * Decides, from the organisation info the server returns, whether the community entrance should be
 * shown, and builds the community home login URL. entranceShow fetches orgInfo and wraps the user
 * in a DataPack whose boolean is false when community is disabled. It is true when the assistant
 * is enabled or the current account is not an assistant account, and otherwise comes from isBind,
 * a second request. Both observables pass through HttpApiService.schedulersTransformer.
 */
package com.briralia.handshop.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.modle.DataPack;
import com.briralia.handshop.modle.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SheQunUtil {


    /**
     * 是否显示入口
     */
    public static Observable<DataPack<User>> entranceShow() {

        // The returned DataPack always carries the user; only its boolean flag varies by branch.
        return HttpApiService.api.orgInfo()
                .map(new HttpResultFunc<User>())
                .flatMap(new Function<Data<User>, ObservableSource<DataPack<User>>>() {

                    @Override
                    public ObservableSource<DataPack<User>> apply(Data<User> data) throws Exception {
                        User user = data.getData();
                        DataPack<User> dataPack = new DataPack<User>().setData(user);

                        // Decision order: a disabled community gives false at once; an enabled
                        // assistant gives true; then account type decides whether a binding check
                        // is needed.
                        if (DataUtil.isOpen(user.getEnableCommunity())) {
                            if (DataUtil.isOpen(user.getEnableAssistant())) {
                                return Observable.just(dataPack.setBooleanValue(true));
                            } else {
                                // Only assistant accounts pay for the extra isBind request, and
                                // its Boolean becomes the flag.
                                if (!PreferUtil.getInstance().isAssistAccount()) {
                                    return Observable.just(dataPack.setBooleanValue(true));
                                } else {
                                    //判断是否已经绑定微知
                                    return isBind()
                                            .map(aBoolean -> dataPack.setBooleanValue(aBoolean));
                                }
                            }

                        } else {
                            // This branch adds its own observeOn before the final transformer is
                            // applied to the whole chain.
                            return Observable.just(dataPack.setBooleanValue(false)).observeOn(AndroidSchedulers.mainThread());
                        }


                    }
                })
                .compose(HttpApiService.schedulersTransformer());

    }


    public static Observable<Boolean> isBind() {

        return HttpApiService.api.isBindHandshopWeizhi()
                .map(new HttpResultFunc<>())
                .flatMap((Function<Data<JsonNode>, ObservableSource<Boolean>>) data -> {
                    // The data node's toString is parsed as an int, so a JSON number 1 becomes 1.
                    // Non-integer text makes Integer.valueOf throw, which reaches subscribers as
                    // onError.
                    int flag = Integer.valueOf(data.getData().toString());
                    return Observable.just(DataUtil.isOpen(flag));
                })
                .compose(HttpApiService.schedulersTransformer());


    }


    public static String getSheQunHomeUrl(int appType) {

        try {
            // appType fills the userId parameter, the token is appended unencoded, and only
            // backurl is URL-encoded, so "#/appHome" becomes %23%2FappHome.
            return Config.shequnUrl + "/login.html" + "?userId=" + appType + "&token=" + AccountHelper.getUser().getToken() + "&backurl=" + URLEncoder.encode(Config.shequnUrl + "#/appHome", "utf-8") + "&dataSource=2";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is unsupported, which Java never allows, since UTF-8 is a required
        // charset.
        return "";
    }


}
