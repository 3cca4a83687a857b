/*
 * Holds one HTTP request and its outcome. _initialize builds an empty request. One of _download,
 * _poststring, _postfile or _postmultipart fills it and queues SubmitJob on httputils2service,
 * which sends it under a task id and later calls _complete with _success and _errormessage set.
 * _complete queues JobDone(job) on the target. There, _getstring or _getinputstream read the body
 * file named after the task id, and _release deletes it. A second request on the same job replaces
 * _req, and the next _complete replaces _taskid.
 */
package belritor.docxtopdf.converter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

// One HTTP request: set it up with _download / _post..., then JobDone(job) is raised on the target.
public class httpjob {
    public static class _multipartfiledata {
        public boolean IsInitialized;
        public String Dir;
        public String FileName;
        public String KeyName;
        public String ContentType;
        public void Initialize() {
            IsInitialized = true;
            Dir = "";
            FileName = "";
            KeyName = "";
            ContentType = "";
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public BA ba;
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public Object _target = null;
    /**
     * A free slot for the caller; downloadservice keeps its request here.
     */
    public Object _tag = null;
    /**
     * Set by _complete; it names the body file in the internal cache.
     */
    public int _taskid;
    OkHttpClientWrapper.OkHttpRequest _req;

    public String _initialize(BA _ba, String _name, Object _target) {
        ba = new BA(_ba, this);
        _jobname = _name;
        this._target = _target;
        _req = new OkHttpClientWrapper.OkHttpRequest();
        return "";
    }

    // The request is sent after the calling code returns, so headers and timeout can still be set.
    void submit() {
        // SubmitJob reaches httputils2service._submitjob; on its first call, getObject there also
        // sets up that service's BA, client and map.
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
    }

    // The body stream actually sent; a subclass may wrap it.
    protected InputStream body(InputStream in) throws Exception {
        return in;
    }

    public String _download(String _link) throws Exception {
        _req.InitializeGet(_link);
        submit();
        return "";
    }

    public String _poststring(String _link, String _text) throws Exception {
        _req.InitializePost2(_link, _text.getBytes(StandardCharsets.UTF_8));
        submit();
        return "";
    }

    public String _postfile(String _link, String _dir, String _filename) throws Exception {
        // The file stream goes through body(), so a subclass sees the bytes as they are sent.
        _req.InitializePost(_link, body(File.OpenInput(_dir, _filename).getObject()), (int) File.Size(_dir, _filename));
        submit();
        return "";
    }

    // multipart/form-data: one part per field, then one part per file (a null list means no files)
    public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
        // The hex suffix from nanoTime makes the boundary unlikely to appear inside the fields or
        // the files.
        String boundary = "----B4XFormBoundary" + Long.toHexString(System.nanoTime());
        // The whole body is built in a temp file first, so its exact length is known before the
        // request is set up.
        java.io.File tmp = java.io.File.createTempFile("multipart", ".tmp", new java.io.File(File.getDirInternalCache()));
        try (OutputStream out = new FileOutputStream(tmp)) {
            if (_namevalues != null && _namevalues.IsInitialized()) {
                BA.IterableList keys = _namevalues.Keys();
                for (int i = 0; i < keys.getSize(); i++) {
                    Object key = keys.Get(i);
                    part(out, boundary, "name=\"" + key + "\"", null);
                    write(out, String.valueOf(_namevalues.Get(key)) + "\r\n");
                }
            }
            if (_files != null && _files.IsInitialized()) {
                for (int i = 0; i < _files.getSize(); i++) {
                    _multipartfiledata fd = (_multipartfiledata) _files.Get(i);
                    part(out, boundary, "name=\"" + fd.KeyName + "\"; filename=\"" + fd.FileName + "\"",
                            fd.ContentType == null || fd.ContentType.isEmpty() ? main_2._getmimetype(fd.FileName) : fd.ContentType);
                    try (InputStream in = File.OpenInput(fd.Dir, fd.FileName).getObject()) {
                        // The file bytes are copied unchanged; the CRLF after them ends the part
                        // before the next boundary line.
                        in.transferTo(out);
                    }
                    write(out, "\r\n");
                }
            }
            // The closing delimiter is the boundary followed by two dashes; e.g. boundary X gives
            // "--X--".
            write(out, "--" + boundary + "--\r\n");
        }
        long length = tmp.length();
        InputStream in = new FileInputStream(tmp);
        // The open stream still reads the body once the file name is gone.
        tmp.delete();
        _req.InitializePost(_link, body(in), (int) length);
        // The boundary in the header has to match the one written into the body, or the parts
        // cannot be split.
        _req.SetContentType("multipart/form-data; boundary=" + boundary);
        submit();
        return "";
    }

    private static void part(OutputStream out, String boundary, String disposition, String contentType) throws Exception {
        // Each part is "--boundary", then the Content-Disposition line, an optional Content-Type
        // line, and an empty line before the data.
        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
                + (contentType == null ? "" : "Content-Type: " + contentType + "\r\n") + "\r\n");
    }

    private static void write(OutputStream out, String s) throws Exception {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() {
        return _req;
    }

    // Called by httputils2service once the response (or the error) is known.
    public String _complete(int _id) {
        _taskid = _id;
        // The call is delayed, so JobDone runs from the message queue after the service's response
        // handler has returned.
        Common.CallSubDelayed2(ba, _target, "JobDone", this);
        return "";
    }

    public File.InputStreamWrapper _getinputstream() throws Exception {
        // The body file exists only after a successful response was written, and only until
        // _release deletes it.
        return File.OpenInput(File.getDirInternalCache(), httputils2service._bodyfile(_taskid));
    }

    public String _getstring() throws Exception {
        try (InputStream in = _getinputstream().getObject()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public String _release() throws Exception {
        File.Delete(File.getDirInternalCache(), httputils2service._bodyfile(_taskid));
        return "";
    }
}
