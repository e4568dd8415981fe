/*
 * Reads the user id from the app-private "user" preferences, fresh on each call.
 */
package com.seldalix.linhuaqianjiujinew.utils;

import android.content.Context;

public class SpHelper {

    /** The user id, or "" when none is kept. */
    public static String getId(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", "");
    }
}
