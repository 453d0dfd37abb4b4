// Stand-in for the RxHttp library (not served here): builds a GET or form/multipart POST and hands it to OkHttp.
package rxhttp.wrapper.param;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import com.selvilia.kaifabu.cjzs.app.api.NetUrl;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import rxhttp.RxHttpPlugins;

public final class RxHttp {
    private final boolean post;
    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private final List<MultipartBody.Part> parts = new ArrayList<>();

    private RxHttp(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp(false, formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(true, url);
    }

    public RxHttp add(String key, Object value) {
        params.add(new String[]{key, String.valueOf(value)});
        return this;
    }

    public RxHttp addFile(String key, File file) {
        parts.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(file, null)));
        return this;
    }

    public RxHttp addPart(Context context, String key, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = uri.getLastPathSegment();
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        }
        String type = resolver.getType(uri);
        parts.add(MultipartBody.Part.createFormData(key, name, new RequestBody() {
            @Override
            public MediaType contentType() {
                return type == null ? null : MediaType.parse(type);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (InputStream in = resolver.openInputStream(uri)) {
                    sink.writeAll(Okio.source(in));
                }
            }
        }));
        return this;
    }

    /** Relative urls go to -Dcjzs.server.url (else NetUrl.DEV_URL); absolute DEV_URL ones move there too. */
    static String resolve(String url) {
        // The real RxHttp reads no system property here. It puts the domain from the field marked
        // with its DefaultDomain annotation in front of urls that do not start with http, and it
        // leaves absolute urls as they are, including DEV_URL ones.
        String server = System.getProperty("cjzs.server.url");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return server != null && url.startsWith(NetUrl.DEV_URL) ? server + url.substring(NetUrl.DEV_URL.length()) : url;
        }
        return (server != null ? server : NetUrl.DEV_URL) + (url.startsWith("/") ? url.substring(1) : url);
    }

    public Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.get(resolve(url));
        if (!post) {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (String[] p : params) query.addQueryParameter(p[0], p[1]);
            return new Request.Builder().url(query.build()).build();
        }
        RequestBody body;
        if (parts.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) form.add(p[0], p[1]);
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params) multipart.addFormDataPart(p[0], p[1]);
            for (MultipartBody.Part part : parts) multipart.addPart(part);
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }

    public Call newCall() {
        return RxHttpPlugins.getOkHttpClient().newCall(buildRequest());
    }
}
