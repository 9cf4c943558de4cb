package com.example.hozti.awesomeimagepicker.models;

/**
 * An image album: its name and the file path of its cover image.
 */
public class Album {
    public String name;
    public String cover;

    public Album(String name, String cover) {
        this.name = name;
        this.cover = cover;
    }
}
