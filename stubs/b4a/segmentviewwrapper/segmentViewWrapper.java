// Stand-in for the SegmentView B4A library: a row of clickable segments.
package segmentviewwrapper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ViewWrapper;

public class segmentViewWrapper extends ViewWrapper<LinearLayout> {
    private int selected = 0, borderWidth = 1, borderColor = 0xFFFFFFFF, bg = 0xFF727272,
            selColor = 0xFFFF5050, unselColor = 0xFFFFFFFF, indicator = 0xFFFF5050;
    private float textSize = 14;

    @Override
    protected LinearLayout createView(Context c) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.HORIZONTAL);
        return l;
    }

    public void setMenuList(java.util.List<?> items) {
        LinearLayout row = getObject();
        row.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView t = new TextView(row.getContext());
            t.setGravity(Gravity.CENTER);
            t.setText(String.valueOf(items.get(i)));
            t.setContentDescription(String.valueOf(items.get(i)));
            int index = i;
            t.setOnClickListener(v -> {
                setSelectedIndex(index);
                ba.raiseEvent(getObject(), eventName.toLowerCase() + "_segment_clicked", index);
            });
            row.addView(t, new LinearLayout.LayoutParams(0, -1, 1));
        }
        refresh();
    }

    public void setSelectedIndex(int i) { selected = i; refresh(); }

    private void refresh() {
        LinearLayout row = getObject();
        GradientDrawable border = new GradientDrawable();
        border.setColor(bg);
        border.setStroke(borderWidth, borderColor);
        row.setBackground(border);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView t = (TextView) row.getChildAt(i);
            boolean on = i == selected;
            t.setSelected(on);
            t.setTextSize(textSize);
            t.setTextColor(on ? selColor : unselColor);
            GradientDrawable d = new GradientDrawable();
            d.setColor(bg);
            if (on) d.setStroke(Math.max(2, borderWidth * 2), indicator);
            t.setBackground(d);
        }
    }

    public void setBorderWidth(int w) { borderWidth = w; refresh(); }
    public void setBorderColor(int c) { borderColor = c; refresh(); }
    public void setSegmentBackgroundColor(int c) { bg = c; refresh(); }
    public void setSelectedTextColor(int c) { selColor = c; refresh(); }
    public void setUnselectedTextColor(int c) { unselColor = c; refresh(); }
    public void setIndicatorColor(int c) { indicator = c; refresh(); }
    public void setSegmentTextSize(float s) { textSize = s; refresh(); }
}
