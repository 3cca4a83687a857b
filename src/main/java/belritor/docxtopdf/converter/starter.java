package belritor.docxtopdf.converter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

// Starter service: holds the process-wide folders and the file provider.
public class starter extends Service {
    public static BA processBA;
    static starter mostCurrent;
    // The one folder where converted files are saved and listed
    public static String _savedir = "";
    public static fileprovider _provider = null;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The service may start before the activity has run the process globals.
        main_2.initializeProcessGlobals();
        if (processBA == null) {
            processBA = new BA(this, null, null, "belritor.docxtopdf.converter", "belritor.docxtopdf.converter.starter");
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Address of a folder on the app's data host (system property data.url).
    public static String BuildUrl(String folder) {
        return System.getProperty("data.url", "http://127.0.0.1:8123/") + folder + (folder.isEmpty() ? "" : "/");
    }

    public static String _process_globals() throws Exception {
        _savedir = File.Combine(File.getDirRootExternal(), "DocxToPdf");
        File.MakeDir(File.getDirRootExternal(), "DocxToPdf");
        _provider = new fileprovider();
        return "";
    }

    public static String _service_create() throws Exception {
        _provider._initialize(processBA);
        return "";
    }
}
