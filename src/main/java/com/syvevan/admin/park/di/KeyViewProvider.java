package com.syvevan.admin.park.di;

public final class KeyViewProvider implements d.a.a_2 {

    /**
     * Throws if the module was built for the parking screen, since keyView is then null.
     */
    public static KeyListView provideKeyView(ParkModule instance) {
        return c.a.b_2.c(instance.getKeyView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
