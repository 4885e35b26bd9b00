/*
 * Robolectric tests that drive the app's PlaylistSyncManager against stub provider processes and
 * check the outcome with SQL run directly on the app's SQLite database. Each test sets playlists,
 * schedules syncs or runs a guide import. It then polls through await, which idles the main looper
 * between reads, until the database or the sync progress shows the expected prefix. Rows with a
 * negative playlistId count as staged rows: several tests assert that none are left, and the last
 * test seeds them to check that start-up removes them.
 */
package unnamed;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import com.brivetor.player.App;
import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4-J8, J10: playlist choice, M3U and Xtream import, failures, guide import, start-up clean-up. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * The query carries the same demo/secret login that xtream() sends and that the expected
     * stream and guide URLs below contain.
     */
    private static final String GET = "/get.php?username=demo&password=secret";
    /**
     * Joins the three counts and the guide URL with '|' so one string comparison checks them all.
     * Callers append the playlist id, e.g. COUNTS + 5.
     */
    private static final String COUNTS = "SELECT liveCount||'|'||movieCount||'|'||seriesCount||'|'||epgUrl FROM playlist_state WHERE playlistId=";
    private PlayerDependencies app;
    private PlaylistSyncManager sync;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        app = ((App) RuntimeEnvironment.getApplication()).getContainer();
        sync = app.playlistSyncManager;
        db = app.database.getConnection().sqlite;
    }

    private static Playlist m3u(long id, String url) {
        return new Playlist(id, "M" + id, "m3u", url, null, null, null, 0L);
    }

    private static Playlist xtream(long id, Stubs s, String password) {
        return new Playlist(id, "X" + id, "xtream", null, new XtreamLogin(s.url(""), "demo", password), null, null, 0L);
    }

    /** The provider's catalogue with [extra] lines added (they override). */
    private static String catalogue(String extra) throws Exception {
        // The copy is deleted when the JVM exits. The extra lines go after the base file, so under
        // Properties loading a repeated key takes the later value.
        File f = File.createTempFile("catalogue", ".properties");
        f.deleteOnExit();
        Files.write(f.toPath(), (new String(Files.readAllBytes(Paths.get("stubs/provider/catalogue.properties")), "UTF-8")
                + "\n" + extra + "\n").getBytes("UTF-8"));
        return f.getPath();
    }

    private String q(String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            // Returns the first column of the first row as a string, or null when the query finds
            // no row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Waits (45 s at most) until the first column of sql's first row starts with want. */
    private void await(String sql, String want) throws InterruptedException {
        await(() -> q(sql), want);
    }

    private void await(Supplier<String> value, String want) throws InterruptedException {
        String got = null;
        // Re-reads every 50 ms for up to 45 s. Idling the main looper first lets work posted to
        // the main thread run, because Robolectric's looper does not run it on its own.
        for (long end = System.currentTimeMillis() + 45_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            got = value.get();
            // This is a prefix match, so "5|3|2|" matches whatever guide URL follows, and an error
            // message matches even with detail appended.
            if (got != null && got.startsWith(want)) return;
        }
        fail("got " + got + ", not " + want);
    }

    /**
     * A guide import counts as done once epgCount reaches the 300 programmes of the stub's guide,
     * the number j8 checks directly.
     */
    private void awaitGuide(long id) throws InterruptedException {
        await("SELECT epgCount FROM playlist_state WHERE playlistId=" + id, "300");
    }

    private void guide(Playlist p, boolean force) throws InterruptedException {
        // runBlocking hands the continuation to the suspend function and blocks until it returns,
        // so the guide import is finished when guide returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> sync.syncEpgIfNeeded(p, force, c));
    }

    @Test
    public void j4_choosePlaylistAndSync() throws Exception {
        try (Stubs p = Stubs.provider()) {
            Playlist a = m3u(1, p.url(GET)), b = m3u(2, p.url(GET));
            // Selected id 2 is in the list, so b is chosen. Later, id 99 is not in the list and
            // the first playlist is taken instead. An empty list leaves no selection.
            app.settings.setSelectedPlaylistId(2);
            sync.setPlaylists(Arrays.asList(a, b));
            assertSame(b, sync.getSelectedPlaylist().getValue());
            awaitGuide(2);
            // Only the selected playlist is synced, so playlist 1 has no state row yet.
            assertNull(q("SELECT 1 FROM playlist_state WHERE playlistId=1"));
            app.settings.setSelectedPlaylistId(99);
            sync.setPlaylists(Arrays.asList(a, b));
            assertSame(a, sync.getSelectedPlaylist().getValue());
            awaitGuide(1);
            sync.setPlaylists(Collections.emptyList());
            assertNull(sync.getSelectedPlaylist().getValue());
        }
    }

    @Test
    public void j5_m3uImport() throws Exception {
        try (Stubs p = Stubs.provider()) {
            sync.setPlaylists(singletonList(m3u(5, p.url(GET))));
            awaitGuide(5);
            // The stub catalogue gives 5 live channels, 3 movies and 2 series. The guide URL is
            // the provider's xmltv.php with the same login.
            assertEquals("5|3|2|" + p.url("/xmltv.php?username=demo&password=secret"), q(COUNTS + 5));
            assertEquals("live:News:0,live:Sports:0,live:Adults Only:1,movie:Action:0,movie:Drama:0,series:Comedy:0,series:Crime:0",
                    q("SELECT group_concat(kind||':'||id||':'||adult) FROM (SELECT * FROM categories WHERE playlistId=5 ORDER BY kind, sort)"));
            assertEquals("1|News|worldnews.demo|" + p.url("/live/demo/secret/101.ts"),
                    q("SELECT num||'|'||categoryId||'|'||epgId||'|'||url FROM channels WHERE playlistId=5 AND name='World News'"));
            assertEquals("Action|2019", q("SELECT categoryId||'|'||year FROM movies WHERE name='The Long Chase (2019)'"));
            assertEquals("1.1,1.2,2.1", q("SELECT group_concat(season||'.'||episode) FROM (SELECT e.* FROM episodes e JOIN series s"
                    + " ON e.seriesId=s.id AND s.playlistId=5 WHERE e.playlistId=5 AND s.name='Office Hours' ORDER BY season, episode)"));
            // After an import finishes, no staged rows with a negative playlistId remain.
            assertEquals("0", q("SELECT count(*) FROM channels WHERE playlistId<0"));
        }
    }

    @Test
    public void j5_m3uDirectives() {
        // The input starts with a byte order mark. The channel name keeps its own comma after the
        // first one. The film's #EXTHTTP headers win over those after the '|' in its URL, and that
        // suffix is cut from the URL. The last entry has no #EXTINF, so its name is the file name,
        // and a lower-case referer key is still read.
        String text = "\uFEFF#EXTM3U x-tvg-url=\"http://a/g.xml\"\n"
                + "#EXTINF:-1 tvg-id=\"n\" group-title=\"News\",One, Two\n#EXTVLCOPT:http-user-agent=UA1\n"
                + "#EXTVLCOPT:http-referrer=http://r/\nhttp://h/live/1.ts\n"
                + "#EXTINF:-1,Film\n#EXTGRP:Films\n#EXTHTTP:{\"User-Agent\":\"UA2\",\"Referer\":\"http://r2/\"}\n"
                + "http://h/f.mkv|User-Agent=UA3&Referer=http%3A%2F%2Fr3%2F\n"
                + "http://h/x.ts|referer=http%3A%2F%2Fr4\n";
        EntryProcessor processor = new EntryProcessor();
        StringBuilder got = new StringBuilder();
        for (RawEntry e : kotlin.sequences.SequencesKt.asIterable(processor.entries(new BufferedReader(new StringReader(text))))) {
            got.append(e.getName()).append('|').append(e.getUrl()).append('|').append(e.getGroup()).append('|')
                    .append(e.getUserAgent()).append('|').append(e.getReferrer()).append('|').append(e.getAttributes().get("tvg-id")).append('\n');
        }
        assertEquals("One, Two|http://h/live/1.ts|News|UA1|http://r/|n\nFilm|http://h/f.mkv|Films|UA2|http://r2/|null\n"
                + "x.ts|http://h/x.ts|null|null|http://r4|null\n", got.toString());
        assertEquals("http://a/g.xml", processor.getPlaylistAttributes().get("x-tvg-url"));
    }

    @Test
    public void j6_xtreamImport() throws Exception {
        // get_series answers 500. The import still succeeds with 0 series, and the failure is kept
        // as a "Series:" error on the entry.
        try (Stubs p = Stubs.provider(catalogue("fail.player_api.php.get_series=500"))) {
            sync.setPlaylists(singletonList(xtream(6, p, "secret")));
            awaitGuide(6);
            assertEquals("5|3|0|" + p.url("/xmltv.php?username=demo&password=secret"), q(COUNTS + 6));
            assertEquals("live:1:0,live:2:0,live:3:1,movie:10:0,movie:11:0,series:20:0,series:21:0",
                    q("SELECT group_concat(kind||':'||id||':'||adult) FROM (SELECT * FROM categories WHERE playlistId=6 ORDER BY kind, sort)"));
            assertEquals("World News|1|worldnews.demo|1|" + p.url("/live/demo/secret/101"),
                    q("SELECT name||'|'||categoryId||'|'||epgId||'|'||xtream||'|'||url FROM channels WHERE playlistId=6 AND id='101'"));
            assertEquals("The Long Chase (2019)|7.4|" + p.url("/movie/demo/secret/201.mp4"),
                    q("SELECT name||'|'||rating||'|'||url FROM movies WHERE playlistId=6 AND id='201'"));
            PlaylistHealth health = sync.getEntry(6);
            assertTrue(health.ok);
            assertEquals("Series: The provider's server failed (HTTP 500). Try again later.", health.error);
            // The line's account details from the stub are kept on the health entry.
            assertEquals(new XtreamLineHealth("Active", 1893456000000L, 2, 0, false), health.xtream);
        }
    }

    @Test
    public void j7_failedImportKeepsOldRows() throws Exception {
        // p fails live streams with unreadable JSON for Xtream requests. expired reports an
        // Expired account. empty returns nothing for all three lists.
        try (Stubs p = Stubs.provider(catalogue("fail.player_api.php.get_live_streams=json"));
                Stubs expired = Stubs.provider(catalogue("account.status=Expired"));
                Stubs empty = Stubs.provider(catalogue("fail.player_api.php.get_live_streams=empty\n"
                        + "fail.player_api.php.get_vod_streams=empty\nfail.player_api.php.get_series=empty"))) {
            sync.setPlaylists(singletonList(m3u(7, p.url(GET))));
            // A good import comes first, so each failure below has old rows it must keep.
            awaitGuide(7);
            int closed;
            // The port of a socket that has just been closed gives a refused connection.
            try (ServerSocket s = new ServerSocket(0)) {
                closed = s.getLocalPort();
            }
            // Each case pairs a playlist with the expected start of its error. The stub's 40 s
            // delay makes the request time out.
            Object[][] cases = {
                {m3u(7, "http://127.0.0.1:" + closed + GET), "Failed to connect"},
                {m3u(7, p.url(GET + "&delay=40000")), "The provider's server didn't answer in time."},
                {xtream(7, p, "secret"), "The provider sent data the app couldn't read."},
                {xtream(7, p, "wrong"), "Wrong Xtream username or password."},
                {m3u(7, p.url(GET + "&fail=empty")), "The playlist is empty or is not an M3U playlist."},
                {xtream(7, empty, "secret"), "The provider returned no channels."},
                {xtream(7, expired, "secret"), "The provider line is Expired."},
            };
            for (Object[] c : cases) {
                // Each sync is forced, so it runs even though playlist 7 already has data.
                sync.scheduleSync((Playlist) c[0], true, false);
                await(() -> sync.getProgress().getValue().error, (String) c[1]);
                await("SELECT error FROM playlist_state WHERE playlistId=7", (String) c[1]);
                // After every failure the counts from the first import and its 5 channels are
                // unchanged.
                assertEquals("5|3|2|300|5", q("SELECT liveCount||'|'||movieCount||'|'||seriesCount||'|'||epgCount||'|'"
                        + "||(SELECT count(*) FROM channels WHERE playlistId=7) FROM playlist_state WHERE playlistId=7"));
                assertFalse(sync.getEntry(7).ok);
                // The entry's error starts with the expected text and may carry more after it.
                assertEquals(c[1], sync.getEntry(7).error.substring(0, ((String) c[1]).length()));
                assertEquals("0", q("SELECT count(*) FROM categories WHERE playlistId<0"));
            }
            // The last case, the expired line, leaves its account status on the entry.
            assertEquals("Expired", sync.getEntry(7).xtream.status);
            // A failed first import leaves an all-zero row, and the next unforced sync loads the channels.
            sync.scheduleSync(m3u(17, "http://127.0.0.1:" + closed + GET), false, false);
            await(() -> sync.getProgress().getValue().error, "Failed to connect");
            // Although this sync is not forced, it still loads because the earlier failure left
            // counts of zero.
            sync.scheduleSync(m3u(17, p.url(GET)), false, false);
            await(COUNTS + 17, "5|3|2|");
        }
    }

    @Test
    public void j8_guideImport() throws Exception {
        try (Stubs p = Stubs.provider()) {
            Playlist pl = m3u(8, p.url(GET));
            sync.setPlaylists(singletonList(pl));
            awaitGuide(8);
            String programmes = "SELECT count(*) FROM programmes WHERE playlistId=8";
            assertEquals("300", q(programmes));
            assertEquals("Morning Report", q("SELECT title FROM programmes WHERE channelId='worldnews.demo' ORDER BY start"));
            long now = System.currentTimeMillis();
            db.execSQL("DELETE FROM programmes");
            // A guide imported 11 hours ago is not refreshed by an unforced call, but one imported
            // 13 hours ago is.
            db.execSQL("UPDATE playlist_state SET epgImportedAt=" + (now - 11 * 3_600_000L));
            guide(pl, false);
            assertEquals("0", q(programmes));
            db.execSQL("UPDATE playlist_state SET epgImportedAt=" + (now - 13 * 3_600_000L));
            guide(pl, false);
            assertEquals("300", q(programmes));
            db.execSQL("DELETE FROM programmes");
            // A gzip-compressed guide (gz=1) imports the same 300 programmes.
            db.execSQL("UPDATE playlist_state SET epgUrl='" + p.url("/xmltv.php?username=demo&password=secret&gz=1") + "'");
            guide(pl, true);
            assertEquals("300", q(programmes));
            // A failing guide URL leaves the programmes in place and sets epgImportedAt to
            // 36,000,000 ms, that is 10 hours, before the time of the attempt.
            db.execSQL("UPDATE playlist_state SET epgUrl='" + p.url("/xmltv.php?fail=500") + "'");
            long before = System.currentTimeMillis();
            guide(pl, true);
            long at = Long.parseLong(q("SELECT epgImportedAt FROM playlist_state WHERE playlistId=8"));
            assertTrue(at >= before - 36_000_000L && at <= System.currentTimeMillis() - 36_000_000L);
            assertEquals("300", q(programmes));
        }
    }

    @Test
    public void j10_startUpCleansStagedRows() throws Exception {
        try (Stubs p = Stubs.provider()) {
            sync.setPlaylists(singletonList(m3u(10, p.url(GET))));
            awaitGuide(10);
        }
        String[] tables = {"categories", "channels", "movies", "series", "episodes"};
        // Each table's rows are copied with a negated playlistId, imitating staged rows left by an
        // unfinished import. That makes 22 such rows across the five tables.
        StringBuilder staged = new StringBuilder("SELECT 0");
        for (String t : tables) {
            db.execSQL("CREATE TEMP TABLE s AS SELECT * FROM " + t);
            db.execSQL("UPDATE s SET playlistId=-playlistId");
            db.execSQL("INSERT INTO " + t + " SELECT * FROM s");
            db.execSQL("DROP TABLE s");
            staged.append("+(SELECT count(*) FROM ").append(t).append(" WHERE playlistId<0)");
        }
        assertEquals("22", q(staged.toString()));
        // A new PlayerDependencies stands in for an app start-up. Its clean-up removes the
        // negative-id rows while playlist 10's own 22 rows stay.
        PlayerDependencies restarted = new PlayerDependencies((App) RuntimeEnvironment.getApplication());
        await(staged.toString(), "0");
        restarted.database.close();
        // Replacing "<0" with "=10" counts the same tables' rows for playlist 10 instead.
        assertEquals("22", q(staged.toString().replace("<0", "=10")));
    }
}
