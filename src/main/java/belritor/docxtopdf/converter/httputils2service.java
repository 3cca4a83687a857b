/*
 * Sends the queued httpjob requests through one shared OkHttp client and routes each answer back
 * to its job. _submitjob gives each request a new task id and keeps the job in _taskidtojob under
 * that id. The client's success or error event for that id either writes the body to a cache file
 * or takes the error text. _completejob then removes the map entry and calls the job's _complete.
 * _process_globals must run before getObject, which on its first call builds the BA and
 * initializes the client and the map.
 */
package belritor.docxtopdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

// Sends the jobs' requests with one HTTP client and completes each job with its response.
public class httputils2service {
    public static BA processBA;
    public static OkHttpClientWrapper _hc = null;
    public static Map _taskidtojob = null;
    public static int _taskcounter = 0;

    public static Class<?> getObject() {
        if (processBA == null) {
            try {
                processBA = new BA(BA.applicationContext, null, null, "belritor.docxtopdf.converter", "belritor.docxtopdf.converter.httputils2service");
                processBA.loadHtSubs(httputils2service.class);
                // "hc" is the event prefix, so responses arrive at _hc_responsesuccess and
                // _hc_responseerror.
                _hc.Initialize("hc");
                _taskidtojob.Initialize();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return httputils2service.class;
    }

    public static String _process_globals() throws Exception {
        _hc = new OkHttpClientWrapper();
        _taskidtojob = new Map();
        _taskcounter = 0;
        return "";
    }

    // Name of the temp file (in the internal cache folder) holding a task's response body
    public static String _bodyfile(int _taskid) {
        return "httpjob-" + _taskid;
    }

    public static String _submitjob(httpjob _job) throws Exception {
        // Ids start at 1 and grow by one per job; e.g. the third job submitted gets 3.
        _taskcounter = _taskcounter + 1;
        _taskidtojob.Put(_taskcounter, _job);
        _hc.Execute(processBA, _job._getrequest(), _taskcounter);
        return "";
    }

    public static String _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception {
        try {
            File.OutputStreamWrapper out = File.OpenOutput(File.getDirInternalCache(), _bodyfile(_taskid), false);
            out.getObject().write(_response.getBytes());
            out.Close();
        } catch (Exception e) {
            _completejob(_taskid, false, e.toString());
            return "";
        } finally {
            // The response is released in the finally block, both on success and when the write
            // fails.
            _response.Release();
        }
        _completejob(_taskid, true, "");
        return "";
    }

    public static String _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _reason, int _statuscode, int _taskid) throws Exception {
        String text = "";
        if (_response != null) {
            text = _response.getErrorResponse();
            _response.Release();
        }
        // The server's error body is preferred; when it is null or empty, the client's reason is
        // used instead.
        _completejob(_taskid, false, text == null || text.isEmpty() ? _reason : text);
        return "";
    }

    public static String _completejob(int _taskid, boolean _success, String _errormessage) throws Exception {
        httpjob job = (httpjob) _taskidtojob.Get(_taskid);
        // Removing the entry means the service no longer holds the job once it has been completed.
        _taskidtojob.Remove(_taskid);
        job._success = _success;
        job._errormessage = _errormessage;
        job._complete(_taskid);
        return "";
    }
}
