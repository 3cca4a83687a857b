// Stand-in for the B4A runtime's Map collection (insertion-ordered).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
  public void Initialize() { setObject(new LinkedHashMap<>()); }

  public Object Put(Object key, Object value) { return getObject().put(key, value); }

  public Object Get(Object key) { return getObject().get(key); }

  public boolean ContainsKey(Object key) { return getObject().containsKey(key); }

  public Object Remove(Object key) { return getObject().remove(key); }

  public int getSize() { return getObject().size(); }

  public void Clear() { getObject().clear(); }

  /** A snapshot of the keys. */
  public BA.IterableList Keys() { return iterable(new ArrayList<>(getObject().keySet())); }

  /** A snapshot of the values. */
  public BA.IterableList Values() { return iterable(new ArrayList<>(getObject().values())); }

  private static BA.IterableList iterable(java.util.List l) {
    List w = new List();
    w.setObject(l);
    return w;
  }
}
