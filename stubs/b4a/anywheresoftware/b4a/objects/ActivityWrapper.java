// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
  public ActivityWrapper() {
  }

  public ActivityWrapper(String eventName) { this.eventName = eventName; }

  private Activity activity() { return (Activity) getObject().getContext(); }

  /**
   * Returns nothing here, unlike B4A's Activity.LoadLayout, which returns the LayoutValues of the
   * layout variant that was loaded.
   */
  public void LoadLayout(String name, BA ba) throws Exception { LayoutLoader.load(getObject(), name, ba); }

  public void AddView(View v, int left, int top, int width, int height) {
    PanelWrapper p = new PanelWrapper();
    p.setObject(getObject());
    p.AddView(v, left, top, width, height);
  }

  public void RemoveAllViews() { getObject().removeAllViews(); }

  @Override
  public int getWidth() { return getObject().getWidth() > 0 ? getObject().getWidth() : getObject().getResources().getDisplayMetrics().widthPixels; }

  @Override
  public int getHeight() { return getObject().getHeight() > 0 ? getObject().getHeight() : getObject().getResources().getDisplayMetrics().heightPixels; }

  public void setTitle(CharSequence title) { activity().setTitle(title); }

  public void Finish() { activity().finish(); }
}
