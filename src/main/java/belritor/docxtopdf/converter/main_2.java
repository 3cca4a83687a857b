package belritor.docxtopdf.converter;
import android.text.style.TypefaceSpan;
import android.text.SpannableString;

import adr.stringfunctions.stringfunctions;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example.dateutils;
import b4a.example3.customlistview;
import com.datasteam.b4a.controls.AnimatedGifViewWrapper;
import com.rootsoft.rspopupmenu.RSPopupMenu;
import de.donmanfred.AlertDialogBuilder;
import de.donmanfred.BottomNavigationItemWrapper;
import de.donmanfred.BottomNavigationViewWrapper;
import de.donmanfred.NumberProgressBarWrapper;
import de.donmanfred.UniversalImageLoader;
import de.donmanfred.uilOptions;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import segmentviewwrapper.segmentViewWrapper;
import smm.smmpromptdialogwrapper.promptdialogwrapper;
import tastytoastwrapper.tastytoastWrapper;

/**
 * Activity whose state lives in static fields reached through mostCurrent; the event handlers are
 * static and return an empty string.
 */
public class main_2 extends AppCompatActivity implements B4AActivity {
    // Format of the file currently selected for conversion ("DOC", "DOCX" or "PDF")
    public static String _file_type = "";
    // False while another app (e.g. the store) was opened on purpose
    public static boolean _ads_on_resume;
    public static main_2 mostCurrent;
    public static BA processBA;
    static boolean afterFirstLayout;
    public static boolean adPending;
    public static String adTag = "";
    public static int fileIndex;
    public static B4XViewWrapper.XUI xui;
    public static String _banner_code = "";
    public static String _inter_code = "";
    public static String _link_dev_app = "";
    public static String _link_privacy = "";
    public static String _open_code = "";
    public static RuntimePermissions _runtimepermissions;
    public static JavaObject _javaobject;
    public static String _decoded_option = "";
    public static boolean _init_flag;
    public static String _decoded_setting = "";
    public static String _current_text = "";
    public static String _pending_text = "";
    public static String _last_text = "";
    public static Map _data_map;
    public static String _decoded_entry = "";
    public static boolean _ready_flag;
    private static byte[][] decodeKeys;
    private static boolean processGlobalsRun;
    public static String lastTitle = "";
    // Set once the file picker has returned a result.
    public static boolean _filepicked;
    public static String _selectedfiletitle = "";
    // Host of the conversion server.
    public static String _server_host = "";
    /**
     * Cleared while a SaveAs target picker is open. Set again only when a target is chosen, or
     * when start-up ad loading finishes.
     */
    public static boolean _fileselected;
    public static String dataFolderName = "";
    public static boolean newAppsEnabled;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public ImageViewWrapper _img_logo_app_loading = null;
    public b4xdialog _dialog = null;
    public JavaObject _context_object = null;
    public BottomNavigationViewWrapper _navigation1 = null;
    public AnimatedGifViewWrapper _animatedgifview1 = null;
    public BottomNavigationItemWrapper _convert_tab = null;
    public BottomNavigationItemWrapper _files_tab = null;
    public pressbacktoexit _exit_helper = null;
    public LabelWrapper _lbl_titleapp = null;
    public segmentViewWrapper _segmentedcontrolview1 = null;
    public NumberProgressBarWrapper _numberprogressbar1 = null;
    public UniversalImageLoader _il_rounded = null;
    public uilOptions _iloptions_rounded = null;
    public tastytoastWrapper _tastytoast = null;
    public UniversalImageLoader _il_circle = null;
    public uilOptions _iloptions_circle = null;
    public sharelib _sharelib = null;
    public upload_multipart._upload_multipart_data uploadData = null;
    public LabelWrapper _lbl_status_convert = null;
    public ButtonWrapper _btn_convert = null;
    public upload_multipart _upload_multipart = null;
    public filenamegetter2022 _filenamegetter = null;
    public pickfile2022 _pickfile = null;
    public starter _starter = null;
    public clsadmob _adm = null;
    public clsfile fileHelper = null;
    public AdViewWrapper _banner = null;
    public AdViewWrapper.InterstitialAdWrapper _inter = null;
    public JavaObject _pickerobject = null;
    public PanelWrapper _pnl_bannerads = null;
    public ButtonWrapper _cmd_gotoconvert = null;
    public customlistview _xclv = null;
    public PanelWrapper _pnl_currentdown = null;
    public materialfiledialogs fileDialogs = null;
    public RSPopupMenu popupMenu = null;
    public RSPopupMenu contextMenu = null;
    public ButtonWrapper _cmdmenu = null;
    public LabelWrapper _lblfakeads = null;
    public PanelWrapper _pnl_album = null;
    public PanelWrapper _pnl_download = null;
    public ButtonWrapper _btn_downloadmain = null;
    public ImageViewWrapper _dl_img_thumb = null;
    public LabelWrapper _dl_lbl_title = null;
    public LabelWrapper _dl_lbl_des = null;
    public ButtonWrapper _dl_btn_menu = null;
    public PanelWrapper _pnl_dl_item = null;
    private static boolean processGlobalsCreated;
    public ButtonWrapper _cmd_openapp = null;
    public LabelWrapper _lbl_filenamesize = null;

    public static Class<?> getObject() {
        return main_2.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "belritor.docxtopdf.converter", "belritor.docxtopdf.converter.main_2");
            processBA.loadHtSubs(this.getClass());
        }
        // The starter service holds the process-wide folders and runs before the first layout.
        Common.StartService(processBA, starter.getObject());
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "belritor.docxtopdf.converter", "belritor.docxtopdf.converter.main_2");
        _activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), layout);
        initializeProcessGlobals();
        boolean firstTime = !processGlobalsCreated;
        processGlobalsCreated = true;
        try {
            _globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        BA.LogInfo("** Activity (main) Create, isFirst = " + firstTime + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, firstTime);
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (activityBA == null || !processBA.subExists("activity_keypress")) {
            return super.onKeyDown(keyCode, event);
        }
        HandleKeyDelayed handleKey = new HandleKeyDelayed();
        handleKey.kc = keyCode;
        // Back is handled after the key event returns, so the sub may show dialogs or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BA.handler.post(handleKey);
            return true;
        }
        return handleKey.runDirectly(keyCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            processBA.raiseEvent(null, "activity_permissionresult", permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }


    public static String _activity_create(boolean firstTime) throws Exception {
        // The dialog is attached to the activity's root view, so it has to be set up before the
        // splash is shown through it below.
        mostCurrent._dialog._initialize(mostCurrent.activityBA,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._activity.getObject()));

        // Full screen splash shown through the dialog while loading
        B4XViewWrapper splashPanel = B4XViewWrapper.XUI.CreatePanel(processBA, "");
        // 100% of the screen width and height, so the splash covers the whole activity.
        splashPanel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        splashPanel.LoadLayout("xml_loading_splash", mostCurrent.activityBA);
        // Runs after the splash layout is loaded, because the logo view comes from that layout.
        mostCurrent._img_logo_app_loading.setBitmap(B4AApplication.getIcon().getObject());
        mostCurrent._dialog._show_custom(splashPanel, "", "", "");

        // Set up before any Back key press can reach _activity_keypress.
        mostCurrent._exit_helper._initialize(processBA, "Press Back again to exit");
        mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
        _open_file_chooser();
        // Runs after layout "1" is loaded, because the title label comes from that layout.
        mostCurrent._lbl_titleapp.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        _init_image_loader();
        mostCurrent._animatedgifview1.Load(File.getDirAssets(), "gifads.gif", false);

        // Bottom navigation
        mostCurrent._navigation1.setItemActiveColorWithoutColoredBackground(Colors.White);
        mostCurrent._navigation1.setColor(Colors.White);
        mostCurrent._navigation1.isColoredBackground(true);
        mostCurrent._convert_tab.Initialize(processBA, "Convert", Colors.White, "downloadicon2");
        mostCurrent._navigation1.addTab(mostCurrent._convert_tab.getObject());
        mostCurrent._files_tab.Initialize(processBA, "Files", Colors.White, "albumicon2");
        mostCurrent._navigation1.addTab(mostCurrent._files_tab.getObject());
        mostCurrent._navigation1.isWithText(true);
        mostCurrent._navigation1.setTextActiveSize(23.0F);
        mostCurrent._navigation1.setTextInactiveSize(18.0F);

        mostCurrent._context_object.InitializeContext(processBA);

        // Segmented control for the conversion target
        mostCurrent._segmentedcontrolview1.setBorderWidth(Common.DipToCurrent(1));
        mostCurrent._segmentedcontrolview1.setSegmentTextSize(18.0F);
        mostCurrent._segmentedcontrolview1.setBorderColor(Colors.White);
        mostCurrent._segmentedcontrolview1.setSegmentBackgroundColor(Colors.RGB(114, 114, 114));
        mostCurrent._segmentedcontrolview1.setSelectedTextColor(Colors.RGB(255, 80, 80));
        mostCurrent._segmentedcontrolview1.setUnselectedTextColor(Colors.White);
        mostCurrent._segmentedcontrolview1.setIndicatorColor(Colors.RGB(255, 80, 80));
        List segments = new List();
        segments.Initialize();
        // Only one segment exists, so index 0 is the only valid selection.
        segments.AddAll(Common.ArrayToList(new String[]{"To PDF"}));
        mostCurrent._segmentedcontrolview1.setMenuList((java.util.List) segments.getObject());
        mostCurrent._segmentedcontrolview1.setSelectedIndex(0);

        mostCurrent._numberprogressbar1.setProgressTextSize(25.0F);
        mostCurrent._numberprogressbar1.setReachedBarHeight(Common.DipToCurrent(35));
        // Stays hidden until a conversion starts; _reset_convert_ui hides it again.
        mostCurrent._numberprogressbar1.setVisible(false);
        // Calls the click handler directly so the state for segment 0 is applied at startup.
        _segmentedcontrolview1_segment_clicked(0);
        _runtimepermissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
        // The helpers and ads belong to this activity instance, so they are set up on every create.
        initializeAll();
        _fetch_data_online();
        return "";
    }

    public static boolean _activity_keypress(int keyCode) throws Exception {
        // Back always goes to the exit helper, even right after closing the dialog, and returning
        // true stops the default Back handling. Any other key returns false and keeps its normal
        // behaviour.
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            if (mostCurrent._dialog._getvisible()) {
                mostCurrent._dialog._close(0);
            }
            mostCurrent._exit_helper._back_pressed();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean userClosed) throws Exception {
        // Ads are paused only when the user closes the activity, not when it merely goes to the
        // background.
        if (userClosed) {
            mostCurrent._adm._on_pause();
        }
        return "";
    }

    public static String _activity_permissionresult(String permission, boolean result) throws Exception {
        if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (!result) {
                _dialog_request_permission();
            } else {
                Common.LogImpl("1589832", "Da duoc cap quyen va tao thu muc luon", 0);
            }
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Skips the ad resume once after the store was opened on purpose. The flag is set back to
        // true so the next resume runs normally. Errors are recorded instead of being thrown.
        if (_ads_on_resume) {
            try {
                mostCurrent._adm._on_resume(0);
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        _ads_on_resume = true;
        return "";
    }

    // Adds an item to the popup menu through the native Menu.add(groupId, itemId, order, title)
    public static String _add_popup_menu_item(RSPopupMenu menu, int itemId, int order, String title, int icon)
            throws Exception {
        JavaObject menuObject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), menu.getObject());
        menuObject.RunMethodJO("getMenu", (Object[]) Common.Null)
                .RunMethod("add",
                new Object[]{0, itemId, order, _build_menu_title(title, icon).getObject()});
        return "";
    }

    public static String _alertdialog_onclick(int index, int result) throws Exception {
        if (result == DialogResponse.POSITIVE) {
            // The path of the file to delete is read from the list view's tag. The list is then
            // rebuilt so the deleted file disappears.
            _delete_file(BA.ObjectToString(mostCurrent._xclv._asview().getTag()));
            _hien_thi_downloaded_files();
        }
        return "";
    }

    public static String _alertdialogxinsao_onclick(int index, int result) throws Exception {
        if (result == DialogResponse.POSITIVE) {
            IntentWrapper intent = new IntentWrapper();
            intent.Initialize("android.intent.action.VIEW", "market://details?id=" + B4AApplication.getPackageName());
            // Cleared before starting the store, so returning from it skips the ad resume once.
            _ads_on_resume = false;
            Common.StartActivity(processBA, intent.getObject());
        }
        if (result == DialogResponse.NEGATIVE) {
            sharelib._send_feedback(mostCurrent.activityBA, "Suggest for app " + B4AApplication.getLabelName(), "Suggest:");
        }
        if (result == DialogResponse.CANCEL) {
            _show_full_ads();
        }
        // Shown for every result, including ones that match none of the branches above.
        Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you !!"), true);
        return "";
    }

    // Puts the convert page back into its "select a file" state
    public static String _reset_convert_ui() throws Exception {
        mostCurrent._btn_downloadmain.setVisible(true);
        mostCurrent._btn_convert.setVisible(false);
        mostCurrent._lbl_filenamesize.setText(BA.ObjectToCharSequence("Select file to convert..."));
        mostCurrent._numberprogressbar1.setVisible(false);
        // Enables the button again so the next file can be converted.
        mostCurrent._btn_convert.setEnabled(true);
        if (_file_type.equals("DOC")) {
            _segmentedcontrolview1_segment_clicked(2);
        }
        if (_file_type.equals("DOCX")) {
            _segmentedcontrolview1_segment_clicked(1);
        }
        if (_file_type.equals("PDF")) {
            _segmentedcontrolview1_segment_clicked(0);
        }
        return "";
    }

    public static String _bbcodeview1_linkclicked(String url) throws Exception {
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(url));
        return "";
    }

    public static String _btn_convert_click() throws Exception {
        // The progress dialog cannot be cancelled (false), and the button is hidden so the upload
        // cannot be started twice.
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Preparing to converting..."), false);
        mostCurrent._btn_convert.setVisible(false);
        _upload_file();
        return "";
    }

    public static String _btn_downloadmain_click() throws Exception {
        _open_file_chooser();
        return "";
    }

    public static Common.ResumableSubWrapper _checklivehost(int id) throws Exception {
        ResumableSub_checklivehost checkLiveHost = new ResumableSub_checklivehost(null, id);
        // The resumable sub starts running at once. The returned wrapper lets the caller wait for
        // it to finish.
        checkLiveHost.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                checkLiveHost);
    }

    public static String _select_convert_tab() throws Exception {
        mostCurrent._navigation1.selectTab(0);
        return "";
    }

    public static String _show_files_tab() throws Exception {
        // Hides the current download panel before switching to the Files tab.
        mostCurrent._pnl_currentdown.setVisible(false);
        mostCurrent._navigation1.selectTab(1);
        return "";
    }

    public static String _cmd_gotoconvert_click() throws Exception {
        mostCurrent._navigation1.selectTab(0);
        Common.ToastMessageShow(BA.ObjectToCharSequence("Ready to convert new file...."), true);
        // Resets the page after switching tabs, so the Convert tab opens in its "select a file"
        // state.
        _reset_convert_ui();
        return "";
    }

    public static String _cmd_openapp_click() throws Exception {
        _hopthoai_mofamilyads();
        return "";
    }


    /**
     * This draws one FontAwesome glyph onto a fixed 32 by 32 dip canvas and returns it as a
     * drawable. xui and processBA must already be set before it is called.
     */
    public static BitmapDrawable createIconDrawable(String symbol, float symbolTextSize, int color)
            throws Exception {
        PanelWrapper panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) xui.CreatePanel(processBA, "").getObject());
        panel.SetLayoutAnimated(0, 0, 0,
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
        cvs.DrawText(processBA, symbol, cvs.getTargetRect().getCenterX(),
                (int) (cvs.getTargetRect().getCenterX() - r.getHeight() / 2.0 - r.getTop()),
                fnt, color,
                (Paint.Align) BA.getEnumFromString(Paint.Align.class, "CENTER"));

        BitmapDrawable b = new BitmapDrawable();

        b.Initialize(cvs.CreateBitmap().getObject());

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
        // lastIndexOf returns -1 when there is no slash, so the whole string is returned. "a/b/c"
        // gives "c", and a trailing slash gives an empty string.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String getPackageName(String path) throws Exception {
        String name = getNameAfterSlash(path);
        // The result is cut at the last dot, so "x/b.c.d" gives "b.c". A name with no dot makes
        // substring throw.
        return name.substring(0, name.lastIndexOf("."));
    }

    public static JavaObject getContextObject() throws Exception {
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                getProcessBaField().GetField("context"));
    }

    public static String getSimpleClassName(String className) throws Exception {
        // This follows the same rule with dots: "x.y.Z" gives "Z", and a name without a dot is
        // returned unchanged.
        return className.substring(className.lastIndexOf(".") + 1);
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
        if (targetDirectory.lastIndexOf("/") != 0) {
            targetDirectory = targetDirectory.substring(0, targetDirectory.lastIndexOf("/"));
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
        main_2.mostCurrent._dialog = new b4xdialog();
        main_2.mostCurrent._adm = new clsadmob();
        main_2.mostCurrent.fileHelper = new clsfile();
        main_2.mostCurrent._filenamegetter = new filenamegetter2022();
        main_2.mostCurrent._pickfile = new pickfile2022();
        main_2.mostCurrent._pickerobject = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), main_2.mostCurrent._pickfile);
        main_2.mostCurrent._banner = new AdViewWrapper();
        main_2.mostCurrent._inter = new AdViewWrapper.InterstitialAdWrapper();
        main_2.mostCurrent._cmd_gotoconvert = new ButtonWrapper();
        main_2.mostCurrent.uploadData = new upload_multipart._upload_multipart_data();
        main_2.mostCurrent.fileDialogs = new materialfiledialogs();
        main_2.mostCurrent._il_rounded = new UniversalImageLoader();
        main_2.mostCurrent._iloptions_rounded = new uilOptions();
        // xui is static, so each call replaces the one used by createIconDrawable.
        main_2.xui = new B4XViewWrapper.XUI();
        main_2.mostCurrent.popupMenu = new RSPopupMenu();
        main_2.mostCurrent._tastytoast = new tastytoastWrapper();
        main_2.mostCurrent._il_circle = new UniversalImageLoader();
        main_2.mostCurrent._iloptions_circle = new uilOptions();
        main_2.mostCurrent._context_object = new JavaObject();
        main_2.mostCurrent._cmdmenu = new ButtonWrapper();
        main_2.mostCurrent.contextMenu = new RSPopupMenu();
        main_2.mostCurrent._navigation1 = new BottomNavigationViewWrapper();
        main_2.mostCurrent._animatedgifview1 = new AnimatedGifViewWrapper();
        main_2.mostCurrent._lblfakeads = new LabelWrapper();
        main_2.mostCurrent._pnl_album = new PanelWrapper();
        main_2.mostCurrent._pnl_download = new PanelWrapper();
        main_2.mostCurrent._convert_tab = new BottomNavigationItemWrapper();
        main_2.mostCurrent._files_tab = new BottomNavigationItemWrapper();
        main_2.mostCurrent._pnl_bannerads = new PanelWrapper();
        main_2.mostCurrent._xclv = new customlistview();
        main_2.mostCurrent._btn_downloadmain = new ButtonWrapper();
        main_2.mostCurrent._dl_img_thumb = new ImageViewWrapper();
        main_2.mostCurrent._dl_lbl_title = new LabelWrapper();
        main_2.mostCurrent._dl_lbl_des = new LabelWrapper();
        main_2.mostCurrent._dl_btn_menu = new ButtonWrapper();
        main_2.mostCurrent._pnl_dl_item = new PanelWrapper();
        main_2.fileIndex = 0;
        main_2.mostCurrent._exit_helper = new pressbacktoexit();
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
        _totalspace = BA.ObjectToLongNumber(mostCurrent._context_object.RunMethod("totalSpace", (Object[]) Common.Null));
        _busy = BA.ObjectToLongNumber(mostCurrent._context_object.RunMethod("busySpace", (Object[]) Common.Null));
        promptdialogwrapper Promptdialogwrapper1 = new promptdialogwrapper();

        _title = "" + Common.Application.getLabelName() + " - Ver " + BA.NumberToString(Common.Application.getVersionCode()) + "";
        _message = "Phone/" + adTag + "\n" + _format_file_size(_busy, "") + _format_file_size(_totalspace, "/");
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
            mostCurrent._inter.LoadAd(mostCurrent.activityBA);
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


    public static String _init_image_loader() throws Exception {
        main_2.mostCurrent._tastytoast.Initialize(processBA);
        CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable drawable = new BitmapDrawable();
        wrapper.Initialize(File.getDirAssets(), "loadingimage.png");
        drawable.Initialize(wrapper.getObject());
        CanvasWrapper.BitmapWrapper wrapper1 = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable drawable1 = new BitmapDrawable();
        wrapper1.Initialize(File.getDirAssets(), "noimage.png");
        drawable1.Initialize(wrapper1.getObject());
        CanvasWrapper.BitmapWrapper wrapper2 = new CanvasWrapper.BitmapWrapper();
        BitmapDrawable drawable2 = new BitmapDrawable();
        wrapper2.Initialize(File.getDirAssets(), "noimage.png");
        drawable2.Initialize(wrapper2.getObject());
        main_2.mostCurrent._iloptions_rounded.Initialize(processBA);
        main_2.mostCurrent._iloptions_rounded.bitmapConfig565()
                .cacheInMemory(true).cacheOnDisc(true).delayBeforeLoading(0).RoundedBitmapDisplayer(2, 2)
                .showImageForEmptyUri(drawable1.getObject()).showImageOnLoading(drawable.getObject())
                .showImageOnFail(drawable2.getObject());
        main_2.mostCurrent._il_rounded.Initialize(processBA,
                "",
                main_2.mostCurrent._iloptions_rounded.build());
        main_2.mostCurrent._iloptions_circle.Initialize(processBA);
        main_2.mostCurrent._iloptions_circle.bitmapConfig565().cacheInMemory(true)
                .cacheOnDisc(true).delayBeforeLoading(0)
                .CircleBitmapDisplayer(0, 1.0F).showImageForEmptyUri(drawable1.getObject())
                .showImageOnLoading(drawable.getObject()).showImageOnFail(drawable2.getObject());
        main_2.mostCurrent._il_circle.Initialize(processBA, "", main_2.mostCurrent._iloptions_circle.build());
        return "";
    }

    public static Common.ResumableSubWrapper _ion_event(String methodName, Object[] args) throws Exception {
        ResumableSub_ion_Event event = new ResumableSub_ion_Event(null, methodName, args);
        event.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), event);
    }

    public static void initializeAll() throws Exception {
        new ResumableSub_KhoiTaoToanBo(null).resume(processBA, null);
    }

    public static String _lblfakeads_click() throws Exception {
        Common.LogImpl("", "", 0);
        _hopthoai_moads();
        return "";
    }

    public static String _navigation1_onnavigationitemclick(int i) throws Exception {
        if (i == 0) {
            mostCurrent._pnl_download.setVisible(true);
            mostCurrent._pnl_album.setVisible(false);
        }
        if (i == 1) {
            mostCurrent._pnl_album.setVisible(true);
            mostCurrent._pnl_download.setVisible(false);
            _hien_thi_downloaded_files();
        }
        return "";
    }

    public static String _set_current_file(String dir,
            String fileName) throws Exception {
        Common.LogImpl("", "co the lay thang luon o day", 0);
        Common.LogImpl("", dir + "/" + fileName, 0);
        Map map = new Map();
        map.Initialize();
        map.Put("folder", dir);
        map.Put("filename", fileName);
        mostCurrent._btn_convert.setTag(map.getObject());
        mostCurrent._pnl_currentdown.setVisible(true);
        mostCurrent._btn_downloadmain.setVisible(false);
        mostCurrent._lbl_status_convert.setText(BA.ObjectToCharSequence(fileName));
        mostCurrent._btn_convert.setVisible(true);
        return "";
    }

    public static String _openad_failedtoreceivead(String errorCode) throws Exception {
        try {
            if (mostCurrent._adm._getisshowing()) {
                mostCurrent._adm._setstate(0);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static void _openad_receivead() throws Exception {
        new ResumableSub_OpenAd_ReceiveAd(null).resume(processBA, null);
    }

    public static boolean _popupmenu_menuitemclick(int i) throws Exception {
        if (i == 9) {
            Common.LogImpl("", "Gui email xin y kien", 0);
            sharelib._send_email(mostCurrent.activityBA, "Report DCMA for app : " + B4AApplication.getLabelName(), "Report DCMA for app ");
        }
        if (i == 0) {
            main_2.mostCurrent._navigation1.selectTab(0);
            _reset_convert_ui();
        }
        if (i == 2) {
            _share_text(B4AApplication.getLabelName()
                    + " is a very good app! You can download here : https://play.google.com/store/apps/details?id="
                    + B4AApplication.getPackageName(), "choose");
        }
        if (i == 3) {
            _rate_app();
            return false;
        }
        if (i == 4) {
            Common.LogImpl("", "Gui email xin y kien", 0);
            sharelib._send_email(mostCurrent.activityBA, "About app : " + B4AApplication.getLabelName(), "Some things need improve: ");
        }
        if (i == 5) {
            Common.LogImpl("", "Mo web privacy", 0);
            Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_link_privacy));
        }
        if (i == 7) {
            Common.LogImpl("", "Intent dev apps", 0);
            _hopthoai_mofamilyads();
        }
        if (i == 8) {
            _hopthoai_thongtinodia();
        }
        return false;
    }

    public static boolean _popupmenu2_menuitemclick(int i) throws Exception {
        String s = BA.ObjectToString(mostCurrent._xclv._asview().getTag());
        Common.LogImpl("", BA.NumberToString(i), 0);
        if (i == 6) {
            s = File.Combine(starter._savedir, s);
            _share_file(File.OpenInput(getParentDirectory(s),
                    getNameAfterSlash(s)), "application/octet-stream", getNameAfterSlash(s));
        }
        if (i == 3) {
            mostCurrent.fileHelper._save_to_storage(true, s, mostCurrent.fileHelper._get_file_name(s));
        }
        if (i == 4) {
            mostCurrent.fileHelper._save_to_storage(false, s, mostCurrent.fileHelper._get_file_name(s));
        }
        if (i == 5) {
            AlertDialogBuilder builder = new AlertDialogBuilder();
            builder.Initialize(mostCurrent.activityBA, "AlertDialog");
            builder.setCancelable(true).setNegativeButton(BA.ObjectToCharSequence(""))
                    .setPositiveButton(BA.ObjectToCharSequence("Yes"))
                    .setIcon2(createIconDrawable(BA.ObjectToString(Common.Chr(61736)),
                    30.0F, Colors.Red).getObject()).setTitle(BA.ObjectToCharSequence("Delete?"))
                    .setMessage(BA.ObjectToCharSequence("Do you want to delete?")).show();
        }
        return false;
    }

    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                _process_globals();
                starter._process_globals();
                downloadservice._process_globals();
                hu2s._process_globals();
                sharelib._process_globals();
                statemanager._process_globals();
                upload_multipart._process_globals();
                act_filepdfread._process_globals();
                hu2s_uploadmultipart._process_globals();
                b4xcollections._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // XORs the bytes with the package name, version name, version code and a key derived from i.
    public static String decodeString(byte[] _b, int i) throws Exception {
        new Runnable() {
            {
                int i2 = i / 6 + 958686;
                if (main_2.decodeKeys == null) {
                    main_2.decodeKeys = new byte[4][];
                    main_2.decodeKeys[0] = BA.packageName.getBytes("UTF8");
                    main_2.decodeKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    if (main_2.decodeKeys[1].length == 0) {
                        main_2.decodeKeys[1] = "".getBytes("UTF8");
                    }
                    main_2.decodeKeys[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                main_2.decodeKeys[3] = new byte[]{(byte) (i2 >>> 24), (byte) (i2 >>> 16), (byte) (i2 >>> 8), (byte) i2};
                for (int i3 = 0; i3 < 4; i3++) {
                    int i4 = 0;
                    try {
                        while (true) {
                            byte[] bs1 = _b;
                            if (i4 >= bs1.length) {
                                break;
                            }
                            bs1[i4] ^= main_2.decodeKeys[i3][i4 % main_2.decodeKeys[i3].length];
                            i4++;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        return new String(_b, "UTF8");
    }

    public static String _process_globals() throws Exception {
        _init_flag = true;
        _decoded_setting = decodeString(new byte[]{}, 890339);
        _javaobject = new JavaObject();
        _current_text = "";
        _pending_text = "";
        _decoded_option = decodeString(new byte[]{}, 934592);
        _last_text = "";
        xui = new B4XViewWrapper.XUI();
        _link_privacy = decodeString(new byte[]{}, 970061);
        _link_dev_app = "";
        _data_map = new Map();
        _decoded_entry = decodeString(new byte[]{},
                131841);
        _runtimepermissions = new RuntimePermissions();
        _ready_flag = false;
        _banner_code = decodeString(new byte[]{}, 58064);
        _inter_code = decodeString(new byte[]{},
                435746);
        _open_code = decodeString(new byte[]{}, 704916);
        return "";
    }

    public static String _promptads_promptclick() throws Exception {
        Common.LogImpl("", "Hien thi quang cao fukll", 0);
        _show_full_ads();
        return "";
    }

    public static String _promptmoreapps_promptclick() throws Exception {
        Common.LogImpl("", "Intent mo cua hang", 0);
        sharelib._open_link(mostCurrent.activityBA, _link_dev_app);
        return "";
    }

    public static String _random_chu(int length) throws Exception {
        StringBuilderWrapper wrapper = new StringBuilderWrapper();
        wrapper.Initialize();
        for (int i = 1; i <= length; i++) {
            wrapper.Append(BA.ObjectToString(Common.Chr(Common.Rnd(97, 123))));
        }
        return wrapper.ToString();
    }

    public static String _format_file_size(long size,
            String prefix) throws Exception {
        String digits = BA.NumberToString(size);
        if (digits.length() < 4) {
            return prefix + Common.NumberFormat(size, 0, 2) + "Bytes";
        }
        if (digits.length() > 3 && digits.length() < 7) {
            return prefix + Common.NumberFormat(size / 1000.0, 0, 2) + "";
        }
        if (digits.length() > 6 && digits.length() < 10) {
            return prefix + Common.NumberFormat(size / 1E06, 0, 2) + "";
        }
        if (digits.length() > 9) {
            return prefix + Common.NumberFormat(size / 1E09, 0, 2) + "";
        }
        return "";
    }


// Runs after the multipart upload finishes: asks the remote service to convert the file, then hands the download link on.
public static class ResumableSub_upfilexps_Complete_old extends BA.ResumableSub {
public ResumableSub_upfilexps_Complete_old(belritor.docxtopdf.converter.main_2 parent,httpjob_upload_multipart_data _job) {
this.parent = parent;
this._job = _job;
}
belritor.docxtopdf.converter.main_2 parent;
httpjob_upload_multipart_data _job;
String _decompressedstring = "";
byte[] _buffer = null;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _compress = null;
byte[] _decompressed = null;
httpjob _httpchuyendoi = null;
String _tenfilepdfxuat = "";
String _datagui = "";
String _duoifile = "";
String _gocfile = "";
anywheresoftware.b4a.objects.collections.Map _mapht = null;
String _dataguidocx = "";
String _dataguidoc = "";
String _linktaifilesela = "";
anywheresoftware.b4a.objects.collections.Map _mapsetai = null;
String _tenfileluu = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 51;
// Any exception from here until state 51 lands in state 50, which shows the connection error and
// resets the convert UI.
this.catchState = 50;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 50;
_decompressedstring = "";
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
// The response body may be gzip-compressed; if decompressing fails, state 8 reads it as plain text
this.state = 9;
this.catchState = 8;
// The raw bytes are read once here, so state 8 depends on getResult still returning the body after
// this read.
_buffer = Bit.InputStreamToBytes(_job._getinputstream().getObject());
_compress = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_decompressed = _compress.DecompressBytes(_buffer,"gzip");
_decompressedstring = anywheresoftware.b4a.keywords.Common.BytesToString(_decompressed,(int) (0),_decompressed.length,"UTF8");
if (true) break;

case 8:
this.state = 9;
this.catchState = 50;
_decompressedstring = _job._getstring();
if (true) break;

case 9:
this.state = 48;
this.catchState = 50;
// Only the exact body "Success" starts the conversion. Any other body goes straight to finishing
// the upload job, with no message shown.
if ((_decompressedstring).equals("Success")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("14521998","Bat dau tien hanh chuyen doi",0);
_httpchuyendoi = new belritor.docxtopdf.converter.httpjob();
_httpchuyendoi._initialize(processBA,"",parent.getObject());
_tenfilepdfxuat = "";
// This random 8-character name is sent as OutputFileName and later rebuilt into the download link,
// so both must use this same value.
_tenfilepdfxuat = _random_chu((int) (8));
_datagui = "";
_duoifile = "";
_gocfile = "";
_mapht = new anywheresoftware.b4a.objects.collections.Map();
// The convert button's tag must hold a java.util.Map with a "filename" entry. Its extension and
// base name feed the request and the saved file name.
_mapht = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mapht,(java.util.Map)(parent.mostCurrent._btn_convert.getTag())));
_duoifile = _getfileextension(BA.ObjectToString(_mapht.Get((Object)("filename"))));
_gocfile = _getfilenamewithoutextension(BA.ObjectToString(_mapht.Get((Object)("filename"))));
_dataguidocx = "";
_dataguidoc = "";
if (true) break;

case 12:
this.state = 15;
if ((parent._file_type).equals("PDF")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_datagui = "{\"InputFileName\":\""+parent.lastTitle+"."+_duoifile+"\",\"OutputFileName\":\""+_tenfilepdfxuat+"\",\"DocExtension\":\"pdf\",\"Title\":\"\",\"Author\":\"\",\"Subject\":\"\",\"Keywords\":\"\"}";
_httpchuyendoi._poststring("https://www.pdfaid.com/doc-to-pdf-conversion.aspx/ConvertFile",_datagui);
if (true) break;

case 15:
this.state = 18;
// DOC and DOCX post to the same endpoint and differ only in DocFormat.
if ((parent._file_type).equals("DOCX")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_dataguidocx = "{\"InputFileName\":\""+parent.lastTitle+"."+_duoifile+"\",\"OutputFileName\":\""+_tenfilepdfxuat+"\",\"DocFormat\":\"docx\"}";
_httpchuyendoi._poststring("https://www.pdfaid.com/xps-to-doc-conversion.aspx/ConvertFile",_dataguidocx);
if (true) break;

case 18:
this.state = 21;
if ((parent._file_type).equals("DOC")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_dataguidoc = "{\"InputFileName\":\""+parent.lastTitle+"."+_duoifile+"\",\"OutputFileName\":\""+_tenfilepdfxuat+"\",\"DocFormat\":\"doc\"}";
_httpchuyendoi._poststring("https://www.pdfaid.com/xps-to-doc-conversion.aspx/ConvertFile",_dataguidoc);
if (true) break;

case 21:
this.state = 22;
_httpchuyendoi._getrequest().SetContentType("application/json");
// 60*5*1000 = 300000 ms, a five-minute timeout for the conversion request.
_httpchuyendoi._getrequest().setTimeout((int) (60*5*1000));
// The upload progress bar is reset to 0 and hidden while the server converts.
parent.mostCurrent._numberprogressbar1.setProgress((int) (0));
parent.mostCurrent._numberprogressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lbl_status_convert.setText(BA.ObjectToCharSequence("Converting....."));
// Execution pauses here and resumes at state 52, where result[0] is the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _httpchuyendoi);
this.state = 52;
return;
case 52:
this.state = 22;
_httpchuyendoi = (belritor.docxtopdf.converter.httpjob) result[0];
;
if (true) break;

case 22:
this.state = 47;
if (_httpchuyendoi._success) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("14522038",_httpchuyendoi._getstring(),0);
if (true) break;

case 25:
this.state = 46;
// Success is signalled only by the exact body {"d":"true"}. Any other response skips the download
// but still releases the job.
if ((_httpchuyendoi._getstring()).equals("{\"d\":\"true\"}")) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("14522040","Da chuyen doi thanh cogn, lay ra link tai thoi",0);
_linktaifilesela = "";
if (true) break;

case 28:
this.state = 33;
if ((parent._file_type).equals("PDF")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
// PDF output is published under the doc2pdf_ prefix, while DOC and DOCX use xps2doc_. The name
// after the prefix must equal OutputFileName.
_linktaifilesela = "https://www.pdfaid.com/DownloadFiles/doc2pdf_"+_tenfilepdfxuat+".pdf";
if (true) break;

case 33:
this.state = 34;
;
if (true) break;

case 34:
this.state = 39;
if ((parent._file_type).equals("DOC")) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_linktaifilesela = "https://www.pdfaid.com/DownloadFiles/xps2doc_"+_tenfilepdfxuat+".doc";
if (true) break;

case 39:
this.state = 40;
;
if (true) break;

case 40:
this.state = 45;
if ((parent._file_type).equals("DOCX")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 45;
_linktaifilesela = "https://www.pdfaid.com/DownloadFiles/xps2doc_"+_tenfilepdfxuat+".docx";
if (true) break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.LogImpl("14522047",_linktaifilesela,0);
anywheresoftware.b4a.keywords.Common.LogImpl("14522048","Tien hanh tai ve nao",0);
_mapsetai = new anywheresoftware.b4a.objects.collections.Map();
_mapsetai.Initialize();
_mapsetai.Put((Object)("linktai"),(Object)(_linktaifilesela));
_tenfileluu = "";
// The saved name is the validated base name plus the lowercased target type. For example,
// "report.docx" converted with _file_type "PDF" is saved with ".pdf" after its validated base name.
_tenfileluu = BA.ObjectToString(parent.mostCurrent._context_object.RunMethod("toValidFileName",new Object[]{(Object)(_getfilenamewithoutextension(BA.ObjectToString(_mapht.Get((Object)("filename")))))}));
_tenfileluu = _tenfileluu+"."+parent._file_type.toLowerCase();
_mapsetai.Put((Object)("filename"),(Object)(_tenfileluu));
_day_ra_tai(_mapsetai);
if (true) break;

case 46:
this.state = 47;
;
if (true) break;

case 47:
this.state = 48;
// Reached after every completed conversion request, successful or not, so the conversion job is
// always released there.
_httpchuyendoi._release();
if (true) break;

case 48:
this.state = 51;
_job._release();
if (true) break;

case 50:
this.state = 51;
this.catchState = 0;
_job._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),BA.ObjectToCharSequence("Error"),parent.mostCurrent.activityBA);
_reset_convert_ui();
if (true) break;

case 51:
this.state = -1;
this.catchState = 0;
;
if (true) break;
        }
    }
    catch (Exception e) {
        // catchState 0 means no handler is active, so the exception propagates to the caller.
        if (catchState == 0)
            throw e;
        else {state = catchState; processBA.setLastException(e);}
    }
    }
}
}
// Waits for the upload task details, then starts the multipart upload of the chosen file.
public static class ResumableSub_upload_file extends BA.ResumableSub {
public ResumableSub_upload_file(belritor.docxtopdf.converter.main_2 parent) {
this.parent = parent;
}
belritor.docxtopdf.converter.main_2 parent;
anywheresoftware.b4a.objects.collections.Map _mapfilechon = null;
anywheresoftware.b4a.objects.collections.Map _mapkq = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mapfilechon = new anywheresoftware.b4a.objects.collections.Map();
_mapfilechon = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_mapfilechon,(java.util.Map)(parent.mostCurrent._btn_convert.getTag())));
// Waits for the "complete" event. The map it delivers must carry "result", plus "token" and "task"
// on success.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _getwaittarget());
this.state = 7;
return;
case 7:
this.state = 1;
_mapkq = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 1:
this.state = 3;
// Only the exact value "SUCCESS" starts the upload. Anything else shows the error and resets the
// UI.
if ((_mapkq.Get((Object)("result"))).equals((Object)("SUCCESS"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// filePath is used as the host part of the upload URL.
parent.mostCurrent.uploadData.url = "https://"+parent._server_host+"/v1/upload";
// Upload completion is raised on this activity under the event name "upfilexps".
parent.mostCurrent.uploadData.EventName = "upfilexps";
parent.mostCurrent.uploadData.Target = parent.getObject();
parent.mostCurrent.uploadData.directory = BA.ObjectToString(_mapfilechon.Get((Object)("folder")));
parent.mostCurrent.uploadData.filename = BA.ObjectToString(_mapfilechon.Get((Object)("filename")));
parent.mostCurrent.uploadData.bearer = BA.ObjectToString(_mapkq.Get((Object)("token")));
parent.mostCurrent.uploadData.task = BA.ObjectToString(_mapkq.Get((Object)("task")));
// CallSubDelayed2 queues StartUpload_MultiPart_PDF to run later, so the progress dialog is hidden
// before the upload actually begins.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,upload_multipart.getObject(),"StartUpload_MultiPart_PDF",(Object)(parent.mostCurrent.uploadData));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),BA.ObjectToCharSequence("Error"),parent.mostCurrent.activityBA);
_reset_convert_ui();
if (true) break;

case 6:
this.state = -1;
;
if (true) break;
            }
        }
}
}


    // Runs after the upload job: starts the Word to PDF conversion and handles its result.
    public static class ResumableSub_upfilexps_Complete extends BA.ResumableSub {
        JSONParser _parser = null;
        Map _root = null;
        String _server_filename = "";
        Map _mapguiconvert = null;
        httpjob _httpstartconvert = null;
        String _status = "";
        main_2 parent;
        /**
         * The finished upload job. Its JSON body must hold "server_filename" for the conversion
         * request.
         */
        httpjob_upload_multipart_data _job;

        public ResumableSub_upfilexps_Complete(main_2 parent,
                httpjob_upload_multipart_data job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // The loop stops only at state -1 or when a wait returns. The state set before each
            // return is where the next resume starts.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 24;
                        if (_job._success) {
                            state = 3;
                            continue;
                        }
                        state = 23;
                        continue;
                    case 3:
                        {
                            state = 4;
                            (_parser = new JSONParser()).Initialize(_job._getstring());
                            _root = new Map();
                            // Upload response JSON; the value of "server_filename" identifies the
                            // uploaded file in the process request.
                            _server_filename = BA.ObjectToString((_root = _parser.NextObject()).Get("server_filename"));
                            main_2.mostCurrent._lbl_status_convert.setText(BA.ObjectToCharSequence("Converting Word to Pdf..."));
                            main_2.mostCurrent._numberprogressbar1.setProgress(0);
                            main_2.mostCurrent._numberprogressbar1.setVisible(false);
                            (_mapguiconvert = new Map()).Initialize();
                            // The "{filename}" placeholder is sent as-is; it is not replaced here.
                            _mapguiconvert.Put("output_filename", "{filename}");
                            _mapguiconvert.Put("packaged_filename", "ilovepdf_converted");
                            _mapguiconvert.Put("tool", "officepdf");
                            _mapguiconvert.Put("task", main_2.mostCurrent.uploadData.task);
                            // Form field names index the single uploaded file as files[0];
                            // server_filename and filename must refer to the same file.
                            _mapguiconvert.Put("files[0][server_filename]", _server_filename);
                            _mapguiconvert.Put("files[0][filename]", main_2.mostCurrent.uploadData.filename);
                            (_httpstartconvert = new httpjob())._initialize(main_2.processBA, "", main_2.getObject());
                            _httpstartconvert._postmultipart("https://" + main_2._server_host + "/v1/process", _mapguiconvert,
                                    (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                            _httpstartconvert._getrequest().SetHeader("Accept", "application/json");
                            _httpstartconvert._getrequest()
                                    .SetHeader("Authorization",
                                    "Bearer " + main_2.mostCurrent.uploadData.bearer);
                            _httpstartconvert._getrequest()
                                    .SetHeader("referer", "https://www.ilovepdf.com/word_to_pdf");
                            _httpstartconvert._getrequest()
                                    .SetHeader("user-agent",
                                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");
                            // 600000 ms = 10 minutes, for large documents.
                            _httpstartconvert._getrequest().setTimeout(600000);
                            // Resumes through state 25, which stores the finished job and moves to
                            // state 4.
                            Common.WaitFor("jobdone", main_2.processBA, this, _httpstartconvert);
                            state = 25;
                            return;
                        }
                    case 4:
                        state = 21;
                        if (_httpstartconvert._success) {
                            state = 6;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 6:
                        state = 7;
                        (_parser = new JSONParser()).Initialize(_httpstartconvert._getstring());
                        _root = new Map();
                        _status = BA.ObjectToString((_root = _parser.NextObject()).Get("status"));
                        continue;
                    case 7:
                        state = 12;
                        // Only the exact status "TaskSuccess" leads to the download. Any other
                        // status, including a missing one, shows the error box.
                        if (_status.equals("TaskSuccess")) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        {
                            state = 12;
                            main_2._day_ra_tai(_root);
                            Common.LogImpl("14456504", "Tien hanh tai voi link la ", 0);
                            continue;
                        }
                    case 11:
                        {
                            state = 12;
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                    BA.ObjectToCharSequence("Error"), main_2.mostCurrent.activityBA);
                            main_2._reset_convert_ui();
                            continue;
                        }
                    case 12:
                        state = 21;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 20;
                        // A failed request whose error text contains "WrongPassword" gets its own
                        // message. All other failures get the generic one.
                        if (_httpstartconvert._errormessage.contains("WrongPassword")) {
                            state = 17;
                            continue;
                        }
                        state = 19;
                        continue;
                    case 17:
                        {
                            state = 20;
                            Common.Msgbox(BA.ObjectToCharSequence("This PDF is protected by Password, Please remove password before compress"),
                                    BA.ObjectToCharSequence("Password PDF"), main_2.mostCurrent.activityBA);
                            main_2._reset_convert_ui();
                            continue;
                        }
                    case 19:
                        {
                            state = 20;
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                    BA.ObjectToCharSequence("Error"), main_2.mostCurrent.activityBA);
                            main_2._reset_convert_ui();
                            continue;
                        }
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 24;
                        continue;
                    case 23:
                        {
                            state = 24;
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                    BA.ObjectToCharSequence("Error"), main_2.mostCurrent.activityBA);
                            main_2._reset_convert_ui();
                            continue;
                        }
                    case 24:
                        state = -1;
                        continue;
                    case 25:
                        state = 4;
                        // The job passed back by WaitFor replaces the local reference before its
                        // _success flag is checked.
                        _httpstartconvert = (httpjob) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Copies the file to the shared folder, then opens it or shares it with another app.
    public static class ResumableSub_sharefile extends BA.ResumableSub {
        String _fulllinkfolder_app = "";
        boolean _success = false;
        IntentWrapper _in = null;
        main_2 parent;
        String _tenfile;
        boolean _open;

        public ResumableSub_sharefile(main_2 parent, String tenfile, boolean open) {
            this.parent = parent;
            _tenfile = tenfile;
            _open = open;
        }

        /**
         * Flow: copy, state 19, yield, state 20, then open (3 to 9) or share (11 to 17).
         */
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    state = 1;
                                    Common.ProgressDialogShow(main_2.mostCurrent.activityBA,
                                            BA.ObjectToCharSequence("Please wait..."));
                                    // The file is copied into the provider's shared folder so the
                                    // provider can give out a URI another app can read.
                                    _fulllinkfolder_app = starter._savedir;
                                    Common.WaitFor("complete", main_2.processBA, this,
                                            Common.File.CopyAsync(main_2.processBA, _fulllinkfolder_app, _tenfile,
                                                    starter._provider._sharedfolder, _tenfile));
                                    state = 19;
                                    return;
                                }
                            // This state is reached only after state 20, which creates _in. States
                            // 3 and 11 depend on it.
                            case 1:
                                state = 18;
                                if (_open) {
                                    state = 3;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 3:
                                {
                                    state = 4;
                                    _in.Initialize("android.intent.action.VIEW", "");
                                    starter._provider._setfileuriasintentdata(_in, _tenfile);
                                    _in.SetType(main_2._getmimetype(_tenfile));
                                    Common.ProgressDialogHide();
                                    continue;
                                }
                            case 4:
                                // catchState is set before state 6 runs StartActivity, so a
                                // failure there lands in state 8.
                                state = 9;
                                catchState = 8;
                                state = 6;
                                continue;
                            case 6:
                                state = 9;
                                catchState = 8;
                                Common.StartActivity(main_2.processBA, _in.getObject());
                                // Sleep(0) lets the other app start before this sub goes on. State
                                // 21 then clears catchState through state 9.
                                Common.Sleep(main_2.mostCurrent.activityBA, this, 0);
                                state = 21;
                                return;
                            case 8:
                                state = 9;
                                catchState = 0;
                                Common.Msgbox(BA.ObjectToCharSequence("Sorry! No app to open file"),
                                        BA.ObjectToCharSequence("Sorry! No app to open file"),
                                        main_2.mostCurrent.activityBA);
                                continue;
                            case 9:
                                state = 18;
                                catchState = 0;
                                continue;
                            case 11:
                                {
                                    state = 12;
                                    _in.Initialize("android.intent.action.SEND", "");
                                    _in.PutExtra("android.intent.extra.STREAM",
                                            starter._provider._getfileuri(_tenfile));
                                    // Without the read grant the receiving app cannot read the
                                    // shared URI.
                                    _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    _in.SetType(main_2._getmimetype(_tenfile));
                                    Common.ProgressDialogHide();
                                    continue;
                                }
                            case 12:
                                // Same pattern as states 4 and 6: a failure in state 14 lands in
                                // state 16.
                                state = 17;
                                catchState = 16;
                                state = 14;
                                continue;
                            case 14:
                                state = 17;
                                catchState = 16;
                                Common.StartActivity(main_2.processBA, _in.getObject());
                                Common.Sleep(main_2.mostCurrent.activityBA, this, 0);
                                state = 22;
                                return;
                            case 16:
                                state = 17;
                                catchState = 0;
                                Common.Msgbox(BA.ObjectToCharSequence("Sorry! No app to share file"),
                                        BA.ObjectToCharSequence("Sorry! No app to share file"),
                                        main_2.mostCurrent.activityBA);
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                continue;
                            case 18:
                                state = -1;
                                continue;
                            case 19:
                                state = 1;
                                // The copy result is only logged; open or share goes ahead whether
                                // or not the copy succeeded.
                                _success = (Boolean) os[0];
                                Common.LogImpl("12883588", "Success: " + BA.ObjectToString(_success), 0);
                                // Yields once so the progress dialog can be hidden in state 20
                                // after the copy callback returns.
                                Common.Sleep(main_2.mostCurrent.activityBA, this, 0);
                                state = 20;
                                return;
                            case 20:
                                state = 1;
                                Common.ProgressDialogHide();
                                _in = new IntentWrapper();
                                continue;
                            case 21:
                                state = 9;
                                continue;
                            case 22:
                                state = 17;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // No handler is set for this state, so the exception goes to the caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    // Jumps to the handler state and records the exception so the handler can read
                    // it.
                    state = catchState;
                    main_2.processBA.setLastException(e);
                }
            }
        }
    }

    // Lets the user pick a Word file and copies it to the internal cache.
    public static class ResumableSub_SelectFile extends BA.ResumableSub {
        boolean _success = false;
        String _dir = "";
        String _fullfilename = "";
        ContentResolverWrapper.UriWrapper _uri1 = null;
        String _file_name_input = "";
        Map _mapluu = null;
        main_2 parent;

        public ResumableSub_SelectFile(main_2 parent) {
            this.parent = parent;
        }

        /**
         * Keeps only the last path part and treats '\' as a separator. Null, "." and ".." give "".
         * Example: "a\b\c.docx" gives "c.docx", so the name cannot point the cache copy outside
         * the cache folder.
         */
        private static String _basename(String name) {
            if (name == null) {
                return "";
            }
            String base = new java.io.File(name.replace('\\', '/')).getName();
            return base.equals("..") || base.equals(".") ? "" : base;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // The break leaves the switch and reaches the return at the end of the
                        // loop.
                        break;
                    case 0:
                        {
                            state = 1;
                            // Cleared before the picker opens; state 17 sets it again when a
                            // result arrives.
                            main_2._filepicked = false;
                            main_2._startactivityforresult(main_2.mostCurrent._pickfile._open_file());
                            Common.WaitFor("open2022file_result", main_2.processBA, this, null);
                            // The picker result comes back as os = [success, dir, file name] and
                            // is read in state 17.
                            state = 17;
                            break;
                        }
                    case 1:
                        state = 16;
                        if (_success) {
                            state = 3;
                            continue;
                        }
                        state = 15;
                        continue;
                    case 3:
                        {
                            state = 4;
                            main_2.mostCurrent._filenamegetter._initialize(main_2.processBA,
                                    main_2.getContextObject());
                            Common.LogImpl("15111815", _fullfilename, 0);
                            (_uri1 = new ContentResolverWrapper.UriWrapper()).Parse(_fullfilename);
                            // The display name comes from the content URI, not the raw string,
                            // because picker results may be content URIs without a readable name.
                            _file_name_input = _basename(main_2.mostCurrent._filenamegetter._getfilename((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                    _uri1.getObject())));
                            continue;
                        }
                    case 4:
                        state = 7;
                        // The name getter's result equal to "ERROR-ERROR" means no usable name.
                        // The sub then ends without copying or uploading.
                        if (_file_name_input.equals("ERROR-ERROR")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Can not select file. Please try again with other picker"),
                                BA.ObjectToCharSequence("Can not select file"), main_2.processBA);
                        // Ends the sub here; the message box is asynchronous and nothing waits for
                        // it.
                        return;
                    case 7:
                        {
                            state = 8;
                            Common.LogImpl("15111825", "Check them co phai la dinh dang file can ko nua nhe", 0);
                            Common.LogImpl("15111830", "Coi nhu la xong va tien hanh cho nhan nut convert thoi", 0);
                            (_mapluu = new Map()).Initialize();
                            _mapluu.Put("Dir", _dir);
                            _mapluu.Put("file_name_input", _file_name_input);
                            _mapluu.Put("FullFileName", _fullfilename);
                            continue;
                        }
                    case 8:
                        state = 13;
                        // The check ignores case on the normalized name, so "REPORT.DOCX" passes.
                        // Anything else only shows a toast.
                        if (!main_2._normalizefilename(_file_name_input).toLowerCase().endsWith(".doc")
                                && !main_2._normalizefilename(_file_name_input).toLowerCase()
                                .endsWith(".docx")) {
                            state = 12;
                            continue;
                        }
                        state = 10;
                        continue;
                    case 10:
                        {
                            state = 13;
                            Common.WaitFor("complete", main_2.processBA, this,
                                    Common.File.CopyAsync(main_2.processBA, _dir, _fullfilename,
                                            File.getDirInternalCache(), _file_name_input));
                            state = 18;
                            return;
                        }
                    case 12:
                        state = 13;
                        main_2.mostCurrent._tastytoast.showErrorToast("Please select Word file to convert");
                        continue;
                    case 13:
                        state = 16;
                        continue;
                    case 15:
                        state = 16;
                        Common.LogImpl("15111849", "Thong bao loi", 0);
                        main_2.mostCurrent._tastytoast.showErrorToast("Please select Word file to convert");
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 1;
                        // The order matches the picker event: success flag, then directory, then
                        // file name.
                        _success = (Boolean) os[0];
                        _dir = (String) os[1];
                        _fullfilename = (String) os[2];
                        // Set even when success is false, so it records that the picker returned,
                        // not that a file was chosen.
                        main_2._filepicked = true;
                        continue;
                    case 18:
                        {
                            state = 13;
                            // The copy result is logged but not checked; the upload below runs
                            // either way.
                            _success = (Boolean) os[0];
                            Common.LogImpl("15111839", "Success: " + BA.ObjectToString(_success), 0);
                            main_2._selectedfiletitle = main_2._getfiletitle(_file_name_input);
                            // The upload reads the cache copy, so it must run only after the copy
                            // has finished in state 18.
                            main_2._set_current_file(File.getDirInternalCache(), _file_name_input);
                            continue;
                        }
                    default:
                        continue;
                }
                return;
            }
        }
    }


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
                        if (Activity.RESULT_OK == BA.ObjectToNumber(_args[0])) {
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
                        main_2.mostCurrent.fileHelper._initialize(main_2.processBA);
                        main_2.mostCurrent._pickfile._initialize(main_2.processBA);
                        main_2.mostCurrent._adm._initialize(main_2.processBA);
                        _m = new AdViewWrapper.MobileAdsWrapper();
                        Common.WaitFor("mobileads_ready", main_2.processBA, this, _m.Initialize(main_2.processBA));
                        state = 8;
                        return;
                    case 8:
                        state = 1;
                        Common.LogImpl("1262150", "After MobileAds_Ready", Colors.Magenta);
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
                        if (_args[0].equals(Activity.RESULT_OK)) {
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


    /**
     * Refills the list with downloaded PDFs. Each case number is a resume point, and state -1 ends
     * the sub.
     */
    public static class ResumableSub_hien_thi_downloaded_files extends BA.ResumableSub {
        public ResumableSub_hien_thi_downloaded_files(main_2 parent) {
            this.parent = parent;
        }
        main_2 parent;
        List _files = null;
        int _i = 0;
        main_2._fileandtime _fs = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        // The list is cleared first so that calling this again does not duplicate
                        // rows.
                        mostCurrent._xclv._clear();
                        Common.WaitFor("complete", processBA, this, mostCurrent.fileHelper.listFiles(starter._savedir,true));
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        this._files = (List) result[0];
                        // Cleared again here too: a second call made while the first waited would add its rows twice.
                        mostCurrent._xclv._clear();
                        if (true) break;

                    case 1:
                        // add every PDF file to the list
                        this.state = 8;
                        _fs = new main_2._fileandtime() ;
                        // With an empty list, getSize()-1 is -1 and the loop does not run.
                        for (_i = 0; _i <= (int) (_files.getSize()- 1); _i++) {
                            _fs = (main_2._fileandtime)(_files.Get(_i));
                            // Lowercasing lets ".PDF" and ".Pdf" match as well. Other files are
                            // left out.
                            if (_fs.Name.toLowerCase().endsWith(".pdf")) {
                                // The row text is the time, then " - ", then the date of ts, and
                                // its width follows the list view's current width. The file name
                                // is stored as the row's value.
                                mostCurrent._xclv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_create_item_list_media(_fs.Name,DateTime.Time(_fs.Time)+" - "+DateTime.Date(_fs.Time),mostCurrent._xclv._asview().getWidth())).getObject()), (Object)(_fs.Name));
                            }
                        }
                    case 8:
                        this.state = 13;
                        // The convert button is shown only when no PDF was listed. The count comes
                        // from the list view, not from _files.
                        if (mostCurrent._xclv._getsize()>0) {
                            this.state = 11;
                        }
                        else {
                            this.state = 3;
                        }
                        if (true) break;

                    case 11:
                        this.state = 13;
                        mostCurrent._xclv._jumptoitem(0);
                        mostCurrent._cmd_gotoconvert.setVisible(false);
                        if (true) break;

                    case 3:
                        this.state = 13;
                        Common.LogImpl("12555924","Show nut ban dau",0);
                        mostCurrent._cmd_gotoconvert.setVisible(true);
                        if (true) break;

                    case 13:
                        this.state = -1;
                        // The progress dialog is hidden on both the empty path and the non-empty
                        // path.
                        Common.ProgressDialogHide();
                        if (true) break;
                }
            }}
    }
    /**
     * Downloads a line-based settings file and acts on it. It returns True, "OK" or null depending
     * on the path taken.
     */
    public static class ResumableSub_fetch_data_online extends BA.ResumableSub {
        public ResumableSub_fetch_data_online(main_2 parent) {
            this.parent = parent;
        }
        main_2 parent;
        httpjob _j = null;
        httpjob _job = null;
        IntentWrapper _market = null;
        String _uri = "";
        stringfunctions _sf = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this,null);
                            return;

                        case 0:
                            state = 1;
                            if (true) {
                                state = 38;
                                this.catchState = 37;
                                this.state = 3;
                                if (true) break;
                            }
                        case 3:
                            this.state = 4;
                            this.catchState = 37;
                            _j = new httpjob();
                            _j._initialize(processBA,"fetch_data_online",main_2.getObject());
                            // The timeout is in milliseconds, so 300000 lets the request wait up
                            // to five minutes before jobdone reports failure.
                            _j._getrequest().setTimeout(300000);
                            _j._download(starter.BuildUrl(dataFolderName)+"update-docx2pdfupdate.txt");
                            // Suspends until the job raises jobdone, and the finished job arrives
                            // in result[0].
                            Common.WaitFor("jobdone", processBA, this, null);
                            this.state = 39;
                            return;
                        case 39:
                            this.state = 4;
                            _job = (httpjob) result[0];
                            if (true) break;

                        case 4:
                            this.state = 35;
                            // A failed download is not treated as an error: parsing is skipped and
                            // the sub still returns "OK".
                            if (_job._success) {
                                this.state = 6;
                            }
                            else {
                                this.state = 34;
                            }
                            if (true) break;

                        case 6:
                            this.state = 7;
                            if (true) {
                                state = 32;
                                this.catchState = 31;
                                this.state = 9;
                                if (true) break;
                            }
                        case 9:
                            this.state = 10;
                            this.catchState = 31;
                            if (true) break;

                        case 10:
                            this.state = 29;
                            // Only the job started above is parsed. Any other job name skips
                            // straight to state 29, and the sub returns "OK".
                            if ((_job._jobname).equals("fetch_data_online")) {
                                this.state = 12;
                            }
                            if (true) break;

                        case 12:
                            this.state = 13;
                            _link_dev_app = Common.Regex.Split(Common.CRLF,_job._getstring())[0];
                            if (true) break;

                        case 13:
                            this.state = 16;
                            if ((Common.Regex.Split(Common.CRLF,_job._getstring())[1]).equals("1")) {
                                this.state = 15;
                            }
                            if (true) break;

                        case 15:
                            this.state = 16;
                            Common.Msgbox(BA.ObjectToCharSequence(Common.Regex.Split(Common.CRLF,_job._getstring())[3]),BA.ObjectToCharSequence("Update new version"),mostCurrent.activityBA);
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = Common.Regex.Split(Common.CRLF,_job._getstring())[2];
                            _market.Initialize(_market.ACTION_VIEW,_uri);
                            Common.StartActivity(processBA,_market.getObject());
                            // Both the forced-update branch and the new-apps branch finish this
                            // activity and return True. Every other successful path returns "OK",
                            // so callers can tell the screen is closing.
                            mostCurrent._activity.Finish();
                            if (true) {
                                Common.ReturnFromResumableSub(this,(Object)(Common.True));
                                return;
                            }
                            if (true) break;

                        case 16:
                            this.state = 23;
                            if ((Common.Regex.Split(Common.CRLF,_job._getstring())[4]).equals("1")) {
                                this.state = 18;
                            }
                            if (true) break;

                        case 18:
                            this.state = 19;
                            if (true) break;

                        case 19:
                            this.state = 22;
                            if (Common.Msgbox2(BA.ObjectToCharSequence(Common.Regex.Split(Common.CRLF,_job._getstring())[5]),BA.ObjectToCharSequence("New Interesred Apps"),"OK","Cancel","",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) {
                                this.state = 21;
                            }
                            if (true) break;

                        case 21:
                            this.state = 22;
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = Common.Regex.Split(Common.CRLF,_job._getstring())[6];
                            _market.Initialize(_market.ACTION_VIEW,_uri);
                            Common.StartActivity(processBA,_market.getObject());
                            mostCurrent._activity.Finish();
                            if (true) {
                                Common.ReturnFromResumableSub(this,(Object)(Common.True));
                                return;
                            }
                            if (true) break;

                        case 22:
                            this.state = 23;
                            if (true) break;

                        case 23:
                            this.state = 28;
                            if ((Common.Regex.Split(Common.CRLF,_job._getstring())[9]).equals("1")) {
                                this.state = 25;
                            }
                            else {
                                this.state = 27;
                            }
                            if (true) break;

                        case 25:
                            this.state = 28;
                            Common.LogImpl("13407907","true",0);
                            newAppsEnabled = Common.True;
                            if (true) break;

                        case 27:
                            this.state = 28;
                            newAppsEnabled = Common.False;
                            Common.LogImpl("13407911","false",0);
                            if (true) break;

                        case 28:
                            this.state = 29;
                            if (true) break;

                        case 29:
                            this.state = 32;
                            _sf = new stringfunctions();
                            _sf._initialize(processBA);
                            if (true) break;

                        case 31:
                            this.state = 32;
                            this.catchState = 37;
                            _sf = new stringfunctions();
                            _sf._initialize(processBA);
                            if (true) break;

                        case 32:
                            this.state = 35;
                            this.catchState = 37;
                            if (true) break;

                        case 34:
                            this.state = 35;
                            _sf = new stringfunctions();
                            _sf._initialize(processBA);
                            if (true) break;

                        case 35:
                            this.state = 38;
                            if (true) {
                                Common.ReturnFromResumableSub(this,(Object)("OK"));
                                return;
                            }
                            if (true) break;

                        // Errors outside the parsing block, such as setting up the download, land
                        // here. A toast is shown and the sub returns null instead of "OK".
                        case 37:
                            this.state = 38;
                            this.catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("An error occurred, please try again"),Common.False);
                            if (true) break;

                        case 38:
                            this.state = -1;
                            this.catchState = 0;
                            if (true) break;
                    }
                } catch (Exception e) {
                    // A non-zero catchState sends the failure to that state instead of letting it
                    // escape, and keeps the exception as the last exception. With catchState 0 it
                    // is rethrown out of resume.
                    if (this.catchState == 0) throw e;
                    else {
                        this.state = this.catchState;
                        processBA.setLastException(e);
                    }
                }
            }}
    }
    /**
     * Returns the host name of the first of 41 numbered servers that answers, trying them in
     * random order.
     */
    public static class ResumableSub_docserverolove extends BA.ResumableSub {
        public ResumableSub_docserverolove(main_2 parent) {
            this.parent = parent;
        }
        main_2 parent;
        String _maychulive = "";
        List _listrnd = null;
        int _i = 0;
        int _j = 0;
        Object _k = null;
        boolean _live = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this,null);
                        return;

                    case 0:
                        this.state = 8;
                        _maychulive = "";
                        _listrnd = new List();
                        _listrnd.Initialize();
                        // Server numbers run from 1 to 41 inclusive.
                        for (_i = 1; _i <= 41; _i++) {
                            _listrnd.Add((Object)(_i));
                        }
                        // shuffle the server numbers
                        for (_i = _listrnd.getSize() - 1; _i >= 0; _i--) {
                            _k = new Object();
                            // Rnd excludes its upper bound, so j falls in 0..i inclusive and every
                            // ordering is equally likely. At i = 0 the swap does nothing.
                            _j = Common.Rnd(0, _i + 1);
                            _k = _listrnd.Get(_j);
                            _listrnd.Set(_j, _listrnd.Get(_i));
                            _listrnd.Set(_i, _k);
                        }
                        // Set in advance so there is a result even when every check fails. For
                        // example, a first shuffled number of 7 gives "api7w.ilovepdf.com".
                        _maychulive = "api" + BA.ObjectToString(_listrnd.Get(0)) + "w.ilovepdf.com";
                        if (true) break;

                    case 8:
                        this.state = 20;
                        _i = 0;
                        if (true) break;

                    case 20:
                        // try each server in turn until one answers
                        this.state = 15;
                        if (_i <= (int) (_listrnd.getSize() - 1)) {
                            this.state = 10;
                        }
                        if (true) break;

                    case 10:
                        // Servers are checked one at a time, and the next check starts only after
                        // the previous one completes.
                        Common.WaitFor("complete", processBA, this, main_2._checklivehost((int) BA.ObjectToNumber(_listrnd.Get(_i))));
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 21;
                        _live = (Boolean) result[0];
                        // The first live server wins and ends the loop. Otherwise state 21 moves
                        // on to the next index.
                        if (_live) {
                            _maychulive = "api" + BA.ObjectToString(_listrnd.Get(_i)) + "w.ilovepdf.com";
                            this.state = 15;
                        }
                        if (true) break;

                    case 21:
                        this.state = 20;
                        _i = _i + 1;
                        if (true) break;

                    case 15:
                        this.state = -1;
                        // If no server answered, this still returns the first name from the
                        // shuffle, which was never confirmed live. With 41 entries the result is
                        // never empty.
                        Common.ReturnFromResumableSub(this,(Object)(_maychulive));
                        return;
                }
            }}
    }


    public static class ResumableSub_DocIPDFValue extends BA.ResumableSub {
        String _nameservertoconvertpdf = "";
        Map _mapketqua = null;
        httpjob _j = null;
        main_2 parent;

        public ResumableSub_DocIPDFValue(main_2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        // wait for a live conversion server
                        this.state = 1;
                        Common.WaitFor("complete", main_2.processBA, this, main_2._getliveserver());
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        if (_j._success) {
                            this.state = 3;
                            continue;
                        }
                        this.state = 5;
                        continue;
                    case 3:
                        this.state = 6;
                        _mapketqua.Put("result", "SUCCESS");
                        _mapketqua.Put("task",
                                main_2._textbetween(_j._getstring(), "ilovepdfConfig.taskId = '", "';"));
                        _mapketqua.Put("token",
                                main_2._textbetween(_j._getstring(), "\"token\":\"", "\",\""));
                        continue;
                    case 5:
                        this.state = 6;
                        _mapketqua.Put("result", "ERROR");
                        continue;
                    case 6:
                        this.state = -1;
                        _j._release();
                        Common.ReturnFromResumableSub(this, _mapketqua);
                        return;
                    case 7:
                        this.state = 1;
                        main_2._server_host = _nameservertoconvertpdf = (String) os[0];
                        (_mapketqua = new Map()).Initialize();
                        _mapketqua.Put("result", "ERROR");
                        (_j = new httpjob())._initialize(main_2.processBA, "", main_2.getObject());
                        _j._download("https://www.ilovepdf.com/word_to_pdf");
                        _j._getrequest()
                                .SetHeader("accept",
                                "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
                        _j._getrequest().SetHeader("accept-language", "en-US,en;q=0.9");
                        _j._getrequest()
                                .SetHeader("cookie",
                                "__cfduid=<CFDUID_PLACEHOLDER>; _ga=<GA_ID_PLACEHOLDER>; _gid=<GID_PLACEHOLDER>; hcookie=1; _csrf-ilovepdf=<CSRF_TOKEN_PLACEHOLDER>; __gads=<GADS_ID_PLACEHOLDER>; last_tool=<LAST_TOOL_TOKEN_PLACEHOLDER>; fp0=0; G_ENABLED_IDPS=google; bAxq9m5c6my3bf8xtfqp4r1plfyA2zvhpq11ldAkfls7yxcxx8j600n052zcnsg0gchtwqjsgqrt2y7lz1wgt2tdjwwzskgjpjp06trvybjgr4m2tdk3vz1vhknz5lncl3fxzxpwcqAc0gA6g0ztdkywg92g33lm46trkhg94vxpdt4htrmq={%22filesize%22:86452%2C%22server%22:%22https://"
                                + Common.SmartStringFormatter("", main_2._server_host)
                                + "%22%2C%22status%22:%22TaskSuccess%22%2C%22timer%22:%220.073%22%2C%22tool%22:%22compress%22%2C%22output_filenumber%22:1%2C%22output_filesize%22:75216%2C%22output_extensions%22:%22[%5C%22pdf%5C%22]%22%2C%22toolUrl%22:%22https://www.ilovepdf.com/compress_pdf%22%2C%22download_filename%22:%22quyetdinh_compressed.pdf%22%2C%22process_start%22:%22Fri%2C%2014%20Feb%202020%2015:11:24%20GMT%22}; error={%22error%22:%22%22%2C%22server%22:%22api1%22%2C%22taskId%22:%22<TASK_ID_PLACEHOLDER>%22%2C%22tool%22:%22compress%22%2C%22subtool%22:%22compress%22%2C%22toolUrl%22:%22https://www.ilovepdf.com/compress_pdf%22}; pulse=12; last_page=<LAST_PAGE_TOKEN_PLACEHOLDER>; page=<PAGE_TOKEN_PLACEHOLDER>; __cfduid=<CFDUID_PLACEHOLDER>; _ga=<GA_ID_PLACEHOLDER>; _gid=<GID_PLACEHOLDER>; hcookie=1; _csrf-ilovepdf=<CSRF_TOKEN_PLACEHOLDER>; __gads=<GADS_ID_PLACEHOLDER>; last_tool=<LAST_TOOL_TOKEN_PLACEHOLDER>; fp0=0; G_ENABLED_IDPS=google; bAxq9m5c6my3bf8xtfqp4r1plfyA2zvhpq11ldAkfls7yxcxx8j600n052zcnsg0gchtwqjsgqrt2y7lz1wgt2tdjwwzskgjpjp06trvybjgr4m2tdk3vz1vhknz5lncl3fxzxpwcqAc0gA6g0ztdkywg92g33lm46trkhg94vxpdt4htrmq={%22filesize%22:86452%2C%22server%22:%22https://api7.ilovepdf.com%22%2C%22status%22:%22TaskSuccess%22%2C%22timer%22:%220.073%22%2C%22tool%22:%22compress%22%2C%22output_filenumber%22:1%2C%22output_filesize%22:75216%2C%22output_extensions%22:%22[%5C%22pdf%5C%22]%22%2C%22toolUrl%22:%22https://www.ilovepdf.com/compress_pdf%22%2C%22download_filename%22:%22quyetdinh_compressed.pdf%22%2C%22process_start%22:%22Fri%2C%2014%20Feb%202020%2015:11:24%20GMT%22}; error={%22error%22:%22%22%2C%22server%22:%22api1%22%2C%22taskId%22:%22<TASK_ID_PLACEHOLDER>%22%2C%22tool%22:%22compress%22%2C%22subtool%22:%22compress%22%2C%22toolUrl%22:%22https://www.ilovepdf.com/compress_pdf%22}; pulse=12; last_page=<LAST_PAGE_TOKEN_PLACEHOLDER>; page=<PAGE_TOKEN_PLACEHOLDER>; lastTool=compress; _gat=1");
                        _j._getrequest().SetHeader("referer", "https://www.ilovepdf.com/word_to_pdf");
                        _j._getrequest().SetHeader("sec-fetch-dest", "document");
                        _j._getrequest().SetHeader("sec-fetch-mode", "navigate");
                        _j._getrequest().SetHeader("sec-fetch-site", "same-origin");
                        _j._getrequest().SetHeader("sec-fetch-user", "?1");
                        _j._getrequest().SetHeader("upgrade-insecure-requests", "1");
                        _j._getrequest()
                                .SetHeader("user-agent",
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");
                        _j._getrequest().setTimeout(60000);
                        Common.WaitFor("jobdone", main_2.processBA, this, _j);
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 1;
                        _j = (httpjob) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_dialog_request_permission extends BA.ResumableSub {
        int _result = 0;
        main_2 parent;

        public ResumableSub_dialog_request_permission(main_2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence("Because app need to save converted file on your phone! So app need this permission! Please allow it to app can work"),
                                BA.ObjectToCharSequence("Please allow permission to save file"),
                                "OK", "", "", B4AApplication.getIcon(), main_2.processBA, false);
                        Common.WaitFor("msgbox_result", main_2.processBA, this, null);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        main_2._runtimepermissions.CheckAndRequest(main_2.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        continue;
                    case 4:
                        this.state = -1;
                        continue;
                    case 5:
                        this.state = 1;
                        _result = (Integer) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_dd_Complete extends BA.ResumableSub {
        Map _mapdoc = null;
        File.OutputStreamWrapper _o = null;
        main_2 parent;
        httpjob _job;

        public ResumableSub_dd_Complete(main_2 parent, httpjob job) {
            this.parent = parent;
            _job = job;
        }

        private static String _checkfilename(String name) throws java.io.IOException {
            if (name.equals(".") || name.equals("..") || name.indexOf('/') >= 0) {
                throw new java.io.IOException("Invalid file name: " + name);
            }
            return name;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        // the panel's tag holds the details of the current download
                        _mapdoc = new Map();
                        _mapdoc = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) main_2.mostCurrent._pnl_currentdown.getTag());
                        Common.LogImpl("12359306", BA.ObjectToString(_mapdoc), 0);
                        Common.LogImpl("12359307", "Job completed: " + BA.ObjectToString(_job._success), 0);
                        // A failed download saves nothing: the error is shown and the page is reset.
                        if (!_job._success) {
                            _job._release();
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                    BA.ObjectToCharSequence("Error"), main_2.mostCurrent.activityBA);
                            main_2._reset_convert_ui();
                            return;
                        }
                        _o = new File.OutputStreamWrapper();
                        _o = File.OpenOutput(starter._savedir,
                                _checkfilename(BA.ObjectToString(_mapdoc.Get("download_filename"))), false);
                        try {
                            File.Copy2(_job._getinputstream().getObject(), _o.getObject());
                        } finally {
                            _o.Close();
                        }
                        main_2.mostCurrent._tastytoast.showSuccessToast("Successfull converting!");
                        main_2.mostCurrent.fileHelper._addtogallery(starter._savedir,
                                BA.ObjectToString(_mapdoc.Get("download_filename")));
                        Common.WaitFor("addtogallery_complete", main_2.processBA, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _job._release();
                        main_2._reset_convert_ui();
                        main_2.mostCurrent._navigation1.selectTab(1);
                        main_2._hien_thi_downloaded_files();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_checklivehost extends BA.ResumableSub {
        boolean _live = false;
        httpjob _j = null;
        main_2 parent;
        int _idhost;

        public ResumableSub_checklivehost(main_2 parent, int idhost) {
            this.parent = parent;
            _idhost = idhost;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                _live = false;
                                continue;
                            case 1:
                                state = 18;
                                catchState = 17;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 17;
                                (_j = new httpjob())._initialize(main_2.processBA, "", main_2.getObject());
                                _j._download("https://api" + BA.NumberToString(_idhost)
                                        + "w.ilovepdf.com/status.json");
                                Common.WaitFor("jobdone", main_2.processBA, this, _j);
                                state = 19;
                                return;
                            case 4:
                                state = 15;
                                if (_j._success) {
                                    state = 6;
                                    continue;
                                }
                                state = 14;
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 12;
                                if (_j._getstring().toLowerCase().contains("{\"status\":\"up\"}")) {
                                    state = 9;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 9:
                                state = 12;
                                _live = true;
                                continue;
                            case 11:
                                state = 12;
                                _j._release();
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 12:
                                state = 15;
                                continue;
                            case 14:
                                state = 15;
                                _j._release();
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 15:
                                state = 18;
                                _j._release();
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 18:
                                state = -1;
                                catchState = 0;
                                Common.ReturnFromResumableSub(this, _live);
                                return;
                            case 19:
                                state = 4;
                                _j = (httpjob) os[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main_2.processBA.setLastException(e);
                }
            }
        }
    }

    public static class _fileandtime {
        public boolean IsInitialized;
        public String Name;
        public long Time;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Time = 0L;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            main_2 current = mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent) {
                return;
            }
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
            runDirectly(kc);
		}
        public boolean runDirectly(int kc) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
			if (res == null || res == true) {
                return true;
            }
            else if (kc == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
        }
	}

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            // retry until the layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    public static Common.ResumableSubWrapper _getliveserver() throws Exception {
        ResumableSub_docserverolove liveServer = new ResumableSub_docserverolove(null);
        liveServer.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), liveServer);
    }

    public static Common.ResumableSubWrapper _getwaittarget() throws Exception {
        ResumableSub_DocIPDFValue taskValues = new ResumableSub_DocIPDFValue(null);
        taskValues.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), taskValues);
    }

    public static Common.ResumableSubWrapper _fetch_data_online() throws Exception {
        ResumableSub_fetch_data_online fetch = new ResumableSub_fetch_data_online(null);
        fetch.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), fetch);
    }

    public static Common.ResumableSubWrapper _share_file(File.InputStreamWrapper source, String mimeType, String title)
            throws Exception {
        ResumableSub_SaveAs saveAs = new ResumableSub_SaveAs(null, source, mimeType, title);
        saveAs.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), saveAs);
    }

    public static void _open_file_chooser() throws Exception {
        new ResumableSub_SelectFile(null).resume(processBA, null);
    }

    public static void _upload_file() throws Exception {
        new ResumableSub_upload_file(null).resume(processBA, null);
    }

    public static void _dialog_request_permission() throws Exception {
        new ResumableSub_dialog_request_permission(null).resume(processBA, null);
    }

    // 0 converts to PDF; 1 and 2 are the Word targets that _reset_convert_ui restores.
    public static String _segmentedcontrolview1_segment_clicked(int index) throws Exception {
        if (index == 0) {
            _file_type = "PDF";
        }
        if (index == 1) {
            _file_type = "DOCX";
        }
        if (index == 2) {
            _file_type = "DOC";
        }
        return "";
    }

    // The result arrives through the event "ion" (_ion_event, or a sub waiting for ion_event).
    public static String _startactivityforresult(IntentWrapper intent) throws Exception {
        JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), processBA);
        Object ion = jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        jo.RunMethod("startActivityForResult", new Object[]{ion, intent.getObject()});
        return "";
    }

    // Downloads the converted file; dd_Complete saves it under the name that the map keeps in the panel's tag.
    public static String _day_ra_tai(Map result) throws Exception {
        mostCurrent._pnl_currentdown.setTag(result.getObject());
        mostCurrent._lbl_status_convert.setText(BA.ObjectToCharSequence("Downloading....."));
        downloadservice._downloaddata data = new downloadservice._downloaddata();
        data.Initialize();
        data.url = "https://" + _server_host + "/v1/download/" + mostCurrent.uploadData.task;
        data.EventName = "dd";
        data.Target = main_2.getObject();
        Common.CallSubDelayed2(processBA, downloadservice.getObject(), "StartDownload", data);
        return "";
    }

    public static String _dd_complete(httpjob job) throws Exception {
        new ResumableSub_dd_Complete(null, job).resume(processBA, null);
        return "";
    }

    public static String _upfilexps_complete(httpjob_upload_multipart_data job) throws Exception {
        new ResumableSub_upfilexps_Complete(null, job).resume(processBA, null);
        return "";
    }

    public static String _upfilexps_progress(long count, long total) throws Exception {
        mostCurrent._numberprogressbar1.setVisible(true);
        mostCurrent._numberprogressbar1.setProgress((int) Math.min(100, total > 0 ? count * 100 / total : 0));
        return "";
    }

    public static String _getfileextension(String name) throws Exception {
        return name.substring(name.lastIndexOf(".") + 1);
    }

    public static String _getfilenamewithoutextension(String name) throws Exception {
        return name.lastIndexOf(".") < 0 ? name : name.substring(0, name.lastIndexOf("."));
    }

    public static String _getfiletitle(String name) throws Exception {
        return _getfilenamewithoutextension(getNameAfterSlash(name));
    }

    public static String _normalizefilename(String name) throws Exception {
        return name.trim();
    }

    public static String _getmimetype(String name) throws Exception {
        String extension = _getfileextension(name).toLowerCase();
        if (extension.equals("pdf")) {
            return "application/pdf";
        }
        if (extension.equals("doc")) {
            return "application/msword";
        }
        if (extension.equals("docx")) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        }
        return "application/octet-stream";
    }

    // "a[x]b" with "[" and "]" gives "x"; a missing start or end gives "".
    public static String _textbetween(String text, String start, String end) throws Exception {
        int from = text.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    public static String _delete_file(String name) throws Exception {
        File.Delete(starter._savedir, name);
        return "";
    }

    public static String _show_full_ads() throws Exception {
        if (mostCurrent._inter.getReady()) {
            adPending = true;
            mostCurrent._inter.Show(mostCurrent.activityBA);
        }
        return "";
    }

    // The icon is a FontAwesome character drawn before the title.
    public static JavaObject _build_menu_title(String title, int icon) throws Exception {
        SpannableString text = new SpannableString(Common.Chr(icon) + "  " + title);
        text.setSpan(new TypefaceSpan(TypefaceWrapper.getFONTAWESOME()), 0, 1, 0);
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), text);
    }

    public static String _share_text(String text, String title) throws Exception {
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.SEND", "");
        intent.SetType("text/plain");
        intent.PutExtra("android.intent.extra.TEXT", text);
        Common.StartActivity(processBA, Intent.createChooser(intent.getObject(), title));
        return "";
    }

    public static String _rate_app() throws Exception {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.Initialize(mostCurrent.activityBA, "alertdialogxinsao");
        builder.setCancelable(true).setPositiveButton(BA.ObjectToCharSequence("Rate 5 stars"))
                .setNegativeButton(BA.ObjectToCharSequence("Suggest"))
                .setNeutralButton(BA.ObjectToCharSequence("Later"))
                .setTitle(BA.ObjectToCharSequence("Rate " + B4AApplication.getLabelName()))
                .setMessage(BA.ObjectToCharSequence("If you like this app, please rate it. Thank you!")).show();
        return "";
    }

    // A row of the Files list, from the layout "item_file".
    public static B4XViewWrapper _create_item_list_media(String name, String text, int width) throws Exception {
        B4XViewWrapper row = xui.CreatePanel(processBA, "");
        row.SetLayoutAnimated(0, 0, 0, width, Common.DipToCurrent(70));
        row.LoadLayout("item_file", mostCurrent.activityBA);
        mostCurrent._dl_lbl_title.setText(BA.ObjectToCharSequence(name));
        mostCurrent._dl_lbl_des.setText(BA.ObjectToCharSequence(text));
        return row;
    }

    public static String _cmdmenu_click() throws Exception {
        RSPopupMenu menu = mostCurrent.popupMenu;
        menu.Initialize(mostCurrent.activityBA, "popupmenu", mostCurrent._cmdmenu.getObject());
        _add_popup_menu_item(menu, 0, 0, "Home", 0xf015);
        _add_popup_menu_item(menu, 2, 1, "Share app", 0xf1e0);
        _add_popup_menu_item(menu, 3, 2, "Rate app", 0xf005);
        _add_popup_menu_item(menu, 4, 3, "Feedback", 0xf0e0);
        _add_popup_menu_item(menu, 5, 4, "Privacy policy", 0xf023);
        _add_popup_menu_item(menu, 7, 5, "More apps", 0xf009);
        _add_popup_menu_item(menu, 8, 6, "Storage info", 0xf0a0);
        _add_popup_menu_item(menu, 9, 7, "Report DMCA", 0xf024);
        menu.Show();
        return "";
    }

    // The row's file name goes into the list's tag, where the row menu's items read it.
    public static String _dl_btn_menu_click() throws Exception {
        B4XViewWrapper button = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(mostCurrent.activityBA));
        mostCurrent._xclv._asview().setTag(mostCurrent._xclv._getvalue(mostCurrent._xclv._getitemfromview(button)));
        RSPopupMenu menu = mostCurrent.contextMenu;
        menu.Initialize(mostCurrent.activityBA, "popupmenu2", button.getObject());
        _add_popup_menu_item(menu, 3, 0, "Open", 0xf06e);
        _add_popup_menu_item(menu, 4, 1, "Share", 0xf1e0);
        _add_popup_menu_item(menu, 6, 2, "Save as", 0xf0c7);
        _add_popup_menu_item(menu, 5, 3, "Delete", 0xf1f8);
        menu.Show();
        return "";
    }

    // Called through JavaObject on the activity context.
    public long totalSpace() {
        return getFilesDir().getTotalSpace();
    }

    public long busySpace() {
        return getFilesDir().getTotalSpace() - getFilesDir().getFreeSpace();
    }

    public String toValidFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
