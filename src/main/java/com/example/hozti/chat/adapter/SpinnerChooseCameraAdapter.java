/*
 * Backs a list or spinner of Spinner entries that shows each title, with optional text filtering.
 * data holds the entries on show. dataSource holds the full set, but only items added while
 * isFilterable is true. So setFilterable(true) must come before addAll or add for filtering to see
 * those items. The filter keeps entries whose title contains the constraint, ignoring case, and an
 * empty constraint restores all of dataSource. setParentCategEnabled turns every row on or off.
 */
package com.example.hozti.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.example.hozti.R;
import com.example.hozti.chat.datamodel.Spinner;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.databinding.SpinnerChooseCameraBinding;

import java.util.ArrayList;
import java.util.List;

public class SpinnerChooseCameraAdapter extends BaseAdapter implements Filterable {

    /**
     * data holds what getCount, getItem and getView use, and it may be a filtered subset.
     * dataSource holds the unfiltered entries the filter searches.
     */
    private ArrayList<Spinner> data = new ArrayList<>();
    private LayoutInflater inflater;
    private ArrayList<Spinner> dataSource = new ArrayList<>();
    /**
     * Applies to every row at once through isEnabled.
     */
    boolean isEnable = true;

    boolean isFilterable = false;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Spinner getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SpinnerChooseCameraAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<Spinner> getAll() {
        return data;
    }

    /**
     * data is always replaced, and dataSource only when filtering is on. Any exception is
     * reported, and notifyDataSetChanged still runs.
     */
    public void addAll(ArrayList<Spinner> list) {
        try {
            data.clear();
            data.addAll(list);
            if (isFilterable) {
                dataSource.clear();
                dataSource.addAll(list);
            }

        } catch (Exception e) {
            Utils.sendExceptionReport(e);
        }
        notifyDataSetChanged();
    }

    /**
     * The same object goes into both lists, so later changes to it show in both.
     */
    public void add(Spinner obj) {

        try {
            data.add(obj);
            if (isFilterable) {
                dataSource.add(obj);
            }

        } catch (Exception e) {
            Utils.sendExceptionReport(e);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        SpinnerChooseCameraBinding binding;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new view gets its binding, which is stored in the tag holder for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.spinner_choose_camera, null);
            holder.binding = DataBindingUtil.bind(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.binding = DataBindingUtil.bind(convertView);
        }

        try {
            // The title is read from data at index i. If that fails, the error is reported and the
            // view keeps its earlier text.
            holder.binding.tvTitle.setText(data.get(i).title);
        } catch (Exception e) {
            Utils.sendExceptionReport(e);
        }
        return convertView;
    }

    /**
     * Toggles the entry at this index in the shown list, which may be filtered. dataSource holds
     * the same object, so the change persists after the filter is cleared.
     */
    public void changeSelection(int position) {
        data.get(position).isSelected = !data.get(position).isSelected;
        notifyDataSetChanged();
    }

    public void setParentCategEnabled(boolean isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * The flag is combined with BaseAdapter's own check, so false disables every row.
     */
    @Override
    public boolean isEnabled(int position) {
        return isEnable && super.isEnabled(position);
    }

    public void setFilterable(boolean isFilterable) {
        this.isFilterable = isFilterable;
    }

    /**
     * Returns null when filtering is off, so callers must handle null. Each call creates a new
     * filter.
     */
    @Override
    public Filter getFilter() {
        if (isFilterable)
            return new PTypeFilter();
        return null;
    }

    private class PTypeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<Spinner> filteredList = new ArrayList<>();

            // Example: the constraint "ba" against the titles "Back", "Main" and "Tab" keeps
            // "Back" and "Tab".
            if (constraint != null && constraint.toString().length() > 0) {
                for (int i = 0; i < dataSource.size(); i++) {
                    try {
                        Spinner modal = dataSource.get(i);
                        if (modal.title.toLowerCase().contains(constraint.toString().toLowerCase()))
                            filteredList.add(modal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                filterResults.values = filteredList;
                filterResults.count = filteredList.size();

            } else {
                // A null or empty constraint returns dataSource itself. publishResults clears data
                // first, which is a separate list, so the result stays intact.
                filterResults.values = dataSource;
                filterResults.count = dataSource.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // By the Filter contract this runs on the UI thread, after performFiltering has run on
            // a worker thread.
            data.clear();
            data.addAll((ArrayList<Spinner>) results.values);
            notifyDataSetChanged();
        }
    }
}
