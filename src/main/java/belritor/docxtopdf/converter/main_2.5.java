package belritor.docxtopdf.converter;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import de.donmanfred.NumberProgressBarWrapper;

import tastytoastwrapper.tastytoastWrapper;

/**
 * Activity that picks a Word file, uploads it, asks the server to convert it to PDF, and opens or
 * shares the result. The three nested classes are resumable subs: each resume call runs the switch
 * until it either waits or reaches state -1.
 */
public class main_2 extends AppCompatActivity implements B4AActivity {
    // Set once the file picker has returned a result.
    public static boolean _filepicked;
    public static String _selectedfiletitle = "";
    // Host of the conversion server.
    public static String _server_host = "";
    public static main_2 mostCurrent;
    public static BA processBA;
    BA activityBA;
    public filenamegetter2022 _filenamegetter = null;
    public pickfile2022 _pickfile = null;
    public upload_multipart._upload_multipart_data _uploaddata = null;
    public tastytoastWrapper _tastytoast = null;
    public LabelWrapper _lbl_status_convert = null;
    public NumberProgressBarWrapper _numberprogressbar1 = null;
    public starter _starter = null;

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
                            main_2.mostCurrent._lbl_status_convert.setText(BA.ObjectToCharSequence("Converting Word to Pdf..."));
                            main_2.mostCurrent._numberprogressbar1.setProgress(0);
                            main_2.mostCurrent._numberprogressbar1.setVisible(false);
                            (_mapguiconvert = new Map()).Initialize();
                            // The "{filename}" placeholder is sent as-is; it is not replaced here.
                            _mapguiconvert.Put("output_filename", "{filename}");
                            _mapguiconvert.Put("packaged_filename", "ilovepdf_converted");
                            _mapguiconvert.Put("tool", "officepdf");
                            _mapguiconvert.Put("task", main_2.mostCurrent._uploaddata.task);
                            // Form field names index the single uploaded file as files[0];
                            // server_filename and filename must refer to the same file.
                            _mapguiconvert.Put("files[0][server_filename]", _server_filename);
                            _mapguiconvert.Put("files[0][filename]", main_2.mostCurrent._uploaddata.filename);
                            (_httpstartconvert = new httpjob())._initialize(main_2.processBA, "", main_2.getObject());
                            _httpstartconvert._postmultipart("https://" + main_2._server_host + "/v1/process", _mapguiconvert,
                                    (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                            _httpstartconvert._getrequest().SetHeader("Accept", "application/json");
                            _httpstartconvert._getrequest()
                                    .SetHeader("Authorization",
                                    "Bearer " + main_2.mostCurrent._uploaddata.bear);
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
                            main_2._reset_after_error();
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
                            main_2._reset_after_error();
                            continue;
                        }
                    case 19:
                        {
                            state = 20;
                            Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),
                                    BA.ObjectToCharSequence("Error"), main_2.mostCurrent.activityBA);
                            main_2._reset_after_error();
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
                            main_2._reset_after_error();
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
                                    // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION; without it the
                                    // receiving app cannot read the shared URI.
                                    _in.setFlags(1);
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
                                    main_2._getactivitycontext());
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
                            main_2._uploadselectedfile(File.getDirInternalCache(), _file_name_input);
                            continue;
                        }
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
