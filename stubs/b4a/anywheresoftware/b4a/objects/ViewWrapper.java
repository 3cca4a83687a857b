// Stand-in for the B4A runtime's ViewWrapper: base of the view wrappers (bounds, visibility, click events).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.*;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
  protected BA ba;
  protected String eventName;

  /** Creates the view if needed; <eventName>_click / _longclick are raised on ba (sender: the view) when those subs exist. */
  public void Initialize(BA ba, String eventName) {
    if (getObjectOrNull() == null) setObject(createView(ba.getActivity() != null ? ba.getActivity() : ba.context));
    this.ba = ba;
    final String ev = this.eventName = eventName == null ? "" : eventName.toLowerCase();
    final View v = getObject();
    if (ba.subExists(ev + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, ev + "_click"));
    if (ba.subExists(ev + "_longclick")) v.setOnLongClickListener(x -> ba.raiseEvent(v, ev + "_longclick") == null || true);
  }

  @SuppressWarnings("unchecked")
  protected T createView(Context c) { return (T) new View(c); }

  /** The view's BALayout bounds (made from its current ones when it has none yet). */
  private BALayout.LayoutParams lp() {
    View v = getObject();
    ViewGroup.LayoutParams p = v.getLayoutParams();
    if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
    BALayout.LayoutParams n = new BALayout.LayoutParams(v.getLeft(), v.getTop(), getWidth(), getHeight());
    v.setLayoutParams(n);
    return n;
  }

  private int size(boolean w) {
    ViewGroup.LayoutParams p = getObject().getLayoutParams();
    int actual = w ? getObject().getWidth() : getObject().getHeight(), set = p == null ? -1 : w ? p.width : p.height;
    return set >= 0 && (p instanceof BALayout.LayoutParams || actual == 0) ? set : actual;
  }

  public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }

  public boolean getEnabled() { return getObject().isEnabled(); }

  public void setEnabled(boolean b) { getObject().setEnabled(b); }

  public Object getTag() { return getObject().getTag(); }

  public void setTag(Object o) { getObject().setTag(o); }

  public int getLeft() {
    ViewGroup.LayoutParams p = getObject().getLayoutParams();
    return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
  }

  public int getTop() {
    ViewGroup.LayoutParams p = getObject().getLayoutParams();
    return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
  }

  public int getWidth() { return size(true); }

  public int getHeight() { return size(false); }

  public void setColor(int color) { getObject().setBackgroundColor(color); }

  public Drawable getBackground() { return getObject().getBackground(); }

  public void setBackground(Drawable d) { getObject().setBackground(d); }

  public void SetLayout(int left, int top, int width, int height) {
    BALayout.LayoutParams p = lp();
    p.left = left;
    p.top = top;
    p.width = width;
    p.height = height;
    getObject().setLayoutParams(p);
  }

  /**
   * The duration in ms is ignored and the bounds change at once, unlike B4A's SetLayoutAnimated,
   * which animates over that time.
   */
  public void SetLayoutAnimated(int ms, int left, int top, int width, int height) { SetLayout(left, top, width, height); }

}
