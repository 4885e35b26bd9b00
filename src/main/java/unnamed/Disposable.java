package unnamed;

/** A handle whose dispose() releases what it holds: kotlinx.coroutines' DisposableHandle. */
public interface Disposable extends kotlinx.coroutines.DisposableHandle {
}
