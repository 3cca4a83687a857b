// Stand-in for the B4A runtime's File keyword: real files, "AssetsDir" from the AssetManager, "ContentDir" via the content resolver.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.*;

public class File {
  private static final String ASSETS = "AssetsDir", CONTENT = "ContentDir";

  public static String getDirAssets() { return ASSETS; }

  public static String getDirInternal() { return BA.applicationContext.getFilesDir().getPath(); }

  public static String getDirInternalCache() { return BA.applicationContext.getCacheDir().getPath(); }

  public static String getDirRootExternal() { return Environment.getExternalStorageDirectory().getPath(); }

  public static String Combine(String dir, String name) { return new java.io.File(dir, name).toString(); }

  private static boolean special(String dir) { return ASSETS.equals(dir) || content(dir); }

  private static boolean content(String dir) { return CONTENT.equals(dir) || dir.startsWith("content:"); }

  /** ContentDir: the name is the URI; a content:// dir with a plain name: the dir is the URI. */
  private static Uri uri(String dir, String name) { return Uri.parse(name.startsWith("content:") || CONTENT.equals(dir) ? name : dir); }

  public static boolean Delete(String dir, String name) { return new java.io.File(dir, name).delete(); }

  public static long Size(String dir, String name) throws IOException {
    return special(dir) ? ReadBytes(dir, name).length : new java.io.File(dir, name).length();
  }

  public static void MakeDir(String parent, String dir) throws IOException {
    java.io.File f = new java.io.File(parent, dir);
    if (!f.isDirectory() && !f.mkdirs()) throw new IOException("Cannot create folder: " + f);
  }

  public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
    InputStream in = ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
        : content(dir) ? BA.applicationContext.getContentResolver().openInputStream(uri(dir, name))
        : new FileInputStream(new java.io.File(dir, name));
    if (in == null) throw new IOException("Cannot open " + name);
    return (InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), in);
  }

  public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
    OutputStream out = content(dir) ? BA.applicationContext.getContentResolver().openOutputStream(uri(dir, name), append ? "wa" : "wt")
        : new FileOutputStream(new java.io.File(dir, name), append);
    if (out == null) throw new IOException("Cannot open " + name);
    return (OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(), out);
  }

  public static void Copy(String dir, String name, String dir2, String name2) throws IOException {
    InputStream in = OpenInput(dir, name).getObject();
    try (OutputStream out = OpenOutput(dir2, name2, false).getObject()) {
      Copy2(in, out);
    }
  }

  /** Copies in to out; closes the input only (callers may go on writing). */
  public static void Copy2(InputStream in, OutputStream out) throws IOException {
    try (InputStream i = in) {
      i.transferTo(out);
    }
    out.flush();
  }

  /** Copies at once, then raises "complete"(success) on ba from the handler, with the returned object as sender. */
  public static Object CopyAsync(final BA ba, String dir, String name, String dir2, String name2) {
    final Object sender = new Object();
    boolean ok = false;
    try {
      // The copy runs on the calling thread and blocks it until done, unlike B4A's File.CopyAsync,
      // which copies in the background.
      Copy(dir, name, dir2, name2);
      ok = true;
    } catch (Exception e) {
      ba.setLastException(e);
    }
    final boolean success = ok;
    BA.handler.post(() -> ba.raiseEvent(sender, "complete", success));
    return sender;
  }

  public static byte[] ReadBytes(String dir, String name) throws IOException {
    try (InputStream in = OpenInput(dir, name).getObject()) {
      return in.readAllBytes();
    }
  }

  public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    public void Close() throws IOException { getObject().close(); }
  }

  public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    public void Close() throws IOException { getObject().close(); }
  }
}
