package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Media3 stand-in for OkHttpDataSource.Factory: opens URLs with the app's OkHttp call factory,
 * sending the user agent and the default request headers.
 */
public final class OkHttpDataSourceFactory {
    public final Call.Factory callFactory;
    /** Sent when set. */
    public String userAgent;
    public final RequestProperties defaultRequestProperties = new RequestProperties();

    public OkHttpDataSourceFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    public OkHttpDataSource createDataSource() {
        return new OkHttpDataSource();
    }

    /** One open connection at a time; cancel() may be called from any thread. */
    public final class OkHttpDataSource {
        private volatile Call call;
        private Response response;
        /** Content length of the open response, -1 when unknown. */
        public long length = -1;

        public InputStream open(DataSpec spec) throws IOException {
            Request.Builder builder = new Request.Builder().url(spec.uri.toString());
            for (Map.Entry<String, String> e : defaultRequestProperties.snapshot().entrySet()) builder.header(e.getKey(), e.getValue());
            if (userAgent != null) builder.header("User-Agent", userAgent);
            call = callFactory.newCall(builder.build());
            response = call.execute();
            if (!response.isSuccessful()) {
                int code = response.code();
                String message = response.message();
                response.close();
                throw new HttpException(code, message);
            }
            ResponseBody body = response.body();
            length = body.contentLength();
            return body.byteStream();
        }

        public String readText(DataSpec spec) throws IOException {
            open(spec);
            try {
                return response.body().string();
            } finally {
                close();
            }
        }

        public void close() {
            if (response != null) response.close();
            response = null;
        }

        public void cancel() {
            Call c = call;
            if (c != null) c.cancel();
        }
    }
}
