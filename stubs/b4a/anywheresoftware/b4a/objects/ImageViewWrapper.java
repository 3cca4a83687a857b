// Stand-in for the B4A runtime's ImageViewWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
  @Override
  protected ImageView createView(Context c) {
    ImageView v = new ImageView(c);
    v.setScaleType(ImageView.ScaleType.FIT_XY);
    return v;
  }

  public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }
}
