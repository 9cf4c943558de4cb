/*
 * Shows city names from its own list, which starts empty, so nothing appears until filterList
 * supplies one. filterList replaces the list reference and redraws every row.
 */
package com.example.hozti.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.model.City;

import java.util.ArrayList;

/**
 * Rows of city names; filterList swaps in the filtered list.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {
    private ArrayList<City> list = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the city name of each City is shown.
        holder.tvName.setText(list.get(position).getCity_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void filterList(ArrayList<City> filterdNames) {
        // Replaces rather than merges. The passed list is used directly, so the caller's later
        // changes show on the next bind.
        this.list = filterdNames;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
