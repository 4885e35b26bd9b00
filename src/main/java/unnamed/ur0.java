package unnamed;

import android.content.Context;

/** Media3 stand-in for ExoPlayer.Builder. Every setter checks !o (build not yet called). */
public final class ur0 {
    public final Context context;
    public final m40 renderersFactory;
    /** load control supplier */
    public yh e;
    /** audio attributes */
    public nh h;
    /** handleAudioFocus */
    public boolean i;
    /** handleAudioBecomingNoisy */
    public boolean j;
    /** buildCalled */
    public boolean o;

    public ur0(Context context, m40 renderersFactory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.renderersFactory = renderersFactory;
    }
}
