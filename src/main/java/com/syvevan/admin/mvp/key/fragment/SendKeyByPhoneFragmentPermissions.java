/*
 * Runs the READ_CONTACTS check around contact picking for SendKeyByPhoneFragment.
 * pickContactWithCheck opens the picker when the permission is held, shows the rationale dialog
 * when Android asks for one, and otherwise requests the permission with code 2.
 * handleContactsPermissionResult handles the answer for that code and ignores other codes.
 */
package com.syvevan.admin.mvp.key.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SendKeyByPhoneFragmentPermissions {
  private static final String[] CONTACTS_PERMISSIONS = new String[]{"android.permission.READ_CONTACTS"};

  private static final int REQUEST_CONTACTS = 2;

  static void pickContactWithCheck(SendKeyByPhoneFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), CONTACTS_PERMISSIONS)) {
      target.pickContact();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACTS_PERMISSIONS)) {
        target.showContactsRationale(new ContactsPermissionRequest(target));
      } else {
        target.requestPermissions(CONTACTS_PERMISSIONS, REQUEST_CONTACTS);
      }
    }
  }

  static void handleContactsPermissionResult(SendKeyByPhoneFragment target, int requestCode,
                                             int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CONTACTS:
        // verifyPermissions needs every entry to be granted. An empty result array, as when the
        // request is interrupted, counts as denied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickContact();
        } else {
          // A denial with no rationale allowed usually means the user chose not to be asked again,
          // so the fragment points to settings. A denial that still allows a rationale loops back
          // through pickContactWithCheck, which now shows the dialog.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACTS_PERMISSIONS)) {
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

  private static final class ContactsPermissionRequest implements PermissionRequest {
    /**
     * The weak reference keeps a pending dialog from holding the fragment alive. proceed() does
     * nothing once the fragment is gone.
     */
    private final WeakReference<SendKeyByPhoneFragment> weakTarget;

    private ContactsPermissionRequest(SendKeyByPhoneFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SendKeyByPhoneFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(CONTACTS_PERMISSIONS, REQUEST_CONTACTS);
    }

    /**
     * The rationale dialog is not cancelable and only calls proceed, so nothing there reaches this
     * method.
     */
    @Override
    public void cancel() {
    }
  }
}
