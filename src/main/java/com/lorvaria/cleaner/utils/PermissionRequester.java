/*
 * Wraps a PermissionX request for a fragment in an RxJava Observable. Once PermissionX answers, it
 * emits one PermissionResult per requested permission, in the order given, and then completes.
 */
package com.lorvaria.cleaner.utils;

import androidx.fragment.app.Fragment;

import com.permissionx.guolindev.PermissionX;

import java.util.Arrays;

import io.reactivex.Observable;
import unnamed.PermissionResult;

/**
 * Requests runtime permissions for a fragment; the answers come as one PermissionResult per
 * permission, then completion.
 */
public class PermissionRequester {

    private final Fragment fragment;

    public PermissionRequester(Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<PermissionResult> request(String... permissions) {
        // Observable.create runs this block on each subscription, so every subscriber starts its
        // own request.
        return Observable.create(emitter -> PermissionX.init(fragment)
                .permissions(Arrays.asList(permissions))
                .request((allGranted, grantedList, deniedList) -> {
                    for (String permission : permissions) {
                        boolean granted = grantedList.contains(permission);
                        // The rationale flag is checked only for denied permissions and only while
                        // the fragment has an activity; granted permissions always carry false.
                        boolean rationale = !granted && fragment.getActivity() != null
                                && fragment.shouldShowRequestPermissionRationale(permission);
                        emitter.onNext(new PermissionResult(permission, granted, rationale));
                    }
                    emitter.onComplete();
                }));
    }
}
