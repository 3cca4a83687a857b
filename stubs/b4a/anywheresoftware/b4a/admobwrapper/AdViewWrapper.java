// Plain stand-in for the AdMob B4A library (the ad service): no ads network, ads "load" at once.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Imitates AdMob banners and interstitials without any ad network: each load posts its result
 * event to BA.handler, succeeding unless a test set failNext, which one load then clears.
 */
public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_BANNER = "320x50", SIZE_LARGE_BANNER = "320x100", SIZE_SMART_BANNER = "smart";
    /** Set by a test only: the next load fails. */
    public static boolean failNext;

    static boolean takeFail() {
        boolean f = failNext;
        failNext = false;
        return f;
    }

    public String adUnitId;

    @Override
    protected View createView(Context c) { return new View(c); }

    public void Initialize(BA ba, String eventName, String adUnitId) { Initialize2(ba, eventName, adUnitId, SIZE_BANNER); }

    /**
     * The size argument is ignored here, and the view is a plain empty View.
     */
    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        Initialize(ba, eventName);
        this.adUnitId = adUnitId;
    }

    /** Raises <event>_ReceiveAd, or <event>_FailedToReceiveAd(code) after failNext. */
    public void LoadAd() {
        String ev = eventName.toLowerCase();
        View v = getObject();
        if (takeFail()) BA.handler.post(() -> ba.raiseEvent(v, ev + "_failedtoreceivead", "3"));
        else BA.handler.post(() -> ba.raiseEvent(v, ev + "_receivead"));
    }

    public static class InterstitialAdWrapper extends AbsObjectWrapper<Object> {
        private BA ba;
        private String ev;
        private boolean ready;
        public String adUnitId;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            ev = eventName.toLowerCase();
            this.adUnitId = adUnitId;
            setObject(new Object());
        }

        /** Raises <event>_Ready(success). */
        public void LoadAd(BA ba) {
            boolean ok = !takeFail();
            BA.handler.post(() -> {
                ready = ok;
                if (!ok) this.ba.setLastException(new Exception("No fill"));
                this.ba.raiseEvent(getObject(), ev + "_ready", ok);
            });
        }

        public boolean getReady() { return ready; }

        /** Raises <event>_AdClosed. */
        public void Show(BA ba) {
            ready = false;
            BA.handler.post(() -> this.ba.raiseEvent(getObject(), ev + "_adclosed"));
        }
    }

    public static class MobileAdsWrapper {
        /** Returns the sender of the event MobileAds_Ready, raised via the handler. */
        public Object Initialize(BA ba) {
            Object sender = new Object();
            BA.handler.post(() -> ba.raiseEvent(sender, "mobileads_ready"));
            return sender;
        }
    }
}
