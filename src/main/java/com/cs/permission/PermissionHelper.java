package com.cs.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point for runtime permission checks and requests; an optional interceptor can take over a
 * request before the platform sees it.
 */
public class PermissionHelper {
    /**
     * When set and its intercept call returns true, requestPermissions does nothing else: no
     * platform request and no callback.
     */
    private static PermissionInterceptor interceptor;

    /**
     * Checks if a given permission is granted.
     *
     * @return 0 if the permission is granted, a negative value otherwise
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        // Checks against this process's own pid and uid, so the answer is what this app holds. The
        // result is PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Requests the given permissions, or reports their current state on older platforms.
     */
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // An interceptor that returns true consumes the request, and the caller gets no result
        // from this class.
        if (interceptor == null || !interceptor.intercept(activity, permissions, requestCode)) {
            // Runtime permission requests and Activity.requestPermissions exist only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runs before the request is issued, so the activity can record the request code
                // first.
                if (activity instanceof PermissionRequestAware) {
                    ((PermissionRequestAware) activity).onPermissionRequest(requestCode);
                }
                activity.requestPermissions(permissions, requestCode);
            } else if (activity instanceof PermissionResultCallback) {
                // Below API 23 permissions are fixed at install, so the state is read and reported
                // directly. Posting defers the callback until after this method returns, as with
                // the platform's asynchronous result. Activities that do not implement
                // PermissionResultCallback get nothing.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        final int[] grantResults = new int[permissions.length];
                        PackageManager packageManager = activity.getPackageManager();
                        String packageName = activity.getPackageName();
                        final int permissionCount = permissions.length;
                        for (int i = 0; i < permissionCount; i++) {
                            // Each entry lines up by index with permissions and is
                            // PERMISSION_GRANTED or PERMISSION_DENIED.
                            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                        }
                        ((PermissionResultCallback) activity).onPermissionResult(requestCode, permissions, grantResults);
                    }
                });
            }
        }
    }

    /**
     * Gets whether you should show UI with rationale for requesting a permission.
     *
     * @param activity   The activity which is requesting the permission.
     * @param permission A permission your app wants to request.
     * @return Whether you can show permission rationale UI.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Below API 23 there is no rationale state, so this is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    /**
     * Receives results on platforms below API 23, where no system dialog is shown.
     */
    public interface PermissionResultCallback {
        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Return true to handle the request yourself and stop the default path.
     */
    public interface PermissionInterceptor {
        boolean intercept(Activity activity, String[] permissions, int requestCode);
    }

    /**
     * Called just before a platform permission request on API 23 and above.
     */
    public interface PermissionRequestAware {
        void onPermissionRequest(int requestCode);
    }
}
