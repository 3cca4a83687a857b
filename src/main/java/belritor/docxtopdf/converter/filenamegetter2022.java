/*
 * Returns a readable name for a picked document's Uri. File URIs and URIs with no scheme give
 * their last path segment. Other URIs are queried for the DISPLAY_NAME column through the given
 * context, or through the application context when that is missing or is not a Context. Any
 * exception is logged and treated as no name.
 */
package belritor.docxtopdf.converter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

// Display name of a picked document: from the content resolver, or the last path segment of a file uri.
public class filenamegetter2022 {
    public BA ba;
    public JavaObject _ctxt = null;

    public String _initialize(BA _ba, JavaObject _context) {
        ba = _ba;
        _ctxt = _context;
        return "";
    }

    // "ERROR-ERROR" when there is no name.
    public String _getfilename(JavaObject _uri) {
        String name = null;
        try {
            Uri u = (Uri) _uri.getObject();
            if (u.getScheme() == null || u.getScheme().equals("file")) {
                name = u.getLastPathSegment();
            } else {
                Object c = _ctxt == null ? null : _ctxt.getObject();
                Context context = c instanceof Context ? (Context) c : BA.applicationContext;
                try (Cursor cur = context.getContentResolver().query(u, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    // An empty cursor, or a provider that returns no cursor, leaves the name null.
                    if (cur != null && cur.moveToFirst()) {
                        name = cur.getString(0);
                    }
                }
            }
        } catch (Exception e) {
            BA.LogInfo("filenamegetter2022: " + e);
        }
        return name == null || name.isEmpty() ? "ERROR-ERROR" : name;
    }
}
