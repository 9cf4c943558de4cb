/*
 * Shows each string in the given list as a plain text row, with no click handling. The list is
 * held by reference, so the caller notifies the adapter after changing it.
 */
package com.example.hozti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;

import java.util.ArrayList;

/**
 * One text row per entry; used for a user's languages and hobbies.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<String> list;

    public LanguageAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the stored context; attachToRoot is false because RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The string is shown as is; an empty entry gives an empty row.
        holder.tvName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(@NonNull View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
