/*
 * Fetches the posters for shop accounts, then, when the caller decides to show them, records the
 * showing day and reports one exposure for the whole list before displaying it in a pager. build
 * has to set the list before show(activity, day), which loops over it. Tapping a page's image
 * reports a click and, when the poster has a link, closes the dialog and opens the link in
 * WebActivity. The counting calls are fire-and-forget: their results are ignored and errors are
 * only printed.
 */
package com.briralia.handshop.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.adapter.LoopPagerAdapter;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.PosterInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The posters a shop is shown at most once a day: showing them records the day under
 * "POSTER_SHOW_TIME_" + orgId and counts the exposure; tapping one counts the click and opens its
 * link.
 */
public class PostersDialog extends BaseDialogFragment<Boolean> {

    /**
     * The posters' audience: shop accounts.
     */
    private static final int SHOW_ACCOUNT_TYPE = 1;

    private ArrayList<PosterInfo> posters;

    public static PostersDialog build(ArrayList<PosterInfo> posters) {
        PostersDialog dialog = new PostersDialog();
        dialog.posters = posters;
        return dialog;
    }

    /**
     * A null data field maps to an empty list rather than an error; otherwise the payload's string
     * form is parsed by JacksonUtil as a JSON array of PosterInfo.
     */
    public static Observable<ArrayList<PosterInfo>> getPosters() {
        return HttpApiService.api.getPosters(SHOW_ACCOUNT_TYPE)
                .compose(HttpApiService.schedulersDataTransformer())
                .map(data -> data.getData() == null ? new ArrayList<PosterInfo>()
                        : JacksonUtil.<ArrayList<PosterInfo>>readCollectionValue(data.getData().toString(), ArrayList.class, PosterInfo.class));
    }

    public void show(FragmentActivity activity, String day) {
        // The day is stored before the dialog shows, keyed by the signed-in user's org id, so each
        // shop keeps its own record.
        PreferUtil.getInstance().putAppSetting("POSTER_SHOW_TIME_" + AccountHelper.getUser().getOrgId(), day);
        StringBuilder ids = new StringBuilder();
        for (PosterInfo poster : posters) {
            // Joins the ids with commas and no trailing separator: ids 3, 5 and 9 become "3,5,9",
            // and an empty list sends an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(poster.getId());
        }
        HttpApiService.api.updatePosterVisitCount(ids.toString(), SHOW_ACCOUNT_TYPE)
                .compose(HttpApiService.schedulersDataTransformer())
                .subscribe(data -> {
                }, Throwable::printStackTrace);
        show(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_posters;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = contentView.findViewById(R.id.viewPager);
        viewPager.setAdapter(new LoopPagerAdapter<PosterInfo>(getContext(), posters, viewPager) {
            @Override
            protected View getItemView(PosterInfo poster) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageProxy.load(poster.getImgUrl(), imageView);
                imageView.setOnClickListener(v -> onPosterClick(poster));
                return imageView;
            }
        });
        contentView.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
    }

    private void onPosterClick(PosterInfo poster) {
        HttpApiService.api.updatePosterClickCount(poster.getId(), SHOW_ACCOUNT_TYPE)
                .compose(HttpApiService.schedulersDataTransformer())
                .subscribe(data -> {
                }, Throwable::printStackTrace);
        // The click is counted even for a poster without a link; tapping such a poster leaves the
        // dialog open.
        if (!TextUtils.isEmpty(poster.getLinkUrl())) {
            dismiss();
            WebActivity.start(getActivity(), poster.getLinkUrl());
        }
    }
}
