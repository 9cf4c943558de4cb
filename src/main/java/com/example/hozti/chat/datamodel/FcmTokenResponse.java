package com.example.hozti.chat.datamodel;

/**
 * Answer of update-fcm-token; only logged. JSON: {"status": 200, "message": "..."}.
 */
public class FcmTokenResponse {

    public int status;
    public String message;
}
