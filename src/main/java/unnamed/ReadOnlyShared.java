package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** The read-only view of a shared buffer and the job that fills it (ReadonlySharedFlow). */
public final class ReadOnlyShared implements Flow<Object> {
    public final SharedBuffer buffer;
    public final Job job;

    public ReadOnlyShared(SharedBuffer buffer, Job job) {
        this.buffer = buffer;
        this.job = job;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        return buffer.flow.collect(collector, continuation);
    }
}
