package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import com.brivetor.player.App;
import com.brivetor.player.player.PlayerActivity;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The player (J22..J27): PlayerActivity started with its intent, playing what was imported from the provider stub. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static Stubs provider;

    @BeforeClass public static void startProvider() throws Exception { provider = Stubs.provider(); }
    @AfterClass public static void stopProvider() { provider.close(); }

    PlayerDependencies deps() { return ((App) RuntimeEnvironment.getApplication()).getContainer(); }

    /** Waits (bounded) for the condition, running the main looper meanwhile. */
    void until(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Moves the clock on by the given milliseconds, a tenth of a second at a time. */
    void advance(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(5); }
        until(() -> false, 100);
    }

    /** Imports the provider's catalogue (channels, movies, series, guide) as the app does. */
    void importCatalogue() throws InterruptedException {
        PlaylistSyncManager sync = deps().playlistSyncManager;
        sync.setPlaylists(Collections.singletonList(new Playlist(1L, "demo", "xtream", null,
                new XtreamLogin(provider.url(""), "demo", "secret"), null, null, 0L)));
        until(() -> { Integer n = sync.getEntry(1L).epgPrograms; return n != null && n > 0; }, 30_000);
        assertEquals(Integer.valueOf(5), sync.getEntry(1L).live);
    }

    ActivityController<PlayerActivity> open(String kind, String id, String context, long start) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("kind", kind)
                .putExtra("playlist", 1L).putExtra("id", id).putExtra("context", context).putExtra("start", start);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    PlayerViewModel vm(ActivityController<PlayerActivity> c) { return (PlayerViewModel) c.get().viewModelLazy.getValue(); }
    PlaybackState state(PlayerViewModel vm) { return vm.getState().getValue(); }
    String screen(ActivityController<PlayerActivity> c) { ComposeSupport.of(c.get()).settle(); return ComposeSupport.of(c.get()).print(); }

    @Test public void j22_liveChannel() throws Exception {
        importCatalogue();
        ActivityController<PlayerActivity> c = open("live", "101", "1", 0);
        PlayerViewModel vm = vm(c);
        until(() -> vm.player.q() == 3, 10_000);
        assertEquals(3, vm.player.q());
        assertTrue(vm.mediaItem.url, vm.mediaItem.url.endsWith("/live/demo/secret/101.ts"));
        until(() -> state(vm).epg != null, 5_000);
        String[] titles = {"Morning Report", "World Today", "Business Hour", "Evening Report"};
        int hour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        System.out.println(screen(c));
        assertEquals(titles[hour % 4], state(vm).epg.current.title);
        assertEquals(titles[(hour + 1) % 4], state(vm).epg.next.title);
        assertTrue(screen(c).contains("World News"));
        c.pause().stop().destroy();

        deps().settings.setLiveStreamFormat("m3u8");
        ActivityController<PlayerActivity> hls = open("live", "101", "1", 0);
        PlayerViewModel vm2 = vm(hls);
        until(() -> vm2.player.q() == 3, 10_000);
        assertTrue(vm2.mediaItem.url.endsWith("/live/demo/secret/101.m3u8"));
        assertEquals(3, vm2.player.q());
    }
}
