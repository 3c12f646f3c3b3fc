/*
 * Stand-in for the image loader the app imports (com.image.loader.core.ImageDisplayer), which no
 * registry serves. Own code: loads the image over HTTP with Volley's ImageRequest on the app's
 * request queue and sets the bitmap on the view when it arrives.
 */
package com.image.loader.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.telriro.luoxima.util.AppUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class ImageDisplayer {

    private static ImageDisplayer instance;

    /** Last url asked for each view: a recycled row shows only its own image. */
    private final Map<ImageView, String> wanted = new WeakHashMap<>();

    public static synchronized ImageDisplayer getInstance() {
        if (instance == null) {
            instance = new ImageDisplayer();
        }
        return instance;
    }

    public void displayImage(final String url, final ImageView view) {
        wanted.put(view, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (url.equals(wanted.get(view))) {
                    view.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("ImageDisplayer", "image not loaded: " + url, error);
            }
        });
        AppUtils.addRequest(view.getContext(), request);
    }
}
