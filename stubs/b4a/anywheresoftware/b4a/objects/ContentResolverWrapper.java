// Stand-in for the B4A ContentResolver library (only its nested UriWrapper is used).
package anywheresoftware.b4a.objects;

import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ContentResolverWrapper {
  public static class UriWrapper extends AbsObjectWrapper<Uri> {
    public void Parse(String uri) { setObject(Uri.parse(uri)); }
  }
}
