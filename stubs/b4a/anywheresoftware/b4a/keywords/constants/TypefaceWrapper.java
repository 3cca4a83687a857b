// Stand-in for the B4A runtime's Typeface keyword: FontAwesome, which the runtime carries, is the default face here.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
  public static Typeface getFONTAWESOME() {
    return Typeface.DEFAULT;
  }
}
