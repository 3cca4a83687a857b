/*
 * Builds the OPEN_DOCUMENT intent for .doc and .docx files and turns the activity result into one
 * open2022file_result event. A picked document gives success true, the fixed dir "ContentDir" and
 * the Uri as a string. A cancel, a failed result or missing data gives false and two empty
 * strings.
 */
package belritor.docxtopdf.converter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

// The system document picker for Word files; the result is raised as open2022file_result(success, dir, uri).
public class pickfile2022 {
    public BA ba;

    public String _initialize(BA _ba) {
        ba = _ba;
        return "";
    }

    public IntentWrapper _open_file() throws Exception {
        IntentWrapper i = new IntentWrapper();
        i.Initialize("android.intent.action.OPEN_DOCUMENT", "");
        i.AddCategory("android.intent.category.OPENABLE");
        // The broad type lets the MIME list in EXTRA_MIME_TYPES narrow the choice.
        i.SetType("*/*");
        ((Intent) i.getObject()).putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
        return i;
    }

    // Called with the picker's activity result.
    public void ProcessFileIntent(int resultCode, Intent data) {
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            Cancel2022_select();
        } else {
            ba.raiseEventFromUI(this, "open2022file_result", true, "ContentDir", uri.toString());
        }
    }

    public void Cancel2022_select() {
        ba.raiseEventFromUI(this, "open2022file_result", false, "", "");
    }
}
