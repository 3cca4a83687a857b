package belritor.docxtopdf.converter;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;
import de.donmanfred.NumberProgressBarWrapper;

public class main_2 extends AppCompatActivity implements B4AActivity{
	public static main_2 mostCurrent;
	public static String lastTitle = "";
	public static String filePath = "";
	public static BA processBA;
	public static String adUnitId = "";
	BA activityBA;
	public upload_multipart._upload_multipart_data uploadData = null;
	public JavaObject pickerBridge = null;
	public LabelWrapper _lbl_status_convert = null;
	public ButtonWrapper _btn_convert = null;
	public NumberProgressBarWrapper _numberprogressbar1 = null;
	public upload_multipart _upload_multipart = null;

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
_buffer = Bit.InputStreamToBytes(_job.getStream().getObject());
_compress = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_decompressed = _compress.DecompressBytes(_buffer,"gzip");
_decompressedstring = anywheresoftware.b4a.keywords.Common.BytesToString(_decompressed,(int) (0),_decompressed.length,"UTF8");
if (true) break;

case 8:
this.state = 9;
this.catchState = 50;
_decompressedstring = _job.getResult();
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
if ((parent.adUnitId).equals("PDF")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_datagui = "{\"InputFileName\":\""+parent.lastTitle+"."+_duoifile+"\",\"OutputFileName\":\""+_tenfilepdfxuat+"\",\"DocExtension\":\"pdf\",\"Title\":\"\",\"Author\":\"\",\"Subject\":\"\",\"Keywords\":\"\"}";
_httpchuyendoi.sendJson("https://www.pdfaid.com/doc-to-pdf-conversion.aspx/ConvertFile",_datagui);
if (true) break;

case 15:
this.state = 18;
// DOC and DOCX post to the same endpoint and differ only in DocFormat.
if ((parent.adUnitId).equals("DOCX")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_dataguidocx = "{\"InputFileName\":\""+parent.lastTitle+"."+_duoifile+"\",\"OutputFileName\":\""+_tenfilepdfxuat+"\",\"DocFormat\":\"docx\"}";
_httpchuyendoi.sendJson("https://www.pdfaid.com/xps-to-doc-conversion.aspx/ConvertFile",_dataguidocx);
if (true) break;

case 18:
this.state = 21;
if ((parent.adUnitId).equals("DOC")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_dataguidoc = "{\"InputFileName\":\""+parent.lastTitle+"."+_duoifile+"\",\"OutputFileName\":\""+_tenfilepdfxuat+"\",\"DocFormat\":\"doc\"}";
_httpchuyendoi.sendJson("https://www.pdfaid.com/xps-to-doc-conversion.aspx/ConvertFile",_dataguidoc);
if (true) break;

case 21:
this.state = 22;
_httpchuyendoi.getRequest().SetContentType("application/json");
// 60*5*1000 = 300000 ms, a five-minute timeout for the conversion request.
_httpchuyendoi.getRequest().setTimeout((int) (60*5*1000));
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
if (_httpchuyendoi.success) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("14522038",_httpchuyendoi.getResponse(),0);
if (true) break;

case 25:
this.state = 46;
// Success is signalled only by the exact body {"d":"true"}. Any other response skips the download
// but still releases the job.
if ((_httpchuyendoi.getResponse()).equals("{\"d\":\"true\"}")) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("14522040","Da chuyen doi thanh cogn, lay ra link tai thoi",0);
_linktaifilesela = "";
if (true) break;

case 28:
this.state = 33;
if ((parent.adUnitId).equals("PDF")) { 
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
if ((parent.adUnitId).equals("DOC")) { 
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
if ((parent.adUnitId).equals("DOCX")) { 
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
// "report.docx" converted with adUnitId "PDF" is saved with ".pdf" after its validated base name.
_tenfileluu = BA.ObjectToString(parent.mostCurrent.pickerBridge.RunMethod("toValidFileName",new Object[]{(Object)(_getfilenamewithoutextension(BA.ObjectToString(_mapht.Get((Object)("filename")))))}));
_tenfileluu = _tenfileluu+"."+parent.adUnitId.toLowerCase();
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
_httpchuyendoi.release();
if (true) break;

case 48:
this.state = 51;
_job.finish();
if (true) break;

case 50:
this.state = 51;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),BA.ObjectToCharSequence("Error"),parent.mostCurrent.activityBA);
_resetconvertui();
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
parent.mostCurrent.uploadData.url = "https://"+parent.filePath+"/v1/upload";
// Upload completion is raised on this activity under the event name "upfilexps".
parent.mostCurrent.uploadData.EventName = "upfilexps";
parent.mostCurrent.uploadData.Target = parent.getObject();
parent.mostCurrent.uploadData.directory = BA.ObjectToString(_mapfilechon.Get((Object)("folder")));
parent.mostCurrent.uploadData.filename = BA.ObjectToString(_mapfilechon.Get((Object)("filename")));
parent.mostCurrent.uploadData.bear = BA.ObjectToString(_mapkq.Get((Object)("token")));
parent.mostCurrent.uploadData.task = BA.ObjectToString(_mapkq.Get((Object)("task")));
// CallSubDelayed2 queues StartUpload_MultiPart_PDF to run later, so the progress dialog is hidden
// before the upload actually begins.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,upload_multipart.getObject(),"StartUpload_MultiPart_PDF",(Object)(parent.mostCurrent.uploadData));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),BA.ObjectToCharSequence("Error"),parent.mostCurrent.activityBA);
_resetconvertui();
if (true) break;

case 6:
this.state = -1;
;
if (true) break;
            }
        }
}
}
}
