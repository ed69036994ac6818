package cn.dorridor.engoo.views;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter whose view types are the ordinals of ItemType. DividerItemDecoration draws
 * dividers only between two adjacent BODY rows.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ItemType {
        BODY,
        FOOTER
    }
}
