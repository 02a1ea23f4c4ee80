/*
 * Implements AndPermission's Source by passing every call on to an AvoidOnResultFragment, so the
 * pages it starts report their results to that fragment's onActivityResult. The fragment must be
 * attached to a host, since getContext and the rationale check both go through it.
 */
package com.briralia.handshop.others.andpsermission;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.permission.source.Source;
import com.briralia.handshop.others.activityutil.AvoidOnResultFragment;

/**
 * Lets AndPermission's pages start through a result fragment, so their result comes back to it.
 */
public class FragmentSource extends Source {
    private final AvoidOnResultFragment fragment;

    public FragmentSource(AvoidOnResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        // Fragment.getContext returns null while the fragment is detached.
        return fragment.getContext();
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }
}
