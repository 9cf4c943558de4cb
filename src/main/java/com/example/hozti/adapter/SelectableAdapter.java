package com.example.hozti.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base type for a RecyclerView adapter whose rows can be selected.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
