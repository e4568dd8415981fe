// Stand-in for Glide 4, which the registries reachable here don't serve: with(..).load(url).into(view)
// fetches the image off the main thread and sets it on the main thread; a failed fetch leaves the
// view as it was.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class Glide {
    private String url;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Nothing is cached, and an earlier load into the same view is not cancelled, unlike Glide.
     */
    public void into(ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread fetch = new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    main.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception failed) {
                // the view keeps what it showed
            }
        });
        fetch.setDaemon(true);
        fetch.start();
    }
}
