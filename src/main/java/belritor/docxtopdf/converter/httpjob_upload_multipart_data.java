package belritor.docxtopdf.converter;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.randomaccessfile.CountingStreams;

// The upload job of upload_multipart: an httpjob that counts the body bytes actually sent.
public class httpjob_upload_multipart_data extends httpjob {
    public CountingStreams.CountingOutput _countingoutputstream1 = new CountingStreams.CountingOutput();

    // Every chunk read by the HTTP client is also written to the counting stream (over a stream
    // that discards the bytes). Closing the counting stream makes the next read fail, which aborts
    // the upload.
    @Override
    protected InputStream body(InputStream in) throws Exception {
        _countingoutputstream1.Initialize(OutputStream.nullOutputStream());
        final OutputStream counter = (OutputStream) _countingoutputstream1.getObject();
        return new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b >= 0) {
                    counter.write(b);
                }
                return b;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n > 0) {
                    counter.write(b, off, n);
                }
                return n;
            }
        };
    }
}
