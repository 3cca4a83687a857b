package belritor.docxtopdf.converter;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.datasteam.b4a.controls.AnimatedGifViewWrapper;
import com.rootsoft.rspopupmenu.RSPopupMenu;
import de.donmanfred.BottomNavigationItemWrapper;
import de.donmanfred.BottomNavigationViewWrapper;
import de.donmanfred.NumberProgressBarWrapper;

import segmentviewwrapper.segmentViewWrapper;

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
    ActivityWrapper _activity;
    BA activityBA;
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
    public sharelib _share = null;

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
            mostCurrent._ads_manager._on_pause();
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
                mostCurrent._ads_manager._on_resume(0);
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
}
