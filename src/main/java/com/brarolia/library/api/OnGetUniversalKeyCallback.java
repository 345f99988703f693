package com.brarolia.library.api;

/**
 * post userKey to server when app receive gateway create 'MNagerKey'
 */
public interface OnGetUniversalKeyCallback {
    /**
     * Reports an error code plus lock data.
     */
    void OnGetUniversalKeyCallback(int errorCode, String lockData);
}
