/*
 * Routes the shop "open" and "share" actions by the current account's state (new user, staff
 * client, partition, authorization), leading to a dialog, a mini-program launch, a share-card flow
 * or a generated poster. openShop may fetch mini-program info and launch it. shareShop either
 * offers a two-option share dialog or goes straight to the poster path. The card path chains a
 * share-info request into a thumbnail load before sharing. The poster path chains a QR-code
 * request into a rendered bitmap that is shared as an image.
 */
package com.briralia.handshop.helper;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ShopSmallProgramCodeActivity;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.dialog.SystemPresetGoodsDescDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GetShareInfoResp;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.poster.SmallProgramShareView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class OpenOrShareShopHelper {

    /**
     * Branches are checked in order. A new user on first use gets the one-time preset dialog. A
     * returning non-staff user whose authorization flag is not open gets the unregistered dialog.
     * Everyone else, including a new user after the first time, fetches mini-program info for
     * shopBusinessId.
     */
    public static void openShop(FragmentActivity activity, Long shopBusinessId) {

        if (AccountHelper.getUser().isNewUser() && PreferUtil.getInstance().getBoolean("firstOpenWeChatApp", true)) {
            // The flag is stored as false before the dialog shows, so this branch fires only once
            // for as long as the preference persists.
            PreferUtil.getInstance().putBoolean("firstOpenWeChatApp", false);
            new SystemPresetGoodsDescDialog().show(activity);
        } else if (!AccountHelper.getUser().isNewUser()
                && !DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized()) && !AccountHelper.isStaffClient()) {
            PackageUpgradeHelper.showXcxUnregisteredDialog(activity);
        } else {
            HttpApiService.createLifecycleRequest(HttpApiService.api.getMyXcxInfo(shopBusinessId), activity.getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(activity, true) {
                        @Override
                        public void onSucceed(JsonNode node) {
                            try {
                                // The Jackson node is re-parsed through its string form into
                                // org.json so that optString tolerates absent keys.
                                JSONObject xcxInfo = new JSONObject(node.toString());
                                String appId = xcxInfo.optString("appId");
                                String path = xcxInfo.optString("pagePathHome");
                                String env = xcxInfo.optString("env");
                                // The last argument is 0 only when env equals "online"; any other
                                // value, including an absent env, gives 2.
                                ViewUtils.openMiniptogram(activity, appId, path, "online".equals(env) ? 0 : 2);
                            } catch (Exception e) {
                                // A parse failure is only printed, so nothing opens and the user
                                // is not told.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Staff clients always get the poster. Non-staff users with partition also get the poster,
     * whether new or not. New users without partition choose from a two-option dialog, and
     * returning users without partition see the unregistered dialog.
     */
    public static void shareShop(FragmentActivity activity) {
        if (AccountHelper.isStaffClient()) {
            shareIndependentSPPoster(activity);
        } else if (AccountHelper.getUser().isNewUser()) {
            if (!AccountHelper.getUser().isPartition()) {

                ShareDialog.build(activity).setImg1ResId(R.drawable.ic_share_small_program)
                        .setImg2ResId(R.drawable.ic_share_shop_poster)
                        .setTv1Str(activity.getString(R.string.str_share_xcx))
                        .setTv2Str(activity.getString(R.string.str_share_shop_poster))
                        .rxShow()
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // Option 1 shares the mini-program card; any other emitted value
                                // opens the QR code screen. Each choice also records its own click
                                // event name.
                                if (integer == 1) {
                                    shareSmallProgramCard(activity);
                                    ClickEventStatisticsUtil.eventStatisticsUtil("home_share_mp");
                                } else {
                                    ShopSmallProgramCodeActivity.start(activity);
                                    ClickEventStatisticsUtil.eventStatisticsUtil("home_share_poster");
                                }
                            }
                        });

            } else {
                shareIndependentSPPoster(activity);
            }
        } else {
            if (!AccountHelper.getUser().isPartition()) {
                PackageUpgradeHelper.showXcxUnregisteredDialog(activity);
            } else {
                shareIndependentSPPoster(activity);
            }
        }
    }

    /**
     * The share runs only after two asynchronous steps succeed in sequence: the share-info
     * request, then the Glide load of its thumbnail.
     */
    private static void shareSmallProgramCard(FragmentActivity activity) {

        HttpApiService.api.getShareInfo()
                .compose(HttpApiService.schedulersTransformer())
                .subscribe(new BaseObserver<HttpResult<GetShareInfoResp>>(activity, true, true) {
                    @Override
                    protected void fire(HttpResult<GetShareInfoResp> result) throws Exception {
                        if (result.isSuccess()) {
                            GetShareInfoResp resp = result.getData();
                            // Glide's submit returns a future; fromFuture turns it into an
                            // emission so the loaded bitmap can feed the share call.
                            Observable.fromFuture(Glide.with(activity).asBitmap().load(result.getData().getThumbData()).submit())
                                    .compose(HttpApiService.schedulersTransformer())
                                    .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                                    .subscribe(new BaseObserver<Bitmap>(activity, true, true) {
                                        @Override
                                        protected void fire(Bitmap bitmap) throws Exception {
                                            // resp is captured from the outer result. The env
                                            // value "test" passes 1 and anything else passes 0.
                                            ShareUtils.shareSmallProgram(activity, "http://help.shop.example/", "test".equals(resp.getEnv()) ? 1 : 0,
                                                    resp.getAppId(), resp.getPagePath(), resp.getTitle(), resp.getDesc(), bitmap);
                                        }
                                    });
                        } else
                            ViewUtils.showToast(result.getMsg());
                    }
                });
    }

    private static void shareIndependentSPPoster(FragmentActivity activity) {
        // Staff clients generate the poster for their parent organization; everyone else uses
        // their own org id.
        long orgId = AccountHelper.isStaffClient() ? AccountHelper.getPersonnelInfo().getParentOrgInfo().getId() : AccountHelper.getUser().getOrgId();
        HttpApiService.api.indexQrCode(orgId)
                .compose(HttpApiService.schedulersTransformer())
                .flatMap(result -> {
                    JSONObject jsonObject = new JSONObject(result.getData().toString());
                    String qrCode = jsonObject.optString("qrcode");
                    jsonObject.optString("topOrgName");
                    SmallProgramShareView dtv = new SmallProgramShareView(activity);
                    // The logo and org name come from the logged-in user even for staff clients.
                    // The QR code value goes through ImageProxy.makeHttpUrl before rendering.
                    return dtv.fillDataAndScreen(AccountHelper.getUser().getLogo(),
                            AccountHelper.getUser().getOrgName(),
                            ImageProxy.makeHttpUrl(qrCode));
                })
                .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                .subscribe(new BaseObserver<Bitmap>(activity, activity.getString(R.string.str_create_poster_ing)) {
                    @Override
                    protected void fire(Bitmap bitmap) throws Exception {
                        // The rendered poster is shared as an image with mode argument 1.
                        ShareUtils.doShareToWXImg(activity, bitmap, 1);
                    }
                });
    }
}
