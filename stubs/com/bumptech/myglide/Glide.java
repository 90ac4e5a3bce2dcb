// Stand-in for a repackaged image loader that no registry serves: just the chain that
// StoreHnitView calls, which decodes a GIF resource and puts it in the view, started where it animates.
package com.bumptech.myglide;

import android.app.Activity;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public class Glide {

    private final Activity activity;
    private int resourceId;

    private Glide(Activity activity) {
        this.activity = activity;
    }

    public static Glide with(Activity activity) {
        return new Glide(activity);
    }

    public Glide asGif() {
        return this;
    }

    public Glide load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    /**
     * This stub decodes synchronously and ignores asGif. Glide loads asynchronously.
     */
    public void into(ImageView imageView) {
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(
                    ImageDecoder.createSource(activity.getResources(), resourceId));
            imageView.setImageDrawable(drawable);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } catch (IOException e) {
            Log.e("Glide", "cannot decode resource " + resourceId, e);
        }
    }
}
