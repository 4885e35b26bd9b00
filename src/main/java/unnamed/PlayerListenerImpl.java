/*
 * Turns media player callbacks into updates of the controller's PlaybackState flow and into
 * recovery actions. Track changes go straight to updateTracks, while playing, buffering, recovered
 * and ended flags are written into mutableState. Errors on live items are first answered with a
 * seek and prepare, a one-time fallback replay or a delayed retry. Errors on other items, and live
 * errors that no recovery branch takes, become a localized message in the state. The controller's
 * retryCount is shared: onPlayerError raises it and onPlaybackStateChanged clears it, so the retry
 * delays start over after each recovery.
 */
package unnamed;

import android.content.Context;

import com.luxiatv.app.R;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Bridges player callbacks into the controller. Every uiState change rereads the current value and
 * rebuilds its copy until compareAndSet accepts it, so each copy starts from the latest value read.
 */
public final class PlayerListenerImpl implements PlayerListener {
    /**
     * Controller whose mutableState, player, mediaItem, retryCount, hlsFallback and nextEpisodeJob
     * fields are read and written by the callbacks; the listener keeps no state of its own.
     */
    public final PlayerViewModel controller;

    public PlayerListenerImpl(PlayerViewModel playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        // Track changes need no PlaybackState copy here; the controller's updateTracks handles
        // them directly.
        controller.updateTracks(tracks);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlaybackState playbackState;
        PlayerViewModel playbackController = this.controller;
        MutableStateFlow stateFlow = playbackController.mutableState;
        // Only isPlaying is replaced; the other fields are kept.
        do {
            playbackState = (PlaybackState) stateFlow.getValue();
        } while (!stateFlow.compareAndSet(playbackState, playbackState.withPlaying(isPlaying)));
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // The code is divided by 1000 below to get a category, e.g. 3002 gives 3 and 4001 gives 4;
        // that category drives both the recovery choice and the message choice.
        int errorCode = error.errorCode;
        PlayerViewModel playbackController = this.controller;
        MediaPlayer player = playbackController.player;
        MediaItem item = playbackController.mediaItem;
        // Without a current item there is nothing to retry, and no message is posted, so the error
        // is dropped.
        if (item == null) {
            return;
        }
        // Only live items get automatic recovery; for any other item every error falls through to
        // the message loop below.
        if (item.isLive) {
            // behind the live window: restart at the default position
            if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                // prepare() after the seek reloads the failed player; this branch does not touch
                // retryCount, so it can repeat as often as the error recurs.
                player.seekTo(player.getCurrentMediaItemIndex(), MediaPlayer.TIME_UNSET, false);
                player.prepare();
                return;
            }
            int category = errorCode / 1000;
            // Category 3 errors on a URL whose part before '?' does not end in .m3u8 (case
            // ignored) replay the item once via play(item, 0L, true); e.g. stream.ts?k=1 is cut to
            // stream.ts, which qualifies, while LIVE.M3U8?x=2 does not.
            if (category == 3 && !playbackController.hlsFallback && !StringsKt.endsWith(StringsKt.substringBefore(item.url, '?', item.url), ".m3u8", true)) {
                // The flag is set before play, so a second category 3 error skips this branch
                // while hlsFallback stays true and goes on to the delayed retry.
                playbackController.hlsFallback = true;
                playbackController.play(item, 0L, true);
                return;
            }
            // retry with exponential backoff, capped at 8 seconds
            int i = playbackController.retryCount;
            // With retryCount 0 to 4 the delays are 1000, 2000, 4000, 8000 and min(8000, 16000) =
            // 8000 ms; at 5, or for any category 4 error, no retry is scheduled and the message is
            // shown instead. The shift stays small because i is below 5.
            if (i < 5 && category != 4) {
                playbackController.retryCount = i + 1;
                playbackController.scheduleRetry(Math.min(8000L, 1000L << i));
                return;
            }
        }
        // The message is built inside the loop, so a lost compareAndSet race rebuilds it; it
        // depends only on the error and the context, so each pass yields the same text.
        MutableStateFlow stateFlow = playbackController.mutableState;
        PlaybackState playbackState;
        String string;
        do {
            playbackState = (PlaybackState) stateFlow.getValue();
            Context context = playbackController.app;
            Throwable cause = error.getCause();
            // A status code from an HttpException cause takes priority over the player's error
            // code; any other cause, or none, falls back to the code.
            HttpException httpException = cause instanceof HttpException ? (HttpException) cause : null;
            Integer num = httpException != null ? httpException.statusCode : null;
            if (num == null) {
                int category = errorCode / 1000;
                // Only 2001 and 2002 map to the network message; other codes in that range, such
                // as 2000 or 2004, reach the switch and get the generic message with their name.
                if (2001 <= errorCode && errorCode < 2003) {
                    string = context.getString(R.string.player_err_network);
                } else if (category == 3) {
                    string = context.getString(R.string.player_err_format);
                } else if (category == 4 || category == 5) {
                    string = context.getString(R.string.player_err_decoder);
                } else {
                    String name;
                    // The chosen name is passed as the format argument of player_err_other, so the
                    // text shows which code failed.
                    switch (errorCode) {
                        case -100:
                            name = "ERROR_CODE_DISCONNECTED";
                            break;
                        case -6:
                            name = "ERROR_CODE_NOT_SUPPORTED";
                            break;
                        case -4:
                            name = "ERROR_CODE_PERMISSION_DENIED";
                            break;
                        case -3:
                            name = "ERROR_CODE_BAD_VALUE";
                            break;
                        case -2:
                            name = "ERROR_CODE_INVALID_STATE";
                            break;
                        case 7000:
                            name = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                            break;
                        case 7001:
                            name = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                            break;
                        case -110:
                            name = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                            break;
                        case -109:
                            name = "ERROR_CODE_END_OF_PLAYLIST";
                            break;
                        case -108:
                            name = "ERROR_CODE_SETUP_REQUIRED";
                            break;
                        case -107:
                            name = "ERROR_CODE_SKIP_LIMIT_REACHED";
                            break;
                        case -106:
                            name = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                            break;
                        case -105:
                            name = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                            break;
                        case -104:
                            name = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                            break;
                        case -103:
                            name = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                            break;
                        case -102:
                            name = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                            break;
                        case 1000:
                            name = "ERROR_CODE_UNSPECIFIED";
                            break;
                        case 1001:
                            name = "ERROR_CODE_REMOTE_ERROR";
                            break;
                        case 1002:
                            name = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                            break;
                        case 1003:
                            name = "ERROR_CODE_TIMEOUT";
                            break;
                        case 1004:
                            name = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                            break;
                        case 2000:
                            name = "ERROR_CODE_IO_UNSPECIFIED";
                            break;
                        case 2001:
                            name = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                            break;
                        case 2002:
                            name = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                            break;
                        case 2003:
                            name = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                            break;
                        case 2004:
                            name = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                            break;
                        case 2005:
                            name = "ERROR_CODE_IO_FILE_NOT_FOUND";
                            break;
                        case 2006:
                            name = "ERROR_CODE_IO_NO_PERMISSION";
                            break;
                        case 2007:
                            name = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                            break;
                        case 2008:
                            name = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                            break;
                        case 3001:
                            name = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                            break;
                        case 3002:
                            name = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                            break;
                        case 3003:
                            name = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                            break;
                        case 3004:
                            name = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                            break;
                        case 4001:
                            name = "ERROR_CODE_DECODER_INIT_FAILED";
                            break;
                        case 4002:
                            name = "ERROR_CODE_DECODER_QUERY_FAILED";
                            break;
                        case 4003:
                            name = "ERROR_CODE_DECODING_FAILED";
                            break;
                        case 4004:
                            name = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                            break;
                        case 4005:
                            name = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                            break;
                        case 4006:
                            name = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                            break;
                        case 5001:
                            name = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                            break;
                        case 5002:
                            name = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                            break;
                        case 5003:
                            name = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                            break;
                        case 5004:
                            name = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                            break;
                        case 6000:
                            name = "ERROR_CODE_DRM_UNSPECIFIED";
                            break;
                        case 6001:
                            name = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                            break;
                        case 6002:
                            name = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                            break;
                        case 6003:
                            name = "ERROR_CODE_DRM_CONTENT_ERROR";
                            break;
                        case 6004:
                            name = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                            break;
                        case 6005:
                            name = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                            break;
                        case 6006:
                            name = "ERROR_CODE_DRM_SYSTEM_ERROR";
                            break;
                        case 6007:
                            name = "ERROR_CODE_DRM_DEVICE_REVOKED";
                            break;
                        case 6008:
                            name = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                            break;
                        default:
                            // Unlisted codes at or above 1000000 are labelled custom and any other
                            // unlisted code invalid; e.g. 2500 gives "invalid error code".
                            name = errorCode >= 1000000 ? "custom error code" : "invalid error code";
                            break;
                    }
                    string = context.getString(R.string.player_err_other, name);
                }
            } else if (num.intValue() == 404) {
                string = context.getString(R.string.player_err_not_found);
            } else if (num.intValue() >= 500) {
                string = context.getString(R.string.player_err_server, num);
            } else {
                string = context.getString(R.string.player_err_denied, num);
            }
        } while (!stateFlow.compareAndSet(playbackState, playbackState.withError(string)));
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        PlaybackState playbackState;
        PlayerViewModel playbackController = this.controller;
        MutableStateFlow stateFlow = playbackController.mutableState;
        // The buffering flag is rewritten on every state change, true only for state 2, so any
        // other state clears it.
        boolean isBuffering = state == 2;
        do {
            playbackState = (PlaybackState) stateFlow.getValue();
        } while (!stateFlow.compareAndSet(playbackState, playbackState.withBuffering(isBuffering)));
        // Clearing retryCount makes the next live error start again at a 1000 ms delay;
        // withRecovered runs in its own compareAndSet loop after the buffering update.
        if (state == 3) {
            playbackController.retryCount = 0;
            do {
                playbackState = (PlaybackState) stateFlow.getValue();
            } while (!stateFlow.compareAndSet(playbackState, playbackState.withRecovered()));
        }
        if (state == 4) {
            // A missing item means no retry, no progress save and no ended flag.
            MediaItem item = playbackController.mediaItem;
            if (item == null) {
                return;
            }
            if (item.isLive) {
                // An ending live item is restarted after 1000 ms instead of being marked ended; it
                // saves no progress and leaves retryCount unchanged.
                playbackController.scheduleRetry(1000L);
                return;
            }
            // Progress is saved before the next-episode choice, so both the next-episode path and
            // the withEnded path save first.
            playbackController.saveProgress(true);
            // Episodes advance only when autoAdvance is set in the current state, read after
            // saveProgress(true).
            if (item.type.equals("episode") && ((PlaybackState) stateFlow.getValue()).autoAdvance) {
                // Only one episodeJob is kept. The previous one gets cancel(null) before the field is
                // replaced.
                Job job = playbackController.nextEpisodeJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The job runs PlaybackCoroutine in the view model's scope, so it is cancelled
                // with that scope; the ended flag is not set on this path.
                playbackController.nextEpisodeJob = BuildersKt.launch(ViewModelKt.getViewModelScope(playbackController), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackCoroutine(null, playbackController));
                return;
            }
            // Reached for items whose type is not "episode" or when autoAdvance is off: the state
            // is marked ended.
            do {
                playbackState = (PlaybackState) stateFlow.getValue();
            } while (!stateFlow.compareAndSet(playbackState, playbackState.withEnded()));
        }
    }
}
