package unnamed;

import java.io.IOException;

/** Media3 stand-in (InvalidResponseCodeException): the server answered with a non-2xx status. */
public final class HttpException extends IOException {
    public final int statusCode;

    public HttpException(int statusCode, String message) {
        super("Response code: " + statusCode + (message == null || message.isEmpty() ? "" : " " + message));
        this.statusCode = statusCode;
    }
}
