/*
 * Extends a TextView's input filter chain with one filter at the end, keeping the filters already
 * there.
 */
package cn.dorridor.engoo.bindingadapters;

import android.text.InputFilter;
import android.widget.TextView;

/**
 * Appends an InputFilter to the filters already set on a TextView.
 */
public final class TextViewAdapter {

    public static void addFilter(TextView view, InputFilter filter) {
        InputFilter[] filters = view.getFilters();
        InputFilter[] newFilters = null;
        if (filters != null) {
            // Copies the existing filters into a longer array; for example, two filters give an
            // array of length 3 with the added filter at index 2.
            newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
        } else {
            newFilters = new InputFilter[1];
        }
        newFilters[newFilters.length - 1] = filter;
        view.setFilters(newFilters);
    }
}
