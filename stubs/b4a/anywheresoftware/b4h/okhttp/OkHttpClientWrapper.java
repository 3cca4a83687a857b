// Stand-in for the B4A OkHttp library (OkHttpClientWrapper, OkHttpRequest, OkHttpResponse), handing on to okhttp3.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import okhttp3.*;
import okio.BufferedSink;
import okio.Okio;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
  /** Requests in flight (changed on the main thread only). */
  public static int running;
  private String eventName;

  public void Initialize(String eventName) {
    this.eventName = eventName.toLowerCase();
    setObject(new OkHttpClient());
  }

  /** Sends on OkHttp's threads, reads the body there, then raises _ResponseSuccess / _ResponseError on ba from the handler. */
  public boolean Execute(final BA ba, OkHttpRequest req, final int taskId) {
    long t = req.timeout;
    OkHttpClient c = getObject().newBuilder().connectTimeout(t, TimeUnit.MILLISECONDS).readTimeout(t, TimeUnit.MILLISECONDS)
        .writeTimeout(t, TimeUnit.MILLISECONDS).build();
    final OkHttpResponse res = new OkHttpResponse();
    running++;
    c.newCall(req.build()).enqueue(new Callback() {
      public void onFailure(Call call, IOException e) {
        res.statusCode = -1;
        res.error = e.toString();
        done(res.error);
      }

      public void onResponse(Call call, Response r) {
        try (Response x = r) {
          res.setObject(r);
          res.statusCode = r.code();
          res.body = r.body().bytes();
        } catch (IOException e) {
          onFailure(call, e);
          return;
        }
        if (res.statusCode >= 300) res.error = new String(res.body, StandardCharsets.UTF_8);
        done(res.error.isEmpty() ? r.message() : res.error);
      }

      private void done(String reason) {
        BA.handler.post(() -> {
          running--;
          if (res.statusCode >= 200 && res.statusCode < 300) ba.raiseEvent(OkHttpClientWrapper.this, eventName + "_responsesuccess", res, taskId);
          else ba.raiseEvent(OkHttpClientWrapper.this, eventName + "_responseerror", res, reason, res.statusCode, taskId);
        });
      }
    });
    return true;
  }

  public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
    private String method, url, contentType = "application/octet-stream";
    private RequestBody body;
    int timeout = 30000;

    private void init(String url, String method, RequestBody body) {
      this.url = url;
      this.method = method;
      this.body = body;
      setObject(new Request.Builder());
    }

    public void InitializeGet(String url) { init(url, "GET", null); }

    public void InitializePost(String url, final InputStream in, final int length) {
      init(url, "POST", new RequestBody() {
        public MediaType contentType() { return MediaType.parse(contentType); }

        public long contentLength() { return length; }

        public boolean isOneShot() { return true; }

        public void writeTo(BufferedSink sink) throws IOException {
          try (okio.Source s = Okio.source(in)) {
            sink.writeAll(s);
          }
        }
      });
    }

    public void InitializePost2(String url, final byte[] data) {
      init(url, "POST", new RequestBody() {
        public MediaType contentType() { return MediaType.parse(contentType); }

        public long contentLength() { return data.length; }

        public void writeTo(BufferedSink sink) throws IOException { sink.write(data); }
      });
    }

    public void SetHeader(String name, String value) { getObject().header(name, value); }

    public void SetContentType(String type) { contentType = type; }

    public void setTimeout(int ms) { timeout = ms; }

    /** System property b4a.hosts = "127.0.0.1:PORT": https://HOST[:port]/path goes to http://127.0.0.1:PORT/path with Host: HOST. */
    Request build() {
      Request.Builder b = getObject();
      String target = System.getProperty("b4a.hosts");
      HttpUrl u = HttpUrl.get(url);
      if (target != null && !target.isEmpty() && u.isHttps()) {
        if (b.url(u).build().header("Host") == null) b.header("Host", u.port() == 443 ? u.host() : u.host() + ":" + u.port());
        String[] hp = target.split(":");
        u = u.newBuilder().scheme("http").host(hp[0]).port(Integer.parseInt(hp[1])).build();
      }
      return b.url(u).method(method, body).build();
    }
  }

  public static class OkHttpResponse extends AbsObjectWrapper<Response> {
    int statusCode;
    String error = "";
    byte[] body = new byte[0];

    public String getErrorResponse() { return error; }

    public byte[] getBytes() { return body; }

    /**
     * Empty in this stub, because onResponse has already closed the response after reading its
     * whole body. In the library, Release closes the response.
     */
    public void Release() {
    }
  }
}
