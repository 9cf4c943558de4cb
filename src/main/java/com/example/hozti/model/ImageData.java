package com.example.hozti.model;

import java.io.Serializable;

/**
 * One photo of a user. is_profile is "Yes" for the profile photo; any other value marks an extra
 * photo. Field names are the JSON keys.
 */
public class ImageData implements Serializable {

    private String _id = "";
    private String image_url = "";
    private String is_profile = "";

    public String get_id() {
        return _id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_profile() {
        return is_profile;
    }
}
