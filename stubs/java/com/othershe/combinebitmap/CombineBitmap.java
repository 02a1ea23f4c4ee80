// Stand-in for CombineBitmap (com.othershe.combinebitmap), which no registry serves: loads the
// images at the URLs (through Glide) and combines them into one square bitmap for an ImageView.
package com.othershe.combinebitmap;

import android.content.Context;

import com.othershe.combinebitmap.helper.Builder;

public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }
}
