// Stand-in for the B4A runtime's AbsObjectWrapper: a typed holder around a native object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
  private T object;

  public T getObject() {
    if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
    return object;
  }

  public T getObjectOrNull() {
    return object;
  }

  public void setObject(T o) {
    object = o;
  }

  public boolean IsInitialized() {
    return object != null;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper w, Object o) {
    if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObjectOrNull();
    w.setObject(o);
    return w;
  }

  @Override
  public String toString() {
    return object == null ? "(" + getClass().getSimpleName() + ") Not initialized"
        : "(" + object.getClass().getSimpleName() + ") " + object;
  }
}
