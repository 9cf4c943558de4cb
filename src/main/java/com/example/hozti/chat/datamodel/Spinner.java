package com.example.hozti.chat.datamodel;

/**
 * One row of a choice list (SpinnerChooseCameraAdapter).
 */
public class Spinner {

    public String id;
    public String title;
    public boolean isSelected;

    public Spinner(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
