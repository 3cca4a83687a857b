package belritor.docxtopdf.converter;

// Module with no subs of its own: only its process globals are run at start-up.
public class xuiviewsutils {
    public static String _process_globals() {
        return "";
    }
}
