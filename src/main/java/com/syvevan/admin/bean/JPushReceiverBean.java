package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON extra of a push notification. A function push (function_code "bind_gateway" or
 * "bind_lock") carries the outcome in function_data; any other push has a type only.
 */
public class JPushReceiverBean {

    private String type;
    @SerializedName("function_code")
    private String functionCode;
    /**
     * Null for pushes other than bind_gateway and bind_lock, so check function_code before reading
     * it.
     */
    @SerializedName("function_data")
    private FunctionData functionData;

    public String getFunctionCode() {
        return functionCode;
    }

    public FunctionData getFunctionData() {
        return functionData;
    }

    public String getType() {
        return type;
    }

    public static class FunctionData {

        /**
         * A string, so compare the status as text.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
