/*
 * Listener that receives an integer state and a list of DownloadUnlockRecordResponse.DataBean
 * records from the HTTP model package.
 */
package com.brarolia.library.api;

import com.brarolia.library.http.model.DownloadUnlockRecordResponse;

import java.util.List;

public interface OnGetRecordCallback {
    void onGetRecordCallback(int state, List<DownloadUnlockRecordResponse.DataBean> record);
}
