package com.briralia.handshop.others.activityutil;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

/**
 * A fragment without a view that starts screens for a result and hands the one result it gets on
 * to subject.
 */
public class AvoidOnResultFragment extends Fragment {
    public PublishSubject<ActivityResultInfo> subject;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (subject != null) {
            PublishSubject<ActivityResultInfo> current = subject;
            subject = null;
            current.onNext(new ActivityResultInfo(resultCode, data));
            current.onComplete();
        }
    }
}
