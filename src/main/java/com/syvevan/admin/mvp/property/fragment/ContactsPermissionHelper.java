/*
 * Asks for the read-contacts permission on behalf of PropertySendPkgFragment and then calls back
 * into it. requestContacts either picks a contact at once when the permission is held, shows the
 * fragment's rationale with a request object that can ask again, or asks the system directly. The
 * fragment must pass its permission result to handlePermissionResult, which matches request code 1
 * and then picks the contact, reports a denial, or goes through pickContactWithPermission.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * 处理读取通讯录请求的权限
 */
final class ContactsPermissionHelper {

    /**
     * Shared by both requestPermissions calls and handlePermissionResult; a result with any other
     * code is ignored.
     */
    private static final int REQUEST_PICK_CONTACTS = 1;

    private static final String[] CONTACTS_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS};

    /**
     * 跳转联系人界面
     *
     * @param target this
     */
    static void requestContacts(PropertySendPkgFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, CONTACTS_PERMISSIONS)) {
            target.pickContact();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACTS_PERMISSIONS)) {
            target.showContactsRationale(new ContactsPermissionRequest(target));
        } else {
            target.requestPermissions(CONTACTS_PERMISSIONS, REQUEST_PICK_CONTACTS);
        }
    }

    static void handlePermissionResult(PropertySendPkgFragment target, int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICK_CONTACTS:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickContact();
                } else {
                    // After a denial, no rationale means the user asked not to be asked again, so
                    // the fragment is told of the denial; otherwise it goes through
                    // pickContactWithPermission.
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACTS_PERMISSIONS)) {
                        target.onContactsPermissionDenied();
                    } else {
                        target.pickContactWithPermission();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ContactsPermissionRequest implements permissions.dispatcher.PermissionRequest {
        /**
         * Weak, so a pending rationale does not keep the fragment alive; once it has been
         * collected, proceed does nothing.
         */
        private final WeakReference<PropertySendPkgFragment> fragmentRef;

        private ContactsPermissionRequest(PropertySendPkgFragment target) {
            this.fragmentRef = new WeakReference<PropertySendPkgFragment>(target);
        }

        @Override
        public void proceed() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.requestPermissions(CONTACTS_PERMISSIONS, REQUEST_PICK_CONTACTS);
        }

        @Override
        public void cancel() {
        }
    }
}
