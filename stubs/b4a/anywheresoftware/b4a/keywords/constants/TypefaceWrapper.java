// Stand-in for the B4A runtime's Typeface keyword (the FontAwesome font: asset fontawesome.ttf, else the default face).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
  private static Typeface fontAwesome;

  public static Typeface getFONTAWESOME() {
    if (fontAwesome == null) {
      try {
        fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
      } catch (RuntimeException e) {
        fontAwesome = Typeface.DEFAULT;
      }
    }
    return fontAwesome;
  }
}
