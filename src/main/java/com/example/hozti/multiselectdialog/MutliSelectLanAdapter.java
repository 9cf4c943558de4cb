package com.example.hozti.multiselectdialog;

import android.content.Context;

import com.example.hozti.fragment.ProfileFragment;

import java.util.ArrayList;

/**
 * Rows of the language dialog, as MutliSelectAdapter's, ticking names into
 * ProfileFragment.selectedIdsForCallback2.
 */
public class MutliSelectLanAdapter extends MutliSelectAdapter {

    public MutliSelectLanAdapter(ArrayList<MultiSelectModelLAn> list, Context context) {
        super(list, context);
    }

    @Override
    protected ArrayList<String> selected() {
        return ProfileFragment.selectedIdsForCallback2;
    }
}
