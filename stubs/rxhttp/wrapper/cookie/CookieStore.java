// Stand-in for the RxHttp library (not served here): an OkHttp cookie jar kept in memory and in a file of dir.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class CookieStore implements CookieJar {
    private final File file;
    private List<Cookie> cookies;

    public CookieStore(File dir) {
        file = new File(dir, "cookies.txt");
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> all = all();
        for (Cookie c : received) {
            all.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
            if (c.expiresAt() > System.currentTimeMillis()) all.add(c);
        }
        // One line per cookie: its domain, a tab, its Set-Cookie form.
        List<String> lines = new ArrayList<>();
        for (Cookie c : all) lines.add(c.domain() + "\t" + c);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines);
        } catch (IOException ignored) {
            // The cookies stay in memory for this run.
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie c : all()) {
            if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) matching.add(c);
        }
        return matching;
    }

    private List<Cookie> all() {
        if (cookies == null) {
            cookies = new ArrayList<>();
            try {
                if (file.exists()) {
                    for (String line : Files.readAllLines(file.toPath())) {
                        String[] parts = line.split("\t", 2);
                        Cookie c = Cookie.parse(HttpUrl.get("http://" + parts[0] + "/"), parts[1]);
                        if (c != null) cookies.add(c);
                    }
                }
            } catch (IOException ignored) {
                // Start with no cookies.
            }
        }
        return cookies;
    }
}
