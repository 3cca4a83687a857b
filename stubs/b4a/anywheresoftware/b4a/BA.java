// Stand-in for the B4A runtime's BA: per-component context, event dispatch by sub name, WaitFor bookkeeping, conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.*;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
  public static Context applicationContext;
  public static String packageName;
  public static final Handler handler = new Handler(Looper.getMainLooper());
  private static WeakReference<Activity> lastActivity = new WeakReference<>(null);
  private static final ArrayList<Object[]> waiters = new ArrayList<>(); // {event, sender, ba, rs}; main thread only
  private static final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<>();
  private static int lastRequestCode;

  public final Context context;
  public final BALayout vg;
  public final BA processBA;
  public final String className;
  public Service service;
  public final Object owner;
  public HashMap<String, Method> htSubs;
  private WeakReference<BA> activityBA = new WeakReference<>(null);
  private Exception lastException;
  private Object sender;

  public BA(Context ctx, BALayout vg, BA processBA, String pkg, String className) {
    Context app = ctx == null || ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
    if (app != null && app != applicationContext) { // a new process (under Robolectric: a new test)
      applicationContext = app;
      anywheresoftware.b4a.keywords.Common.Density = app.getResources().getDisplayMetrics().density;
      waiters.clear();
      pendingResults.clear();
    }
    if (pkg != null) packageName = pkg;
    this.context = ctx;
    this.vg = vg;
    this.processBA = processBA;
    this.className = className == null || className.contains(".") ? className : packageName + "." + className;
    this.owner = null;
    if (ctx instanceof Service) service = (Service) ctx;
    if (ctx instanceof Activity) {
      lastActivity = new WeakReference<>((Activity) ctx);
      root().activityBA = new WeakReference<>(this);
    }
  }

  public BA(BA parent, Object owner) {
    this.context = parent.context;
    this.vg = parent.vg;
    this.processBA = parent.root();
    this.className = owner.getClass().getName();
    this.owner = owner;
    loadHtSubs(owner.getClass());
  }

  private BA root() { return processBA != null ? processBA : this; }

  private BA waitKey() { return owner != null ? this : root(); }

  /** The activity of this BA: its own context, its process's activity, or the last activity created. */
  public Activity getActivity() {
    if (context instanceof Activity) return (Activity) context;
    BA a = root().activityBA.get();
    return a != null && a.context instanceof Activity ? (Activity) a.context : lastActivity.get();
  }

  /** Starts the activity from the handler (after the current code, like the other deferred calls). */
  public void startActivityForResult(IOnActivityResult callback, Intent intent) {
    final int code = lastRequestCode = lastRequestCode % 0xFFFF + 1;
    pendingResults.put(code, callback);
    final Activity a = getActivity();
    handler.post(() -> a.startActivityForResult(intent, code));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    IOnActivityResult r = pendingResults.remove(requestCode);
    if (r != null) r.ResultArrived(resultCode, data);
  }

  public void loadHtSubs(Class<?> cls) {
    htSubs = new HashMap<>();
    for (Method m : cls.getMethods()) {
      String n = m.getName();
      if (n.startsWith("_") && n.length() > 1) htSubs.putIfAbsent(n.substring(1).toLowerCase(), m);
    }
  }

  private HashMap<String, Method> subs() {
    if (htSubs == null) {
      try {
        loadHtSubs(Class.forName(className));
      } catch (ClassNotFoundException e) {
        htSubs = new HashMap<>();
      }
    }
    return htSubs;
  }

  public boolean subExists(String sub) { return subs().containsKey(sub.toLowerCase()); }

  public Object raiseEvent(Object sender, String event, Object... params) { return raiseEvent2(sender, false, event, false, params); }

  /** Resumes a ResumableSub waiting for the event (WaitFor) or else calls the sub; null when neither exists. */
  public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
    String ev = event.toLowerCase();
    if (resumeWaiter(this, sender, ev, params)) return null;
    Method m = subs().get(ev);
    if (m == null) {
      if (throwIfMissing) throw new RuntimeException("Sub " + ev + " not found in " + className);
      return null;
    }
    Object prev = root().sender;
    root().sender = sender;
    try {
      Class<?> d = m.getDeclaringClass();
      Object target = Modifier.isStatic(m.getModifiers()) ? null : d.isInstance(owner) ? owner : d.isInstance(context) ? context : null;
      return m.invoke(target, adaptArgs(m.getParameterTypes(), params));
    } catch (InvocationTargetException e) {
      throw unchecked(e.getCause());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } finally {
      root().sender = prev;
    }
  }

  private static RuntimeException unchecked(Throwable c) {
    if (c instanceof Error) throw (Error) c;
    return c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
  }

  public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
    handler.post(() -> raiseEvent(sender, event, params));
  }

  /** Registers rs as waiting for event from sender (any sender when null) raised on ba; a sub waits for one thing at a time. */
  public static void addWaiter(String event, BA ba, ResumableSub rs, Object sender) {
    waiters.removeIf(w -> w[3] == rs);
    waiters.add(new Object[]{event.toLowerCase(), sender, ba, rs});
  }

  /** Resumes (once) the first waiter for this very sender, else the first one waiting on this BA for any sender. */
  public static boolean resumeWaiter(BA ba, Object sender, String event, Object[] params) {
    Object[] found = null;
    for (Object[] w : waiters)
      if (w[0].equals(event) && sender != null && w[1] == sender) { found = w; break; }
    if (found == null && ba != null)
      for (Object[] w : waiters)
        if (w[0].equals(event) && w[1] == null && ((BA) w[2]).waitKey() == ba.waitKey()) { found = w; break; }
    if (found == null) return false;
    waiters.remove(found);
    BA wba = (BA) found[2];
    Object prev = wba.root().sender;
    wba.root().sender = sender;
    try {
      ((ResumableSub) found[3]).resume(wba, params == null ? new Object[0] : params);
    } catch (Exception e) {
      throw unchecked(e);
    } finally {
      wba.root().sender = prev;
    }
    return true;
  }

  public Object getSender() { return root().sender; }

  public static Object[] adaptArgs(Class<?>[] types, Object[] params) {
    Object[] out = new Object[types.length];
    for (int i = 0; i < types.length; i++) out[i] = adapt(params != null && i < params.length ? params[i] : null, types[i]);
    return out;
  }

  /** Converts an argument to a parameter type: unboxing/number conversions, wrapping into or unwrapping from AbsObjectWrappers. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Object adapt(Object a, Class<?> t) {
    if (a instanceof AbsObjectWrapper && !t.isInstance(a)) a = ((AbsObjectWrapper) a).getObjectOrNull();
    if (t.isPrimitive()) {
      if (t == boolean.class) return a != null && ObjectToBoolean(a);
      if (t == char.class) return a instanceof Character ? a : a == null ? (char) 0 : ObjectToString(a).charAt(0);
      Number n = a instanceof Number ? (Number) a : Double.valueOf(a == null ? 0 : ObjectToNumber(a));
      if (t == int.class) return n.intValue();
      if (t == long.class) return n.longValue();
      if (t == double.class) return n.doubleValue();
      if (t == float.class) return n.floatValue();
      return t == short.class ? (Object) n.shortValue() : (Object) n.byteValue();
    }
    if (a == null || t.isInstance(a)) return a;
    if (AbsObjectWrapper.class.isAssignableFrom(t)) {
      try {
        return AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) t.getDeclaredConstructor().newInstance(), a);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
    if (t == String.class) return ObjectToString(a);
    if (a instanceof Number) {
      Number n = (Number) a;
      if (t == Integer.class) return n.intValue();
      if (t == Long.class) return n.longValue();
      if (t == Double.class) return n.doubleValue();
      if (t == Float.class) return n.floatValue();
    }
    return a;
  }

  public void setLastException(Exception e) { root().lastException = e; }

  public Exception getLastException() { return root().lastException; }

  // Events reach a paused component too here, so the pause is not recorded.
  public void setActivityPaused(boolean value) { }

  /**
   * Always false and calls nothing; the runtime runs the target's method for the named hook when
   * its class defines one.
   */
  public boolean runHook(String hook, Object target, Object[] args) { return false; }

  /**
   * Fixed at false, as in a release build; the runtime reports true while the app runs in its
   * debug shell.
   */
  public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

  public static void LogInfo(String msg) { Log.i("B4A", msg); }

  public static String ObjectToString(Object o) {
    return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
  }

  public static CharSequence ObjectToCharSequence(Object o) { return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o); }

  public static double ObjectToNumber(Object o) {
    if (o instanceof Number) return ((Number) o).doubleValue();
    if (o instanceof Character) return (Character) o;
    return Double.parseDouble(String.valueOf(o).trim());
  }

  public static long ObjectToLongNumber(Object o) {
    if (o instanceof Number) return ((Number) o).longValue();
    String s = String.valueOf(o).trim();
    return s.matches("-?\\d+") ? Long.parseLong(s) : (long) Double.parseDouble(s);
  }

  public static boolean ObjectToBoolean(Object o) {
    if (o instanceof Boolean) return (Boolean) o;
    String s = String.valueOf(o);
    if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false")) return s.equalsIgnoreCase("true");
    throw new RuntimeException("Cannot parse: " + s + " as boolean");
  }

  public static String NumberToString(double d) {
    if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
    if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
    return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
  }

  public static String NumberToString(long l) { return Long.toString(l); }

  public static String NumberToString(int i) { return Integer.toString(i); }

  /** "[field=value, ...]" of the public instance fields (the toString of B4A types). */
  public static String TypeToString(Object o, boolean isClass) {
    StringBuilder sb = new StringBuilder("[");
    for (Field f : o.getClass().getFields()) {
      if (Modifier.isStatic(f.getModifiers())) continue;
      try {
        sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(ObjectToString(f.get(o)));
      } catch (IllegalAccessException ignored) {
      }
    }
    return sb.append(']').toString();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static Object getEnumFromString(Class cls, String name) { return Enum.valueOf(cls, name); }

  public abstract static class ResumableSub {
    public int state, catchState;

    public abstract void resume(BA ba, Object[] result) throws Exception;
  }

  public interface IterableList {
    int getSize();

    Object Get(int index);
  }
}
