package com.example.hozti.chat.datamodel;

import java.util.ArrayList;

/**
 * Answer of all-conversations and single-conversations. JSON keys are the field names:
 * {"status": 200, "message": "...", "data": [{"owner": {"id", "firstName", "lastName",
 * "profileImage", "isOnline"}, "latestMessage": {"conversationId", "message", "file", "created"},
 * "unreadCount": 0}]}. A status of -1 is made on the device when the request failed.
 */
public class ConversationModel {

    public int status;
    public String message;
    public ArrayList<Datum> data = new ArrayList<>();

    public ConversationModel(int status) {
        this.status = status;
    }

    public static class Datum {
        public Owner owner;
        public LatestMessage latestMessage;
        public int unreadCount;
    }

    public static class Owner {
        public String id;
        public String firstName;
        public String lastName;
        public String profileImage;
        public Boolean isOnline;
    }

    public static class LatestMessage {
        public String conversationId;
        public String message;
        public String file;
        /**
         * Time as "yyyy-MM-dd'T'HH:mm:ss".
         */
        public String created;
    }
}
