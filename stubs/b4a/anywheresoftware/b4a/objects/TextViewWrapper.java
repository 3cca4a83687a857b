// Stand-in for the B4A runtime's TextViewWrapper: text properties shared by labels and buttons.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
  public String getText() { return getObject().getText().toString(); }

  public void setText(CharSequence s) { getObject().setText(s); }

  public void setTextColor(int c) { getObject().setTextColor(c); }

  public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }

  public void setTextSize(float s) { getObject().setTextSize(s); }

  public int getGravity() { return getObject().getGravity(); }

  public void setGravity(int g) { getObject().setGravity(g); }

  public Typeface getTypeface() { return getObject().getTypeface(); }

  public void setTypeface(Typeface t) { getObject().setTypeface(t); }
}
