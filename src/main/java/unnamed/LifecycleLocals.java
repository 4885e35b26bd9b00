package unnamed;

/** LocalLifecycleOwner: the activity hosting the composition (ComposeSupport provides it). */
public final class LifecycleLocals {
    public static final LocalKey owner = LocalKey.computed("LocalLifecycleOwner",
            (kotlin.jvm.functions.Function0<Object>) () -> CompositionLocalErrors.missing("LocalLifecycleOwner"));

    private LifecycleLocals() {
    }
}
