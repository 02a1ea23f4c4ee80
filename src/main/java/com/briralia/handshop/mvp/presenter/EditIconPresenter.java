/*
 * Presenter for the icon editing screen. templateList fetches the cloud templates and passes each
 * one to the view in response order. saveStting writes the icon URL and screen number into the
 * navigator, sends either the edit or the add request, and on success tells the view to go back.
 * Both requests are bound to the view's lifecycle and read view, so takeView must come before
 * either call.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.navigator.IconNavigator;
import com.briralia.handshop.mvp.contract.EditIconContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EditIconPresenter implements EditIconContract.Presenter {

    EditIconContract.View view;

    /**
     * The cloud icon templates: a list of {templateName, icons}, each handed to the view.
     */
    @Override
    public void templateList() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.templateList(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // Iterating a JsonNode walks an array's elements, so an empty array calls
                        // setTemplate zero times.
                        for (JsonNode template : data) {
                            List<String> icons = new ArrayList<>();
                            // path never returns null, so a template without icons gives an empty
                            // list instead of throwing.
                            for (JsonNode icon : template.path("icons")) {
                                icons.add(icon.asText());
                            }
                            view.setTemplate(icons, template.path("templateName").asText());
                        }
                    }
                });
    }

    /**
     * Adds the navigator, or edits it when isEdit, with iconUrl as its icon; on success the screen
     * returns it.
     */
    @Override
    public void saveStting(IconNavigator iconNavigator, String iconUrl, boolean isEdit, int screenNumber) {
        // The navigator is changed before the request, so the caller's object holds the new URL
        // and screen number even if the save fails.
        iconNavigator.setIconUrl(iconUrl);
        iconNavigator.setScreenNumber(screenNumber);
        // The edit request sends the same values as the add request plus the navigator's id.
        Observable<HttpResult<JsonNode>> request = isEdit
                ? HttpApiService.api.iconEdit(iconNavigator.getCategoryId(), iconNavigator.getIconName(), iconUrl, iconNavigator.getId(),
                iconNavigator.getType(), screenNumber, iconNavigator.getIconNameFirst(), iconNavigator.getCategoryIdFirst(),
                iconNavigator.getIconDefaultUrl(), iconNavigator.getIconDefaultName())
                : HttpApiService.api.iconAdd(iconNavigator.getCategoryId(), iconNavigator.getIconName(), iconUrl,
                iconNavigator.getType(), screenNumber, iconNavigator.getIconNameFirst(), iconNavigator.getCategoryIdFirst(),
                iconNavigator.getIconDefaultUrl(), iconNavigator.getIconDefaultName());
        HttpApiService.createLifecycleRequest(request, view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        view.onBack();
                    }
                });
    }

    @Override
    public void takeView(EditIconContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
