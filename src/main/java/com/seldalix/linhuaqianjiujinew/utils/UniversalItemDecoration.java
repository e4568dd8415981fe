/*
 * Subclasses pick a Decoration for each adapter position; measuring stores each one by position,
 * so drawing finds the same object for every visible child.
 */
package com.seldalix.linhuaqianjiujinew.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each item the offsets that getItemOffsets(position) returns; a ColorDecoration's offsets
 * are painted in its colour.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    private final SparseArray<Decoration> decorations = new SparseArray<>();
    private final Paint paint = new Paint();

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Decoration decoration = getItemOffsets(position);
        // Stored so onDraw can reach this position's decoration; a later measure of the same
        // position replaces it.
        decorations.put(position, decoration);
        outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Looks up by adapter position, so each child is drawn with the decoration from its
            // last getItemOffsets call.
            decorations.get(parent.getChildAdapterPosition(child)).draw(canvas, paint, child);
        }
    }

    public static class Decoration {
        public int left, top, right, bottom;

        protected void draw(Canvas canvas, Paint paint, View child) {
        }
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;

        @Override
        protected void draw(Canvas canvas, Paint paint, View child) {
            // E.g. child 100,50,300,150 with left 10, top 5, right 10, bottom 5: the side strips
            // cover x 90..100 and 300..310 from y 45 to 155, including the corners, and the top
            // and bottom strips fill x 100..300 at y 45..50 and 150..155.
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            paint.setColor(decorationColor);
            canvas.drawRect(l - left, t - top, l, b + bottom, paint);
            canvas.drawRect(r, t - top, r + right, b + bottom, paint);
            canvas.drawRect(l, t - top, r, t, paint);
            canvas.drawRect(l, b, r, b + bottom, paint);
        }
    }
}
