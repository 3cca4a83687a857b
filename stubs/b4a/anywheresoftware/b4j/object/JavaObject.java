// Stand-in for the B4A JavaObject library: reflection with overload resolution by runtime argument types.
package anywheresoftware.b4j.object;

import android.app.Activity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.Arrays;

public class JavaObject extends AbsObjectWrapper<Object> {
  public JavaObject InitializeContext(BA ba) {
    Activity a = ba.getActivity();
    setObject(a != null ? a : ba.context);
    return this;
  }

  public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
    setObject(Class.forName(className));
    return this;
  }

  private static Object[] unwrap(Object[] params) {
    Object[] r = params == null ? new Object[0] : params.clone();
    for (int i = 0; i < r.length; i++) if (r[i] instanceof AbsObjectWrapper) r[i] = ((AbsObjectWrapper<?>) r[i]).getObjectOrNull();
    return r;
  }

  private static Class<?> box(Class<?> t) {
    if (!t.isPrimitive()) return t;
    if (t == int.class) return Integer.class;
    if (t == long.class) return Long.class;
    if (t == boolean.class) return Boolean.class;
    if (t == double.class) return Double.class;
    if (t == float.class) return Float.class;
    if (t == char.class) return Character.class;
    return t == short.class ? Short.class : Byte.class;
  }

  /** The candidate whose parameters take the arguments: exactly (with boxing) first, else with number conversions. */
  private static Executable best(ArrayList<? extends Executable> cands, Object[] args) {
    Executable b = null;
    int bs = 0;
    for (Executable e : cands) {
      Class<?>[] types = e.getParameterTypes();
      int s = types.length == args.length ? 2 : 0;
      for (int i = 0; i < types.length && s > 0; i++) {
        Object a = args[i];
        if (a == null ? types[i].isPrimitive() : !box(types[i]).isInstance(a))
          s = a instanceof Number && Number.class.isAssignableFrom(box(types[i])) ? 1 : 0;
      }
      if (s > bs) {
        bs = s;
        b = e;
      }
    }
    return b;
  }

  private static Object invoke(Executable e, Object target, Object[] args) throws Exception {
    Object[] a = BA.adaptArgs(e.getParameterTypes(), args);
    try {
      return e instanceof Method ? ((Method) e).invoke(target, a) : ((java.lang.reflect.Constructor<?>) e).newInstance(a);
    } catch (InvocationTargetException x) {
      if (x.getCause() instanceof Exception) throw (Exception) x.getCause();
      throw (Error) x.getCause();
    }
  }

  /** On a Class (InitializeStatic) calls its static methods, else the methods of the Class object itself. */
  public Object RunMethod(String name, Object[] params) throws Exception {
    Object o = getObject();
    Object[] args = unwrap(params);
    boolean st = o instanceof Class;
    ArrayList<Method> cands = new ArrayList<>();
    for (Class<?> k = st ? (Class<?>) o : o.getClass(); k != null; k = k.getSuperclass())
      for (Method m : k.getDeclaredMethods())
        if (m.getName().equals(name) && (!st || Modifier.isStatic(m.getModifiers()))) cands.add(m);
    Method m = (Method) best(cands, args);
    if (m == null && st) {
      for (Method x : Class.class.getMethods()) if (x.getName().equals(name)) cands.add(x);
      m = (Method) best(cands, args);
    }
    if (m == null) throw new NoSuchMethodException(name + " in " + o);
    m.trySetAccessible();
    return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : o, args);
  }

  public JavaObject RunMethodJO(String name, Object[] params) throws Exception {
    return (JavaObject) ConvertToWrapper(new JavaObject(), RunMethod(name, params));
  }

  private Field field(String name) throws NoSuchFieldException {
    Object o = getObject();
    for (Class<?> k = o instanceof Class ? (Class<?>) o : o.getClass(); k != null; k = k.getSuperclass()) {
      try {
        Field f = k.getDeclaredField(name);
        f.setAccessible(true);
        return f;
      } catch (NoSuchFieldException ignored) {
      }
    }
    throw new NoSuchFieldException(name);
  }

  public Object GetField(String name) throws Exception {
    Field f = field(name);
    return f.get(Modifier.isStatic(f.getModifiers()) ? null : getObject());
  }

  public JavaObject GetFieldJO(String name) throws Exception { return (JavaObject) ConvertToWrapper(new JavaObject(), GetField(name)); }

  /** A proxy of the interface whose calls raise <event>_event(methodName, args) on ba (sender: this) and return its result. */
  private Object event(final BA ba, String iface, String eventName, final Object def, final boolean fromUI) throws ClassNotFoundException {
    Class<?> ic = Class.forName(iface);
    final String ev = eventName.toLowerCase() + "_event";
    final JavaObject sender = this;
    return Proxy.newProxyInstance(ic.getClassLoader(), new Class<?>[]{ic}, (proxy, m, args) -> {
      if (m.getDeclaringClass() == Object.class) {
        if (m.getName().equals("equals")) return proxy == args[0];
        return m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "JavaObject event " + ev;
      }
      final Object[] a = args == null ? new Object[0] : args;
      Object r = null;
      if (fromUI) BA.handler.post(() -> ba.raiseEvent(sender, ev, m.getName(), a));
      else r = ba.raiseEvent(sender, ev, m.getName(), a);
      return m.getReturnType() == void.class ? null : BA.adapt(r == null ? def : r, m.getReturnType());
    });
  }

  public Object CreateEvent(BA ba, String iface, String eventName, Object defaultReturn) throws ClassNotFoundException {
    return event(ba, iface, eventName, defaultReturn, false);
  }

}
