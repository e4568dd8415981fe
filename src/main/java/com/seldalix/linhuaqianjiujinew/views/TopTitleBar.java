/*
 * Built only from XML through the two-argument constructor, as a horizontal row of back text, then
 * title.
 */
package com.seldalix.linhuaqianjiujinew.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back control that closes the screen, and the title, which is the screen's
 * label until setTitle replaces it.
 */
public class TopTitleBar extends LinearLayout {
    private final TextView title;

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // The view must be inflated with an Activity context; any other Context fails this cast.
        Activity activity = (Activity) context;
        TextView back = new TextView(context);
        back.setText("返回");
        back.setPadding(30, 30, 30, 30);
        back.setOnClickListener(v -> activity.finish());
        title = new TextView(context);
        title.setText(activity.getTitle());
        // Back is child 0 and the title is child 1; callers that read getChildAt rely on this
        // order.
        addView(back);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
