/*
 * The tests share one provider stub, started before the first test and closed after the last. Each
 * test imports the stub's catalogue into playlist 1 and opens PlayerActivity through intent
 * extras. It then waits on the player's state while pumping the main looper, or moves
 * Robolectric's clock forward in 100 ms steps to reach timers. Watch history is read back with raw
 * SQL. The tests cover live channels with their guide and stream format, movie resume, episode
 * up-next, the reconnect back-off, error messages, channel switching and dialling, track choice,
 * and stop/start behaviour.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import com.brivetor.player.App;
import com.brivetor.player.player.PlayerActivity;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The player (J22..J27): PlayerActivity started with its intent, playing what was imported from the provider stub.
 * Player states (q()): 1 idle, 3 ready, 4 ended; j() is the position, o() the duration, p() play-when-ready.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Static, so every test reuses the same stub and its port.
     */
    static Stubs provider;

    @BeforeClass public static void startProvider() throws Exception { provider = Stubs.provider(); }
    @AfterClass public static void stopProvider() { provider.close(); }

    PlayerDependencies deps() { return ((App) RuntimeEnvironment.getApplication()).getContainer(); }

    /** Waits (bounded) for the condition, running the main looper meanwhile. */
    void until(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // The do-while pumps the looper at least once even when the condition already holds. It
        // returns quietly on timeout, so the assert after each call is what fails. until(() ->
        // false, ms) simply pumps for ms.
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Moves the clock on by the given milliseconds, a tenth of a second at a time. */
    void advance(long ms) throws InterruptedException {
        // Each step moves the looper's clock 100 ms, so 1400 ms takes 14 steps and 1450 ms takes
        // 15. The sleeps and the final 100 ms of pumping let player threads post their results
        // back.
        for (long t = 0; t < ms; t += 100) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(5); }
        until(() -> false, 100);
    }

    /** Imports the provider's catalogue (channels, movies, series, guide) as the app does. */
    void importCatalogue() throws InterruptedException {
        PlaylistSyncManager sync = deps().playlistSyncManager;
        // Setting the playlists starts the import, against the stub's base URL with user demo and
        // password secret.
        sync.setPlaylists(Collections.singletonList(new Playlist(1L, "demo", "xtream", null,
                new XtreamLogin(provider.url(""), "demo", "secret"), null, null, 0L)));
        // The import counts as finished once guide programmes have been stored; this can take up
        // to 30 s.
        until(() -> { Integer n = sync.getEntry(1L).epgPrograms; return n != null && n > 0; }, 30_000);
        assertEquals(Integer.valueOf(5), sync.getEntry(1L).live);
    }

    ActivityController<PlayerActivity> open(String kind, String id, String context, long start) {
        // The "start" extra is a position in milliseconds. "context" carries a category id for
        // live items, the series id for episodes, or "__all__" for all channels.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("kind", kind)
                .putExtra("playlist", 1L).putExtra("id", id).putExtra("context", context).putExtra("start", start);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    PlayerViewModel vm(ActivityController<PlayerActivity> c) { return (PlayerViewModel) c.get().viewModelLazy.getValue(); }
    PlaybackState state(PlayerViewModel vm) { return vm.getState().getValue(); }
    /**
     * Settles pending recomposition before printing, so the text matches the latest state.
     */
    String screen(ActivityController<PlayerActivity> c) { ComposeSupport.of(c.get()).settle(); return ComposeSupport.of(c.get()).print(); }

    /** Runs a suspend call of the app to its end. */
    Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Adds a channel and a movie at the given URLs through their DAOs. */
    void addRows(String id, String url) {
        com.brivetor.player.data.db.AppDatabase db = deps().database;
        // Puts a channel and a movie under the same id and URL, so open("live", id) and
        // open("movie", id) can both play an arbitrary URL.
        db.channelDao().db.runBlock(conn -> { db.channelDao().insertChannels((Database) conn, Collections.singletonList(
                new ChannelEntity(1L, id, 90, id, id, "1", null, url, false, null, null, null, 90))); return null; }, false, true);
        db.episodeDao().db.runBlock(conn -> { db.episodeDao().insertMovies((Database) conn, Collections.singletonList(
                new MovieEntity(1L, id, id, id, "10", null, url, null, null, null, null, null, null, 90))); return null; }, false, true);
    }

    String[] history(String id) {
        try (Cursor c = deps().database.getConnection().sqlite.rawQuery("SELECT positionMs, durationMs, kind FROM history WHERE itemId = ?", new String[] {id})) {
            // A history row's position, duration and kind as strings, or null if the item has
            // none.
            return c.moveToNext() ? new String[] {c.getString(0), c.getString(1), c.getString(2)} : null;
        }
    }

    @Test public void j22_liveChannel() throws Exception {
        importCatalogue();
        ActivityController<PlayerActivity> c = open("live", "101", "1", 0);
        PlayerViewModel vm = vm(c);
        until(() -> vm.player.getPlaybackState() == 3, 10_000);
        assertEquals(3, vm.player.getPlaybackState());
        // By default a live item is played from the .ts URL built from the playlist's login.
        assertTrue(vm.mediaItem.url, vm.mediaItem.url.endsWith("/live/demo/secret/101.ts"));
        until(() -> state(vm).epg != null, 5_000);
        // The guide runs hourly from midnight UTC through these titles; the current one airs now.
        String[] titles = {"Morning Report", "World Today", "Business Hour", "Evening Report"};
        ProgrammeWindow now = state(vm).epg.current, next = state(vm).epg.next;
        assertTrue(now.isAiringAt(System.currentTimeMillis()));
        // Hours since the epoch mod 4 picks the title. A day has 24 hours, which 4 divides, so a
        // programme starting at 10:00 UTC gives 10 mod 4 = 2, "Business Hour".
        int hour = (int) (now.start / 3_600_000L % 4);
        assertEquals(titles[hour], now.title);
        assertEquals(titles[(hour + 1) % 4], next.title);
        // The programmes are contiguous: the next one starts exactly where the current one stops.
        assertEquals(now.stop, next.start);
        String shown = screen(c);
        assertTrue(shown, shown.contains("World News") && shown.contains(now.title) && shown.contains(next.title));
        until(() -> history("101") != null, 5_000);
        assertEquals("live", history("101")[2]);
        c.pause().stop().destroy();

        // With the format set to m3u8, the same channel is played from its .m3u8 URL instead.
        deps().settings.setLiveStreamFormat("m3u8");
        ActivityController<PlayerActivity> hls = open("live", "101", "1", 0);
        PlayerViewModel vm2 = vm(hls);
        until(() -> vm2.player.getPlaybackState() == 3, 10_000);
        assertTrue(vm2.mediaItem.url.endsWith("/live/demo/secret/101.m3u8"));
        assertEquals(3, vm2.player.getPlaybackState());
    }

    @Test public void j23_movieAndEpisode() throws Exception {
        importCatalogue();
        ActivityController<PlayerActivity> c = open("movie", "201", "", 400);
        PlayerViewModel vm = vm(c);
        until(() -> vm.player.getPlaybackState() == 3, 10_000);
        // The start extra of 400 ms is honoured: playback is ready at a position between 400 and
        // 500 ms.
        assertTrue(vm.player.getCurrentPosition() >= 400 && vm.player.getCurrentPosition() < 500);
        long duration = vm.player.getDuration();
        assertTrue(duration > 1000);
        advance(300);
        c.pause().stop();
        until(() -> history("201") != null, 5_000);
        assertNotNull(history("201"));
        // Stopping the activity stores the position reached, so the history row equals the
        // player's position after the 300 ms advance.
        assertEquals(vm.player.getCurrentPosition(), Long.parseLong(history("201")[0]));
        assertEquals(duration, Long.parseLong(history("201")[1]));
        c.destroy();

        Object series = run((scope, k) -> DBUtil.performSuspending(new ItemQuery(1L, "301", (byte) 13), deps().database.seriesDao().db, true, false, k));
        // Loads the episodes of series 301 before the first episode is opened; the call ends with
        // null.
        assertNull(run((scope, k) -> deps().repository.loadSeriesEpisodes(1L, (SeriesEntity) series, k)));
        ActivityController<PlayerActivity> e = open("episode", "3011", "301", 0);
        PlayerViewModel ep = vm(e);
        until(() -> ep.player.getPlaybackState() == 3, 10_000);
        assertTrue(state(ep).hasNextEpisode);
        // 1200 ms carries playback past the end of this short episode, so the state is 4 (ended)
        // and 3012 is offered as up next.
        advance(1200);
        assertEquals(4, ep.player.getPlaybackState());
        assertEquals("3012", state(ep).upNext.id);
        // A finished episode is saved with its position equal to its duration.
        assertEquals(history("3011")[1], history("3011")[0]);
        // Within a further 5 s of clock, the up-next episode starts by itself.
        advance(5000);
        until(() -> ep.player.getPlaybackState() == 3, 10_000);
        assertEquals("3012", ep.mediaItem.id);
        assertEquals("S1 E2 \u00b7 Deadline", state(ep).subtitle);
    }

    @Test public void j24_reconnectFallbackAndMessages() throws Exception {
        importCatalogue();
        addRows("gone", provider.url("/live/demo/secret/999.ts"));
        ActivityController<PlayerActivity> c = open("live", "gone", "1", 0);
        PlayerViewModel vm = vm(c);
        // Stream 999 does not exist, so the first failure starts reconnecting.
        until(() -> vm.retryCount == 1, 5_000);
        assertTrue(state(vm).isReconnecting);
        // The wait before each retry. Just before it ends, the count is unchanged and no error is
        // shown; just after, either the next try starts or, after the fifth, the error appears.
        long[] backOff = {1000, 2000, 4000, 8000, 8000};
        for (int i = 0; i < 5; i++) {
            int tries = i + 1;
            advance(backOff[i] - 100);
            assertEquals(tries, vm.retryCount);
            assertNull(state(vm).error);
            advance(100);
            until(() -> vm.retryCount > tries || state(vm).error != null, 5_000);
            assertTrue(vm.retryCount > tries || i == 4);
        }
        assertEquals(5, vm.retryCount);
        assertEquals("Stream not found.", state(vm).error);
        // After the retries are used up, a stop and start does not restart the stream: the player
        // stays idle (1).
        c.pause().stop().start();
        until(() -> false, 300);
        assertEquals(1, vm.player.getPlaybackState());
        c.pause().stop().destroy();

        // The URL does not end in a known extension, so HLS is reached through the fallback, which
        // must not count as a retry.
        addRows("hls", provider.url("/live/demo/secret/101.m3u8#no-extension"));
        ActivityController<PlayerActivity> h = open("live", "hls", "1", 0);
        PlayerViewModel hv = vm(h);
        until(() -> hv.player.getPlaybackState() == 3, 10_000);
        assertTrue(hv.hlsFallback);
        assertEquals(0, hv.retryCount);
        assertEquals(2, state(hv).audioTracks.size());
        h.pause().stop().destroy();

        // Each URL paired with the message it must produce, both in the state and on screen.
        String[][] cases = {{provider.url("/movie/demo/secret/201.mp4?fail=500"), "Server error (HTTP 500)."},
                {provider.url("/movie/demo/wrong/201.mp4"), "Access denied (HTTP 403)."},
                {"http://127.0.0.1:1/201.mp4", "Network error. Check your connection."},
                {provider.url("/logo/movie/201.png"), "This stream's format is not supported."}};
        // addRows reuses the id "m" on each round, so each case opens the newest URL.
        for (String[] t : cases) {
            addRows("m", t[0]);
            ActivityController<PlayerActivity> m = open("movie", "m", "", 0);
            until(() -> state(vm(m)).error != null, 10_000);
            assertEquals(t[1], state(vm(m)).error);
            assertTrue(screen(m).contains(t[1]));
            m.pause().stop().destroy();
        }
    }

    /** Channel up or down, then waits until the named channel plays. */
    void step(PlayerViewModel vm, boolean forward, String name) throws InterruptedException {
        vm.switchChannel(forward);
        until(() -> name.equals(state(vm).title) && vm.player.getPlaybackState() == 3, 10_000);
        assertEquals(name, state(vm).title);
        assertEquals(3, vm.player.getPlaybackState());
    }

    @Test public void j25_channelUpDownAndNumber() throws Exception {
        importCatalogue();
        PlayerViewModel vm = vm(open("live", "101", "1", 0));
        until(() -> vm.player.getPlaybackState() == 3, 10_000);
        step(vm, true, "Local News");
        step(vm, true, "World News");
        step(vm, false, "Local News");

        // Opened from all channels, with "Adults Only" locked: its channel is skipped and can't be dialled.
        LockStore.get(RuntimeEnvironment.getApplication()).toggle(1L, "live", "3");
        ActivityController<PlayerActivity> c = open("live", "104", "__all__", 0);
        PlayerViewModel all = vm(c);
        until(() -> all.player.getPlaybackState() == 3, 10_000);
        step(all, true, "World News");
        step(all, false, "Sports Two");
        // A dialled digit waits before tuning: at 1400 ms the old channel still plays, and by 1600
        // ms channel 3 has started and the typed filter is cleared.
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        advance(1400);
        assertEquals("Sports Two", state(all).title);
        advance(200);
        until(() -> "Sports One".equals(state(all).title), 5_000);
        assertEquals("Sports One", state(all).title);
        assertEquals("", state(all).filter);
        // Dialling 5 shows "Stream not found." and leaves the current channel playing.
        c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        advance(1600);
        until(() -> state(all).message != null, 5_000);
        assertEquals("Stream not found.", state(all).message);
        assertEquals("Sports One", state(all).title);
    }

    @Test public void j26_trackPicker() throws Exception {
        importCatalogue();
        // The m3u8 format is needed here: the tracks checked below come with the HLS stream.
        deps().settings.setLiveStreamFormat("m3u8");
        ActivityController<PlayerActivity> c = open("live", "101", "1", 0);
        PlayerViewModel vm = vm(c);
        until(() -> state(vm).audioTracks.size() == 2, 10_000);
        assertEquals("[English, Français]", labels(state(vm).audioTracks));
        assertEquals("[English, Español]", labels(state(vm).subtitleTracks));
        assertTrue(state(vm).audioTracks.get(0).selected);
        // Clicking a label selects that track and deselects the one before it.
        ComposeSupport.of(c.get()).click("Français");
        until(() -> state(vm).audioTracks.get(1).selected, 5_000);
        assertFalse(state(vm).audioTracks.get(0).selected);
        ComposeSupport.of(c.get()).click("Español");
        until(() -> state(vm).subtitleTracks.get(1).selected, 5_000);
        assertTrue(state(vm).subtitlesEnabled);
        ComposeSupport.of(c.get()).click("Subtitles off");
        until(() -> !state(vm).subtitlesEnabled, 5_000);
        assertFalse(state(vm).subtitlesEnabled);
        assertTrue(screen(c).contains("Français"));
    }

    String labels(List<TrackOption> tracks) {
        StringBuilder b = new StringBuilder();
        // Joins the labels with ", " inside brackets, as List.toString would.
        for (TrackOption t : tracks) b.append(b.length() == 0 ? "" : ", ").append(t.label);
        return "[" + b + "]";
    }

    @Test public void j27_stopAndStart() throws Exception {
        importCatalogue();
        ActivityController<PlayerActivity> c = open("live", "101", "1", 0);
        PlayerViewModel vm = vm(c);
        until(() -> vm.player.getPlaybackState() == 3, 10_000);
        // For live, stopping the activity takes the player to idle (1), and starting again resumes
        // playing.
        c.pause().stop();
        until(() -> false, 200);
        assertEquals(1, vm.player.getPlaybackState());
        c.start().resume();
        until(() -> vm.player.getPlaybackState() == 3, 10_000);
        assertEquals(3, vm.player.getPlaybackState());
        assertTrue(vm.player.getPlayWhenReady());
        c.pause().stop().destroy();

        ActivityController<PlayerActivity> m = open("movie", "202", "", 0);
        PlayerViewModel mv = vm(m);
        until(() -> mv.player.getPlaybackState() == 3, 10_000);
        advance(300);
        // For a movie, stopping only pauses: the player stays ready (3) and keeps its position.
        m.pause().stop();
        until(() -> false, 200);
        long at = mv.player.getCurrentPosition();
        assertEquals(3, mv.player.getPlaybackState());
        assertFalse(mv.player.getPlayWhenReady());
        m.start().resume();
        advance(300);
        // Resuming the activity does not resume playback: play-when-ready stays false and the
        // position does not move during 300 ms of clock.
        assertFalse(mv.player.getPlayWhenReady());
        assertEquals(at, mv.player.getCurrentPosition());
    }

    @Test public void signOutClosesThePlayer() throws Exception {
        importCatalogue();
        try (Stubs activation = Stubs.activation("Subscription ended")) {
            deps().settings.setActivationServer(activation.url(""));
            ActivityController<PlayerActivity> c = open("live", "101", "1", 0);
            until(() -> vm(c).player.getPlaybackState() == 3, 10_000);
            assertFalse(c.get().isFinishing());
            // The stub answers "Subscription ended", so the sync ends in SignedOut and the open
            // player must finish.
            assertTrue(run((scope, k) -> deps().syncWorker.sync(k)) instanceof SignedOut);
            until(() -> c.get().isFinishing(), 5_000);
            assertTrue(c.get().isFinishing());
        }
    }
}
