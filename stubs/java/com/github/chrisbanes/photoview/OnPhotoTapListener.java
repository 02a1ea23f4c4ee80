// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry serves.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place in the photo, from 0 to 1. */
    void onPhotoTap(ImageView view, float x, float y);
}
