/*
 * Static helpers that start another app through an implicit intent: a SENDTO mail intent with
 * subject and body extras, or a VIEW intent for a URL. _send_feedback forwards to _send_email
 * unchanged.
 */
package belritor.docxtopdf.converter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

// Mail to the developer and links opened in another app.
public class sharelib {
    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _send_email(BA _ba, String _subject, String _body) throws Exception {
        IntentWrapper i = new IntentWrapper();
        // The mailto: data limits the choice to mail apps, with the recipient fixed in the Uri.
        i.Initialize("android.intent.action.SENDTO", "mailto:feedback@example.com");
        i.PutExtra("android.intent.extra.SUBJECT", _subject);
        i.PutExtra("android.intent.extra.TEXT", _body);
        start(_ba, i);
        return "";
    }

    public static String _send_feedback(BA _ba, String _subject, String _body) throws Exception {
        return _send_email(_ba, _subject, _body);
    }

    public static String _open_link(BA _ba, String _url) throws Exception {
        IntentWrapper i = new IntentWrapper();
        // The URL string becomes the intent's data.
        i.Initialize("android.intent.action.VIEW", _url);
        start(_ba, i);
        return "";
    }

    private static void start(BA ba, IntentWrapper i) {
        Common.StartActivity(ba, i.getObject());
    }
}
