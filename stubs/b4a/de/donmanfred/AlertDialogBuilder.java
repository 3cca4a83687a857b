// Stand-in for the AlertDialogBuilder B4A library: builds a real android.app.AlertDialog.
package de.donmanfred;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AlertDialogBuilder {
    private BA ba;
    private String event;
    private AlertDialog.Builder builder;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        event = eventName.toLowerCase() + "_onclick";
        builder = new AlertDialog.Builder(ba.getActivity() != null ? ba.getActivity() : ba.context);
        // raises <event>_OnClick(index, result); result is the DialogResponse
        builder.setOnCancelListener(d -> ba.raiseEvent(d, event, -3, -3));
    }

    private final DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(d, event, which, which);

    public AlertDialogBuilder setCancelable(boolean b) { builder.setCancelable(b); return this; }
    public AlertDialogBuilder setPositiveButton(CharSequence text) { builder.setPositiveButton(text, click); return this; }
    public AlertDialogBuilder setNegativeButton(CharSequence text) { builder.setNegativeButton(text, click); return this; }
    public AlertDialogBuilder setNeutralButton(CharSequence text) { builder.setNeutralButton(text, click); return this; }
    public AlertDialogBuilder setTitle(CharSequence title) { builder.setTitle(title); return this; }
    public AlertDialogBuilder setMessage(CharSequence msg) { builder.setMessage(msg); return this; }

    /** icon: a Bitmap, a Drawable or a wrapper of one. */
    public AlertDialogBuilder setIcon2(Object icon) {
        if (icon instanceof AbsObjectWrapper) icon = ((AbsObjectWrapper<?>) icon).getObject();
        if (icon instanceof Bitmap) icon = new BitmapDrawable(BA.applicationContext.getResources(), (Bitmap) icon);
        builder.setIcon((Drawable) icon);
        return this;
    }

    public AlertDialog show() { return builder.show(); }
}
