// Stand-in for the B4A runtime's ImageViewWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
  @Override
  protected ImageView createView(Context c) {
    ImageView v = new ImageView(c);
    v.setScaleType(ImageView.ScaleType.FIT_XY);
    return v;
  }

  public Bitmap getBitmap() {
    return getObject().getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getObject().getDrawable()).getBitmap() : null;
  }

  public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

  public void setGravity(int g) {
    getObject().setScaleType(g == Gravity.FILL ? ImageView.ScaleType.FIT_XY : g == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_START);
  }
}
