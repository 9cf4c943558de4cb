package com.example.hozti.chat.datamodel;

import java.util.ArrayList;

/**
 * One page of a conversation (getSingleConversation/{conversationId}/{page}/{user_id}). JSON keys
 * are the field names: {"status": 200, "totalMsgCount": 45, "perpage": 20, "data": [{"id",
 * "message", "file", "fileType", "created", "senderId", "receiverId", "conversationId"}]}; page 1
 * holds the newest messages, each page oldest to newest. A status of -1 is made on the device when the request failed.
 */
public class MessagesResponse {

    public int status;
    public int totalMsgCount;
    public int perpage;
    public ArrayList<Datum> data = new ArrayList<>();

    public MessagesResponse(int status) {
        this.status = status;
    }

    public static class Datum {
        public String id;
        public String message;
        /**
         * URL of the picture, or a local path for a picture just sent from this device.
         */
        public String file;
        /**
         * "Image" for a picture; anything else is a text message.
         */
        public String fileType;
        public String created;
        public String senderId;
        public String receiverId;
        public String conversationId;

        public Datum(String message, String file, String fileType, String created, String id,
                     String senderId, String receiverId, String conversationId) {
            this.message = message;
            this.file = file;
            this.fileType = fileType;
            this.created = created;
            this.id = id;
            this.senderId = senderId;
            this.receiverId = receiverId;
            this.conversationId = conversationId;
        }

        public Datum(String message, String file, String fileType, String created, String id,
                     String senderId, String receiverId, String conversationId, boolean isLocal) {
            this(message, file, fileType, created, id, senderId, receiverId, conversationId);
        }
    }
}
