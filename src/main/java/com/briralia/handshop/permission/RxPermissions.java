/*
 * Requests runtime permissions for a FragmentActivity and reports the outcome as an Observable
 * that emits one Result. If every permission is already granted, it answers at once without
 * touching fragments. Otherwise it finds or adds a headless PermissionsFragment, gives it a new
 * subject and the requested list, and asks the system; the fragment's callback builds the Result
 * and completes the subject. The fragment holds one subject, so a second request made before the
 * first is answered replaces it.
 */
package com.briralia.handshop.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests as an Observable of one Result.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsFragment";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty array counts as all granted.
     */
    public static boolean isAllGranted(FragmentActivity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet granted; emits one Result and completes.
     */
    public Observable<Result> request(String[] permissions) {
        if (isAllGranted(activity, permissions)) {
            return Observable.just(new Result(Result.STATUS_GRANTED, new String[0]));
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment straight away, because requestPermissions below
            // needs it to have a host.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        PublishSubject<Result> subject = PublishSubject.create();
        fragment.subject = subject;
        fragment.requested = permissions;
        // The request code is always 1, and the fragment's callback does not check it.
        fragment.requestPermissions(permissions, 1);
        // A PublishSubject passes on only what is emitted after subscription, so the caller must
        // subscribe before the system answers or the Result is missed.
        return subject;
    }

    /**
     * Receives the system's answer for the request it made.
     */
    public static class PermissionsFragment extends Fragment {
        PublishSubject<Result> subject;
        String[] requested;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            // grantResults runs parallel to permissions, e.g. {CAMERA, STORAGE} with {GRANTED,
            // DENIED} puts only STORAGE in denied.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (subject != null) {
                PublishSubject<Result> current = subject;
                // Clearing the field before emitting means a repeated callback finds null and does
                // not emit again.
                subject = null;
                // An interrupted request delivers empty arrays: all that was asked counts as denied.
                if (permissions.length == 0) {
                    denied.addAll(Arrays.asList(requested));
                }
                current.onNext(new Result(denied.isEmpty() ? Result.STATUS_GRANTED : Result.STATUS_DENIED, denied.toArray(new String[0])));
                current.onComplete();
            }
        }
    }
}
