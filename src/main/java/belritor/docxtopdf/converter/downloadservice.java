/*
 * Service that turns a _downloaddata request into an httpjob and passes the finished job back.
 * _startdownload stores the request in the job's tag and names this service as the job's target.
 * JobDone therefore arrives at _jobdone, which reads the tag back to learn where to send
 * <EventName>_Complete. processBA is created on the first onCreate and reused after that.
 */
package belritor.docxtopdf.converter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Downloads a file and raises <EventName>_Complete(job) on the caller's target.
public class downloadservice extends Service {
    public static class _downloaddata {
        public boolean IsInitialized;
        public String url;
        public String EventName;
        public Object Target;
        public void Initialize() {
            IsInitialized = true;
            url = "";
            EventName = "";
            Target = new Object();
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static BA processBA;
    static downloadservice mostCurrent;

    public static Class<?> getObject() {
        return downloadservice.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "belritor.docxtopdf.converter", "belritor.docxtopdf.converter.downloadservice");
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _startdownload(_downloaddata _d) throws Exception {
        httpjob _job = new httpjob();
        // The url also serves as the job name.
        _job._initialize(processBA, _d.url, downloadservice.getObject());
        _job._tag = _d;
        _job._download(_d.url);
        return "";
    }

    public static String _jobdone(httpjob _job) throws Exception {
        _downloaddata _d = (_downloaddata) _job._tag;
        // This is a delayed call: the target's sub runs later from the message queue and receives
        // the same job object, whose body file is still in place.
        Common.CallSubDelayed2(processBA, _d.Target, _d.EventName + "_Complete", _job);
        return "";
    }
}
