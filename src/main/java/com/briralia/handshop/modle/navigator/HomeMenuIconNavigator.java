/*
 * Stores menu icon entries as LitePal rows, each with a function name, title, icon, hem text, hem
 * colour and corner mark. save replaces the whole table on an RxJava io thread and returns to the
 * caller at once, before the rows are written.
 */
package com.briralia.handshop.modle.navigator;

import com.briralia.handshop.modle.JsonObject;
import com.briralia.handshop.utils.LitepalCRUUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class HomeMenuIconNavigator extends LitePalSupport implements JsonObject {

    String functionName;

    String title;

    String icon;

    String hem;

    String hemColor = "";

    String cornerMark = "";

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHem() {
        return hem;
    }

    public void setHem(String hem) {
        this.hem = hem;
    }

    public String getHemColor() {
        return hemColor;
    }

    public void setHemColor(String hemColor) {
        this.hemColor = hemColor;
    }

    /**
     * Trims surrounding whitespace on read; cornerMark starts as "" and must not be set to null,
     * since trim would then throw NullPointerException.
     */
    public String getCornerMark() {
        return cornerMark.trim();
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public static void save(List<HomeMenuIconNavigator> iconNavigatorList){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // Deleting before adding leaves the table holding exactly the new list; the
                // emitted true has no consumer, as subscribe is called without callbacks.
                LitePal.deleteAll(HomeMenuIconNavigator.class);
                LitepalCRUUtil.addData(iconNavigatorList);

                emitter.onNext(true);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

}
