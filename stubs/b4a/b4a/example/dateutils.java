// Stand-in for the DateUtils B4A library code module.
package b4a.example;

public class dateutils {
    public static String _process_globals() { return ""; }
}
