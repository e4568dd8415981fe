/*
 * Offsets come from the adapter position alone, assuming each item fills one column in order.
 */
package com.seldalix.linhuaqianjiujinew.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns; with includeEdge the outer edges
 * get the same spacing too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30,
            // so each inner gap is 10+20=30 and both edges are 30; the first row gets a top gap
            // and every row a bottom gap.
            outRect.set(spacing - column * spacing / spanCount, firstRow ? spacing : 0,
                    (column + 1) * spacing / spanCount, spacing);
        } else {
            // Same case: left/right 0/20, 10/10 and 20/0, so inner gaps are 30 with no edges; rows
            // after the first get the top gap.
            outRect.set(column * spacing / spanCount, firstRow ? 0 : spacing,
                    spacing - (column + 1) * spacing / spanCount, 0);
        }
    }
}
