package belritor.docxtopdf.converter;

import adr.stringfunctions.stringfunctions;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

/**
 * Shared state lives in static fields reached through mostCurrent and processBA. The resumable
 * subs below reach views through mostCurrent, not through their parent field.
 */
public class main_2 extends AppCompatActivity implements B4AActivity{
	public static main_2 mostCurrent;
	ActivityWrapper _activity;
	public static BA processBA;
	BA activityBA;
    public static String _link_dev_app = "";
    public static String dataFolderName = "";
    public static boolean newAppsEnabled;
    public clsfile fileHelper = null;
    public ButtonWrapper _cmd_gotoconvert = null;
    public customlistview _xclv = null;
    public starter starterService = null;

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
        clsfile._filenamedate _fs = null;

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
                        Common.WaitFor("complete", processBA, this, mostCurrent.fileHelper.listFiles(starter.downloadFolder,true));
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        this._files = (List) result[0];
                        if (true) break;

                    case 1:
                        // add every PDF file to the list
                        this.state = 8;
                        _fs = new clsfile._filenamedate() ;
                        // With an empty list, getSize()-1 is -1 and the loop does not run.
                        for (_i = 0; _i <= (int) (_files.getSize()- 1); _i++) {
                            _fs = (clsfile._filenamedate)(_files.Get(_i));
                            // Lowercasing lets ".PDF" and ".Pdf" match as well. Other files are
                            // left out.
                            if (_fs.fm.toLowerCase().endsWith(".pdf")) {
                                // The row text is the time, then " - ", then the date of ts, and
                                // its width follows the list view's current width. The file name
                                // is stored as the row's value.
                                mostCurrent._xclv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_create_item_list_media(_fs.fm,DateTime.Time(_fs.ts)+" - "+DateTime.Date(_fs.ts),mostCurrent._xclv._asview().getWidth())).getObject()), (Object)(_fs.fm));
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
                            _j.getRequest().setTimeout((int) (300000));
                            _j.Download(starter.BuildUrl(dataFolderName)+"update-docx2pdfupdate.txt");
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
                            if (_job.success) {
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
                            if ((_job.jobName).equals("fetch_data_online")) {
                                this.state = 12;
                            }
                            if (true) break;

                        case 12:
                            this.state = 13;
                            _link_dev_app = Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (0)];
                            if (true) break;

                        case 13:
                            this.state = 16;
                            if ((Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (1)]).equals("1")) {
                                this.state = 15;
                            }
                            if (true) break;

                        case 15:
                            this.state = 16;
                            Common.Msgbox(BA.ObjectToCharSequence(Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (3)]),BA.ObjectToCharSequence("Update new version"),mostCurrent.activityBA);
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (2)];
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
                            if ((Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (4)]).equals("1")) {
                                this.state = 18;
                            }
                            if (true) break;

                        case 18:
                            this.state = 19;
                            if (true) break;

                        case 19:
                            this.state = 22;
                            if (Common.Msgbox2(BA.ObjectToCharSequence(Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (5)]),BA.ObjectToCharSequence("New Interesred Apps"),"OK","Cancel","",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) {
                                this.state = 21;
                            }
                            if (true) break;

                        case 21:
                            this.state = 22;
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (6)];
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
                            if ((Common.Regex.Split(Common.CRLF,_job.GetString())[(int) (9)]).equals("1")) {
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
                        Common.WaitFor("complete", processBA, this, main_2._checkserverlive((int) BA.ObjectToNumber(_listrnd.Get(_i))));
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
}
