// Stand-in for the B4A XUI library's B4XCanvas (drawing on a bitmap shown as the view's background) with B4XRect.
package anywheresoftware.b4a.objects;

import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import anywheresoftware.b4a.BA;

public class B4XCanvas {
  private Bitmap bitmap;
  private Canvas canvas;
  private View view;
  private final B4XRect target = new B4XRect();

  public void Initialize(B4XViewWrapper v) {
    view = (View) v.getObject();
    bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
    target.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
  }

  private Paint paint(B4XViewWrapper.B4XFont f) {
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    p.setTypeface(f.typeface);
    p.setTextSize(f.size * view.getResources().getDisplayMetrics().scaledDensity);
    return p;
  }

  public B4XRect getTargetRect() { return target; }

  public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
    Rect r = new Rect();
    paint(font).getTextBounds(text, 0, text.length(), r);
    B4XRect b = new B4XRect();
    b.set(r.left, r.top, r.right, r.bottom);
    return b;
  }

  public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
    Paint p = paint(font);
    p.setColor(color);
    p.setTextAlign(align);
    canvas.drawText(text, x, y, p);
    // Invalidates after each text, while the library's B4XCanvas shows drawings only once
    // Invalidate is called.
    view.invalidate();
  }

  public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
    return (B4XViewWrapper.B4XBitmapWrapper) B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
        bitmap.copy(Bitmap.Config.ARGB_8888, false));
  }

  public void Release() { canvas = null; }

  public static class B4XRect {
    private float left, top, right, bottom;

    void set(float l, float t, float r, float b) {
      left = l;
      top = t;
      right = r;
      bottom = b;
    }

    public float getTop() { return top; }

    public float getWidth() { return right - left; }

    public float getHeight() { return bottom - top; }

    public float getCenterX() { return (left + right) / 2; }
  }
}
