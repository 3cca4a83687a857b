/*
 * Shows a content view on a half-transparent overlay panel that fills the parent, and keeps it
 * there until _close is called. _show_custom first closes any dialog still open, then runs the
 * resumable sub up to its wait. The sub records itself in _showing and the panel in _overlay.
 * _close clears _showing before it resumes the sub with the result, so the second state removes
 * the overlay and completes the wrapper that _show_custom returned. _getvisible and
 * _getisbannerready read that same shown state, and _setbannervisible ends it through _close.
 */
package belritor.docxtopdf.converter;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;

// Shows a custom view over the parent, on a full-size overlay panel, until it is closed.
public class b4xdialog {
    public BA ba;
    public B4XViewWrapper _mparent = null;
    /**
     * Set while the overlay is on screen; cleared in the sub's second state, after the panel has
     * been removed from its parent.
     */
    BALayout _overlay = null;
    /**
     * Non-null while a sub waits for its result; only _close reads and clears it.
     */
    ResumableSub_ShowCustom _showing = null;

    public String _initialize(BA _ba, B4XViewWrapper _parent) {
        ba = new BA(_ba, this);
        _mparent = _parent;
        return "";
    }

    // Completes with the result given to _close. The button texts are not used (no buttons).
    public Common.ResumableSubWrapper _show_custom(B4XViewWrapper _content, String _yes, String _no, String _cancel) throws Exception {
        // A dialog that is still shown ends with CANCEL first, so a new call never stacks a second
        // overlay on the parent.
        _close(DialogResponse.CANCEL);
        ResumableSub_ShowCustom rs = new ResumableSub_ShowCustom(this, _content);
        rs.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    public static class ResumableSub_ShowCustom extends BA.ResumableSub {
        b4xdialog parent;
        B4XViewWrapper _content;
        int _result;

        public ResumableSub_ShowCustom(b4xdialog parent, B4XViewWrapper _content) {
            this.parent = parent;
            this._content = _content;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            switch (state) {
                case 0: {
                    state = 1;
                    ViewGroup p = (ViewGroup) parent._mparent.getObject();
                    // Before the first layout pass the parent reports size 0, so the screen size
                    // is used instead; e.g. width 0 on a 1080-pixel-wide display gives w = 1080.
                    int w = p.getWidth() > 0 ? p.getWidth() : p.getResources().getDisplayMetrics().widthPixels;
                    int h = p.getHeight() > 0 ? p.getHeight() : p.getResources().getDisplayMetrics().heightPixels;
                    BALayout o = new BALayout(p.getContext());
                    o.setBackgroundColor(0x80000000);
                    // Takes the touches meant for the views below.
                    o.setClickable(true);
                    o.setElevation(100f);
                    View c = (View) _content.getObject();
                    // A view can have only one parent; detaching it lets the same content be shown
                    // again.
                    if (c.getParent() instanceof ViewGroup) {
                        ((ViewGroup) c.getParent()).removeView(c);
                    }
                    ViewGroup.LayoutParams lp = c.getLayoutParams();
                    // A positive layout width is kept but clamped to the overlay, while
                    // MATCH_PARENT (-1), WRAP_CONTENT (-2) or no params fill it; e.g. lp.width 600
                    // with w 1080 places the content at left (1080-600)/2 = 240.
                    int cw = lp != null && lp.width > 0 ? Math.min(lp.width, w) : w;
                    int ch = lp != null && lp.height > 0 ? Math.min(lp.height, h) : h;
                    o.addView(c, new BALayout.LayoutParams((w - cw) / 2, (h - ch) / 2, cw, ch));
                    // A width and height of -1 make the overlay fill the parent.
                    p.addView(o, new BALayout.LayoutParams(0, 0, -1, -1));
                    // Views added to the parent later (the rest of the layout) stay below it.
                    o.post(o::bringToFront);
                    parent._overlay = o;
                    parent._showing = this;
                    // Waits for _close, which resumes this sub with the result.
                    return;
                }
                case 1:
                    state = -1;
                    // result[0] is the int that was passed to _close.
                    _result = (Integer) result[0];
                    if (parent._overlay != null && parent._overlay.getParent() instanceof ViewGroup) {
                        ((ViewGroup) parent._overlay.getParent()).removeView(parent._overlay);
                    }
                    parent._overlay = null;
                    Common.ReturnFromResumableSub(this, _result);
                    return;
                default:
                    return;
            }
        }
    }

    public boolean _getvisible() {
        return _showing != null;
    }

    public boolean _close(int _result) throws Exception {
        if (_showing == null) {
            return false;
        }
        ResumableSub_ShowCustom rs = _showing;
        _showing = null;
        rs.resume(ba, new Object[]{_result});
        return true;
    }

    // True while a custom content is shown.
    public boolean _getisbannerready() {
        return _showing != null;
    }

    // 0 hides the content and closes the overlay.
    public String _setbannervisible(int _visible) throws Exception {
        if (_visible == 0) {
            _close(DialogResponse.CANCEL);
        }
        return "";
    }
}
