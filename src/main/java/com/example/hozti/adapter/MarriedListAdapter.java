/*
 * Shows each married-status string in a row and reports a tap by passing that row's text to
 * OnItemClickListenerMarried. The list is held by reference; rows reuse the item_profile_text
 * layout.
 */
package com.example.hozti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.OnItemClickListenerMarried;
import com.example.hozti.R;

import java.util.ArrayList;

/**
 * Rows of married statuses. A tap hands the status text to the listener.
 */
public class MarriedListAdapter extends RecyclerView.Adapter<MarriedListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> list;
    private OnItemClickListenerMarried listener;

    public MarriedListAdapter(Context context, ArrayList<String> list, OnItemClickListenerMarried listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position));
        // Each bind sets a fresh listener, replacing the one left on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, and the text is read from the
                // list at tap time.
                listener.onItemClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows and so produces no taps.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
