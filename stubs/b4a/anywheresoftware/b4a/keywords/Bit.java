// Stand-in for the B4A runtime's Bit keyword.
package anywheresoftware.b4a.keywords;

import java.io.IOException;
import java.io.InputStream;

public class Bit {
  public static byte[] InputStreamToBytes(InputStream in) throws IOException {
    try (InputStream i = in) {
      return i.readAllBytes();
    }
  }
}
