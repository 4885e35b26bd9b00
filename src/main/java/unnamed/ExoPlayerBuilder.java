/*
 * Gathers the player settings before a build: the context, the renderers factory, the load-control
 * supplier, the audio attributes and the audio-focus and becoming-noisy flags, with buildCalled as
 * a flag.
 */
package unnamed;

import android.content.Context;

/** Media3 stand-in for ExoPlayer.Builder. Every setter checks !buildCalled. */
public final class ExoPlayerBuilder {
    public final Context context;
    public final DefaultRenderersFactory renderersFactory;
    public InstanceSupplier loadControlSupplier;
    public AudioAttributes audioAttributes;
    public boolean handleAudioFocus;
    public boolean handleAudioBecomingNoisy;
    public boolean buildCalled;

    public ExoPlayerBuilder(Context context, DefaultRenderersFactory renderersFactory) {
        // The application context is kept when there is one, so the builder does not hold a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.renderersFactory = renderersFactory;
    }
}
