package com.example.hozti.multiselectdialog;

/**
 * One language row of the multi-select dialog: a name and whether it is ticked.
 */
public class MultiSelectModelLAn extends MultiSelectModel {

    public MultiSelectModelLAn(int id, String name) {
        super(id, name);
    }
}
