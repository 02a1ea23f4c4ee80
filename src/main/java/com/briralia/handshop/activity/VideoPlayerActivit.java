/*
 * Hosts a VideoPlayerFragment in layoutContent, built from either a Video object or a string
 * passed in the intent; a non-null Video takes precedence. On the first launch a guide overlay is
 * shown, and a flag in app preferences keeps it from showing again. Tapping the overlay hides it.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.VideoPlayerFragment;
import com.briralia.handshop.modle.Video;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class VideoPlayerActivit extends BasicAct {
    /**
     * Preference key whose true value means the guide overlay has already been shown once.
     */
    public final static String video_guide = "video_guide";
    @BindView(R.id.layoutGuide)
    LinearLayout layoutGuide;



    @Override
    protected int layoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
        String videoInfo = getIntent().getStringExtra("videoInfo");
        Video video = (Video) getIntent().getSerializableExtra("video");
        // A Video under "video" wins; otherwise the "videoInfo" string is used, even if it is null
        // because neither extra was set.
        if(video != null){
            addFragmentToActivity(getSupportFragmentManager(),
                    VideoPlayerFragment.newInstance(video),
                    R.id.layoutContent);
        }else {
            addFragmentToActivity(getSupportFragmentManager(),
                    VideoPlayerFragment.newInstance(videoInfo),
                    R.id.layoutContent);
        }
        // The flag is saved as soon as the guide is shown, so it appears only on the first open,
        // even if the user leaves without tapping it.
        if(!PreferUtil.getInstance().getAppBooleanSetting(video_guide)){
            layoutGuide.setVisibility(View.VISIBLE);
            PreferUtil.getInstance().setAppBooleanSetting(video_guide, true);

        }
        // The listener is set on every open; while the overlay is GONE it gets no taps, so this is
        // harmless.
        layoutGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutGuide.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return Color.BLACK;
    }

    /**
     * The string is stored under "videoInfo", the key initView reads for the string form.
     */
    public static void start(Activity curAct, String videoUrl){
        Intent intent = new Intent(curAct, VideoPlayerActivit.class);
        intent.putExtra("videoInfo", videoUrl);
        ViewUtils.startActivity(intent, curAct);
    }

    /**
     * Stored under "video", which initView checks first.
     */
    public static void start(Activity curAct, Video video){
        Intent intent = new Intent(curAct, VideoPlayerActivit.class);
        intent.putExtra("video", video);
        ViewUtils.startActivity(intent, curAct);
    }
}
