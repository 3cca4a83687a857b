// Stand-in for the B4A runtime's List collection.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
  public void Initialize() { setObject(new ArrayList<>()); }

  public void Initialize2(List other) { setObject(other.getObject()); }

  public void Add(Object o) { getObject().add(o); }

  public void AddAll(List other) { getObject().addAll(other.getObject()); }

  public Object Get(int i) { return getObject().get(i); }

  public void Set(int i, Object o) { getObject().set(i, o); }

  public int getSize() { return getObject().size(); }

  public void Clear() { getObject().clear(); }

}
