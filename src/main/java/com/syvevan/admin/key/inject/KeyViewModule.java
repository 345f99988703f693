/*
 * Holds the view for one key screen. Each constructor sets only its own view, so the other getter
 * returns null.
 */
package com.syvevan.admin.key.inject;

public class KeyViewModule {

    RoleView roleView;

    public KeyViewModule(RoleView roleView) {
        this.roleView = roleView;

    }

    RoleView getRoleView() {
        return roleView;
    }

    SendKeyView sendKeyView;

    public KeyViewModule(SendKeyView sendKeyView) {
        this.sendKeyView = sendKeyView;

    }

    SendKeyView getSendKeyView() {
        return sendKeyView;
    }
}
