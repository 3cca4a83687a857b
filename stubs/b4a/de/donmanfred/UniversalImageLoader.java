// Stand-in for the Universal Image Loader B4A library: decodes local images into ImageViews.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class UniversalImageLoader {
    private uilOptions options = new uilOptions();

    public void Initialize(BA ba, String eventName, Object options) {
        if (options instanceof uilOptions) this.options = (uilOptions) options;
    }

    /** uri: file://path, assets://name or a plain path. */
    public void DisplayImage(String uri, Object imageView) {
        ImageView iv = (ImageView) (imageView instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) imageView).getObject() : imageView);
        Bitmap b = null;
        try {
            if (uri != null && uri.startsWith("assets://")) {
                try (java.io.InputStream in = BA.applicationContext.getAssets().open(uri.substring(9))) {
                    b = BitmapFactory.decodeStream(in);
                }
            } else if (uri != null && !uri.isEmpty()) {
                b = BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
            }
        } catch (Exception ignored) {
        }
        if (b != null) iv.setImageBitmap(b);
        else {
            Object d = uri == null || uri.isEmpty() ? options.emptyUri : options.onFail;
            if (d instanceof Drawable) iv.setImageDrawable((Drawable) d);
        }
    }
}
