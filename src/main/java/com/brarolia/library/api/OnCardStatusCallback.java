/*
 * Listener that receives error code, lockData, card number, card status, and start and end dates
 * as raw byte arrays.
 */
package com.brarolia.library.api;

public interface OnCardStatusCallback {
    /**
     * @param cardStatus    present cardStatus
     */
    void onCardStatusCallback(int errorCode, String lockData, int cardNumber, int cardStatus, byte[] startDate, byte[] endDate);
}
