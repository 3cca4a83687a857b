// Stand-in for the B4A runtime's Common keywords (dialogs, toasts, WaitFor/Sleep, CallSub*, conversions).
package anywheresoftware.b4a.keywords;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.*;

/**
 * Imitates B4A's Common keywords on the main handler: waits, sleeps and delayed calls are posted
 * to BA.handler, Msgbox2 spins modalLoop while its dialog shows, and target components are found
 * by reading their processBA, mostCurrent or ba fields by reflection.
 */
public class Common {
  public static final boolean True = true, False = false;
  public static final Object Null = null;
  public static final String CRLF = "\n";
  /**
   * Fixed at 1 here, while B4A sets Density from the device's display metrics; DipToCurrent reads
   * the real density instead.
   */
  public static float Density = 1f;
  public static final File File = null;
  public static final Regex Regex = null;
  public static final B4AApplication Application = null;
  public static final DialogResponse DialogResponse = null;
  public static final Bit Bit = null;
  public static final DateTime DateTime = null;
  /** Run while a modal Msgbox2 is open (the device feeds input and may press a button); null: Msgbox2 returns CANCEL. */
  public static Runnable modalLoop;
  private static ProgressDialog progressDialog;
  private static final Random rnd = new Random();

  public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
  }

  public static void LogImpl(String id, String msg, int color) { Log.i("B4A", msg); }

  public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
    BA.addWaiter(event, ba, rs, sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObjectOrNull() : sender);
  }

  public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
    BA.handler.postDelayed(() -> {
      try {
        rs.resume(ba, null);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }, Math.max(0, ms));
  }

  public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
    BA.handler.post(() -> BA.resumeWaiter(null, rs, "complete", new Object[]{value}));
  }

  private static Object field(Object o, Class<?> cls, String name) {
    for (Class<?> k = cls; k != null; k = k.getSuperclass()) {
      try {
        Field f = k.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
      } catch (NoSuchFieldException ignored) {
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
    return null;
  }

  /** The BA of a component: a module class (its static processBA; a Service not running yet is started first) or a class instance (its ba). */
  private static BA targetBA(Object component, boolean start) {
    if (component instanceof Class) {
      Class<?> c = (Class<?>) component;
      if (start && Service.class.isAssignableFrom(c) && (field(null, c, "processBA") == null || field(null, c, "mostCurrent") == null))
        startService(c, new Intent(BA.applicationContext, c));
      return (BA) field(null, c, "processBA");
    }
    return component instanceof BA ? (BA) component : (BA) field(component, component.getClass(), "ba");
  }

  /** Robolectric does not run started services: create it (if needed) with the application as base context, then start it. */
  private static void startService(Class<?> c, Intent in) {
    try {
      Service s = (Service) field(null, c, "mostCurrent");
      if (s == null || field(null, c, "processBA") == null) {
        s = (Service) c.getDeclaredConstructor().newInstance();
        Method m = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        m.setAccessible(true);
        m.invoke(s, BA.applicationContext);
        s.onCreate();
      }
      s.onStartCommand(in, 0, 0);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Only services are started on demand; an activity module whose processBA is still null is just
   * logged, while B4A's CallSubDelayed starts the target activity first.
   */
  private static void callDelayed(final BA ba, final Object component, final String sub, final Object... args) {
    BA.handler.post(() -> {
      BA t = targetBA(component, true);
      if (t != null) t.raiseEvent(ba == null ? null : ba.owner, sub, args);
      else LogImpl("", "CallSubDelayed: " + component + " is not running (" + sub + ")", 0);
    });
  }

  public static void CallSubDelayed(BA ba, Object component, String sub) { callDelayed(ba, component, sub); }

  public static void CallSubDelayed2(BA ba, Object component, String sub, Object a) { callDelayed(ba, component, sub, a); }

  public static void CallSubDelayed3(BA ba, Object component, String sub, Object a, Object b) { callDelayed(ba, component, sub, a, b); }

  private static Object callNow(BA ba, Object component, String sub, Object... args) {
    BA t = targetBA(component, false);
    return t == null ? "" : t.raiseEvent(ba == null ? null : ba.owner, sub, args);
  }

  public static Object CallSubNew3(BA ba, Object component, String sub, Object a, Object b) { return callNow(ba, component, sub, a, b); }

  private static Intent intentOf(Object o) {
    if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObject();
    return o instanceof Intent ? (Intent) o : new Intent(BA.applicationContext, (Class<?>) o);
  }

  public static void StartActivity(BA ba, Object o) {
    Intent in = intentOf(o);
    Activity a = ba == null ? null : ba.getActivity();
    if (a != null) a.startActivity(in);
    else BA.applicationContext.startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  private static Class<?> serviceClass(Object o) {
    try {
      return Class.forName(intentOf(o).getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * B4A hands the intent to Android to start the service; this stub builds the instance by
   * reflection and calls onCreate and onStartCommand itself on the next handler turn.
   */
  public static void StartService(BA ba, Object o) {
    final Intent in = intentOf(o);
    BA.handler.post(() -> startService(serviceClass(in), in));
  }

  public static Object Sender(BA ba) { return ba.getSender(); }

  public static Exception LastException(BA ba) { return ba.getLastException(); }

  private static Context dialogContext(BA ba) {
    Activity a = ba == null ? null : ba.getActivity();
    return a != null ? a : BA.applicationContext;
  }

  /**
   * Returns as soon as the dialog shows, while B4A's Msgbox blocks until the user closes it.
   */
  public static void Msgbox(CharSequence msg, CharSequence title, BA ba) {
    new AlertDialog.Builder(dialogContext(ba)).setTitle(title).setMessage(msg).setPositiveButton("OK", null).show();
  }

  /** Buttons answer synchronously (result, then dismiss), so a modal loop sees the answer without running the queue. */
  private static AlertDialog show(CharSequence msg, CharSequence title, String pos, String cancel, String neg, Bitmap icon,
                  BA ba, boolean cancelable, final int[] result, final Runnable done) {
    Context c = dialogContext(ba);
    AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(msg).setCancelable(cancelable);
    if (pos != null && pos.length() > 0) b.setPositiveButton(pos, null);
    if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, null);
    if (neg != null && neg.length() > 0) b.setNegativeButton(neg, null);
    if (icon != null) b.setIcon(new BitmapDrawable(c.getResources(), icon));
    if (done != null) b.setOnDismissListener(d -> done.run());
    final AlertDialog d = b.show();
    for (final int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
      if (d.getButton(which) != null) d.getButton(which).setOnClickListener(v -> {
        result[0] = which;
        d.dismiss();
      });
    }
    return d;
  }

  public static int Msgbox2(CharSequence msg, CharSequence title, String pos, String cancel, String neg, Bitmap icon, BA ba) {
    int[] result = {DialogResponse.CANCEL};
    AlertDialog d = show(msg, title, pos, cancel, neg, icon, ba, false, result, null);
    while (d.isShowing() && modalLoop != null) modalLoop.run();
    if (d.isShowing()) d.dismiss();
    return result[0];
  }

  public static Object MsgboxAsync(CharSequence msg, CharSequence title, BA ba) {
    return Msgbox2Async(msg, title, "OK", "", "", null, ba, true);
  }

  /** Raises msgbox_result(button) on ba, with the returned dialog as sender, once the dialog closes. */
  public static Object Msgbox2Async(CharSequence msg, CharSequence title, String pos, String cancel, String neg,
                   CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
    final int[] result = {DialogResponse.CANCEL};
    final Object[] sender = new Object[1];
    sender[0] = show(msg, title, pos, cancel, neg, icon == null ? null : icon.getObjectOrNull(), ba, cancelable, result,
        () -> BA.handler.post(() -> ba.raiseEvent(sender[0], "msgbox_result", result[0])));
    return sender[0];
  }

  public static void ToastMessageShow(CharSequence msg, boolean longDuration) {
    Toast.makeText(BA.applicationContext, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
  }

  public static void ProgressDialogShow(BA ba, CharSequence msg) { ProgressDialogShow2(ba, msg, true); }

  public static void ProgressDialogShow2(BA ba, CharSequence msg, boolean cancelable) {
    ProgressDialogHide();
    progressDialog = new ProgressDialog(dialogContext(ba));
    progressDialog.setMessage(msg);
    progressDialog.setCancelable(cancelable);
    progressDialog.show();
  }

  public static void ProgressDialogHide() {
    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    progressDialog = null;
  }

  private static android.util.DisplayMetrics dm() { return BA.applicationContext.getResources().getDisplayMetrics(); }

  public static int DipToCurrent(int dip) { return Math.round(dip * dm().density); }

  private static int activitySize(BA ba, boolean x) {
    Activity a = ba == null ? null : ba.getActivity();
    android.view.View root = ba != null && ba.vg != null ? ba.vg : a != null ? a.findViewById(android.R.id.content) : null;
    if (root != null && root.getWidth() > 0) return x ? root.getWidth() : root.getHeight();
    return x ? dm().widthPixels : dm().heightPixels;
  }

  public static int PerXToCurrent(float p, BA ba) { return Math.round(p / 100f * activitySize(ba, true)); }

  public static int PerYToCurrent(float p, BA ba) { return Math.round(p / 100f * activitySize(ba, false)); }

  public static int Rnd(int min, int max) { return min + rnd.nextInt(max - min); }

  public static char Chr(int code) { return (char) code; }

  public static String NumberFormat(double d, int minInt, int maxFrac) { return NumberFormat2(d, minInt, maxFrac, 0, true); }

  public static String NumberFormat2(double d, int minInt, int maxFrac, int minFrac, boolean grouping) {
    java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
    f.setMinimumIntegerDigits(minInt);
    f.setMaximumFractionDigits(maxFrac);
    f.setMinimumFractionDigits(minFrac);
    f.setGroupingUsed(grouping);
    return f.format(d);
  }

  public static String BytesToString(byte[] data, int start, int len, String charset) throws java.io.UnsupportedEncodingException {
    return new String(data, start, len, charset);
  }

  public static Map createMap(Object[] kv) {
    Map m = new Map();
    m.Initialize();
    for (int i = 0; i + 1 < kv.length; i += 2) m.Put(kv[i], kv[i + 1]);
    return m;
  }

  public static List ArrayToList(Object[] arr) {
    return (List) AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList<>(Arrays.asList(arr)));
  }

  /** The $"..."$ formatter: an empty format gives the value's string, "min.max" formats a number. */
  public static String SmartStringFormatter(String format, Object value) {
    // Only the number form is handled; formats such as xml, date, time or datetime, which B4A
    // smart strings support, give the plain string here.
    if (value instanceof Number && format.matches("\\d*\\.\\d+")) {
      String[] p = format.split("\\.");
      return NumberFormat(((Number) value).doubleValue(), p[0].isEmpty() ? 1 : Integer.parseInt(p[0]), Integer.parseInt(p[1]));
    }
    return BA.ObjectToString(value);
  }
}
