package belritor.docxtopdf.converter;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import java.io.OutputStream;

/**
 * Activity that hosts the ad, dialog and file-picker helpers. The resumable subs below reach these
 * helpers through the static mostCurrent, not through their parent field, so they act on whichever
 * instance is current when they resume.
 */
public class main_2 extends AppCompatActivity implements B4AActivity {
    public static String _banner_code = "";
    public static String _inter_code = "";
    public static String _open_code = "";
    /**
     * Cleared while a SaveAs target picker is open. Set again only when a target is chosen, or
     * when start-up ad loading finishes.
     */
    public static boolean _fileselected;
    public static main_2 mostCurrent;
    public static BA processBA;
    BA activityBA;
    public b4xdialog _dialog = null;
    public clsadmob _adm = null;
    public clsfile _fl = null;
    public pickfile2022 _pk = null;
    public AdViewWrapper _banner = null;
    public AdViewWrapper.InterstitialAdWrapper _inter = null;
    public JavaObject _pickerobject = null;
    public PanelWrapper _pnl_bannerads = null;

    // Lets the user pick a target document and copies the source stream into it.
    public static class ResumableSub_SaveAs extends BA.ResumableSub {
        IntentWrapper _intent = null;
        String _methodname = "";
        Object[] _args = null;
        IntentWrapper _result = null;
        JavaObject _jo = null;
        JavaObject _ctxt = null;
        File.OutputStreamWrapper _out = null;
        main_2 parent;
        File.InputStreamWrapper _source;
        String _mimetype;
        String _title;

        public ResumableSub_SaveAs(main_2 parent, File.InputStreamWrapper source, String mimeType, String title) {
            this.parent = parent;
            _source = source;
            _mimetype = mimeType;
            _title = title;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state. Continue runs that state at once. Return suspends the
            // sub until WaitFor or Sleep resumes it, with result holding the event arguments.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _intent = new IntentWrapper();
                        _intent.Initialize("android.intent.action.CREATE_DOCUMENT", "");
                        _intent.AddCategory("android.intent.category.OPENABLE");
                        Common.LogImpl("11441796", "Can phai test voi api moi", 0);
                        _intent.PutExtra("android.content.extra.SHOW_ADVANCED", true);
                        _intent.PutExtra("android.content.extra.FANCY", true);
                        _intent.PutExtra("android.content.extra.SHOW_FILESIZE", true);
                        _intent.PutExtra("android.intent.extra.TITLE", _title);
                        _intent.SetType(_mimetype);
                        // Cleared before launching the picker so that a cancelled or failed pick
                        // leaves it false.
                        main_2._fileselected = false;
                        main_2._startactivityforresult(_intent);
                        // Resumes with the ion_event arguments: result[0] is the method name and
                        // result[1] its argument array.
                        Common.WaitFor("ion_event", main_2.processBA, this, null);
                        state = 5;
                        return;
                    case 5:
                        state = 1;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        // Falls through to the result check in state 1.
                        continue;
                    case 1:
                        state = 4;
                        // -1 is RESULT_OK
                        if (-1.0 == BA.ObjectToNumber(_args[0])) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main_2._fileselected = true;
                        _result = new IntentWrapper();
                        // args[1] is the Intent returned by the picker. Its data URI names the
                        // document the user created.
                        _result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
                        _jo = new JavaObject();
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
                        _ctxt = new JavaObject();
                        _out = new File.OutputStreamWrapper();
                        // The target is opened through the content resolver rather than a file
                        // path, because the picker returns a content URI.
                        OutputStream stream = (OutputStream) _ctxt.InitializeContext(main_2.processBA)
                                .RunMethodJO("getContentResolver", (Object[]) Common.Null)
                                .RunMethod("openOutputStream",
                                new Object[]{_jo.RunMethod("getData", (Object[]) Common.Null)});
                        _out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), stream);
                        File.Copy2(_source.getObject(), _out.getObject());
                        _out.Close();
                        // Returns true only after the whole source has been copied and the target
                        // closed. Any other result code returns false through state 4.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Hides the dialog banner and shows the open ad, but only when the dialog reports a banner
     * ready.
     */
    public static class ResumableSub_OpenAd_ReceiveAd extends BA.ResumableSub {
        main_2 parent;

        public ResumableSub_OpenAd_ReceiveAd(main_2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            state = 10;
                            // From here on, any exception jumps to state 9 and is stored as the
                            // last exception instead of ending the sub.
                            catchState = 9;
                            state = 3;
                            continue;
                        case 3:
                            state = 4;
                            catchState = 9;
                            continue;
                        case 4:
                            state = 7;
                            if (main_2.mostCurrent._dialog._getisbannerready()) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            main_2.mostCurrent._dialog._setbannervisible(0);
                            // The 200 ms pause lets the banner hide before the open ad is shown.
                            Common.Sleep(main_2.mostCurrent.activityBA, this, 200);
                            state = 11;
                            return;
                        case 11:
                            state = 7;
                            main_2.mostCurrent._adm._showad(0);
                            continue;
                        case 7:
                            state = 10;
                            continue;
                        case 9:
                            state = 10;
                            catchState = 0;
                            continue;
                        // Reached both on success and after a caught exception, so the log line
                        // does not mean an ad was shown.
                        case 10:
                            state = -1;
                            catchState = 0;
                            Common.LogImpl("156688649", "aopen ads received", 0);
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // A catchState of 0 means the failing step was outside the protected range, so
                    // the exception is rethrown.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main_2.processBA.setLastException(e);
                }
            }
        }
    }

    // Initializes the helpers and the ads SDK, asks for consent when needed, then loads the ads.
    public static class ResumableSub_KhoiTaoToanBo extends BA.ResumableSub {
        AdViewWrapper.MobileAdsWrapper _m = null;
        boolean _success = false;
        main_2 parent;

        public ResumableSub_KhoiTaoToanBo(main_2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The helpers are initialized before waiting on the ads SDK, so they are
                        // ready by the time consent is checked.
                        main_2.mostCurrent._fl._initialize(main_2.processBA);
                        main_2.mostCurrent._pk._initialize(main_2.processBA);
                        main_2.mostCurrent._adm._initialize(main_2.processBA);
                        _m = new AdViewWrapper.MobileAdsWrapper();
                        Common.WaitFor("mobileads_ready", main_2.processBA, this, _m.Initialize(main_2.processBA));
                        state = 8;
                        return;
                    case 8:
                        state = 1;
                        Common.LogImpl("1262150", "After MobileAds_Ready", -65281);
                        continue;
                    case 1:
                        state = 4;
                        // Consent is requested only while the status is UNKNOWN or REQUIRED.
                        if (main_2.mostCurrent._adm._getconsentstatus().equals("UNKNOWN")
                                || main_2.mostCurrent._adm._getconsentstatus().equals("REQUIRED")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.WaitFor("complete", main_2.processBA, this,
                                main_2.mostCurrent._adm._requestconsent(false));
                        state = 9;
                        return;
                    case 9:
                        state = 4;
                        _success = (Boolean) result[0];
                        continue;
                    case 4:
                        state = 7;
                        // The status is read again after the request. The form is shown only if
                        // consent is still REQUIRED and a form is available.
                        if (main_2.mostCurrent._adm._getconsentstatus().equals("REQUIRED")
                                && main_2.mostCurrent._adm._getisconsentformavailable()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("complete", main_2.processBA, this,
                                main_2.mostCurrent._adm._showconsentform());
                        state = 10;
                        return;
                    case 10:
                        state = 7;
                        _success = (Boolean) result[0];
                        continue;
                    case 7:
                        state = -1;
                        // Every consent path ends here, so the ads load whatever the consent
                        // outcome. Worked example for the banner's left offset: a 360 dip panel
                        // gives (360 - 320) / 2 = 20 dip. A panel narrower than 320 dip gives a
                        // negative left.
                        main_2.mostCurrent._banner.Initialize2(main_2.mostCurrent.activityBA, "BannerAdFixedSize",
                                main_2._banner_code, AdViewWrapper.SIZE_BANNER);
                        // centre a 320x50 banner horizontally in the panel
                        main_2.mostCurrent._pnl_bannerads.AddView(main_2.mostCurrent._banner.getObject(),
                                (int) ((main_2.mostCurrent._pnl_bannerads.getWidth() - Common.DipToCurrent(320)) / 2.0), 0,
                                Common.DipToCurrent(320), Common.DipToCurrent(50));
                        main_2.mostCurrent._banner.LoadAd();
                        main_2.mostCurrent._inter.Initialize(main_2.mostCurrent.activityBA, "iad", main_2._inter_code);
                        main_2.mostCurrent._inter.LoadAd(main_2.mostCurrent.activityBA);
                        main_2.mostCurrent._adm._showopenad(main_2._open_code, main_2.getObject(), "OpenAd");
                        // Marks start-up as finished, using the same flag that SaveAs clears while
                        // its picker is open.
                        main_2._fileselected = true;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Forwards the activity result to the file picker, or cancels the selection.
    public static class ResumableSub_ion_Event extends BA.ResumableSub {
        main_2 parent;
        String _methodname;
        Object[] _args;

        public ResumableSub_ion_Event(main_2 parent, String methodName, Object[] args) {
            this.parent = parent;
            _methodname = methodName;
            _args = args;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        // Integer.equals matches only when the result code is boxed as an Integer
                        // -1. Any other value, including a -1 boxed as another type, takes the
                        // cancel path. SaveAs, by contrast, compares the code numerically.
                        if (_args[0].equals(-1)) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        // Passes the result code and the returned Intent to the picker unchanged.
                        main_2.mostCurrent._pickerobject.RunMethod("ProcessFileIntent", new Object[]{_args[0], _args[1]});
                        continue;
                    case 5:
                        state = 6;
                        main_2.mostCurrent._pickerobject.RunMethod("Cancel2022_select", (Object[]) Common.Null);
                        Common.LogImpl("14980742", "Canceled", 0);
                        continue;
                    case 6:
                        state = -1;
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;
                    default:
                        continue;
                }
            }
        }
    }
}
