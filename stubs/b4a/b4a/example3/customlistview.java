// Stand-in for the xCustomListView B4A library class: rows stacked in a ScrollView.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {
    public BA ba;
    public String eventName;
    private ViewGroup base;
    private ScrollView sv;
    private LinearLayout list;
    private final ArrayList<Object> values = new ArrayList<>();

    public String _initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        return "";
    }

    /**
     * The lbl and props arguments are ignored in this stub, while xCustomListView reads its
     * designer properties from props, such as divider colour and height and pressed colour.
     */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = (ViewGroup) (base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) base).getObject() : base);
        sv = new ScrollView(this.base.getContext());
        list = new LinearLayout(sv.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        sv.addView(list, new ViewGroup.LayoutParams(-1, -2));
        ViewGroup.LayoutParams p = this.base.getLayoutParams();
        this.base.addView(sv, new BALayout.LayoutParams(0, 0, p == null ? -1 : p.width, p == null ? -1 : p.height));
        // keep the scroll view the size of its base panel
        this.base.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            ViewGroup.LayoutParams q = sv.getLayoutParams();
            if (q.width != r - l || q.height != b - t) {
                q.width = r - l;
                q.height = b - t;
                sv.post(sv::requestLayout);
            }
        });
        return "";
    }

    public B4XViewWrapper _asview() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    public String _add(B4XViewWrapper row, Object value) { return _insertat(values.size(), row, value); }

    /**
     * This is private in this stub, while xCustomListView offers InsertAt publicly; here only _add
     * reaches it, always at the end.
     */
    private String _insertat(int index, B4XViewWrapper row, Object value) {
        View v = (View) row.getObject();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int h = lp != null && lp.height > 0 ? lp.height : v.getHeight() > 0 ? v.getHeight() : Common.DipToCurrent(60);
        BALayout item = new BALayout(list.getContext());
        int w = lp != null && lp.width > 0 ? lp.width : -1;
        item.addView(v, new BALayout.LayoutParams(0, 0, w, h));
        item.setOnClickListener(x -> {
            int i = list.indexOfChild(x);
            if (i >= 0) ba.raiseEvent(this, eventName + "_itemclick", i, values.get(i));
        });
        list.addView(item, index, new LinearLayout.LayoutParams(-1, h));
        values.add(index, value);
        return "";
    }

    public String _clear() {
        list.removeAllViews();
        values.clear();
        return "";
    }

    public int _getsize() { return values.size(); }

    public Object _getvalue(int index) { return values.get(index); }

    /** Index of the row holding the view, or -1. */
    public int _getitemfromview(B4XViewWrapper view) {
        View v = (View) view.getObject();
        while (v != null) {
            ViewParent p = v.getParent();
            if (p == list) return list.indexOfChild(v);
            v = p instanceof View ? (View) p : null;
        }
        return -1;
    }

    public String _jumptoitem(int index) {
        Runnable r = () -> {
            if (index >= 0 && index < list.getChildCount()) sv.scrollTo(0, list.getChildAt(index).getTop());
        };
        r.run();
        sv.post(r);
        return "";
    }
}
