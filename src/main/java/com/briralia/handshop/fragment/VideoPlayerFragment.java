/*
 * Shows a vertical, one-item-at-a-time feed of videos that begins with a given video and continues
 * with related ones fetched from the server. A factory stores the starting Video in a field, and
 * loadData uses its id for the request and puts it first on page 1. The adapter binds each row to
 * a player and starts position 0. A scroll listener starts whichever item the snap helper settles
 * on, stopping the others first. Each start also sends articleRed with the item's id, and onPause
 * stops all playback.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Video;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.view.video.MyVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerFragment extends ListViewFragment {

    Video video;
    private PagerSnapHelper snapHelper;

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyAdapter();
    }

    /**
     * Builds the starting Video by reading id, cover, originLogo, originName, title and url from
     * the JSON string with optString; if the text is not valid JSON, the exception is printed and
     * the fragment is returned with video still null.
     */
    public static VideoPlayerFragment newInstance(String json) {

        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Video video = new Video();
            video.setId(jsonObject.optString("id"));
            video.setCover(jsonObject.optString("cover"));
            video.setOriginLogo(jsonObject.optString("originLogo"));
            video.setOriginName(jsonObject.optString("originName"));
            video.setTitle(jsonObject.optString("title"));
            video.setUrl(jsonObject.optString("url"));
            videoPlayerFragment.video = video;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoPlayerFragment;

    }

    public static VideoPlayerFragment newInstance(Video video) {

        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        videoPlayerFragment.video = video;
        return videoPlayerFragment;

    }


    @Override
    protected void initView() {
        super.recycleView.setBackgroundColor(Color.parseColor("#000000"));
        super.initView();
        // PagerSnapHelper makes a fling settle on a single item, and the scroll listener later
        // asks it for that item with findSnapView.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(super.recycleView);
        addListener();
    }

    private void addListener() {

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // Acting only when scrolling has come to rest picks the player once per swipe, not
                // on every intermediate frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (recyclerView != null) {
                        View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        if (holder != null && holder instanceof BaseViewHolder) {
                            BaseViewHolder viewHolder = (BaseViewHolder) holder;
                            MyVideoPlayer videoPlayer = viewHolder.getView(R.id.mp_video);
                            // The isPlay check stops a drag that snaps back to the same item from
                            // restarting it; otherwise releaseAllVideos stops the previous player
                            // before this one starts.
                            if (!videoPlayer.isPlay()) {
                                JZVideoPlayer.releaseAllVideos();
                                videoPlayer.startVideo();

                                // The adapter position is used directly as the index into getData
                                // to find the Video behind the snapped row.
                                Video video = (Video) getData().get(viewHolder.getAdapterPosition());

                                articleRed(video.getId());
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the request for the given id, tied to the fragment's lifecycle; the response body is
     * ignored.
     */
    private void articleRed(String articleId) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.articleRed(articleId), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) {

                    }
                });
    }

    class MyAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, Video item) {
            MyVideoPlayer videoPlayer = helper.getView(R.id.mp_video);
            videoPlayer.setUp(item.getUrl(), 0);
            // The first row is started here because no scroll-idle event happens until the user
            // swipes, so the listener would not start it.
            if (helper.getAdapterPosition() == 0) {
                videoPlayer.startVideo();
                articleRed(item.getId());
            }
            // The cover goes into the player's thumbnail view, sized to that view's current width
            // and fitted inside it.
            Glide.with(getContext())
                    .load(item.getCover())
                    .apply(
                            new RequestOptions()
                                    .override(videoPlayer.thumbImageView.getWidth())
                                    .transforms(new FitCenter(), new RoundedCorners(1))
                    )
                    .into(videoPlayer.thumbImageView);

            ImageView ivLogo = helper.getView(R.id.ivLogo);
            ImageProxy.loadAsCircleCrop(item.getOriginLogo(), ivLogo, R.drawable.view_erro_noradius_shape);
            TextView tvLogoName = helper.getView(R.id.tvLogoName);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvLogoName.setText(item.getOriginName());
            tvTitle.setText(item.getTitle());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stopping every player on pause keeps sound from going on after the fragment leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void loadData(final int pageIndex) {

        int type = 2;
        // Asks for page pageIndex, 20 items per page, related to the starting video's id.
        HttpApiService.createLifecycleRequest(HttpApiService.api.randomVideo(pageIndex, 20, video.getId(), type), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {

                    @Override
                    public void onSucceed(JsonNode result) {

                        List<Video> list = new ArrayList<>();
                        if (result.has("data")) {
                            list = JacksonUtil.readCollectionValue(result.get("data").toString(), ArrayList.class, Video.class);
                            // Only page 1 gets the starting video in front, so it sits at position
                            // 0 and is the row convert starts.
                            if (pageIndex == 1) {
                                list.add(0, video);
                            }
                            refreshing(list);
                        }
                        // Pull-to-refresh is turned off after every successful response, including
                        // one without a data field, in which case the list is left as it was.
                        refreshLayout.setEnableRefresh(false);
                    }
                });
    }
}
