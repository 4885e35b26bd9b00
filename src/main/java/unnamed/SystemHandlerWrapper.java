/*
 * Wraps an Android Handler built on the given Looper and callback, so posted runnables and sent
 * messages run on that looper's thread. obtainMessage wraps a pooled Message addressed to this
 * same handler, and sendToTarget delivers it there.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Media3 stand-in for SystemHandlerWrapper: a Handler on one thread. */
public final class SystemHandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Looper looper, Handler.Callback callback) {
        this.handler = new Handler(looper, callback);
    }

    public SystemMessage obtainMessage(int what, Object obj) {
        return new SystemMessage(handler.obtainMessage(what, obj));
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public static final class SystemMessage {
        private final android.os.Message message;

        SystemMessage(android.os.Message message) {
            this.message = message;
        }

        public void sendToTarget() {
            message.sendToTarget();
        }
    }
}
