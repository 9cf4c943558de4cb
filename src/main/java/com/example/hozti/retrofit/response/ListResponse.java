/*
 * Generic envelope for an endpoint whose result_data is a JSON array. Gson fills the three fields
 * from the keys named in the annotations.
 */
package com.example.hozti.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * JSON: {"result": true|false, "result_data": [ ...T... ], "response_msg": "text"}.
 */
public class ListResponse<T> {

    @SerializedName("result")
    private boolean result;

    /**
     * Starts empty, so a response without result_data gives an empty list and not null.
     */
    @SerializedName("result_data")
    private ArrayList<T> resultData = new ArrayList<>();

    @SerializedName("response_msg")
    private String responseMsg;

    public boolean getResult() {
        return result;
    }

    public ArrayList<T> getResultData() {
        return resultData;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}
