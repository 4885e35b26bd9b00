package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

/** configureSharing(replay = 1): the upstream, the extra buffer beyond the replay, its overflow and context. */
public final class ShareConfig {
    public final Object upstream;
    public final int extraCapacity;
    public final BufferOverflow overflow;
    public final CoroutineContext context;

    public ShareConfig(Object upstream, int extraCapacity, BufferOverflow overflow, CoroutineContext context) {
        this.upstream = upstream;
        this.extraCapacity = extraCapacity;
        this.overflow = overflow;
        this.context = context;
    }

    /** With one replayed value the buffer holds the channel default (64) in all. */
    public static ShareConfig of(Object upstream) {
        return new ShareConfig(upstream, 64 - 1, BufferOverflow.SUSPEND, EmptyCoroutineContext.INSTANCE);
    }
}
