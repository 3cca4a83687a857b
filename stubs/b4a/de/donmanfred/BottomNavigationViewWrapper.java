// Stand-in for the AHBottomNavigation B4A library: a row of tab views.
package de.donmanfred;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ViewWrapper;

public class BottomNavigationViewWrapper extends ViewWrapper<LinearLayout> {
    private int activeColor = 0xFFFFFFFF, inactiveColor = 0xFFBDBDBD, selected = -1;
    private float activeSize = 14, inactiveSize = 12;
    private boolean withText = true;

    @Override
    protected LinearLayout createView(Context c) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.HORIZONTAL);
        return l;
    }

    public void addTab(Object item) {
        BottomNavigationItemWrapper.Item it = (BottomNavigationItemWrapper.Item) item;
        LinearLayout bar = getObject();
        TextView t = new TextView(bar.getContext());
        t.setGravity(Gravity.CENTER);
        t.setText(it.title);
        t.setContentDescription(it.title);
        t.setCompoundDrawablesWithIntrinsicBounds(null, it.icon, null, null);
        int index = bar.getChildCount();
        t.setOnClickListener(v -> selectTab(index));
        bar.addView(t, new LinearLayout.LayoutParams(0, -1, 1));
        refresh();
    }

    /** Selects the tab and raises OnNavigationItemClick(position). */
    public void selectTab(int position) {
        selected = position;
        refresh();
        ba.raiseEvent(getObject(), eventName.toLowerCase() + "_onnavigationitemclick", position);
    }

    private void refresh() {
        LinearLayout bar = getObject();
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView t = (TextView) bar.getChildAt(i);
            boolean on = i == selected;
            t.setSelected(on);
            t.setTextColor(on ? activeColor : inactiveColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, withText ? (on ? activeSize : inactiveSize) : 0);
        }
    }

    public void setItemActiveColorWithoutColoredBackground(int color) { activeColor = color; refresh(); }
    public void setColor(int color) { inactiveColor = color; refresh(); }
    /**
     * Empty body, so the flag is ignored and the bar never takes an item's colour, unlike the
     * library, where true colours the background.
     */
    public void isColoredBackground(boolean b) {}
    public void isWithText(boolean b) { withText = b; refresh(); }
    public void setTextActiveSize(float size) { activeSize = size; refresh(); }
    public void setTextInactiveSize(float size) { inactiveSize = size; refresh(); }
}
