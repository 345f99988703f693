/*
 * Callback receiving the result code, error text and response data of a login made without
 * authorization.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.UnauthorizedLoginResponse;

/**
 *@Description: 未授权情况下登录回调
 */
public interface OnUnauthorizedLoginCallback {

    void unauthorizedLogin(int resultCode, String err, UnauthorizedLoginResponse.DataBean data);

}
