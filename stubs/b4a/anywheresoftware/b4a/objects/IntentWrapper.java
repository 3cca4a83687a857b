// Stand-in for the B4A runtime's IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
  public static final String ACTION_VIEW = Intent.ACTION_VIEW, ACTION_SEND = Intent.ACTION_SEND;

  public void Initialize(String action, String uri) { setObject(uri == null || uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri))); }

  public void Initialize2(String uri, int flags) throws java.net.URISyntaxException { setObject(Intent.parseUri(uri, flags)); }

  public void SetType(String type) {
    Intent i = getObject();
    if (i.getData() != null) i.setDataAndType(i.getData(), type);
    else i.setType(type);
  }

  public void AddCategory(String c) { getObject().addCategory(c); }

  public void setFlags(int f) { getObject().setFlags(f); }

  public String getAction() { return getObject().getAction(); }

  public void PutExtra(String name, Object value) {
    Intent i = getObject();
    if (value instanceof AbsObjectWrapper) value = ((AbsObjectWrapper<?>) value).getObjectOrNull();
    if (value instanceof String) i.putExtra(name, (String) value);
    else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
    else if (value instanceof Integer) i.putExtra(name, (Integer) value);
    else if (value instanceof Long) i.putExtra(name, (Long) value);
    else if (value instanceof Double) i.putExtra(name, (Double) value);
    else if (value instanceof CharSequence) i.putExtra(name, (CharSequence) value);
    else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
    else if (value instanceof String[]) i.putExtra(name, (String[]) value);
    else i.putExtra(name, (Serializable) value);
  }

}
