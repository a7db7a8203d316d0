/*
 * Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2): answers a request from the
 * system's current grant state instead of asking the user.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Emits true only if every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mFragment.getContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return Observable.just(granted);
    }
}
