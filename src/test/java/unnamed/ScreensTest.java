/*
 * Composes single screens of the app inside a Robolectric MainActivity, with the app's dependency
 * container supplied through a composition local. Each screen is driven by finding text, clicking,
 * and reading a printed node tree. Before each test, playlist 1 points at the provider stub, and
 * the test waits until its sync entry reports guide programmes. Output is polled through until and
 * await, which idle the main looper and settle the composition between checks. Activity launches
 * are read back as the component name plus sorted extras, so they compare as strings.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.brivetor.player.App;
import com.brivetor.player.MainActivity;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens (issues 9 and 10), each composed directly behind the activation check, on the provider stub's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Started once for the class; every playlist built here points at its URL.
     */
    static Stubs provider;
    @BeforeClass public static void start() throws Exception { provider = Stubs.provider(); }
    @AfterClass public static void stop() { provider.close(); }

    MainActivity activity;
    PlayerDependencies deps;

    /**
     * Unlike a failing wait, this runs at least once and stops when the condition holds or ms
     * elapse, leaving the assertion to the caller.
     */
    void until(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** MainActivity (behind the check) with the provider's catalogue imported as the sync does it. */
    @Before public void importCatalogue() throws Exception {
        // setup drives the activity through creation to resumed, so it is live before the playlist
        // is imported.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        deps = ((App) activity.getApplication()).getContainer();
        PlaylistSyncManager sync = deps.playlistSyncManager;
        sync.setPlaylists(Collections.singletonList(playlist("secret")));
        // epgPrograms stays null until the sync has counted the guide; the wait allows 30 seconds
        // and does not itself fail if the time runs out.
        until(() -> { Integer n = sync.getEntry(1L).epgPrograms; return n != null && n > 0; }, 30_000);
    }

    /**
     * Only the password varies, which lets j20 use a wrong one to provoke a login error.
     */
    Playlist playlist(String password) {
        return new Playlist(1L, "demo", "xtream", null, new XtreamLogin(provider.url(""), "demo", password), null, null, 0L);
    }

    /**
     * Wraps content between startProviders and endProviders so every composable under it reads
     * deps from CompositionLocals.dependencies; the two calls must stay paired.
     */
    Composition show(TwoArgFunction content) {
        return ComposeSupport.setContent(activity, (TwoArgFunction) (c, f) -> {
            ((UiComposer) c).startProviders(CompositionLocals.dependencies, deps);
            content.invoke(c, f);
            ((UiComposer) c).endProviders();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Waits until the screen shows text (10 s at most) and returns it. */
    String await(Composition comp, String text) throws InterruptedException {
        // Settles pending recomposition before each print so state changes become visible; the
        // final check fails with the whole printed tree in its message.
        until(() -> { comp.settle(); return comp.print().contains(text); }, 10_000);
        String s = comp.print();
        assertTrue(text + " not in\n" + s, s.contains(text));
        return s;
    }

    String started() {
        // Takes the next launch off the shadow's queue, so each call consumes one intent. The
        // extras go into a TreeMap, whose sorted keys give a stable string such as {id=201,
        // kind=movie, playlist=1, start=0}.
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i.getComponent().getShortClassName() + " " + new TreeMap<String, Object>() {{
            for (String k : i.getExtras().keySet()) put(k, i.getExtras().get(k));
        }};
    }

    void saveProgress(String kind, String id, String parent, long position, long duration) throws Exception {
        // History rows use playlist 1 and the id as title, stamped with the current time so the
        // latest save counts as newest.
        HistoryEntity h = new HistoryEntity(1L, kind, id, parent, id, null, position, duration, System.currentTimeMillis());
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (s, k) -> deps.repository.saveHistory(h, (kotlin.coroutines.Continuation) k));
    }

    @Test public void j18_movieDetails() throws Exception {
        Composition comp = show((c, f) -> { ArrayUtils.renderMovieDetails("201", () -> null, (UiComposer) c, 0); return null; });
        // The header joins year, rating, runtime and genre with spaced dots.
        await(comp, "2019  ·  ★ 7.4  ·  90 min  ·  Action");
        comp.click("Play");
        assertEquals(".player.PlayerActivity {id=201, kind=movie, playlist=1, start=0}", started());
        // 65 000 ms of progress renders as 1:05, and the resume button starts the player at that
        // position.
        saveProgress("movie", "201", null, 65_000, 5_400_000);
        await(comp, "Resume from 1:05");
        comp.click("Resume from 1:05");
        assertEquals(".player.PlayerActivity {id=201, kind=movie, playlist=1, start=65000}", started());
        comp.click("Play from start");
        assertEquals(".player.PlayerActivity {id=201, kind=movie, playlist=1, start=0}", started());
        // At 5 200 000 of 5 400 000 ms the screen shows the plain Play button again and offers no
        // resume.
        saveProgress("movie", "201", null, 5_200_000, 5_400_000);
        assertFalse(await(comp, "Play\"").contains("Resume"));
        comp.click("Add to favourites");
        await(comp, "Remove from favourites");
    }

    @Test public void j19_seriesDetails() throws Exception {
        // Progress on episode 3021, the first of season 2, makes the screen show New Boss with a
        // resume button, while season 1's Monday is hidden until Season 1 is clicked.
        saveProgress("episode", "3021", "301", 90_000, 1_550_000);
        Composition comp = show((c, f) -> { ArrayUtils.renderSeriesDetails("301", () -> null, (UiComposer) c, 0); return null; });
        String s = await(comp, "New Boss");
        assertTrue(s.contains("Season 1") && s.contains("Resume from S2 E1") && !s.contains("Monday"));
        comp.click("Season 1");
        await(comp, "E2 · Office Hours S01E02 - Deadline");
        comp.click("E2 · Office Hours S01E02 - Deadline");
        // Episode launches carry the series id 301 as context.
        assertEquals(".player.PlayerActivity {context=301, id=3012, kind=episode, playlist=1, start=0}", started());
        comp.click("Resume from S2 E1");
        assertEquals(".player.PlayerActivity {context=301, id=3021, kind=episode, playlist=1, start=90000}", started());
    }

    @Test public void j14_guideColumn() throws Exception {
        ChannelContainer guide = deps.guideContainer;
        // The screen receives this same formatter, so the expected slot labels can be built with
        // it.
        SimpleDateFormat f = new SimpleDateFormat("d HH:mm");
        LongFormatter time = t -> f.format(new Date((Long) t));
        Composition comp = show((c, fl) -> {
            UiComposer uc = (UiComposer) c;
            // Builds the guide column directly from the container's pending, selectedDay and
            // programmes flows, each collected as compose state.
            new ComposeLambda(guide, (MutableState) StateHelpers.collectAsState(guide.pending, uc), time,
                    (MutableState) StateHelpers.collectAsState(guide.selectedDay, uc),
                    (MutableState) StateHelpers.collectAsState(guide.programmes, uc)).invoke(EmptyModifier.INSTANCE, c, 0);
            return null;
        });
        // Before a channel is selected, the column shows No guide data.
        await(comp, "No guide data");
        until(() -> ((List) guide.channels.getValue()).size() == 5, 10_000);
        guide.selectChannel((ChannelEntity) ((List) guide.channels.getValue()).get(0));
        // Floors now to the hour; the stub's programmes are hourly, so the one on air runs from
        // that hour to the next, with the two times joined by an en dash.
        long hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        String onAir = time.format(hour) + "\u2013" + time.format(hour + 3_600_000L);
        assertTrue(await(comp, onAir).contains("Text \"World News\""));
        comp.click(onAir);
        // Clicking the programme on air plays the channel live, with context 1 and no start extra.
        assertEquals(".player.PlayerActivity {context=1, id=101, kind=live, playlist=1}", started());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Day tabs are labelled with abbreviated weekday and day of month, and tomorrow's tab is
        // picked by that label.
        comp.click(new SimpleDateFormat("EEE d").format(day.getTime()));
        day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0);
        // Tomorrow's list starts at its midnight and holds no label carrying today's current hour.
        assertFalse(await(comp, time.format(day.getTimeInMillis()) + "\u2013").contains(time.format(hour)));
        // Six days after tomorrow the column shows No guide data again.
        day.add(Calendar.DAY_OF_YEAR, 5);
        comp.click(new SimpleDateFormat("EEE d").format(day.getTime()));
        await(comp, "No guide data");
    }

    /**
     * Channel names in list order, formatted by List.toString, e.g. [World News, Local News].
     */
    static String names(Object channels) {
        List<String> out = new ArrayList<>();
        for (Object c : (List) channels) out.add(((ChannelEntity) c).name);
        return out.toString();
    }

    /** The row (or button) holding text: its kind and marks, then its label. */
    static String row(Composition comp, String text) {
        // The parent of the node holding text is its row or button, whose description lists flags
        // such as [clickable] and [selected].
        comp.settle();
        LayoutNode n = comp.find(text).parent;
        return n.describe() + " " + n.label();
    }

    @Test public void j20_settings() throws Exception {
        HubModel hub = new HubModel(deps, kotlinx.coroutines.CoroutineScopeKt.MainScope());
        ContentFactory factory = new ContentFactory(activity, (byte) 0);
        Composition comp = show((c, f) -> { factory.settings(deps, hub, (UiComposer) c); return null; });
        // Each category appears as its name and kind label, and the playlist summary counts 5
        // channels, 3 movies and 2 series.
        await(comp, "Crime  \u00b7  Series");
        await(comp, ": 5 channels, 3 movies, 2 series");
        // Category 2 is selected first so the test can check the fallback: clicking the Sports row
        // marks it ●, drops its two channels to leave 3 of 5, and resets the selection to __all__.
        deps.liveContainer.selectCategory("2");
        comp.click("Sports  \u00b7  Live TV");
        until(() -> row(comp, "Sports  \u00b7").contains("\u25cf"), 10_000);
        assertEquals("Row [clickable] [selected] \u25cf Sports  \u00b7  Live TV", row(comp, "Sports  \u00b7"));
        until(() -> ((List) deps.liveContainer.channels.getValue()).size() == 3, 10_000);
        assertEquals("[World News, Local News, Night Channel]", names(deps.liveContainer.channels.getValue()));
        assertEquals("__all__", deps.liveContainer.selectedCategory.getValue());
        // A second click on the same row undoes it, and all 5 channels return.
        comp.click("Sports  \u00b7  Live TV");
        until(() -> ((List) deps.liveContainer.channels.getValue()).size() == 5, 10_000);
        assertEquals(5, ((List) deps.liveContainer.channels.getValue()).size());
        // A second playlist in m3u form reads the same stub through its get.php URL, while the
        // first now carries a wrong password.
        Playlist second = new Playlist(2L, "second", "m3u", provider.url("/get.php?username=demo&password=secret"), null, null, null, 0L);
        deps.playlistSyncManager.setPlaylists(Arrays.asList(playlist("wrong"), second));
        await(comp, "Text \"second\"");
        comp.click("second");
        // Selecting the second playlist loads it, shown by a Last loaded line under its name, and
        // stores 2 as the selected playlist id.
        await(comp, "Text \"second\"\n    Text \"Last loaded");
        assertEquals(2L, deps.settings.getSelectedPlaylistId());
        comp.click("demo");
        until(() -> row(comp, "demo").contains("\u25cf"), 10_000);
        // Reloading demo with the wrong password shows the provider's login error under its row.
        comp.click("Reload");
        await(comp, "Text \"demo\"\n    Text \"Wrong Xtream username or password.\"");
        // After one click each, the format reads m3u8, the buffer large, and the guide shift 1.
        comp.click("Live stream format");
        comp.click("Buffer size");
        comp.click("+");
        await(comp, "Guide time shift: +1 h");
        assertEquals("m3u8 large 1", deps.settings.getLiveStreamFormat() + " " + deps.settings.getBufferSize() + " " + deps.settings.getEpgShiftHours());
    }

    @Test public void j21_updateDialog() throws Exception {
        // Attaches to the activity's own content, where the update dialog appears once the update
        // manager handles an offer.
        Composition comp = ComposeSupport.of(activity);
        String url = provider.url("/update/player-2.0.apk");
        // The expected SHA-256 is the first token of the stub's .sha256 file for the APK.
        String sha = new Scanner(new java.net.URL(url + ".sha256").openStream()).next();
        deps.updateManager.handle(new UpdateInfo(2000, "2.0", "Faster start", 262_144, sha, false, url));
        await(comp, "Version 2.0 is ready to install.");
        // Both buttons share one container, labelled in order Update now then Later.
        assertEquals("Update now Later", comp.find("Later").parent.parent.label());
        comp.click("Update now");
        await(comp, "Permission needed");
        // Without install permission, the dialog sends the user to the system screen for unknown
        // app sources.
        comp.click("Open settings");
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
        // With the permission granted on the shadow, Try install proceeds and shows Installing…
        // right after the click.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        comp.click("Try install");
        assertTrue(comp.print().contains("Installing\u2026"));
        await(comp, "Update failed: The update could not be installed."); // Robolectric's installer refuses
        // A hash of 00 cannot match the download, so the dialog reports a SHA-256 mismatch.
        deps.updateManager.handle(new UpdateInfo(2001, "2.1", "", 262_144, "00", false, url));
        await(comp, "Version 2.1");
        comp.click("Update now");
        await(comp, "Update failed: The update file is damaged (SHA-256 mismatch).");
        // Retry is looked up inside the dialog's container rather than by global text, and it
        // restarts the download at 0%.
        comp.find("Update available").parent.parent.find("Retry").click();
        assertTrue(comp.print().contains("Downloading\u2026 0%"));
        await(comp, "Update failed");
        // Later dismisses this update, and the dialog disappears.
        comp.click("Later");
        until(() -> { comp.settle(); return comp.find("Update available") == null; }, 10_000);
        assertNull(comp.find("Update available"));
        // With true as the last argument, the update offers no Later button, neither before nor
        // after a failure.
        deps.updateManager.handle(new UpdateInfo(2002, "2.2", "", 262_144, "00", true, url));
        await(comp, "Version 2.2");
        assertNull(comp.find("Later"));
        comp.click("Update now");
        await(comp, "Update failed");
        assertNull(comp.find("Later"));
    }

    @Test public void j26_trackPicker() throws Exception {
        TracksGroup group = new TracksGroup(new TrackGroup("a", 1, new TrackFormat("1", "English", "en", "audio/mp4a-latm", 2, 0, null),
                new TrackFormat("2", "Fran\u00e7ais", "fr", "audio/mp4a-latm", 2, 0, null)), new boolean[]{true, true}, new boolean[]{true, false});
        // Two options over the same group, English marked selected at index 0 and Français at
        // index 1.
        MutableState tracks = StateHelpers.mutableStateOf(Arrays.asList(new TrackOption("English", true, group, 0), new TrackOption("Fran\u00e7ais", false, group, 1)));
        MutableState enabled = StateHelpers.mutableStateOf(true);
        List<Object> picked = new ArrayList<>();
        Composition comp = show((c, f) -> {
            // Keeps one focus handle across recompositions: SlotMarker.EMPTY means none is stored
            // yet, so one is created.
            Object focus = ((UiComposer) c).rememberedValue();
            if (focus == SlotMarker.EMPTY) focus = GroupCompose.rememberFocus((UiComposer) c);
            // The first lambda, run by Subtitles off, sets enabled to false; the recomposition
            // then marks Subtitles off selected and English ○.
            new ContentLambdas(() -> { enabled.setValue(false); return null; }, (FocusHandle) focus, (Boolean) enabled.getValue(),
                    (List) tracks.getValue(), t -> { picked.add(t); return null; }).invoke(c, 0);
            return null;
        });
        assertEquals("Row [clickable] [selected] \u25cf English", row(comp, "English"));
        comp.click("Fran\u00e7ais");
        // Picking Français hands its TrackOption to the callback, carrying index 1.
        assertEquals(1, ((TrackOption) picked.get(0)).index);
        comp.click("Subtitles off");
        assertEquals("Row [clickable] [selected] \u25cf Subtitles off", row(comp, "Subtitles off"));
        assertEquals("Row [clickable] \u25cb English", row(comp, "English"));
        // An empty option list replaces the rows with No tracks available.
        tracks.setValue(Collections.emptyList());
        await(comp, "No tracks available");
    }

    @Test public void ui_composeAndClick() throws Exception {
        MutableState clicks = StateHelpers.mutableStateOf(0);
        // The footer's Press button increments clicks, and because the content reads clicks, the
        // header text recomposes.
        ComposableLambda footer = new ComposableLambda(7, true, (TwoArgFunction) (c, f) -> {
            UiKit.button("Press", (NoArgFunction) () -> { clicks.setValue((Integer) clicks.getValue() + 1); return null; }, null, (UiComposer) c);
            return kotlin.Unit.INSTANCE;
        });
        Composition comp = show((c, f) -> new ContentLambdas("Clicks " + clicks.getValue(), "2019", "An overview",
                new ArrayList<>(Arrays.asList("Cast: A")), footer, (byte) 2).invoke(c, 0));
        // The printed tree puts each element on its own line, with children indented two spaces
        // and the spacers between texts included.
        await(comp, "Text \"Clicks 0\"\nSpacer\nText \"2019\"\nSpacer\nText \"An overview\"\nSpacer\nText \"Cast: A\"\nSpacer\nRow [clickable]\n  Text \"Press\"");
        comp.click("Press");
        comp.click("Press");
        await(comp, "Clicks 2");
    }

    @Test public void j12_j13_j16_hub() throws Exception {
        // Progress on movie 202 makes it appear under Continue watching on the hub, and opening it
        // offers Resume from 1:05.
        saveProgress("movie", "202", null, 65_000, 6_300_000);
        ContentFactory factory = new ContentFactory(activity, (byte) 0);
        Composition comp = show((c, f) -> { factory.hub(deps, (UiComposer) c); return null; });
        await(comp, "Continue watching");
        comp.click("202");
        await(comp, "Resume from 1:05");
        comp.click("Back");
        comp.click("Live TV");
        await(comp, "Adults Only");
        comp.click("News");
        // Selecting News narrows the channel list; the wait allows for the earlier list until
        // Sports One is gone.
        until(() -> { comp.settle(); return comp.find("Sports One") == null; }, 10_000);
        assertFalse(await(comp, "Local News").contains("Sports One"));
        // The first click on a channel shows its guide, and the second plays it.
        comp.click("World News");
        await(comp, "Morning Report");
        comp.click("World News");
        assertEquals(".player.PlayerActivity {context=1, id=101, kind=live, playlist=1}", started());
        comp.click("Search");
        LayoutNode field = comp.find("Search channels, movies and series").parent;
        ((InputState) field.element("textInput")).setText("harbour");
        field.children.get(1).click();
        await(comp, "Harbour Patrol");
        // Movie results show the year in brackets, with a Movies label in the same column.
        assertEquals("Column Steel Harbour (2021) Movies", row(comp, "Steel Harbour (2021)"));
        comp.click("Harbour Patrol");
        await(comp, "Harbour Patrol S01E01 - Fog");
        comp.click("Movies");
        comp.click("The Long Chase (2019)");
        await(comp, "A courier runs across three cities.");
        comp.click("Back");
        await(comp, "Quiet Rooms (2018)");
    }
}
