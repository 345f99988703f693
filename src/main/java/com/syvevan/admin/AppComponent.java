/*
 * Exposes the two network API services that the app component provides.
 */
package com.syvevan.admin;

import com.syvevan.admin.network.LoginApi;
import com.syvevan.admin.network.ZkApi;

public interface AppComponent {

    LoginApi getHttpService();

    ZkApi getApiService();

}
