/*
 * Row holder with shortcuts that find a child by id on each call and set its text, colour,
 * visibility or background.
 */
package com.seldalix.linhuaqianjiujinew.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Searches the row's view tree on every call; a missing id gives null, and the setters below
     * then fail.
     */
    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setBackground(int viewId, Drawable drawable) {
        getView(viewId).setBackground(drawable);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }
}
