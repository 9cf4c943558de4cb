package com.example.hozti.multiselectdialog;

/**
 * One hobby row of the multi-select dialog: a name and whether it is ticked.
 */
public class MultiSelectModel {
    private String name;
    private boolean isSelected;

    public MultiSelectModel(int id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
