package com.seldalix.linhuaqianjiujinew.views;

import android.widget.PopupWindow;

/**
 * The loan list's filter pop-up; the list declares it but does not open it yet.
 */
public class ChatMorePopWindow extends PopupWindow {
}
