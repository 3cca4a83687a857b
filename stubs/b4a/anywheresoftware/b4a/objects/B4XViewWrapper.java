// Stand-in for the B4A XUI library's B4XView (B4XViewWrapper) with XUI, B4XFont and B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
  private ViewWrapper<View> vw() { return (ViewWrapper<View>) ConvertToWrapper(new ViewWrapper<View>(), getObject()); }

  public Object getTag() { return vw().getTag(); }

  public void setTag(Object o) { vw().setTag(o); }

  public int getWidth() { return vw().getWidth(); }

  public int getHeight() { return vw().getHeight(); }

  /**
   * The duration in ms is ignored and the new bounds apply at once, unlike B4A's
   * B4XView.SetLayoutAnimated, which animates the change over that many milliseconds.
   */
  public void SetLayoutAnimated(int ms, int left, int top, int width, int height) { vw().SetLayout(left, top, width, height); }

  public void LoadLayout(String name, BA ba) throws Exception { LayoutLoader.load((ViewGroup) getObject(), name, ba); }

  public static class B4XFont {
    final Typeface typeface;
    final float size;

    B4XFont(Typeface t, float size) {
      this.typeface = t;
      this.size = size;
    }
  }

  public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
  }

  public static class XUI {
    public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
      PanelWrapper p = new PanelWrapper();
      p.Initialize(ba, eventName);
      return (B4XViewWrapper) ConvertToWrapper(new B4XViewWrapper(), p.getObject());
    }

    public static B4XFont CreateFont(Typeface t, float size) { return new B4XFont(t, size); }
  }
}
