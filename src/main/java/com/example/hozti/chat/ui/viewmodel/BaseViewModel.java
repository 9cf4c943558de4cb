/*
 * Common base for the chat view models: it keeps the Application through AndroidViewModel and
 * offers a toast helper that takes an explicit Context.
 */
package com.example.hozti.chat.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

public class  BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);


    }

    public void showToast(String message, int duration, Context context){
        Toast.makeText(context, message, duration).show();
    }



}
