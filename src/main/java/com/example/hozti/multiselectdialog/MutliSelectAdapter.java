package com.example.hozti.multiselectdialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.fragment.ProfileFragment;

import java.util.ArrayList;

/**
 * Rows of the hobby dialog. A tap ticks or unticks the row and adds or removes its name in
 * ProfileFragment.selectedIdsForCallback, which the dialog reads on Done. The part of a name that matches the
 * search query is coloured.
 */
public class MutliSelectAdapter extends RecyclerView.Adapter<MutliSelectAdapter.ViewHolder> {
    private ArrayList<? extends MultiSelectModel> list;
    private Context context;
    private String query = "";

    public MutliSelectAdapter(ArrayList<? extends MultiSelectModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multi_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MultiSelectModel model = list.get(position);
        String name = model.getName();
        SpannableString text = new SpannableString(name);
        int start = name.toLowerCase().indexOf(query);
        if (!query.isEmpty() && start >= 0) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvName.setText(text);
        holder.checkBox.setChecked(model.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.isSelected()) {
                    model.setSelected(false);
                    selected().remove(model.getName());
                } else {
                    model.setSelected(true);
                    selected().add(model.getName());
                }
                holder.checkBox.setChecked(model.isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** The list a tap writes into, read at tap time as the fragment replaces it. */
    protected ArrayList<String> selected() {
        return ProfileFragment.selectedIdsForCallback;
    }

    /**
     * Shows the filtered rows; query is the lower-case search text.
     */
    public void setData(ArrayList<? extends MultiSelectModel> list, String query, MutliSelectAdapter adapter) {
        this.list = list;
        this.query = query;
        adapter.notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.dialog_item_checkbox);
            tvName = itemView.findViewById(R.id.dialog_item_name);
        }
    }
}
