package belritor.docxtopdf.converter;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class upload_multipart extends Service {

	public static class _uploadjobtag {
		public boolean IsInitialized;
		public _upload_multipart_data Data;
		public long Total;
		public anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput CountingStream;
		public void Initialize() {
			IsInitialized = true;
			Data = new _upload_multipart_data();
			CountingStream = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
			Total = 0L;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public static class _upload_multipart_data {
		public boolean IsInitialized;
		public String url;
		public String directory;
		public String filename;
		public Object Target;
		public String EventName;
		public String task;
		public String bearer;
		public void Initialize() {
			IsInitialized = true;
			url = "";
			directory = "";
			filename = "";
			Target = new Object();
			EventName = "";
			task = "";
			bearer = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public static Map jobs;
	public static Timer progressTimer;
	public static anywheresoftware.b4a.phone.Phone.PhoneWakeState wakeState;
	static upload_multipart mostCurrent;
	public static BA processBA;
	private ServiceHelper serviceHelper;
	public Common __c = null;
	public dateutils dateutilsModule = null;
	public main_2 mainModule = null;
	public starter starterModule = null;
	public downloadservice downloadserviceModule = null;
	public hu2s hu2sModule = null;
	public sharelib sharelibModule = null;
	public statemanager statemanagerModule = null;
	public act_filepdfread _act_filepdfread = null;
	public hu2s_uploadmultipart _hu2s_uploadmultipart = null;
	public b4xcollections b4xcollectionsModule = null;
	public httputils2service httputils2serviceModule = null;
	public xuiviewsutils xuiviewsutilsModule = null;

    public static Class<?> getObject() {
		return upload_multipart.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "belritor.docxtopdf.converter", "belritor.docxtopdf.converter.upload_multipart");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                Class<?> cl = Class.forName(BA.applicationContext.getPackageName() + ".main_2");
				cl.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
			
        }
		serviceHelper = new ServiceHelper(this);
		processBA.service = this;
		
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "belritor.docxtopdf.converter.upload_multipart", processBA, serviceHelper, Common.Density);
		}
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (upload_multipart) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
		
	}
		
	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {    
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (upload_multipart) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		
		return Service.START_NOT_STICKY;
    }
	@Override
    public void onTaskRemoved(Intent rootIntent){
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (upload_multipart) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, serviceHelper, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (upload_multipart) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static class upload_multipart_BR extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (upload_multipart) OnReceive **");
			Intent in = new Intent(context, upload_multipart.class);
			if (intent != null) {
				in.putExtra("b4a_internal_intent", intent);
            }
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }

}
public static String  _canceljob(String _url) throws Exception{
httpjob_upload_multipart_data _job = null;
upload_multipart._uploadjobtag _tag = null;
if (jobs.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("112910594","Ignoring cancel request.",0);
return "";
 };
_job = (httpjob_upload_multipart_data)(jobs.Get((Object)(_url)));
_tag = (upload_multipart._uploadjobtag)(_job._tag);
// Closing the counting stream aborts a running upload; otherwise the request is marked by clearing its url
if (_job._countingoutputstream1.IsInitialized()) { 
_job._countingoutputstream1.Close();
}else {
_tag.Data.url = "";
 };
return "";
}
public static String  _stopuploadservice() throws Exception{
mostCurrent.serviceHelper.StopForeground((int) (1));
progressTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.phone.Phone.PhoneWakeState.ReleasePartialLock();
return "";
}
public static String  _getnamefromurl(String _url) throws Exception{
return _url.substring((int) (_url.lastIndexOf("/")+1));
}
public static String  _jobdone(httpjob_upload_multipart_data _job) throws Exception{
upload_multipart._uploadjobtag _tag = null;
jobs.Remove((Object)(_job._jobname));
_tag = (upload_multipart._uploadjobtag)(_job._tag);
if (jobs.getSize()==0) { 
_stopuploadservice();};
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_tag.Data.Target,_tag.Data.EventName+"_Progress",_job._countingoutputstream1.getCount(),_tag.Total);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_tag.Data.Target,_tag.Data.EventName+"_Complete",(Object)(_job));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("113041674",_job._errormessage,0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_tag.Data.Target,_tag.Data.EventName+"_Complete",(Object)(_job));
 };
return "";
}
public static String  _process_globals() throws Exception{
jobs = new Map();
progressTimer = new Timer();
wakeState = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _random_chu(int _sayi) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// Appends random lowercase letters a-z
{
final int step2 = 1;
final int limit2 = _sayi;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Rnd((int) (97),(int) (123)))));
 }
};
return _sb.ToString();
}
public static String  _service_create() throws Exception{
jobs.Initialize();
progressTimer.Initialize(processBA,"timer1",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _startprogress(Object _target) throws Exception{
progressTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
wakeState.PartialLock(processBA);
return "";
}
public static String  _queueupload(_upload_multipart_data _d) throws Exception{
httpjob_upload_multipart_data _job = null;
upload_multipart._uploadjobtag _tag = null;
if (jobs.ContainsKey((Object)(_d.url))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("112582914","Ignoring duplicate request.",0);
return "";
 };
_job = new httpjob_upload_multipart_data();
_job._initialize(processBA,_d.url,upload_multipart.getObject());
_tag = new upload_multipart._uploadjobtag();
_tag.Initialize();
_tag.Total = anywheresoftware.b4a.keywords.Common.File.Size(_d.directory,_d.filename);
_tag.Data = _d;
_job._tag = (Object)(_tag);
jobs.Put((Object)(_d.url),(Object)(_job));
_job._postfile(_d.url,_d.directory,_d.filename);
if (progressTimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_startprogress(_d.Target);
 };
return "";
}
public static String  _startupload_multipart_pdf(_upload_multipart_data _d) throws Exception{
httpjob_upload_multipart_data _job = null;
upload_multipart._uploadjobtag _tag = null;
httpjob._multipartfiledata _mf = null;
if (jobs.ContainsKey((Object)(_d.url))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("112779522","Ignoring duplicate request.",0);
return "";
 };
_job = new httpjob_upload_multipart_data();
_job._initialize(processBA,_d.url,upload_multipart.getObject());
_tag = new upload_multipart._uploadjobtag();
_tag.Initialize();
_tag.Total = anywheresoftware.b4a.keywords.Common.File.Size(_d.directory,_d.filename);
_tag.Data = _d;
_job._tag = (Object)(_tag);
jobs.Put((Object)(_d.url),(Object)(_job));
_mf = new httpjob._multipartfiledata();
_mf.Initialize();
_mf.KeyName = "file";
_mf.Dir = _d.directory;
_mf.FileName = _d.filename;
_job._postmultipart(_d.url,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("name"),(Object)(_d.filename),(Object)("chunk"),(Object)("0"),(Object)("chunks"),(Object)("1"),(Object)("task"),(Object)(_d.task),(Object)("preview"),(Object)("1"),(Object)("v"),(Object)("web.0"),(Object)("pdfinfo"),(Object)("0"),(Object)("pdfforms"),(Object)("0"),(Object)("pdfresetforms"),(Object)("0")}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_mf)}));
_job._getrequest().setTimeout((int) (10000000));
_job._getrequest().SetHeader("Accept","application/json");
_job._getrequest().SetHeader("authorization","Bearer "+_d.bearer);
_job._getrequest().SetHeader("Host",mostCurrent.mainModule._server_host /*String*/ );
_job._getrequest().SetHeader("Origin","https://www.ilovepdf.com");
_job._getrequest().SetHeader("Referer","https://www.ilovepdf.com/word_to_pdf");
_job._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");
if (progressTimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_startprogress(_d.Target);
 };
return "";
}
public static String  _startupload_multipart_pdf_old(_upload_multipart_data _d) throws Exception{
httpjob_upload_multipart_data _job = null;
upload_multipart._uploadjobtag _tag = null;
httpjob._multipartfiledata _mf = null;
if (jobs.ContainsKey((Object)(_d.url))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("112845058","Ignoring duplicate request.",0);
return "";
 };
_job = new httpjob_upload_multipart_data();
_job._initialize(processBA,_d.url,upload_multipart.getObject());
_tag = new upload_multipart._uploadjobtag();
_tag.Initialize();
_tag.Total = anywheresoftware.b4a.keywords.Common.File.Size(_d.directory,_d.filename);
_tag.Data = _d;
_job._tag = (Object)(_tag);
jobs.Put((Object)(_d.url),(Object)(_job));
_mf = new httpjob._multipartfiledata();
_mf.Initialize();
_mf.KeyName = "file";
_mf.Dir = _d.directory;
_mf.FileName = _d.filename;
mostCurrent.mainModule.lastTitle /*String*/  = _random_chu((int) (8));
_job._postmultipart(_d.url,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("name"),(Object)(_mf.FileName),(Object)("chunk"),(Object)(0),(Object)("chunks"),(Object)(1),(Object)("Random"),(Object)(mostCurrent.mainModule.lastTitle /*String*/ )}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_mf)}));
_job._getrequest().setTimeout((int) (10000000));
_job._getrequest().SetHeader("accept","*/*");
_job._getrequest().SetHeader("accept-encoding","gzip, deflate");
_job._getrequest().SetHeader("host","www.pdfaid.com");
_job._getrequest().SetHeader("origin","https://www.pdfaid.com");
_job._getrequest().SetHeader("referer","https://www.pdfaid.com/doc-To-pdf-conversion.aspx");
_job._getrequest().SetHeader("user-agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
if (progressTimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_startprogress(_d.Target);
 };
return "";
}
public static String  _timer1_tick() throws Exception{
httpjob_upload_multipart_data _job = null;
upload_multipart._uploadjobtag _tag = null;
BA.IterableList group2;
int index2;
int groupLen2;
// Reports the progress of every running upload
group2 = jobs.Values();
index2 = 0;
groupLen2 = group2.getSize();
for (; index2 < groupLen2;index2++){
_job = (httpjob_upload_multipart_data)(group2.Get(index2));
_tag = (upload_multipart._uploadjobtag)(_job._tag);
if (_job._countingoutputstream1.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("112976131",BA.NumberToString(_job._countingoutputstream1.getCount()),0);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_tag.Data.Target,_tag.Data.EventName+"_Progress",_job._countingoutputstream1.getCount(),_tag.Total);
 };
 }
;
return "";
}
}
