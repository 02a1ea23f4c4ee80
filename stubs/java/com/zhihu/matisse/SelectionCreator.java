// Stand-in for Matisse 0.5.x (com.zhihu.matisse), which no registry serves: collects the picker's
// settings, then opens it.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        spec = SelectionSpec.reset();
        spec.mimeTypes = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
    }

    /** Whether the chosen items show their order instead of a check mark. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /** Whether the first cell takes a photo with the camera. */
    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** Separate limits for images and videos, in place of maxSelectable. */
    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        spec.maxImageSelectable = maxImageSelectable;
        spec.maxVideoSelectable = maxVideoSelectable;
        return this;
    }

    /**
     * Whether only one media type is listed when the chosen types are all images or all videos;
     * the list holds only the chosen types anyway.
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** The width in px a grid cell should have; the column count follows from it. */
    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /** Thumbnails are loaded at this fraction of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public void forResult(int requestCode) {
        if (matisse.getActivity() == null) {
            return;
        }
        matisse.startForResult(new Intent(matisse.getActivity(), MatisseActivity.class), requestCode);
    }
}
