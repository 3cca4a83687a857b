// Stand-in for the B4A runtime's CanvasWrapper (only its nested BitmapWrapper is used).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
  public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    public void Initialize(String dir, String name) throws IOException {
      try (InputStream in = File.OpenInput(dir, name).getObject()) {
        Bitmap b = BitmapFactory.decodeStream(in);
        if (b == null) throw new IOException("Cannot decode bitmap: " + name);
        setObject(b);
      }
    }
  }
}
