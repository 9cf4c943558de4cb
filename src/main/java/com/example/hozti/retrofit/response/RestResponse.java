/*
 * Generic envelope for an endpoint whose result_data is a single JSON value of type T.
 */
package com.example.hozti.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * JSON: {"result": true|false, "result_data": T, "response_msg": "text"}.
 */
public class RestResponse<T> {

    @SerializedName("result")
    private boolean result;

    /**
     * Has no default, so getResultData returns null when result_data is missing.
     */
    @SerializedName("result_data")
    private T resultData;

    @SerializedName("response_msg")
    private String responseMsg;

    public boolean getResult() {
        return result;
    }

    public T getResultData() {
        return resultData;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}
