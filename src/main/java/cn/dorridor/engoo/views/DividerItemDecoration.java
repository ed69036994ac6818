/*
 * RecyclerView decoration that reserves room below each item and draws a divider drawable between
 * adjacent visible rows whose view type is the BODY ordinal of SectionAdapter.ItemType. The list's
 * adapter must be a SectionAdapter, because onDraw casts it.
 */
package cn.dorridor.engoo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dorridor.engoo.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Context context) {
        divider = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.dividers);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        // Dividers span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        SectionAdapter adapter = (SectionAdapter) parent.getAdapter();
        // The loop stops one short of the last visible child, because each step compares a child
        // with the one after it.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int currentPos = parent.getChildAdapterPosition(child);
            int nextPos = parent.getChildAdapterPosition(parent.getChildAt(i + 1));

            // Draw a divider only between two consecutive body rows
            if (adapter.getItemViewType(currentPos) == SectionAdapter.ItemType.BODY.ordinal()
                    && adapter.getItemViewType(nextPos) == SectionAdapter.ItemType.BODY.ordinal()) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider sits just below the child's bottom margin. With a bottom of 300, no
                // margin and a 2-pixel drawable, it covers 300 to 302.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, body or not, gets a gap of the divider's height below it. Rows with no
        // divider drawn still keep that gap.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
