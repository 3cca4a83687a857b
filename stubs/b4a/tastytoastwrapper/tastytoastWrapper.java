// Stand-in for the TastyToast B4A library wrapper: plain android Toasts.
package tastytoastwrapper;

import android.content.Context;
import android.widget.Toast;
import anywheresoftware.b4a.BA;

/**
 * Shows success and error messages as the same plain long Toast, unlike TastyToast, whose toasts
 * are styled by type.
 */
public class tastytoastWrapper {
    private Context ctx;

    public void Initialize(BA ba) { ctx = ba.context != null ? ba.context : BA.applicationContext; }
    private void show(String msg) { Toast.makeText(ctx != null ? ctx : BA.applicationContext, msg, Toast.LENGTH_LONG).show(); }
    public void showSuccessToast(String msg) { show(msg); }
    public void showErrorToast(String msg) { show(msg); }
}
