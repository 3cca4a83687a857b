/*
 * Decides on each Back press whether to warn or to finish, by comparing the current time with
 * _lastpress.
 */
package belritor.docxtopdf.converter;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// The first Back shows the message; a second one within 2 seconds ends the activity.
public class pressbacktoexit {
    public BA ba;
    public String _message = "";
    public long _lastpress = 0;

    public String _initialize(BA _ba, String _msg) {
        ba = _ba;
        _message = _msg;
        _lastpress = 0;
        return "";
    }

    public String _back_pressed() {
        long now = System.currentTimeMillis();
        // A _lastpress of 0 means there was no recent press. E.g. presses at 10000 and 11500 ms
        // are 1500 ms apart, so the second one finishes. A second press at 12500 ms would only
        // show the toast again and restart the window.
        if (_lastpress > 0 && now - _lastpress < 2000) {
            _lastpress = 0;
            Activity a = ba.getActivity();
            if (a != null) {
                a.finish();
            }
        } else {
            _lastpress = now;
            Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
        }
        return "";
    }
}
