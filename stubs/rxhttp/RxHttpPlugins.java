// Stand-in for the RxHttp library (not served here): keeps the OkHttpClient that every RxHttp request uses.
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();
    private static OkHttpClient client;

    public static synchronized RxHttpPlugins init(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return plugins;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
