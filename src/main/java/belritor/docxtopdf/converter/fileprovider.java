/*
 * Creates the shared folder inside the internal directory on _initialize, which must run first so
 * that _sharedfolder is set. It then builds file Uris for names in that folder and puts them on
 * intents.
 */
package belritor.docxtopdf.converter;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;

// Gives other apps a URI for a file copied to the shared folder.
public class fileprovider {
    public BA ba;
    public String _sharedfolder = "";

    public String _initialize(BA _ba) throws Exception {
        ba = _ba;
        _sharedfolder = File.Combine(File.getDirInternal(), "shared");
        File.MakeDir(File.getDirInternal(), "shared");
        return "";
    }

    public Object _getfileuri(String _name) {
        return Uri.fromFile(new java.io.File(_sharedfolder, _name));
    }

    public String _setfileuriasintentdata(IntentWrapper _in, String _name) {
        Intent i = (Intent) _in.getObject();
        i.setData((Uri) _getfileuri(_name));
        // Asks the system to grant the receiving app read access to the data Uri.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }
}
