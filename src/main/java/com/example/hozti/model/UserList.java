/*
 * Holds one user as decoded by Gson, with no logic apart from getters and toString. The same
 * object is stored as the login and passed between screens, so every field type has to be
 * Serializable.
 */
package com.example.hozti.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user as the server sends it. Field names are the JSON keys (Gson), and the whole object is
 * stored as the login by SessionManager and passed between screens as a Serializable extra.
 */
public class UserList implements Serializable {

    /**
     * Every field starts as "" or as an empty list. Gson builds the object through the implicit
     * no-argument constructor, so a key missing from the JSON keeps this default instead of
     * becoming null.
     */
    private String user_id = "";
    private String first_name = "";
    private String last_name = "";
    private String mobile_number = "";
    private String email = "";
    private String gender = "";
    private String dob = "";
    private String tag = "";
    private String city_name = "";
    private String interested_in = "";
    private String married_status = "";
    private String tagline = "";
    private String privacy_mobile_number = "";
    private ArrayList<String> hobby = new ArrayList<>();
    private ArrayList<String> language = new ArrayList<>();
    /**
     * ImageData is Serializable as well, which the Serializable extra needs for the elements of
     * this list.
     */
    private ArrayList<ImageData> image = new ArrayList<>();

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getTag() {
        return tag;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getInterested_in() {
        return interested_in;
    }

    public String getMarried_status() {
        return married_status;
    }

    public String getTagline() {
        return tagline;
    }

    public String getPrivacy_mobile_number() {
        return privacy_mobile_number;
    }

    /**
     * The list getters return the stored lists themselves. A caller that adds to or removes from
     * them changes this object.
     */
    public ArrayList<String> getHobby() {
        return hobby;
    }

    public ArrayList<String> getLanguage() {
        return language;
    }

    public ArrayList<ImageData> getImage() {
        return image;
    }

    @Override
    public String toString() {
        // Only the id, the two names and the email appear in the output. The other fields are left
        // out.
        return "UserList{user_id=" + user_id + ", first_name=" + first_name + ", last_name=" + last_name + ", email=" + email + "}";
    }
}
