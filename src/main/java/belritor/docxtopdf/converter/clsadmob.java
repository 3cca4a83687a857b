package belritor.docxtopdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;

// Consent and app open ad around the ads SDK (a stand-in with no network: an ad loads at once).
public class clsadmob {
    public BA ba;
    BA _callerba;
    public String _consentstatus = "UNKNOWN";
    // 0 no ad, 1 loading, 2 loaded, 3 showing
    public int _state = 0;
    public boolean _paused = false;

    public String _initialize(BA _ba) {
        _callerba = _ba;
        ba = new BA(_ba, this);
        return "";
    }

    public String _getconsentstatus() {
        return _consentstatus;
    }

    public boolean _getisconsentformavailable() {
        return _consentstatus.equals("REQUIRED");
    }

    // Returns the sender of the event complete(success), raised on the caller's BA.
    public Object _requestconsent(boolean _testmode) {
        _consentstatus = "NOT_REQUIRED";
        return complete();
    }

    public Object _showconsentform() {
        _consentstatus = "OBTAINED";
        return complete();
    }

    private Object complete() {
        Object sender = new Object();
        _callerba.raiseEventFromUI(sender, "complete", true);
        return sender;
    }

    // Loads the open ad, then raises <event>_ReceiveAd (or <event>_FailedToReceiveAd(message)) on target.
    public String _showopenad(String _adunit, Object _target, String _event) {
        _state = 1;
        if (AdViewWrapper.failNext) {
            AdViewWrapper.failNext = false;
            _state = 0;
            Common.CallSubDelayed2(ba, _target, _event + "_FailedToReceiveAd", "No fill");
            return "";
        }
        _state = 2;
        Common.CallSubDelayed(ba, _target, _event + "_ReceiveAd");
        return "";
    }

    public String _showad(int _delay) {
        if (_state == 2) {
            _state = 3;
        }
        return "";
    }

    public boolean _getisshowing() {
        return _state == 3;
    }

    public String _setstate(int _s) {
        _state = _s;
        return "";
    }

    public String _on_pause() {
        _paused = true;
        return "";
    }

    // Back in the app: a shown ad has been closed; a loaded one is shown now.
    public String _on_resume(int _delay) {
        if (_paused) {
            _paused = false;
            if (_state == 3) {
                _state = 0;
            } else if (_state == 2) {
                _showad(_delay);
            }
        }
        return "";
    }
}
