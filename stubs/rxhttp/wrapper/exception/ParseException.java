// Stand-in for the RxHttp library (not served here): a request failure with the server's (or HTTP) error code.
package rxhttp.wrapper.exception;

import java.io.IOException;
import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;

    /** response may be null (failures found before any request); nothing here reads it. */
    public ParseException(String code, String message, Response response) {
        super(message);
        errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
