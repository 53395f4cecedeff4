// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which the registry does not serve.
// request(..) emits true at once when every permission is already granted; otherwise it asks the
// user through a fragment without a view, added to the activity (or to the fragment's children),
// and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                if (allGranted(permissions)) {
                    return Observable.just(true);
                }
                return requestFragment().request(permissions);
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment requestFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof RequestFragment) {
            return (RequestFragment) fragment;
        }
        RequestFragment requestFragment = new RequestFragment();
        fragmentManager.beginTransaction().add(requestFragment, TAG).commitNow();
        return requestFragment;
    }

    /**
     * Asks for the permissions and receives the user's answer.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<Boolean> subject;

        /**
         * A request made while an answer is still pending gets the pending subject back and asks
         * for nothing, even when it names other permissions. The library instead keeps one subject
         * per permission and asks only for the permissions that are not already pending.
         */
        Observable<Boolean> request(String[] permissions) {
            if (subject == null) {
                subject = PublishSubject.create();
                requestPermissions(permissions, REQUEST_CODE);
            }
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> answered = subject;
            subject = null;
            answered.onNext(granted);
            answered.onComplete();
        }
    }
}
