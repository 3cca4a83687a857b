// Stand-in for the B4A runtime's BALayout: a ViewGroup placing children at absolute bounds.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each child at the left and top of its BALayout.LayoutParams, sized exactly by width and
 * height; a negative or missing size stretches the child to the parent's far edge.
 */
public class BALayout extends ViewGroup {
  public BALayout(Context c) {
    super(c);
  }

  @Override
  protected void onMeasure(int wSpec, int hSpec) {
    int w = MeasureSpec.getSize(wSpec), h = MeasureSpec.getSize(hSpec);
    for (int i = 0; i < getChildCount(); i++) {
      View v = getChildAt(i);
      int[] b = bounds(v, w, h);
      v.measure(MeasureSpec.makeMeasureSpec(b[2], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b[3], MeasureSpec.EXACTLY));
    }
    setMeasuredDimension(w, h);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      View v = getChildAt(i);
      int[] x = bounds(v, r - l, b - t);
      v.layout(x[0], x[1], x[0] + x[2], x[1] + x[3]);
    }
  }

  private static int[] bounds(View v, int pw, int ph) {
    ViewGroup.LayoutParams p = v.getLayoutParams();
    int l = 0, t = 0;
    if (p instanceof LayoutParams) {
      l = ((LayoutParams) p).left;
      t = ((LayoutParams) p).top;
    }
    int w = p == null || p.width < 0 ? Math.max(0, pw - l) : p.width;
    int h = p == null || p.height < 0 ? Math.max(0, ph - t) : p.height;
    return new int[]{l, t, w, h};
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(0, 0, p.width, p.height);
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  public static class LayoutParams extends ViewGroup.LayoutParams {
    public int left, top;

    public LayoutParams(int left, int top, int width, int height) {
      super(width, height);
      this.left = left;
      this.top = top;
    }
  }
}
