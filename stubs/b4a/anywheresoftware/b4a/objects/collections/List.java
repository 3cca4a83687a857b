// Stand-in for the B4A runtime's List collection.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
  public void Initialize() { setObject(new ArrayList<>()); }

  public void Initialize2(List other) { setObject(other.getObject()); }

  public void Add(Object o) { getObject().add(o); }

  public void AddAll(List other) { getObject().addAll(other.getObject()); }

  public Object Get(int i) { return getObject().get(i); }

  public void Set(int i, Object o) { getObject().set(i, o); }

  public void RemoveAt(int i) { getObject().remove(i); }

  public int getSize() { return getObject().size(); }

  public void Clear() { getObject().clear(); }

  public int IndexOf(Object o) { return getObject().indexOf(o); }

  private static int cmp(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    return ((Comparable) a).compareTo(b);
  }

  public void Sort(boolean ascending) {
    Comparator<Object> c = List::cmp;
    getObject().sort(ascending ? c : c.reversed());
  }

  /** Sorts objects of a B4A type by one of their public fields. */
  public void SortType(final String field, boolean ascending) {
    Comparator<Object> c = (a, b) -> {
      try {
        return cmp(a.getClass().getField(field).get(a), b.getClass().getField(field).get(b));
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    };
    getObject().sort(ascending ? c : c.reversed());
  }
}
