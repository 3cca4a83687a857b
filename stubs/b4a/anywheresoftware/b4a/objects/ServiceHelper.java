// Stand-in for the B4A runtime's ServiceHelper; its StarterHelper runs the start-up code at once.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ServiceHelper {
  private final Service service;

  public ServiceHelper(Service service) { this.service = service; }

  public static void init() {
  }

  public void StopForeground(int id) { service.stopForeground(Service.STOP_FOREGROUND_REMOVE); }

  public static class StarterHelper {
    public static boolean startFromServiceCreate(BA ba, boolean handleStart) { return true; }

    public static boolean onStartCommand(BA ba, Runnable handleStart) {
      handleStart.run();
      return true;
    }

    public static void addWaitForLayout(Runnable r) { BA.handler.post(r); }

    public static void removeWaitForLayout() {
    }

    public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
      if (intent != null && intent.hasExtra("b4a_internal_intent")) intent = intent.getParcelableExtra("b4a_internal_intent");
      return (IntentWrapper) IntentWrapper.ConvertToWrapper(new IntentWrapper(), intent);
    }

    public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
      // Ignores context, foreground and baClass, which the runtime uses to start the service; here
      // Common.StartService starts it.
      Common.StartService(null, intent);
    }
  }
}
