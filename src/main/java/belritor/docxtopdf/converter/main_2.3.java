package belritor.docxtopdf.converter;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.donmanfred.AlertDialogBuilder;
import de.donmanfred.BottomNavigationViewWrapper;
import de.donmanfred.UniversalImageLoader;
import de.donmanfred.uilOptions;

import tastytoastwrapper.tastytoastWrapper;

public class main_2 extends AppCompatActivity implements B4AActivity {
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
    public static B4XViewWrapper.XUI _xui;
    public static Map _data_map;
    public static String _decoded_entry = "";
    public static boolean _ready_flag;
    private static byte[][] decodeKeys;
    public static main_2 mostCurrent;
    public static BA processBA;
    private static boolean processGlobalsRun;
    BA activityBA;
    public UniversalImageLoader _il_rounded = null;
    public uilOptions _iloptions_rounded = null;
    public tastytoastWrapper _tastytoast = null;
    public UniversalImageLoader _il_circle = null;
    public uilOptions _iloptions_circle = null;
    public BottomNavigationViewWrapper _navigation1 = null;
    public sharelib _sharelib = null;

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
        main_2 mostCurrent = main_2.mostCurrent;
        mostCurrent._il_rounded.Initialize(processBA,
                "",
                mostCurrent._iloptions_rounded.build());
        main_2.mostCurrent._iloptions_circle.Initialize(processBA);
        uilOptions options1 = main_2.mostCurrent._iloptions_circle.bitmapConfig565().cacheInMemory(true)
                .cacheOnDisc(true).delayBeforeLoading(0);
        options1.CircleBitmapDisplayer(0, 1.0F).showImageForEmptyUri(drawable1.getObject())
                .showImageOnLoading(drawable.getObject()).showImageOnFail(drawable2.getObject());
        main_2 mostCurrent1 = main_2.mostCurrent;
        mostCurrent1._il_circle.Initialize(processBA, "", mostCurrent1._iloptions_circle.build());
        return "";
    }

    public static Common.ResumableSubWrapper _ion_event(String s, Object[] os) throws Exception {
        ResumableSub_ion_Event event = new ResumableSub_ion_Event(null, s, os);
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

    public static String _set_current_file(String s,
            String s1) throws Exception {
        Common.LogImpl("", "co the lay thang luon o day", 0);
        Common.LogImpl("", s + "/" + s1, 0);
        Map map = new Map();
        map.Initialize();
        map.Put("folder", s);
        map.Put("filename", s1);
        mostCurrent._btn_convert.setTag(map.getObject());
        Map map1 = new Map();
        map1.Initialize();
        map1.Put("folder", s);
        map1.Put("filename", s1);
        mostCurrent._pnl_currentdown.setVisible(true);
        mostCurrent._btn_downloadmain.setVisible(false);
        mostCurrent._lbl_status_convert.setText(BA.ObjectToCharSequence(s1));
        mostCurrent._btn_convert.setVisible(true);
        return "";
    }

    public static String _openad_failedtoreceivead(String s) throws Exception {
        try {
            if (mostCurrent._openad_helper._getisshowing()) {
                mostCurrent._openad_helper._setstate(0);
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
            main_2 mostCurrent = main_2.mostCurrent;
            BA activityBA = mostCurrent.activityBA;
            sharelib._send_email(activityBA, "Report DCMA for app : " + B4AApplication.getLabelName(), "Report DCMA for app ");
        }
        if (i == 0) {
            main_2.mostCurrent._navigation1.selectTab(0);
            _refresh_home();
        }
        if (i == 2) {
            String labelName = B4AApplication.getLabelName();
            _share_text(labelName
                    + " is a very good app! You can download here : https://play.google.com/store/apps/details?id="
                    + B4AApplication.getPackageName(), "choose");
        }
        if (i == 3) {
            _rate_app();
            return false;
        }
        if (i == 4) {
            Common.LogImpl("", "Gui email xin y kien", 0);
            main_2 mostCurrent = main_2.mostCurrent;
            BA activityBA = mostCurrent.activityBA;
            sharelib._send_email(activityBA, "About app : " + B4AApplication.getLabelName(), "Some things need improve: ");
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
            s = File.Combine(starter._download_dir, s);
            _share_file(File.OpenInput(_get_parent_dir(s),
                    getNameFromUrl(s)), "application/octet-stream", getNameFromUrl(s));
        }
        if (i == 3) {
            clsfile clsfile1 = mostCurrent._clsfile;
            clsfile1._save_to_storage(true, s, clsfile1._get_file_name(s));
        }
        if (i == 4) {
            clsfile clsfile1 = mostCurrent._clsfile;
            clsfile1._save_to_storage(false, s, clsfile1._get_file_name(s));
        }
        if (i == 5) {
            AlertDialogBuilder builder = new AlertDialogBuilder();
            builder.Initialize(mostCurrent.activityBA, "AlertDialog");
            AlertDialogBuilder builder1 = builder.setCancelable(true).setNegativeButton(BA.ObjectToCharSequence(""))
                    .setPositiveButton(BA.ObjectToCharSequence("Yes"));
            String s1 = BA.ObjectToString(Common.Chr(61736));
            builder1.setIcon2(_fontawesome_to_bitmap(s1,
                    30.0F, -65536).getObject()).setTitle(BA.ObjectToCharSequence("Delete?"))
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
        _xui = new B4XViewWrapper.XUI();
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
        main_2 mostCurrent = main_2.mostCurrent;
        sharelib._open_link(mostCurrent.activityBA, _link_dev_app);
        return "";
    }

    public static String _random_chu(int i) throws Exception {
        StringBuilderWrapper wrapper = new StringBuilderWrapper();
        wrapper.Initialize();
        for (int i1 = 1; i1 <= i; i1++) {
            wrapper.Append(BA.ObjectToString(Common.Chr(Common.Rnd(97, 123))));
        }
        return wrapper.ToString();
    }

    public static String _format_file_size(long l,
            String s) throws Exception {
        String s1 = BA.NumberToString(l);
        if (s1.length() < 4) {
            return s + Common.NumberFormat(l, 0, 2) + "Bytes";
        }
        if (s1.length() > 3 && s1.length() < 7) {
            double d = l;
            return s + Common.NumberFormat(d / 1000.0, 0, 2) + "";
        }
        if (s1.length() > 6 && s1.length() < 10) {
            double d = l;
            return s + Common.NumberFormat(d / 1E06, 0, 2) + "";
        }
        if (s1.length() > 9) {
            double d = l;
            return s + Common.NumberFormat(d / 1E09, 0, 2) + "";
        }
        return "";
    }
}
