// Stand-in for the B4A runtime's Application keyword (label, version, package name, icon).
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Reads package name, label, version code and icon through the application context, drawing a
 * non-bitmap icon onto a new bitmap at least 1x1.
 */
public class B4AApplication {
  public static String getPackageName() { return BA.applicationContext.getPackageName(); }

  public static String getLabelName() {
    return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
  }

  public static int getVersionCode() throws PackageManager.NameNotFoundException {
    return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
  }

  public static CanvasWrapper.BitmapWrapper getIcon() {
    Drawable d = BA.applicationContext.getApplicationInfo().loadIcon(BA.applicationContext.getPackageManager());
    Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    if (b == null) {
      b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
      d.setBounds(0, 0, b.getWidth(), b.getHeight());
      d.draw(new Canvas(b));
    }
    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), b);
  }
}
