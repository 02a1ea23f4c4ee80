// Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no registry serves: puts an
// ImageWatcher over an activity's content and routes the back key to it.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private ImageWatcher watcher;
    private View otherView;
    private ImageWatcher.OnStateChangedListener listener;

    private ImageWatcherHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImageWatcherHelper with(Activity activity) {
        return new ImageWatcherHelper(activity);
    }

    public ImageWatcherHelper setOtherView(View otherView) {
        this.otherView = otherView;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the images full screen, starting at this position. */
    public ImageWatcherHelper show(List<Uri> urlList, int initPos) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.setOtherView(otherView);
        watcher.setOnStateChangedListener(listener);
        watcher.show(urlList, initPos);
        return this;
    }

    /** Closes the viewer if it is shown, and says whether it took the back press. */
    public boolean handleBackPressed() {
        return watcher != null && watcher.handleBackPressed();
    }
}
