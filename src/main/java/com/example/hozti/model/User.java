package com.example.hozti.model;

/**
 * A user kept on the device (blocked users): id, name and the URL of one photo.
 */
public class User {

    private String id;
    private String name;
    private String imageUrl;

    public User(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "User{id=" + id + ", name=" + name + "}";
    }
}
