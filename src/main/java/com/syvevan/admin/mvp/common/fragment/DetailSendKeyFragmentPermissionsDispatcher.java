/*
 * Gates pickContact behind READ_CONTACTS along three paths: run at once when the permission is
 * held, show the fragment's rationale with a request object, or ask the system directly. The
 * system's answer comes back through onRequestPermissionsResult, matched by the request code
 * shared by both asking paths. That method runs pickContact on a grant and
 * showContactsPermissionDenied otherwise.
 */
package com.syvevan.admin.mvp.common.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs pickContact only when READ_CONTACTS is held, asking for it first otherwise; the rationale
 * and denial go to the fragment's annotated handlers.
 */
final class DetailSendKeyFragmentPermissionsDispatcher {
    /**
     * The same code is used when asking and when matching the result, and results with any other
     * code are ignored.
     */
    private static final int REQUEST_PICKCONTACT = 0;

    private static final String[] PERMISSION_PICKCONTACT = new String[]{"android.permission.READ_CONTACTS"};

    private DetailSendKeyFragmentPermissionsDispatcher() {
    }

    static void pickContactWithPermissionCheck(DetailSendKeyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_PICKCONTACT)) {
            target.pickContact();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKCONTACT)) {
            target.showContactsRationale(new PickContactPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_PICKCONTACT, REQUEST_PICKCONTACT);
        }
    }

    static void onRequestPermissionsResult(DetailSendKeyFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PICKCONTACT) {
            return;
        }
        // verifyPermissions passes only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.pickContact();
        } else {
            target.showContactsPermissionDenied();
        }
    }

    private static final class PickContactPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep the fragment alive.
         */
        private final WeakReference<DetailSendKeyFragment> weakTarget;

        private PickContactPermissionRequest(DetailSendKeyFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DetailSendKeyFragment target = weakTarget.get();
            // If the fragment has already been collected, the user's choice is dropped without
            // effect.
            if (target == null) return;
            target.requestPermissions(PERMISSION_PICKCONTACT, REQUEST_PICKCONTACT);
        }

        @Override
        public void cancel() {
            DetailSendKeyFragment target = weakTarget.get();
            if (target == null) return;
            target.showContactsPermissionDenied();
        }
    }
}
