// Stand-in for the B4A RandomAccessFile library's CountingStreams (an output stream counting the bytes written).
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.*;

public class CountingStreams {
  public static class CountingOutput extends AbsObjectWrapper<OutputStream> {
    public void Initialize(OutputStream out) {
      setObject(new Counter(out));
    }

    public long getCount() {
      return ((Counter) getObject()).count;
    }

    public void Close() throws IOException {
      getObject().close();
    }
  }

  private static class Counter extends FilterOutputStream {
    volatile long count;

    Counter(OutputStream out) {
      super(out);
    }

    @Override
    public void write(int b) throws IOException {
      out.write(b);
      count++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
      out.write(b, off, len);
      count += len;
    }
  }
}
