/*
 * Generic result callback: onSuccess receives the typed response and onFailure receives the
 * Throwable.
 */
package com.brarolia.library.api.callback;

public interface ApiCallback<T> {
    void onSuccess(T response);
    void onFailure(Throwable t);
}
