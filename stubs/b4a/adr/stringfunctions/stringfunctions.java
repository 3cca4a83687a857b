// Stand-in for the StringFunctions B4A library class.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
    public BA ba;

    public String _initialize(BA ba) { this.ba = ba; return ""; }
}
