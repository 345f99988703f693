/*
 * Holds the Application passed at construction and hands it back unchanged from
 * provideApplication.
 */
package com.syvevan.admin;

import android.app.Application;

public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }
}
