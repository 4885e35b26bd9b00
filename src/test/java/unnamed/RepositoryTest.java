/*
 * Exercises the content repository and its view models under Robolectric against a catalogue
 * served by a local provider stub, which is started once for the class. Before each test a fresh
 * playlist id is handed to the sync manager, and the test blocks until the synced playlist state
 * reports programmes, so every test reads a fully imported catalogue. Suspending repository calls
 * are driven from Java through runBlocking. Flows are read by their first emission or polled
 * through StateFlow values, with the main looper idled between checks so main-thread work can
 * progress. Results are compared as comma-joined strings built by ids.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.brivetor.player.App;
import java.util.*;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.flow.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** J11..J19 against the provider stub's catalogue, imported as the app does (setPlaylists -> sync). */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    /**
     * Shared by every test in the class; it is started in start and closed in stop.
     */
    private static Stubs provider;
    /**
     * Static because JUnit creates a new instance per test, so an instance field would restart at
     * 1 every time.
     */
    private static long nextId = 1; // the lock store is process-wide: each test its own playlist
    private PlayerDependencies deps;
    private ContentRepository repo;
    private LockStore locks;
    /**
     * Playlist id of the current test, taken from nextId in importPlaylist; every repository call
     * and lock toggle below is scoped by it.
     */
    private long pid;

    @BeforeClass public static void start() throws Exception { provider = Stubs.provider(); }
    @AfterClass public static void stop() { provider.close(); }

    @Before
    public void importPlaylist() {
        App app = (App) RuntimeEnvironment.getApplication();
        deps = app.getContainer();
        repo = deps.repository;
        locks = LockStore.get(app);
        pid = nextId++;
        // Replacing the playlist list starts the import the app itself performs, here against the
        // stub's base URL.
        deps.playlistSyncManager.setPlaylists(Arrays.asList(playlist(provider.url(""))));
        // Polls the database through a blocking coroutine until the state row for pid exists and
        // counts at least one programme; a null row means the sync has not written it yet.
        await(() -> {
            PlaylistSyncStatus s = run((sc, c) -> deps.database.playlistStateDao().get(pid, c));
            return s != null && s.programmeCount > 0;
        });
    }

    private Playlist playlist(String server) {
        return new Playlist(pid, "Demo", "xtream", null, new XtreamLogin(server, "demo", "secret"), null, null, 0L);
    }

    /**
     * Bridges a Kotlin suspending lambda into Java: runBlocking runs the block on the calling
     * thread with an empty context and returns its result. An interrupt becomes an AssertionError
     * so callers need no checked exception.
     */
    static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try { return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block); }
        catch (InterruptedException e) { throw new AssertionError(e); }
    }

    /**
     * Suspends until the flow emits once and returns that value, so each assertion sees a single
     * snapshot.
     */
    static Object first(Flow<?> flow) { return run((s, c) -> FlowKt.first(flow, c)); }

    /**
     * Checks done every 20 ms for up to 20 seconds and fails the test once the deadline passes.
     * Each round idles the main looper so that posted main-thread tasks run before the next check.
     */
    static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Ids of rows (category names, * when locked; programme titles), comma separated. */
    static String ids(Object rows) {
        List<String> out = new ArrayList<>();
        // Rows are matched by type first; any other type must expose a public String field named
        // id, read by reflection, and a missing field fails the test.
        for (Object o : (List<?>) rows) {
            // A locked category gets a trailing *, so Adults Only becomes Adults Only*.
            if (o instanceof LockableCategory) out.add(((LockableCategory) o).category.name + (((LockableCategory) o).locked ? "*" : ""));
            else if (o instanceof HistoryEntity) out.add(((HistoryEntity) o).itemId);
            else if (o instanceof ProgrammeWindow) out.add(((ProgrammeWindow) o).title);
            else try { out.add((String) o.getClass().getField("id").get(o)); } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
        }
        // An empty list yields the empty string, which is how tests assert that nothing is shown.
        return String.join(",", out);
    }

    /**
     * Waits until the current value renders as exactly expected, so intermediate values during
     * recomputation do not fail the test.
     */
    private void awaitIds(StateFlow<?> flow, String expected) {
        await(() -> ids(flow.getValue()).equals(expected));
    }

    private void favorite(String kind, String id) throws InterruptedException {
        // Asserts that toggleFavorite returns true for this id; the sleep after it separates
        // timestamps so ordering by recency is deterministic.
        assertEquals(true, run((s, c) -> repo.toggleFavorite(pid, kind, id, c)));
        Thread.sleep(5); // newest first
    }

    @Test
    public void j11_categoriesPerKind() {
        // Category lists are per kind; Adults Only is the live category whose id is 3 in the lock
        // calls below.
        assertEquals("News,Sports,Adults Only", ids(first(repo.observeCategories(pid, "live"))));
        assertEquals("Action,Drama", ids(first(repo.observeCategories(pid, "movie"))));
        assertEquals("Comedy,Crime", ids(first(repo.observeCategories(pid, "series"))));
        // Locks are stored per playlist, kind and category id, and the observed category flow
        // reflects the lock without a new import.
        locks.toggle(pid, "live", "3");
        assertEquals("News,Sports,Adults Only*", ids(first(repo.observeCategories(pid, "live"))));
        // With argument 2 this emits the locked ids of the observed categories: 3 for live after
        // the toggle, none for movie.
        assertEquals(Arrays.asList("3"), first(new DerivedFlow(repo.observeCategories(pid, "live"), 2)));
        assertEquals(Arrays.asList(), first(new DerivedFlow(repo.observeCategories(pid, "movie"), 2)));
    }

    @Test
    public void j12_liveList() throws Exception {
        LiveTvModel live = deps.liveContainer;
        // With no category chosen the live list shows every channel, 101 to 105.
        awaitIds(live.channels, "101,102,103,104,105");
        live.selectCategory("2");
        awaitIds(live.channels, "103,104");
        // Locking category 3 removes its channel 105 from the all view, and selecting the locked
        // category itself yields an empty list.
        locks.toggle(pid, "live", "3");
        live.selectCategory("__all__");
        awaitIds(live.channels, "101,102,103,104");
        live.selectCategory("3");
        awaitIds(live.channels, "");
        // Favourites are added as 102, 105, 104; the favourites view lists the newest first and
        // still hides 105 because its category is locked, which gives 104,102.
        favorite("live", "102");
        favorite("live", "105");
        favorite("live", "104");
        live.selectCategory("__fav__");
        awaitIds(live.channels, "104,102");
    }

    @Test
    public void j13_homeRows() throws Exception {
        favorite("live", "103");
        long t = System.currentTimeMillis();
        // Four history rows with rising timestamps t to t+3: channel 102, movie 201 at 1 of 90
        // minutes, movie 202 with position equal to its duration, and episode 3011 of series 301
        // partly watched.
        for (HistoryEntity h : Arrays.asList(new HistoryEntity(pid, "live", "102", null, "Local News", null, 0, 0, t),
                new HistoryEntity(pid, "movie", "201", null, "The Long Chase", null, 60000, 5400000, t + 1),
                new HistoryEntity(pid, "movie", "202", null, "Steel Harbour", null, 6300000, 6300000, t + 2),
                new HistoryEntity(pid, "episode", "3011", "301", "Monday", null, 1000, 1500000, t + 3))) {
            run((s, c) -> repo.saveHistory(h, c));
        }
        locks.toggle(pid, "movie", "11");
        // The hub model gets its own scope on the default dispatcher, cancelled in finally so its
        // collectors stop before the next test.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        try {
            HubModel hub = new HubModel(deps, scope);
            await(() -> hub.home.getValue() != null);
            HomeRows rows = hub.home.getValue();
            // Continue watching lists partly watched items newest first, episode 3011 then movie
            // 201; 202, whose position equals its duration, does not appear.
            assertEquals("3011,201", ids(rows.continueWatching));
            assertEquals("103", ids(rows.favoriteChannels));
            assertEquals("102", ids(rows.recentChannels));
            // Recent movies are ordered newest history first: 202 at t+2 before 201 at t+1.
            assertEquals("202,201", ids(rows.recentMovies));
            assertEquals("302,301", ids(rows.recentSeries));
        } finally {
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    @Test
    public void j14_guideColumn() {
        // The default zone is process-wide, so it is switched to UTC for the day arithmetic and
        // restored in finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // Floors the current time to a multiple of 86 400 000 ms, which is midnight UTC; for
            // example 1.5 days in ms becomes 86 400 000.
            long today = System.currentTimeMillis() / 86400000L * 86400000L;
            ChannelContainer guide = deps.guideContainer;
            await(() -> ids(guide.channels.getValue()).startsWith("101,"));
            guide.selectChannel((ChannelEntity) ((List<?>) guide.channels.getValue()).get(0));
            // The first channel's day holds 24 hourly programmes starting at midnight, with a
            // repeating sequence of titles.
            await(() -> ((List<?>) guide.programmes.getValue()).size() == 24);
            List<?> day = (List<?>) guide.programmes.getValue();
            assertEquals(today, ((ProgrammeWindow) day.get(0)).start);
            assertTrue(ids(day).startsWith("Morning Report,World Today,Business Hour,Evening Report,Morning Report"));
            // Tomorrow, with the guide two hours late: 22:00 today's programme shows at midnight.
            deps.settings.setEpgShiftHours(2);
            // Day index 1 is tomorrow, whose first programme starts at today + 86 400 000 ms once
            // the shift is applied.
            guide.selectDay(1);
            await(() -> ((ProgrammeWindow) ((List<?>) guide.programmes.getValue()).get(0)).start == today + 86400000L);
            assertEquals("Business Hour", ((ProgrammeWindow) ((List<?>) guide.programmes.getValue()).get(0)).title);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void j15_nowAndNext() {
        // now is 00:30 UTC today, inside the first hourly programme; the next one starts at today
        // + 3 600 000 ms.
        long today = System.currentTimeMillis() / 86400000L * 86400000L;
        long now = today + 30 * 60000L;
        // unknown has no programmes, so the map holds entries only for the two known channels.
        List<Object> ids = Arrays.asList("worldnews.demo", "sports1.demo", "unknown");
        Map<String, ProgrammeRange> map = run((s, c) -> repo.loadProgrammes(pid, ids, now, c));
        assertEquals(2, map.size());
        assertEquals("Morning Report", map.get("worldnews.demo").current.title);
        assertEquals("World Today", map.get("worldnews.demo").next.title);
        assertEquals(today + 3600000L, map.get("worldnews.demo").next.start);
        assertEquals("Football Live", map.get("sports1.demo").current.title);
        // With a 2 hour shift, the programme on air at 00:30 is the one listed for 22:00 the day
        // before, and its shifted start is today's midnight.
        deps.settings.setEpgShiftHours(2);
        map = run((s, c) -> repo.loadProgrammes(pid, ids, now, c));
        ProgrammeRange shifted = map.get("worldnews.demo");
        assertEquals("Business Hour", shifted.current.title);
        assertEquals(today, shifted.current.start);
        assertEquals("Evening Report", shifted.next.title);
    }

    @Test
    public void j16_search() {
        // The query is trimmed and matched case-insensitively: HA finds Chase and Harbour, giving
        // channel 105, movies 201 and 202, and series 302.
        SearchResults r = run((s, c) -> repo.searchAll(pid, " HA ", c));
        assertEquals("105", ids(r.live));
        assertEquals("201,202", ids(r.movies));
        assertEquals("302", ids(r.series));
        // After category 3 is locked, its channel 105 no longer appears in search.
        locks.toggle(pid, "live", "3");
        r = run((s, c) -> repo.searchAll(pid, "ha", c));
        assertEquals("", ids(r.live));
        // A single character, a query starting with %, and a blank query all return nothing in
        // every group.
        for (String q : new String[]{"h", "%h", "  "}) {
            SearchResults none = run((s, c) -> repo.searchAll(pid, q, c));
            assertEquals("", ids(none.live) + ids(none.movies) + ids(none.series));
        }
    }

    @Test
    public void j17_favourites() {
        // Toggling through the view model writes the favourite that observeFavorites reads, keyed
        // by kind, so the same id under live stays false.
        PlayerViewModel vm = new PlayerViewModel(deps, "movie", pid, "201", "", 0L);
        try {
            await(() -> vm.mediaItem != null);
            vm.toggleFavorite();
            await(() -> "Added to favourites".equals(vm.mutableState.getValue().message) && vm.mutableState.getValue().favorite);
            assertEquals(true, first(repo.observeFavorites(pid, "movie", "201")));
            assertEquals(false, first(repo.observeFavorites(pid, "live", "201")));
            vm.toggleFavorite();
            await(() -> "Removed from favourites".equals(vm.mutableState.getValue().message) && !vm.mutableState.getValue().favorite);
            assertEquals(false, first(repo.observeFavorites(pid, "movie", "201")));
        } finally {
            // onCleared releases the view model whatever the outcome of the asserts.
            vm.onCleared();
        }
    }

    @Test
    public void j18_movieDetails() {
        MovieDetailsModel model = new MovieDetailsModel(deps, "201");
        await(() -> model.details.getValue() != null);
        assertEquals("A courier runs across three cities.", model.details.getValue().plot);
        // With the provider out of reach, the stored details still come; an unfetched movie has none.
        deps.playlistSyncManager.setMuted(true);
        deps.playlistSyncManager.setPlaylists(Arrays.asList(playlist("http://127.0.0.1:9")));
        MovieDetailsModel again = new MovieDetailsModel(deps, "201");
        await(() -> again.details.getValue() != null);
        // Reads movie 202's stored entity directly through a Room query; loadMovieInfo then
        // returns null for it because its details were never fetched.
        MovieEntity other = (MovieEntity) run((s, c) -> DBUtil.performSuspending(new ItemQuery(pid, "202", (byte) 9), deps.database, true, false, c));
        assertNull(run((s, c) -> repo.loadMovieInfo(pid, other, c)));
    }

    @Test
    public void j19_seriesEpisodes() {
        SeriesDetailsModel model = new SeriesDetailsModel(deps, "301");
        // Waits until details turns false, then expects a null status for a series whose episodes
        // are available.
        await(() -> !model.details.getValue());
        assertNull(model.status.getValue());
        awaitIds(model.episodes, "3011,3012,3021");
        // The third episode, 3021, belongs to season 2.
        assertEquals(2, model.episodes.getValue().get(2).season);
        // normalizeTitle maps episode 3011 under series title Office Hours to the bare episode
        // title Monday.
        assertEquals("Monday", ContentRepository.Companion.normalizeTitle(model.episodes.getValue().get(0), "Office Hours"));
        deps.playlistSyncManager.setMuted(true);
        deps.playlistSyncManager.setPlaylists(Arrays.asList(playlist("http://127.0.0.1:9")));
        SeriesDetailsModel again = new SeriesDetailsModel(deps, "301");
        await(() -> !again.details.getValue());
        assertNull(again.status.getValue());
        awaitIds(again.episodes, "3011,3012,3021");
        // Series 302 was never fetched before the server became unreachable, so it ends with a
        // non-null status and no episodes.
        SeriesDetailsModel unfetched = new SeriesDetailsModel(deps, "302");
        await(() -> !unfetched.details.getValue());
        assertNotNull(unfetched.status.getValue());
        assertEquals("", ids(unfetched.episodes.getValue()));
    }
}
