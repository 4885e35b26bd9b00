/*
 * Coroutine handle that can be disposed, report a child's cancellation and expose its parent Job.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface ParentJob extends DisposableHandle {
    boolean childCancelled(Throwable cause);

    Job getParent();
}
