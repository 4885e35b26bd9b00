/*
 * Single Provider whose kind picks the default value it returns. Some kinds return fixed
 * constants, Unit or null. Others build a fresh object on every call, such as a UUID, a
 * serializer, a color scheme or pointer state. Several kinds fail through an error helper that
 * names a missing local. Kind 9 builds a frame clock tied to the main thread's Choreographer.
 */
package unnamed;

import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.UUID;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ValueProvider implements Provider {
    /**
     * Fixed at construction; kinds 0 to 27 are handled, and any other value makes provide return
     * null.
     */
    public final byte kind;

    public ValueProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object provide() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return InitialValue.VALUE;
            case 1:
                // These kinds never return a value: if missing ever returned, throw null would
                // raise a NullPointerException.
                CompositionLocalErrors.missing("LocalConfiguration");
                throw null;
            case 2:
                CompositionLocalErrors.missing("LocalContext");
                throw null;
            case 3:
                CompositionLocalErrors.missing("LocalImageVectorCache");
                throw null;
            case 4:
                CompositionLocalErrors.missing("LocalResourceIdCache");
                throw null;
            case 5:
                CompositionLocalErrors.missing("LocalView");
                throw null;
            case 6:
                // Each call yields a new random UUID; kinds 6 and 7 behave the same.
                return UUID.randomUUID();
            case 7:
                return UUID.randomUUID();
            case 8:
                return "DEFAULT_TEST_TAG";
            case 9:
                Choreographer choreographer;
                // Choreographer.getInstance is per-looper, so on a background thread the caller
                // blocks until a task dispatched to the main dispatcher returns the main thread's
                // instance.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    CoroutineDispatcher dispatcher = Dispatchers.getMain();
                    choreographer = (Choreographer) CoroutineUtils.runBlocking(dispatcher, new SuspendTask(2, null, (byte) 0));
                }
                // The handler is always bound to the main looper, whichever thread provide runs
                // on.
                Handler handler = HandlerFactory.create(Looper.getMainLooper());
                AndroidFrameClock frameClock = new AndroidFrameClock(choreographer, handler);
                // The frame clock is combined with its own clock field into a single returned
                // value.
                return SharedUtils.combine(frameClock, frameClock.clock);
            case 10:
            case 11:
            case 12:
                return unit;
            case 13:
                return DefaultShapes.INSTANCE;
            case 14:
                return ComposeTokens.FALLBACK;
            case 15:
                // The colour comes from a fixed constant passed to ColorCode.fromArgb.
                return new ColorCode(ColorCode.fromArgb(1308617531));
            case 16:
                return null;
            case 17:
                // Kind 17 pairs String's Kotlin class with the string serializer, and kind 18
                // wraps the same serializer so it accepts nulls.
                return new TypedSerializer(Reflection.getOrCreateKotlinClass(String.class), StringSerializer.INSTANCE);
            case 18:
                return new NullableSerializer(StringSerializer.INSTANCE);
            case 19:
                // A new color scheme is built on each call from the fixed color tokens, in the
                // constructor's argument order.
                return new ColorSchemeValues(ColorTokens.primary, ColorTokens.onPrimary, ColorTokens.primaryContainer, ColorTokens.onPrimaryContainer, ColorTokens.inversePrimary, ColorTokens.secondary, ColorTokens.onSecondary, ColorTokens.secondaryContainer, ColorTokens.onSecondaryContainer, ColorTokens.tertiary, ColorTokens.onTertiary, ColorTokens.tertiaryContainer, ColorTokens.onTertiaryContainer, ColorTokens.background, ColorTokens.onBackground, ColorTokens.surface, ColorTokens.onSurface, ColorTokens.surfaceVariant, ColorTokens.onSurfaceVariant, ColorTokens.primary, ColorTokens.inverseSurface, ColorTokens.inverseOnSurface, ColorTokens.error, ColorTokens.onError, ColorTokens.errorContainer, ColorTokens.onErrorContainer, ColorTokens.outline, ColorTokens.outlineVariant, ColorTokens.scrim, ColorTokens.surfaceBright, ColorTokens.surfaceDim, ColorTokens.surfaceContainer, ColorTokens.surfaceContainerHigh, ColorTokens.surfaceContainerHighest, ColorTokens.surfaceContainerLow, ColorTokens.surfaceContainerLowest, ColorTokens.primaryFixed, ColorTokens.primaryFixedDim, ColorTokens.onPrimaryFixed, ColorTokens.onPrimaryFixedVariant, ColorTokens.secondaryFixed, ColorTokens.secondaryFixedDim, ColorTokens.onSecondaryFixed, ColorTokens.onSecondaryFixedVariant, ColorTokens.tertiaryFixed, ColorTokens.tertiaryFixedDim, ColorTokens.onTertiaryFixed, ColorTokens.onTertiaryFixedVariant);
            case 20:
                return Boolean.TRUE;
            case 21:
                return unit;
            case 22:
            case 23:
            case 24:
                return null;
            case 25:
                ViewLocalErrors.missing("LocalViewConfiguration");
                throw null;
            case 26:
                ViewLocalErrors.missing("LocalWindowInfo");
                throw null;
            case 27:
                // Each call returns a new, unshared PointerInputState.
                return new PointerInputState();
            default:
                return null;
        }
    }
}
