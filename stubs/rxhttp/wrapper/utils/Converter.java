// Stand-in for the RxHttp library (not served here): reads a response body as JSON through Gson.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;

public final class Converter {
    private static final Gson GSON = new Gson();

    public static <R> R convert(Response response, Type type) throws IOException {
        String body = response.body().string();
        R result;
        try {
            result = GSON.fromJson(body, type);
        } catch (JsonParseException e) {
            throw new ParseException("-1", e.getMessage(), response);
        }
        if (result == null) throw new ParseException("-1", "empty response body", response);
        return result;
    }
}
