/*
 * Holds one key request as Gson maps it from JSON: snake_case keys such as key_name, request_id,
 * valid_begin and valid_end are bound through @SerializedName, the others by field name, and plain
 * getters and setters expose every field.
 */
package com.syvevan.admin.bean.rich;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.bean.User;

public class KeyRequest {
    @SerializedName("key_name")
    private String keyName;
    private Lock lock;
    /**
     * Kept as a raw JsonElement, so the note may be any JSON value and callers must check its type
     * before reading it.
     */
    private JsonElement note;
    @SerializedName("request_id")
    private String requestId;
    private User sender;
    /**
     * A primitive int, so it stays 0 when the JSON has no status.
     */
    private int status;
    /**
     * The validity window stays as the raw JSON strings, with no date parsing here and no check
     * that begin comes before end.
     */
    @SerializedName("valid_begin")
    private String validBegin;
    @SerializedName("valid_end")
    private String validEnd;

    public String getKeyName() {
        return keyName;
    }

    public Lock getLock() {
        return lock;
    }

    public JsonElement getNote() {
        return note;
    }

    public String getRequestId() {
        return requestId;
    }

    public User getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setLock(Lock lock) {
        this.lock = lock;
    }

    public void setNote(JsonElement note) {
        this.note = note;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }
}
