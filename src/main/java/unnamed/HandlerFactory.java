package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** Builds the handler that posts frame work (HandlerCompat.createAsync): asynchronous where the platform allows. */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(Looper looper) {
        return Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
    }
}
