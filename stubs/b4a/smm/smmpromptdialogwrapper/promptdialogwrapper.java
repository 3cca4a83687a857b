// Stand-in for the PromptDialog B4A library: a real AlertDialog.
package smm.smmpromptdialogwrapper;

import android.app.AlertDialog;
import anywheresoftware.b4a.BA;

public class promptdialogwrapper {
    private BA ba;
    private String event;
    private CharSequence title = "", content = "";

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase() + "_promptclick";
    }

    public int getDIALOG_TYPE_INFO() { return 0; }
    public void setDialogType(int t) {}
    public void setTitle(String t) { title = t; }
    public void setContentText(String t) { content = t; }
    public void setAnimationEnable(boolean b) {}

    /** The positive button raises <event>_PromptClick; an empty negative text shows no second button. */
    public AlertDialog Show(String positive, String negative) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity() != null ? ba.getActivity() : ba.context).setTitle(title).setMessage(content)
                .setPositiveButton(positive, (d, w) -> ba.raiseEvent(this, event));
        if (negative != null && !negative.isEmpty()) b.setNegativeButton(negative, null);
        return b.show();
    }
}
