// Stand-in for the B4A RandomAccessFile library's CompressedStreams (gzip / zlib).
package anywheresoftware.b4a.randomaccessfile;

import java.io.*;
import java.util.zip.*;

public class CompressedStreams {
  private static boolean gzip(String type) throws IOException {
    if (type.equalsIgnoreCase("gzip")) return true;
    if (type.equalsIgnoreCase("zlib")) return false;
    throw new IOException("Unknown compression type: " + type);
  }

  public byte[] DecompressBytes(byte[] data, String type) throws IOException {
    ByteArrayInputStream bi = new ByteArrayInputStream(data);
    try (InputStream in = gzip(type) ? new GZIPInputStream(bi) : new InflaterInputStream(bi)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] b = new byte[8192];
      for (int r; (r = in.read(b)) > 0; ) out.write(b, 0, r);
      return out.toByteArray();
    }
  }
}
