/*
 * Drives the runtime permission flow for SplashActivity using PermissionsDispatcher utilities.
 * requestPermissions either proceeds, shows a rationale or asks the system. handlePermissionResult
 * sorts the system's answer into proceed, ask again with a rationale, or send to settings. Both
 * paths share one request code and one permission list.
 */
package com.syvevan.admin.mvp.splash.activity;

import java.lang.ref.WeakReference;

final class SplashPermissionHelper {

  /**
   * Ties the system request to handlePermissionResult, which drops results carrying any other
   * code.
   */
  private static final int REQUEST_SPLASH = 3;

  private static final String[] PERMISSION_REQUIRED = {"android.permission.ACCESS_COARSE_LOCATION",
      "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  static void handlePermissionResult(SplashActivity target, int requestCode, int[] yes) {
    if (requestCode != REQUEST_SPLASH) {
      return;
    }
    // Proceeds only if every result is a grant; otherwise a false rationale check means the user
    // blocked further prompts.
    if (permissions.dispatcher.PermissionUtils.verifyPermissions(yes)) {
      target.checkPermissionsAndProceed();
    } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUIRED)) {
      target.onPermissionDenied();
    } else {
      target.showPermissionRationale();
    }
  }

  static void requestPermissions(SplashActivity target) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUIRED)) {
      target.checkPermissionsAndProceed();
    } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUIRED)) {
      target.showRationaleDialog(new SplashPermissionRequest(target));
    } else {
      androidx.core.app.ActivityCompat.requestPermissions(target, PERMISSION_REQUIRED, REQUEST_SPLASH);
    }
  }

  // Re-issues the permission request once the rationale dialog has been confirmed
  private static final class SplashPermissionRequest implements permissions.dispatcher.PermissionRequest {
    /**
     * Weak, so a pending rationale dialog does not keep a destroyed activity alive; proceed does
     * nothing once the reference is cleared.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private SplashPermissionRequest(SplashActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      androidx.core.app.ActivityCompat.requestPermissions(target, SplashPermissionHelper.PERMISSION_REQUIRED, SplashPermissionHelper.REQUEST_SPLASH);
    }

    @Override
    public void cancel() {
    }
  }
}
