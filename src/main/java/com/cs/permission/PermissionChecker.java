/*
 * Runs the callback at once when the calling process already holds the permission. Otherwise it
 * hands a one-element request to PermissionHelper.requestPermissions.
 */
package com.cs.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionChecker {

    public static void requestPermission(Activity activity, String permission, int reqCode, OnPermissionGranted callback) {
        int hasPermission = PermissionHelper.checkPermission(activity, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            String[] permissionList;
            if (PermissionHelper.shouldShowRationale(activity, permission)) {
                permissionList = new String[]{permission};
            } else {
                permissionList = new String[]{permission};
            }
            // The outcome of this request never reaches the callback. Depending on platform level
            // and interceptor, it arrives through the activity's own result handling or
            // PermissionResultCallback.
            PermissionHelper.requestPermissions(activity, permissionList, reqCode);
        } else {
            callback.onGranted();
        }
    }

    public interface OnPermissionGranted {
        void onGranted();
    }
}
