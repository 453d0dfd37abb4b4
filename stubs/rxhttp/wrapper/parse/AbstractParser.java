// Stand-in for the RxHttp library (not served here): a parser that knows the type T it produces.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import okhttp3.Response;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    /** Reads T from the subclass's generic superclass, e.g. {@code object : ResponseParser<LoginRes>() {}}. */
    protected AbstractParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected AbstractParser(Type type) {
        mType = type;
    }

    @Override
    public abstract T onParse(Response response) throws IOException;
}
