// Stand-in for the B4A runtime's designer-layout loader, reading the project's text ".bal" layouts from the assets
// (a line: [!]name parent|- left% top% width% height% [text]; "!" = starts hidden).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.*;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.util.*;

class LayoutLoader {
  static void load(ViewGroup root, String name, BA ba) throws Exception {
    String file = name.toLowerCase().endsWith(".bal") ? name : name + ".bal";
    ArrayList<String[]> lines = new ArrayList<>();
    HashSet<String> parents = new HashSet<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(BA.applicationContext.getAssets().open(file), "UTF-8"))) {
      for (String s; (s = r.readLine()) != null; ) {
        String[] t = s.trim().split("\\s+", 7);
        if (t[0].isEmpty() || t[0].startsWith("#")) continue;
        if (t.length < 6) throw new RuntimeException("Bad line in layout " + file + ": " + s);
        lines.add(t);
        parents.add(t[1]);
      }
    }
    Context c = ba.getActivity() != null ? ba.getActivity() : ba.context;
    Class<?> cls = ba.owner != null ? ba.owner.getClass() : Class.forName(ba.className);
    Object inst = ba.owner != null ? ba.owner : cls.isInstance(ba.context) ? ba.context : cls.isInstance(c) ? c : null;
    HashMap<String, ViewGroup> groups = new HashMap<>();
    HashMap<String, int[]> sizes = new HashMap<>();
    groups.put("-", root);
    sizes.put("-", size(root));
    for (String[] t : lines) {
      boolean hidden = t[0].startsWith("!");
      String vn = hidden ? t[0].substring(1) : t[0];
      ViewGroup parent = groups.get(t[1]);
      if (parent == null) throw new RuntimeException("Layout " + file + ": unknown parent " + t[1] + " of " + vn);
      int[] ps = sizes.get(t[1]);
      int l = pct(t[2], ps[0]), tp = pct(t[3], ps[1]), w = pct(t[4], ps[0]), h = pct(t[5], ps[1]);
      String text = t.length > 6 ? t[6].replace("\\n", "\n") : null;
      // the module's field _<name>: static, or on the instance; a new object unless it holds an uninitialized one
      Field f = field(cls, "_" + vn);
      boolean usable = f != null && (Modifier.isStatic(f.getModifiers()) || inst != null);
      Object target = f == null || Modifier.isStatic(f.getModifiers()) ? null : inst;
      Object o = usable ? f.get(target) : null;
      if (o != null && initialized(o)) o = null;
      if (o == null && usable) f.set(target, o = f.getType().getDeclaredConstructor().newInstance());
      // A view with no matching module field becomes a panel if other lines name it as a parent,
      // or a label otherwise, unlike B4A's designer layouts, which store each view's type.
      if (o == null) o = parents.contains(vn) ? new PanelWrapper() : new LabelWrapper();
      View v;
      Method init = method(o.getClass(), "Initialize", 2);
      if (o instanceof B4XViewWrapper) {
        ((B4XViewWrapper) o).setObject(v = parents.contains(vn) || text == null ? new BALayout(c) : new TextView(c));
      } else if (o instanceof AbsObjectWrapper && init != null) {
        init.invoke(o, BA.adaptArgs(init.getParameterTypes(), new Object[]{ba, vn}));
        v = (View) ((AbsObjectWrapper<?>) o).getObject();
      } else { // a B4A class (custom view): _initialize, then _designercreateview on a base panel
        Method ci = method(o.getClass(), "_initialize", -1);
        if (ci == null) throw new RuntimeException("Layout " + file + ": cannot create " + vn + " (" + o.getClass() + ")");
        Class<?>[] pt = ci.getParameterTypes();
        Object[] a = new Object[pt.length];
        for (int i = 0; i < pt.length; i++) a[i] = pt[i] == BA.class ? ba : pt[i] == String.class ? vn : inst != null ? inst : cls;
        ci.invoke(o, a);
        add(parent, v = new BALayout(c), l, tp, w, h, vn);
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        if (text != null) lbl.setText(text);
        // The props map stays empty, unlike B4A, which fills the DesignerCreateView props with the
        // custom properties set in the designer.
        Map props = new Map();
        props.Initialize();
        Method dc = method(o.getClass(), "_designercreateview", 3);
        if (dc != null) dc.invoke(o, BA.adaptArgs(dc.getParameterTypes(), new Object[]{v, lbl, props}));
        text = null;
      }
      if (v.getParent() != parent) add(parent, v, l, tp, w, h, vn);
      if (hidden) v.setVisibility(View.GONE);
      if (text != null && v instanceof TextView) ((TextView) v).setText(text);
      sizes.put(vn, new int[]{w, h});
      if (v instanceof ViewGroup) groups.put(vn, (ViewGroup) v);
    }
  }

  private static void add(ViewGroup parent, View v, int l, int t, int w, int h, String name) {
    if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    parent.addView(v, new BALayout.LayoutParams(l, t, w, h));
    v.setContentDescription(name);
  }

  private static int pct(String s, int total) { return Math.round(Float.parseFloat(s.replace("%", "")) * total / 100f); }

  /** The size a view has or is going to have (its BALayout bounds before it is laid out; the screen at worst). */
  private static int[] size(View v) {
    ViewGroup.LayoutParams p = v.getLayoutParams();
    android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
    boolean ba = p instanceof BALayout.LayoutParams;
    int w = ba && p.width >= 0 ? p.width : v.getWidth() > 0 ? v.getWidth() : p != null && p.width >= 0 ? p.width : dm.widthPixels;
    int h = ba && p.height >= 0 ? p.height : v.getHeight() > 0 ? v.getHeight() : p != null && p.height >= 0 ? p.height : dm.heightPixels;
    return new int[]{w, h};
  }

  private static Field field(Class<?> cls, String name) {
    for (Class<?> k = cls; k != null && k != Object.class; k = k.getSuperclass())
      for (Field f : k.getDeclaredFields())
        if (f.getName().equalsIgnoreCase(name)) {
          f.setAccessible(true);
          return f;
        }
    return null;
  }

  private static boolean initialized(Object o) throws Exception {
    Method m = method(o.getClass(), "IsInitialized", 0);
    return m != null && Boolean.TRUE.equals(m.invoke(o));
  }

  private static Method method(Class<?> cls, String name, int params) {
    for (Method m : cls.getMethods()) if (m.getName().equals(name) && (params < 0 || m.getParameterCount() == params)) return m;
    return null;
  }
}
