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
import io.reactivex.subjects.AsyncSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, which throws IllegalArgumentException when called with no permission, an
 * empty request here checks nothing and emits true. Each call that needs the dialog gets its own
 * request code and AsyncSubject in PermissionsFragment. A dialog closed with no results emits
 * false.
 */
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
            AsyncSubject<Boolean> result = AsyncSubject.create();
            int requestCode = ++fragment.lastRequestCode;
            fragment.pending.put(requestCode, result);
            fragment.requestPermissions(permissions, requestCode);
            return result;
        });
    }

    /** Receives the answers of the permission dialog, by request code. */
    public static class PermissionsFragment extends Fragment {
        final Map<Integer, AsyncSubject<Boolean>> pending = new HashMap<>();
        int lastRequestCode;

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            AsyncSubject<Boolean> subject = pending.remove(requestCode);
            if (subject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
