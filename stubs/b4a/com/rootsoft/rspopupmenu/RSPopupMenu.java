// Stand-in for the RSPopupMenu B4A library: wraps android.widget.PopupMenu.
package com.rootsoft.rspopupmenu;

import android.view.View;
import android.widget.PopupMenu;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class RSPopupMenu extends AbsObjectWrapper<PopupMenu> {
    public void Initialize(BA ba, String eventName, Object anchor) {
        View a = (View) (anchor instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) anchor).getObject() : anchor);
        PopupMenu pm = new PopupMenu(ba.getActivity() != null ? ba.getActivity() : a.getContext(), a);
        String ev = eventName.toLowerCase() + "_menuitemclick";
        pm.setOnMenuItemClickListener(item -> {
            Object r = ba.raiseEvent(pm, ev, item.getItemId());
            return r instanceof Boolean && (Boolean) r;
        });
        setObject(pm);
    }

    public void Show() { getObject().show(); }

}
