/*
 * Registers itself for the audio-becoming-noisy broadcast while enabled and, on receiving it,
 * stops playback by clearing the player's play-when-ready flag. setEnabled keeps registration in
 * step with the registered flag, so repeated calls with the same value do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Media3 stand-in for AudioBecomingNoisyManager: while enabled, pauses the player when the audio
 * output becomes noisy (headphones unplugged).
 */
public final class NoisyAudioReceiver extends BroadcastReceiver {
    private final Context context;
    private final MediaPlayer player;
    private boolean registered;

    public NoisyAudioReceiver(Context context, MediaPlayer player) {
        this.context = context;
        this.player = player;
    }

    public void setEnabled(boolean enabled) {
        if (enabled && !registered) {
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            // From API 33 the registration is marked not exported, so other apps cannot deliver to
            // this receiver.
            if (android.os.Build.VERSION.SDK_INT >= 33) context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            else context.registerReceiver(this, filter);
            registered = true;
        } else if (!enabled && registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // The pause is posted to the player's applicationHandler rather than applied on the
            // receiving thread.
            player.applicationHandler.post(() -> player.setPlayWhenReady(false));
        }
    }
}
