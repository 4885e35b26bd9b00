package unnamed;

/**
 * Media3 stand-in: a playback failure with Media3's error code (1xxx misc, 2xxx input/output,
 * 3xxx parsing, 4xxx decoding, 5xxx audio track). The cause tells more, e.g. an HttpException.
 */
public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_BEHIND_LIVE_WINDOW = 1002;
    public static final int ERROR_CODE_TIMEOUT = 1003;
    public static final int ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = 2001;
    public static final int ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT = 2002;
    public static final int ERROR_CODE_IO_BAD_HTTP_STATUS = 2004;
    public static final int ERROR_CODE_PARSING_MANIFEST_MALFORMED = 3002;
    public static final int ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED = 3003;
    public static final int ERROR_CODE_DECODING_FORMAT_UNSUPPORTED = 4003;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** Sorts an input/output failure into the code Media3 gives it. */
    public static PlaybackException forIo(java.io.IOException e) {
        int code = e instanceof HttpException ? ERROR_CODE_IO_BAD_HTTP_STATUS
                : e instanceof java.net.SocketTimeoutException || e instanceof java.io.InterruptedIOException
                ? ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT : ERROR_CODE_IO_NETWORK_CONNECTION_FAILED;
        return new PlaybackException("Source error", e, code);
    }
}
