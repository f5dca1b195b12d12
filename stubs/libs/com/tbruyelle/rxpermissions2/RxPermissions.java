// Stand-in for RxPermissions2 (not served by any registry): asks for runtime permissions through a headless fragment and answers true when all are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;
    private boolean mLogging;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /** Emits once: true when every permission is (or gets) granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.<Boolean>defer(() -> {
            FragmentActivity activity = mActivity != null ? mActivity : mFragment.requireActivity();
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (mLogging) {
                Log.d(TAG, "request " + String.join(",", permissions) + " granted=" + granted);
            }
            if (granted) {
                return Observable.just(true);
            }
            FragmentManager fm = mActivity != null ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            PublishSubject<Boolean> result = PublishSubject.create();
            fragment.pending = result;
            fragment.requestPermissions(permissions, 42);
            return result;
        });
    }

    /** Receives the answer of the permission dialog. */
    public static class PermissionsFragment extends Fragment {
        PublishSubject<Boolean> pending;

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (pending != null) {
                PublishSubject<Boolean> subject = pending;
                pending = null;
                subject.onNext(granted);
                subject.onComplete();
            }
        }
    }
}
