package com.briralia.handshop.others.activityutil;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Starts a screen and gives its result as an Observable, with no onActivityResult in the caller.
 */
public class ActivityResultUtil {
    private static final String TAG = "AvoidOnResultFragment";
    private static final int REQUEST_CODE = 0x1001;
    private final AvoidOnResultFragment fragment;

    public ActivityResultUtil(FragmentActivity activity) {
        fragment = getAvoidOnResultFragment(activity);
    }

    /**
     * The activity's result fragment, added the first time it is asked for.
     */
    public AvoidOnResultFragment getAvoidOnResultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        AvoidOnResultFragment found = (AvoidOnResultFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new AvoidOnResultFragment();
            manager.beginTransaction().add(found, TAG).commitNowAllowingStateLoss();
        }
        return found;
    }

    /**
     * Emits the result once the started screen closes, then completes.
     */
    public Observable<ActivityResultInfo> startForResult(Intent intent) {
        PublishSubject<ActivityResultInfo> subject = PublishSubject.create();
        fragment.subject = subject;
        fragment.startActivityForResult(intent, REQUEST_CODE);
        return subject;
    }
}
