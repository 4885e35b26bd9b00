/*
 * Runs the full-screen player screen. The constructor only wires up a PlayerViewModel holder.
 * onCreate sets up the window (screen kept on, content drawn under system bars that stay hidden
 * until swiped), installs the Compose UI and starts a player events task in the activity's
 * lifecycle coroutine scope. onStart and onStop treat live streams differently from other media:
 * live streams are stopped when the activity stops and may be prepared again on start, while other
 * media are only paused. onKeyDown sends digit keys to the view model's filter while live media
 * plays.
 */
package com.brivetor.player.player;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brivetor.player.App;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ActivityLifecycle;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import unnamed.ClickHandler;
import unnamed.ComposableLambda;
import unnamed.ComposeSupport;
import unnamed.ContentLambda;
import unnamed.CueListImpl;
import unnamed.DecorViewController;
import unnamed.InsetsControllerImpl20;
import unnamed.InsetsControllerImpl26;
import unnamed.InsetsControllerImpl30;
import unnamed.InsetsControllerImpl35;
import kotlin.reflect.KClass;
import unnamed.LazyViewModel;
import unnamed.LifecycleScope;
import unnamed.MediaPlayer;
import kotlinx.coroutines.Job;
import unnamed.BaseActivity;
import unnamed.PlayerEventsTask;
import unnamed.PlayerViewModel;
import unnamed.RuntimeHelpers;
import unnamed.ReferenceHolder;
import unnamed.Reflection;
import unnamed.WindowCompat;
import kotlin.coroutines.CoroutineContext;
import unnamed.ScopeRegistration;
import unnamed.ScreenState;
import unnamed.MediaItem;
import unnamed.SubtitleCues;
import unnamed.InsetsControllerImpl;
import unnamed.ViewModelOwnerSource;

public final class PlayerActivity extends BaseActivity {
    public final LazyViewModel viewModelLazy;

    public PlayerActivity() {
        // The producers below are only stored here. onStart, onStop and onKeyDown reach the view
        // model through viewModelLazy.getValue().
        ClickHandler factoryProducer = new ClickHandler(this, (byte) 16);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PlayerViewModel.class);

        ViewModelOwnerSource storeProducer = new ViewModelOwnerSource(this, (byte) 0);
        ViewModelOwnerSource extrasProducer = new ViewModelOwnerSource(this, (byte) 1);

        LazyViewModel lazyViewModel = new LazyViewModel();
        lazyViewModel.viewModelClass = viewModelClass;
        lazyViewModel.storeProducer = storeProducer;
        lazyViewModel.factoryProducer = factoryProducer;
        lazyViewModel.extrasProducer = extrasProducer;
        this.viewModelLazy = lazyViewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on during playback. setDecorFitsSystemWindows(false) lets the content
        // draw behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();

        int sdkInt = Build.VERSION.SDK_INT;
        InsetsControllerImpl insetsController;
        DecorViewController decorController = new DecorViewController(decorView);
        // Chooses the insets controller by API level: 35 and above, 30 to 34, 26 to 29, or
        // anything lower. For example, SDK 33 gets InsetsControllerImpl30.
        if (sdkInt >= 35) insetsController = new InsetsControllerImpl35(window, decorController);
        else if (sdkInt >= 30) insetsController = new InsetsControllerImpl30(window, decorController);
        else if (sdkInt >= 26) insetsController = new InsetsControllerImpl26(window, decorController);
        else insetsController = new InsetsControllerImpl20(window, decorController);

        insetsController.hideSystemBars();
        // The bars hidden above come back temporarily when the user swipes.
        insetsController.showTransientBarsBySwipe();
        Application application = getApplication();
        // The screen state is built from this activity and the app-wide settings. The cast assumes
        // the Application is an App.
        ScreenState screenState = ScreenState.create(
                this,
                ((App) application).getContainer().settings
        );
        ContentLambda content = new ContentLambda(screenState, this, (byte) 24);
        ComposeSupport.setContent(this, new ComposableLambda(-2124793204, true, content));

        // Get the lifecycle-bound coroutine scope, creating and registering it on first use
        ActivityLifecycle lifecycle = this.lifecycleRegistry;
        ReferenceHolder scopeHolder = lifecycle.scopeHolder;
        LifecycleScope scope;
        findScope:
        while (true) {
            // Re-reads the shared reference on each pass, so a scope stored by another thread is
            // reused rather than replaced.
            scope = (LifecycleScope) ((AtomicReference) scopeHolder.ref).get();
            if (scope != null) {
                break;
            }
            Job parentJob = SupervisorKt.SupervisorJob(null);
            CoroutineContext scopeContext = RuntimeHelpers.plusContext(parentJob, Dispatchers.getMain().getImmediate());
            scope = new LifecycleScope(lifecycle, scopeContext);
            AtomicReference scopeReference = (AtomicReference) scopeHolder.ref;
            do {
                // If compareAndSet fails while the reference is still null, it retries. Once
                // another scope has been stored, the inner loop exits and the outer loop returns
                // that scope. Only the thread that wins launches the registration job on the main
                // dispatcher.
                if (scopeReference.compareAndSet(null, scope)) {
                    RuntimeHelpers.launch(scope, Dispatchers.getMain().getImmediate(), null,
                            new ScopeRegistration((byte) 6, null, scope), 2);
                    break findScope;
                }
            } while (scopeReference.get() == null);
        }
        // The events task runs in the lifecycle scope, whether that scope was just created or
        // already existed.
        RuntimeHelpers.launch(scope, null, null, new PlayerEventsTask(this, null, (byte) 1), 3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlayerViewModel value = (PlayerViewModel) this.viewModelLazy.getValue();

        MediaPlayer player = value.player;
        MediaItem stream = value.mediaItem;
        // Only live media is restarted here. Playback resumes only when the player reports state 1
        // and the UI state holds no error, so a stream that has failed is not retried
        // automatically.
        if (stream != null && stream.isLive) {
            int playbackState = player.getPlaybackState();
            if (playbackState == 1 && value.mutableState.getValue().error == null) {
                player.prepare();
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PlayerViewModel value = (PlayerViewModel) this.viewModelLazy.getValue();
        MediaPlayer player = value.player;
        // Progress is saved before playback is stopped or paused.
        value.saveProgress(false);

        MediaItem stream = value.mediaItem;

        // Live streams are stopped while in the background, others are only paused
        if (stream != null && stream.isLive) {
            // The live branch also resets player.currentCueGroup to empty subtitle cues. The non-live branch
            // leaves the cues as they are.
            player.verifyApplicationThread();
            player.stop(null);
            player.currentCueGroup = new SubtitleCues(CueListImpl.EMPTY);
        } else {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The number keys type a channel number while a live channel plays.
        PlayerViewModel value = (PlayerViewModel) this.viewModelLazy.getValue();
        MediaItem stream = value.mediaItem;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 && stream != null && stream.isLive) {
            // The digit comes from the key code: KEYCODE_7 minus KEYCODE_0 gives 7. That digit is
            // combined with the current filter through + and the result is applied. Returning true
            // consumes the key.
            value.applyFilter(value.mutableState.getValue().filter + (keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        // Other keys, and digit keys when no live stream is playing, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    public static final int STABLE_FLAG = 0;
}
