package com.example.hozti.multiselectdialog;

import java.util.ArrayList;

/**
 * Callbacks of the hobby and language multi-select dialogs. ProfileFragment builds both dialogs
 * itself (layouts custom_multi_select and custom_multi_select_language) and reports a Done through
 * these.
 */
public class MultiSelectDialog {

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    public interface SubmitCallbackListenerLan {
        void onSelected(ArrayList<String> selectedNames, String dataString);
    }
}
