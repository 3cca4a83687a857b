// Stand-in for the B4A Phone library (PhoneIntents, PhoneWakeState).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import anywheresoftware.b4a.BA;

public class Phone {
  public static class PhoneIntents {
    public static Intent OpenBrowser(String uri) {
      return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }
  }

  public static class PhoneWakeState {
    private static PowerManager.WakeLock partial;

    public static void PartialLock(BA ba) {
      if (partial == null)
        partial = ((PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE))
            .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
      if (!partial.isHeld()) partial.acquire();
    }

    public static void ReleasePartialLock() {
      if (partial != null && partial.isHeld()) partial.release();
    }
  }
}
