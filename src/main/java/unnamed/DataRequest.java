/*
 * Keeps one position value taken from the constructor arguments, and both constructors end up
 * storing only that value.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class DataRequest {
    public static final AtomicLong nextId = new AtomicLong();
    public final long position;

    public DataRequest(DataSpec dataSpec, long position) {
        // The given position is passed into the networkRequestStartElapsedRealtimeMs slot, which
        // the full constructor stores as position.
        this(dataSpec, dataSpec.uri, Collections.emptyMap(), position, 0L, 0L);
    }

    public DataRequest(DataSpec dataSpec, Uri uri, Map responseHeaders, long networkRequestStartElapsedRealtimeMs, long downloadStartElapsedRealtimeMs, long downloadEndElapsedRealtimeMs) {
        this.position = networkRequestStartElapsedRealtimeMs;
    }
}
