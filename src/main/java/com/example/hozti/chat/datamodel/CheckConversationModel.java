package com.example.hozti.chat.datamodel;

/**
 * Answer of check-conversation/{userId}/{otherUserId}. JSON keys are the field names:
 * {"status": 200, "conversationId": "...", "message": "..."}. A status of -1 is made on the
 * device when the request failed.
 */
public class CheckConversationModel {

    public int status;
    public String conversationId = "";
    public String message;

    public CheckConversationModel(int status) {
        this.status = status;
    }
}
