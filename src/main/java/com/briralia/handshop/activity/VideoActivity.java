/*
 * Plays one course video full screen. The static course starters send a course-info request for a
 * given course type, tied to the caller's lifecycle. On success they turn the JSON reply into a
 * VideoInfo and open this activity with it under the "video" extra. initView reads that extra,
 * loads the URL into the player, shows or hides the title, sets a thumbnail and starts playback at
 * once. onPause releases every player instance.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.fasterxml.jackson.databind.JsonNode;
import com.squareup.picasso.Picasso;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.VideoInfo;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.video.MyVideoPlayer;

public class VideoActivity extends BasicAct {
    /**
     * 发布商品视频课程类型
     */
    final static int VIDEO_COURSE_TYPE_RELEASE_GOODS = 1;

    /**
     * 图标导航视频课程类型
     */
    final static int VIDEO_COURSE_TYPE_ICON_NAVIGATION = 2;

    /**
     * 拼团视频课程类型
     */
    final static int VIDEO_COURSE_TYPE_PINGTUAN = 3;

    /**
     * 砍价视频课程类型
     */
    final static int VIDEO_COURSE_TYPE_BARGAIN = 4;

    /**
     * 专享中心视频课程类型
     */
    final static int VIDEO_COURSE_TYPE_MEMBER_CENTER = 5;


    @BindView(R.id.videoplayer)
    MyVideoPlayer videoplayer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    VideoInfo videoInfo;

    @Override
    protected int layoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        // Expects the "video" extra put by start(Activity, VideoInfo), the only shown code that
        // writes it; every later line here reads this object.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("video");
        // The player's own title is left empty because the name is shown in tvTitle below.
        videoplayer.setUp(videoInfo.getVideoUrl(), 0, "");

        // TextUtils.isEmpty treats null and "" alike, so a missing name hides the title view
        // instead of showing a blank one.
        if (!TextUtils.isEmpty(videoInfo.getVideoName())) {
            tvTitle.setText(videoInfo.getVideoName());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The thumbnail is loaded only for a non-empty URL; fit plus centerCrop scales the image
        // to the thumb view's size and trims the overflow.
        if (!TextUtils.isEmpty(videoInfo.getImgUrl())) {
            Picasso.with(this)
                    .load(videoInfo.getImgUrl())
                    .fit()
                    .centerCrop()
                    .into(videoplayer.thumbImageView);
        }
        // Playback begins as soon as the view is built, without waiting for a tap.
        videoplayer.startVideo();

    }

    @Override
    protected int getStatusBarColor() {
        return Color.BLACK;
    }

    /**
     * 发布商品视频课程
     */
    public static void startReleaseGoodsCourse(FragmentActivity curAct){
        start(curAct, VIDEO_COURSE_TYPE_RELEASE_GOODS);
    }

    /**
     * 图标导航视频课程
     */
    public static void startIconNavigationCourse(FragmentActivity curAct){
        start(curAct, VIDEO_COURSE_TYPE_ICON_NAVIGATION);
    }

    /**
     * 拼团视频课程
     */
    public static void startPingTuanCourse(FragmentActivity curAct){
        start(curAct, VIDEO_COURSE_TYPE_PINGTUAN);
    }

    /**
     * 砍价视频课程
     */
    public static void startBargainCourse(FragmentActivity curAct){
        start(curAct, VIDEO_COURSE_TYPE_BARGAIN);
    }

    /**
     * 专享中心视频课程
     */
    public static void startMemberCenterCourse(FragmentActivity curAct){
        start(curAct, VIDEO_COURSE_TYPE_MEMBER_CENTER);
    }


    /**
     * Shared by the five course starters, which differ only in courseType. The request is given
     * curAct's lifecycle. Only the success path is handled here; failures go to RequestObserver's
     * defaults.
     */
    private static void start(FragmentActivity curAct, int courseType){
        HttpApiService.createLifecycleRequest(HttpApiService.api.courseInfo(2,courseType, 1),curAct.getLifecycle()).subscribe(new RequestObserver<JsonNode>() {

            @Override
            public void onSucceed(JsonNode data) {

                // The JsonNode is turned back into text and parsed into a VideoInfo; if the result
                // is null, nothing opens.
                VideoInfo videoInfo = JacksonUtil.readValue(data.toString(), VideoInfo.class);
                if(videoInfo != null){
                    VideoActivity.start(curAct, videoInfo);

                }
            }
        });
    }
    /**
     * Entry point for callers that already hold a VideoInfo; the "video" key must match the one
     * read in initView.
     */
    public static void start(Activity curAct, VideoInfo videoInfo) {
        Intent intent = new Intent(curAct, VideoActivity.class);
        intent.putExtra("video", videoInfo);
        ViewUtils.startActivity(intent, curAct);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all JZ players, not just this one, so playback stops whenever the activity
        // leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
