package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Media3 stand-in for SystemHandlerWrapper: a Handler on one thread. */
public final class SystemHandlerWrapper {
    public final Handler a;

    public SystemHandlerWrapper(Looper looper, Handler.Callback callback) {
        this.a = new Handler(looper, callback);
    }

    /** obtainMessage */
    public Msg a(int what, Object obj) {
        return new Msg(a.obtainMessage(what, obj));
    }

    /** post */
    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }

    public static final class Msg {
        private final android.os.Message message;

        Msg(android.os.Message message) {
            this.message = message;
        }

        /** sendToTarget */
        public void b() {
            message.sendToTarget();
        }
    }
}
