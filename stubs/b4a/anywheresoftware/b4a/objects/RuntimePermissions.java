// Stand-in for the B4A RuntimePermissions library: granted permissions (Context.checkSelfPermission) are reported at once,
// others are requested from the activity, whose onRequestPermissionsResult reports them.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
  public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

  public boolean Check(String permission) {
    return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  public void CheckAndRequest(final BA ba, final String permission) {
    final Activity a = ba.getActivity();
    final boolean granted = Check(permission);
    if (!granted && a != null) {
      a.requestPermissions(new String[]{permission}, 1);
      return;
    }
    BA.handler.post(() -> {
      BA target = ba;
      if (a != null) {
        try {
          target = (BA) a.getClass().getField("processBA").get(null);
        } catch (ReflectiveOperationException ignored) {
        }
      }
      target.raiseEvent(null, "activity_permissionresult", permission, granted);
    });
  }
}
