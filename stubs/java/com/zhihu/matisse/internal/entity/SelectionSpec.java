// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves: the settings of the
// picker being opened, as SelectionCreator collected them.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec current = new SelectionSpec();

    public Set<MimeType> mimeTypes;
    public boolean mediaTypeExclusive;
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public final List<Filter> filters = new ArrayList<>();
    public int maxSelectable = 1;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public int gridExpectedSize;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public int themeId;

    public static SelectionSpec getInstance() {
        return current;
    }

    /** Starts the settings of a new picker. */
    public static SelectionSpec reset() {
        current = new SelectionSpec();
        return current;
    }
}
