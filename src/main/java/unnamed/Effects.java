/*
 * Provides effect helpers for the composer: launchedEffect and disposableEffect remember an object
 * in the current slot, replace it when the key changed or the slot is empty, and start it only
 * after composition, while the slot's onForgotten cancels or disposes it. sideEffect queues its
 * block after every composition, and the modifier helpers append named elements to a chain.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** LaunchedEffect, DisposableEffect, SideEffect, background and onGloballyPositioned of the Compose stand-in. */
public final class Effects {
    private Effects() {
    }

    /** A running LaunchedEffect: cancelled when its slot is left or its key changes. */
    static final class LaunchedJob extends Remembered {
        private final Composition composition;
        private Job job;
        /**
         * Set on forget so a start queued for after composition does nothing if the slot was
         * dropped before it ran.
         */
        private boolean forgotten;

        LaunchedJob(Composition composition, Object block) {
            super(block);
            this.composition = composition;
        }

        void start() {
            if (forgotten) {
                return;
            }
            Object block = value;
            // Runs the remembered block in the composition's scope, passing it the coroutine scope
            // and continuation.
            job = BuildersKt.launch(composition.scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2<Object, Object, Object>) (scope, cont) -> ComposableLambda.call2(block, scope, cont));
        }

        @Override
        public void onForgotten() {
            // The job is null when start has not yet run, so only a launched job is cancelled.
            forgotten = true;
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    /** A DisposableEffect: its body's result is run when the slot is left or the key changes. */
    static final class Disposable extends Remembered {
        private Object onDispose;
        private boolean forgotten;

        Disposable(Object effect) {
            super(effect);
        }

        void start(Composition composition) {
            if (!forgotten) {
                onDispose = ComposableLambda.call1(value, composition);
            }
        }

        @Override
        public void onForgotten() {
            forgotten = true;
            Object d = onDispose;
            // Cleared before running, so a second onForgotten finds nothing and disposes nothing
            // twice.
            onDispose = null;
            // The body's result may be an AutoCloseable, a callable block, or Unit meaning nothing
            // to dispose; a checked close failure is rethrown as IllegalStateException.
            if (d instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) d).close();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            } else if (d != null && d != kotlin.Unit.INSTANCE) {
                ComposableLambda.call0(d);
            }
        }
    }

    public static void launchedEffect(Object block, UiComposer composer, Object key) {
        boolean changed = composer.changed(key);
        Object current = composer.rememberedValue();
        // When the key is unchanged and the slot already holds a job, the running job is kept and
        // nothing restarts.
        if (changed || current == SlotMarker.EMPTY) {
            LaunchedJob job = new LaunchedJob(composer.composition, block);
            composer.updateRememberedValue(job);
            // Starting is deferred until composition finishes, so the coroutine never launches
            // mid-composition.
            composer.composition.afterComposition(job::start);
        }
    }

    public static void disposableEffect(Object key, Object effect, UiComposer composer) {
        boolean changed = composer.changed(key);
        Object current = composer.rememberedValue();
        if (changed || current == SlotMarker.EMPTY) {
            Disposable d = new Disposable(effect);
            composer.updateRememberedValue(d);
            Composition composition = composer.composition;
            composition.afterComposition(() -> d.start(composition));
        }
    }

    public static void sideEffect(Object effect, UiComposer composer) {
        // Has no key, so the block is queued again after each composition that reaches this call.
        composer.composition.afterComposition(() -> ComposableLambda.call0(effect));
    }

    public static ModifierSpec background(ModifierSpec modifier, long color, Object shape) {
        // The element's value is the colour's text, followed by a space and the shape only when a
        // shape is given.
        return ModifierElement.add(modifier, "background", new ColorValue(color) + (shape == null ? "" : " " + shape));
    }

    /** Modifier.background(brush): a gradient or solid brush behind the content. */
    public static ModifierSpec background(ModifierSpec modifier, Object brush) {
        return ModifierElement.add(modifier, "background", brush);
    }

    public static ModifierSpec onPositioned(ModifierSpec modifier, Object callback) {
        return ModifierElement.add(modifier, "onPositioned", callback);
    }
}
