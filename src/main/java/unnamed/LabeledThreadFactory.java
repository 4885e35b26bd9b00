package unnamed;

import java.util.concurrent.ThreadFactory;

/** A thread factory giving every thread the same name (Util.newSingleThreadExecutor's). */
public final class LabeledThreadFactory implements ThreadFactory {
    public final String name;

    public LabeledThreadFactory(String name, byte variant) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, name);
    }
}
