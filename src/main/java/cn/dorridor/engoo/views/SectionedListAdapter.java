/*
 * Keeps one flat list of rows, with each row's type stored in a parallel list, so a position
 * indexes both lists alike. addCategory and addItem append to both lists and refresh the list
 * view. getView picks the layout by type, reuses convertView when one is given or asks the
 * subclass for a new view, and then has the subclass bind the row's object. Category rows are
 * disabled, so the ListView does not treat them as clickable.
 */
package cn.dorridor.engoo.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of category rows (view type 0) and item rows (view type 1) in the order they
 * were added. Only item rows are enabled.
 */
public abstract class SectionedListAdapter extends BaseAdapter {

    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * rows and rowTypes must stay the same length. Every add appends to both, so index i of each
     * list describes the same row.
     */
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> rowTypes = new ArrayList<>();

    public abstract View newItemView();

    public abstract void bindItemView(View view, Object item);

    public abstract View newCategoryView();

    public abstract void bindCategoryView(View view, Object item);

    public void addCategory(String category) {
        rows.add(category);
        rowTypes.add(TYPE_CATEGORY);
        notifyDataSetChanged();
    }

    public void addItem(Object item) {
        rows.add(item);
        rowTypes.add(TYPE_ITEM);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position. Rows are only ever appended, so a row keeps its id once
        // added.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, TYPE_CATEGORY and TYPE_ITEM. Their values 0 and 1 lie in the 0 to
        // count-1 range a ListView expects.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // With two view types, a ListView hands back only a convertView of the same type, so
            // an item view is never rebound as a category.
            View view = convertView != null ? convertView : newItemView();
            bindItemView(view, getItem(position));
            return view;
        }
        View view = convertView != null ? convertView : newCategoryView();
        bindCategoryView(view, getItem(position));
        return view;
    }
}
