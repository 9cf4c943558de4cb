/*
 * Shows past search terms as text rows and reports a tap with both the term and its position. The
 * list is held by reference, so the owner notifies the adapter after adding or removing terms.
 */
package com.example.hozti.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.OnItemClickListener;
import com.example.hozti.R;
import com.example.hozti.localdatabase.DBHelperTrendingUser;

import java.util.ArrayList;

/**
 * Rows of past search terms. A tap hands the term and its position to the listener.
 */
public class TrendingListAdapter extends RecyclerView.Adapter<TrendingListAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<String> trendingList;
    private OnItemClickListener listener;

    /**
     * Only the activity, the list and the listener are kept.
     */
    public TrendingListAdapter(Activity activity, ArrayList<String> trendingList, DBHelperTrendingUser mydb, OnItemClickListener listener) {
        this.activity = activity;
        this.trendingList = trendingList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the activity; attachToRoot is false because RecyclerView adds
        // them itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_trending, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvTrending.setText(trendingList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time together with the text read from the
                // list at tap time.
                listener.onItemClick(trendingList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so an empty history shows nothing.
        return trendingList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTrending;

        ViewHolder(View itemView) {
            super(itemView);
            tvTrending = itemView.findViewById(R.id.tvTrending);
        }
    }
}
