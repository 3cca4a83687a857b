package belritor.docxtopdf.converter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import de.donmanfred.BottomNavigationViewWrapper;
import java.lang.ref.WeakReference;

import tastytoastwrapper.tastytoastWrapper;

public class main_2 extends AppCompatActivity implements B4AActivity {

    public static RuntimePermissions permissions;
    public static String _servername = "";
    static boolean afterFirstLayout;
    public static main_2 mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BALayout layout;
    public clsfile fileHelper = null;
    public tastytoastWrapper toast = null;
    public BottomNavigationViewWrapper _navigation1 = null;
    public PanelWrapper _pnl_currentdown = null;
    public starter starterService = null;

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
                        main_2._servername = _nameservertoconvertpdf = (String) os[0];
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
                                + Common.SmartStringFormatter("", main_2._servername)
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
                        main_2.permissions.CheckAndRequest(main_2.processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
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
        hj _job;

        public ResumableSub_dd_Complete(main_2 parent, hj job) {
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
                        _o = new File.OutputStreamWrapper();
                        _o = File.OpenOutput(starter._savedir,
                                _checkfilename(BA.ObjectToString(_mapdoc.Get("download_filename"))), false);
                        File.Copy2(_job._getinputstream().getObject(), _o.getObject());
                        _o.Close();
                        main_2.mostCurrent.toast.showSuccessToast("Successfull converting!");
                        main_2.mostCurrent.fileHelper._addtogallery(starter._savedir,
                                BA.ObjectToString(_mapdoc.Get("download_filename")));
                        Common.WaitFor("addtogallery_complete", main_2.processBA, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _job._release();
                        main_2._resetdownloadview();
                        main_2.mostCurrent._navigation1.selectTab(1);
                        main_2._loadconvertedfiles();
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
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            case 12:
                                state = 15;
                                continue;
                            case 14:
                                state = 15;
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
}
