/*
 * Listener that receives an error code, a lockData string and a list of
 * GetManyEntranceUniqueIdResponse.DataBean entries from the HTTP model package.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.GetManyEntranceUniqueIdResponse;

import java.util.List;

public interface OnGetManyEntranceUniqueIdCallback {
    void onGetManyEntranceUniqueIdCallback(int errorCode, String lockData, List<GetManyEntranceUniqueIdResponse.DataBean> list);
}
