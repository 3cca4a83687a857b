package belritor.docxtopdf.converter;
import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example3.customlistview;

import com.datasteam.b4a.controls.AnimatedGifViewWrapper;
import com.rootsoft.rspopupmenu.RSPopupMenu;
import de.donmanfred.BottomNavigationItemWrapper;
import de.donmanfred.BottomNavigationViewWrapper;
import de.donmanfred.NumberProgressBarWrapper;
import de.donmanfred.UniversalImageLoader;
import de.donmanfred.uilOptions;

import segmentviewwrapper.segmentViewWrapper;

import smm.smmpromptdialogwrapper.promptdialogwrapper;

import tastytoastwrapper.tastytoastWrapper;

public class main_2 extends AppCompatActivity implements B4AActivity {

    public static boolean adPending;
    public static String adTag = "";
    public static int fileIndex;
    public static main_2 mostCurrent;
    public static B4XViewWrapper.XUI xui;
    public static BA processBA;
    BA activityBA;
    public AdViewWrapper.InterstitialAdWrapper interstitialAd = null;

    /**
     * This draws one FontAwesome glyph onto a fixed 32 by 32 dip canvas and returns it as a
     * drawable. xui and processBA must already be set before it is called.
     */
    public static BitmapDrawable createIconDrawable(String symbol, float symbolTextSize, int color)
            throws Exception {
        PanelWrapper panel = new PanelWrapper();
        panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(panel,
                (ViewGroup) (xui.CreatePanel(processBA, "").getObject()));
        panel.SetLayoutAnimated(0, (int) (0), (int) (0),
                Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas cvs = new B4XCanvas();
        cvs.Initialize((B4XViewWrapper) AbsObjectWrapper
                .ConvertToWrapper(
                        new B4XViewWrapper(),
                        panel.getObject()));

        B4XViewWrapper.B4XFont fnt = xui.CreateFont(TypefaceWrapper.getFONTAWESOME(), symbolTextSize);

        B4XCanvas.B4XRect r = cvs.MeasureText(symbol, fnt);

        // The panel is 32 by 32 dip, so its horizontal centre also serves as the vertical one. The
        // baseline is lowered by half the measured text height and raised by the text's top offset
        // so the glyph sits in the middle. Keep this only while the panel stays square.
        cvs.DrawText(processBA, symbol, cvs.getTargetRect().getCenterX(), (int) (((double) ((cvs
                .getTargetRect().getCenterX() - ((double) r.getHeight() / (double) 2)) - (double) r.getTop()))),
                fnt, (int) (color),
                (Paint.Align) BA.getEnumFromString(Paint.Align.class, "CENTER"));

        B4XViewWrapper.B4XBitmapWrapper bmpw = new B4XViewWrapper.B4XBitmapWrapper();
        bmpw = cvs.CreateBitmap();
        BitmapDrawable b = new BitmapDrawable();

        b.Initialize(bmpw.getObject());

        // The canvas is released only after CreateBitmap, because the bitmap is taken from it.
        cvs.Release();

        return b;
    }

    public static JavaObject getProcessBaField() throws Exception {
        JavaObject jo = new JavaObject();
        // the class's string form starts with "class ", which is cut off here
        jo.InitializeStatic(BA.ObjectToString(main_2.getObject()).substring(6));

        // This reads the static processBA field of the class named above, through JavaObject
        // reflection.
        return jo.GetFieldJO("processBA");
    }

    public static String getNameAfterSlash(String path) throws Exception {
        String newCode = "";
        // lastIndexOf returns -1 when there is no slash, so the whole string is returned. "a/b/c"
        // gives "c", and a trailing slash gives an empty string.
        newCode = path.substring((int) (path.lastIndexOf("/") + 1));
        return newCode;
    }

    public static String getPackageName(String ObjectToStringParam) throws Exception {
        String newCode = "";
        newCode = getNameAfterSlash(ObjectToStringParam);
        // The result is cut at the last dot, so "x/b.c.d" gives "b.c". A name with no dot makes
        // substring throw.
        newCode = newCode.substring(0, newCode.lastIndexOf("."));
        return newCode;
    }

    public static JavaObject getContextObject() throws Exception {
        JavaObject jo = null;
        jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                getProcessBaField().GetField("context"));

        return jo;
    }

    public static String getSimpleClassName(String ClassParam) throws Exception {
        String newCode = "";
        // This follows the same rule with dots: "x.y.Z" gives "Z", and a name without a dot is
        // returned unchanged.
        newCode = ClassParam.substring((int) (ClassParam.lastIndexOf(".") + 1));
        return newCode;
    }

    public static String getParentDirectory(String sourceDirectory) throws Exception {
        String targetDirectory = "";
        // The root has no parent and returns itself. Without this check, the substring steps below
        // would reduce it to an empty string.
        if (sourceDirectory.equals("/")) {
            return "/";
        }

        if (sourceDirectory.lastIndexOf("/") == sourceDirectory.length() - 1) {
            targetDirectory = sourceDirectory.substring(0, sourceDirectory.lastIndexOf("/"));
        } else {
            targetDirectory = sourceDirectory;
        }

        // For "/a/b" the last slash is at index 2, which gives "/a". For "/a" the only slash is at
        // index 0, which gives "/". A string with no slash, including the empty string, makes
        // substring throw.
        if (sourceDirectory.lastIndexOf("/") != 0) {
            targetDirectory = targetDirectory.substring(0, sourceDirectory.lastIndexOf("/"));
        } else {
            targetDirectory = targetDirectory.substring(0, 1);
        }
        return targetDirectory;
    }

    /**
     * This creates a fresh instance of every view and helper on mostCurrent, so mostCurrent must
     * be non-null first. Calling it again replaces existing objects and resets fileIndex to 0.
     */
    public static String _globals() throws Exception {
        main_2.mostCurrent._img_logo_app_loading = new ImageViewWrapper();
        main_2.mostCurrent.dialog = new b4xdialog();
        main_2.mostCurrent.adHelper = new clsadmob();
        main_2.mostCurrent.fileHelper = new clsfile();
        main_2.mostCurrent.fileNameGetter = new filenamegetter2022();
        main_2.mostCurrent.filePicker = new pickfile2022();
        main_2.mostCurrent.adView = new AdViewWrapper();
        main_2.mostCurrent.interstitialAd = new AdViewWrapper.InterstitialAdWrapper();
        main_2.mostCurrent._cmd_gotoconvert = new ButtonWrapper();
        main_2.mostCurrent.uploadData = new upload_multipart._upload_multipart_data();
        main_2.mostCurrent.fileDialogs = new materialfiledialogs();
        main_2.mostCurrent.imageLoader = new UniversalImageLoader();
        main_2.mostCurrent.imageOptions = new uilOptions();
        // xui is static, so each call replaces the one used by createIconDrawable.
        main_2.xui = new B4XViewWrapper.XUI();
        main_2.mostCurrent.popupMenu = new RSPopupMenu();
        main_2.mostCurrent.toast = new tastytoastWrapper();
        main_2.mostCurrent.imageLoader = new UniversalImageLoader();
        main_2.mostCurrent.imageOptions = new uilOptions();
        main_2.mostCurrent._il_circle = new UniversalImageLoader();
        main_2.mostCurrent._iloptions_circle = new uilOptions();
        main_2.mostCurrent.pickerBridge = new JavaObject();
        main_2.mostCurrent.interstitialAd = new AdViewWrapper.InterstitialAdWrapper();
        main_2.mostCurrent._cmdmenu = new ButtonWrapper();
        main_2.mostCurrent.contextMenu = new RSPopupMenu();
        main_2.mostCurrent._navigation1 = new BottomNavigationViewWrapper();
        main_2.mostCurrent._animatedgifview1 = new AnimatedGifViewWrapper();
        main_2.mostCurrent._lblfakeads = new LabelWrapper();
        main_2.mostCurrent._pnl_album = new PanelWrapper();
        main_2.mostCurrent._pnl_download = new PanelWrapper();
        main_2.mostCurrent.navItem = new BottomNavigationItemWrapper();
        main_2.mostCurrent.navItemSecond = new BottomNavigationItemWrapper();
        main_2.mostCurrent._pnl_bannerads = new PanelWrapper();
        main_2.mostCurrent._xclv = new customlistview();
        main_2.mostCurrent._btn_downloadmain = new ButtonWrapper();
        main_2.mostCurrent._dl_img_thumb = new ImageViewWrapper();
        main_2.mostCurrent._dl_lbl_title = new LabelWrapper();
        main_2.mostCurrent._dl_lbl_des = new LabelWrapper();
        main_2.mostCurrent._dl_btn_menu = new ButtonWrapper();
        main_2.mostCurrent._pnl_dl_item = new PanelWrapper();
        main_2.fileIndex = (int) (0);
        main_2.mostCurrent.backPressHandler = new pressbacktoexit();
        main_2.mostCurrent._cmd_openapp = new ButtonWrapper();
        main_2.mostCurrent._lbl_titleapp = new LabelWrapper();
        main_2.mostCurrent._pnl_currentdown = new PanelWrapper();
        main_2.mostCurrent._segmentedcontrolview1 = new segmentViewWrapper();
        main_2.mostCurrent._lbl_filenamesize = new LabelWrapper();
        main_2.mostCurrent._lbl_status_convert = new LabelWrapper();
        main_2.mostCurrent._btn_convert = new ButtonWrapper();
        main_2.mostCurrent._numberprogressbar1 = new NumberProgressBarWrapper();
        return "";
    }

    public static String _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _reason, int _statuscode, int _taskid)
            throws Exception {
        // Only the error body is logged; the reason, status code and task id are not used.
        Common.LogImpl("12031617", _response.getErrorResponse(), 0);
        return "";
    }

    public static void _hien_thi_downloaded_files() throws Exception {
        new ResumableSub_hien_thi_downloaded_files(null).resume(processBA, null);
    }

    public static String _hopthoai_moads() throws Exception {
        promptdialogwrapper Promptdialogwrapper1 = new promptdialogwrapper();
        String _title = "";
        String _message = "";
        _title = "View interesting ads";
        _message = "My app is free so a little ads will help me more, thank you";
        Promptdialogwrapper1.Initialize(mostCurrent.activityBA, "promptads");
        Promptdialogwrapper1.setDialogType(Promptdialogwrapper1.getDIALOG_TYPE_INFO());
        Promptdialogwrapper1.setTitle(_title);
        Promptdialogwrapper1.setAnimationEnable(true);
        Promptdialogwrapper1.setContentText(_message);

        Promptdialogwrapper1.Show("OK", "");
        return "";
    }

    public static String _hopthoai_mofamilyads() throws Exception {
        promptdialogwrapper Promptdialogwrapper1 = new promptdialogwrapper();
        String _title = "";
        String _message = "";
        _title = "More apps";
        _message = "View can find more our interesting apps from Store";
        Promptdialogwrapper1.Initialize(mostCurrent.activityBA, "promptmoreapps");
        Promptdialogwrapper1.setDialogType(Promptdialogwrapper1.getDIALOG_TYPE_INFO());
        Promptdialogwrapper1.setTitle(_title);
        Promptdialogwrapper1.setAnimationEnable(true);
        Promptdialogwrapper1.setContentText(_message);

        Promptdialogwrapper1.Show("OK", "");
        return "";
    }

    public static String _hopthoai_thongtinodia() throws Exception {
        long _totalspace = 0;
        long _busy = 0;
        String _title = "";
        String _message = "";
        // Both sizes are read as long, so values above the int range are kept intact.
        _totalspace = BA.ObjectToLongNumber(mostCurrent.pickerBridge.RunMethod("totalSpace", (Object[]) (Common.Null)));
        _busy = BA.ObjectToLongNumber(mostCurrent.pickerBridge.RunMethod("busySpace", (Object[]) (Common.Null)));
        promptdialogwrapper Promptdialogwrapper1 = new promptdialogwrapper();

        _title = "" + Common.Application.getLabelName() + " - Ver " + BA.NumberToString(Common.Application.getVersionCode()) + "";
        _message = "Phone/" + adTag + "\n" + formatFileSize(_busy, "") + formatFileSize(_totalspace, "/");
        Promptdialogwrapper1.Initialize(mostCurrent.activityBA, "promptodia");
        Promptdialogwrapper1.setDialogType(Promptdialogwrapper1.getDIALOG_TYPE_INFO());
        Promptdialogwrapper1.setTitle(_title);
        Promptdialogwrapper1.setAnimationEnable(true);
        Promptdialogwrapper1.setContentText(_message);

        Promptdialogwrapper1.Show("OK", "");
        return "";
    }

    public static String _iad_adclosed() throws Exception {
        // The flag is cleared before reloading, so it is already reset even if LoadAd throws.
        adPending = false;
        try {
            mostCurrent.interstitialAd.LoadAd(mostCurrent.activityBA);
        } catch (Exception e) {
            // A load failure is stored rather than thrown, so closing the ad never raises an error
            // out of this handler.
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _iad_ready(boolean _success) throws Exception {
        if (_success) {
            Common.LogImpl("13538946", "iad is ready.", 0);
        } else {
            // On failure, the last exception recorded for the activity is logged alongside the
            // message.
            Common.LogImpl("13538949", "Failed to load full screen ad: " + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }
}
