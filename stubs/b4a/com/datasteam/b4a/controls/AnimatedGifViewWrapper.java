// Stand-in for the AnimatedGifView B4A library: an ImageView showing the GIF's first frame.
package com.datasteam.b4a.controls;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;

public class AnimatedGifViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(Context c) {
        ImageView v = new ImageView(c);
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return v;
    }

    /**
     * autoPlay is ignored and only the first frame is decoded, whereas the library plays the
     * animation.
     */
    public void Load(String dir, String fileName, boolean autoPlay) throws Exception {
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            getObject().setImageBitmap(BitmapFactory.decodeStream(in));
        }
    }
}
