// Stand-in for the B4A runtime's PanelWrapper (a BALayout).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
  @Override
  protected ViewGroup createView(Context c) { return new BALayout(c); }

  public void AddView(View v, int left, int top, int width, int height) {
    if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
  }

  /**
   * Returns nothing here, unlike B4A's Panel.LoadLayout, which returns LayoutValues.
   */
  public void LoadLayout(String name, BA ba) throws Exception { LayoutLoader.load(getObject(), name, ba); }

  public void RemoveAllViews() { getObject().removeAllViews(); }

}
