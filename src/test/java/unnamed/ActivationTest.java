/*
 * Robolectric tests of device activation, driven through the app's shared dependency container.
 * Most tests first wait out the app's own startup check. They then point the activation server at
 * a local stub, a closed port or a throwaway HttpServer, and pump the main looper until the sync
 * worker's state changes. They cover the pending screen's text, the re-checks on Retry and on
 * resume that empty the sync cache, and the exact JSON of the hello request and response. They
 * also cover sign-in starting a playlist import, sign-out stopping it and closing the player, and
 * playlist health reports that queue while offline and go out once.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.brivetor.player.App;
import com.brivetor.player.MainActivity;
import com.brivetor.player.activation.HelloRequest$$serializer;
import com.brivetor.player.activation.HelloResponse$$serializer;
import com.brivetor.player.player.PlayerActivity;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * The container belongs to the Application, so its settings and state carry whatever earlier
     * work in the same process left behind; each test sets the activation server it needs.
     */
    private final PlayerDependencies deps = ((App) RuntimeEnvironment.getApplication()).getContainer();

    /** Runs the main looper until [done] holds, for at most 20 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The 20 s limit is measured in wall-clock time, so a condition that never holds fails
        // with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round drains the main looper and then sleeps 5 ms, so work on background
            // threads can post its results back.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more drain after the condition holds, so anything posted by the last change runs
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activation state is another than [before] and no check runs. */
    static void checked(PlayerDependencies deps, Object before) throws InterruptedException {
        // Both parts are needed: an unlocked mutex alone could be seen before a check starts, and
        // a changed state alone could be seen while the check still holds the lock. The !=
        // compares references, so any new state object counts as a change.
        await(() -> !deps.syncWorker.getMutex().isLocked() && deps.syncWorker.getState().getValue() != before);
    }

    static String closedServer() throws Exception {
        // Port 0 takes a free ephemeral port. The socket closes when the try block ends, so the
        // returned URL names a port with no listener and connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    static HelloResponse response(String json) {
        // Decodes with HttpFetcher.json, the Json instance the app itself uses, so defaults and
        // field handling match what the app sees.
        return (HelloResponse) HttpFetcher.json.decodeFromString(HelloResponse$$serializer.INSTANCE, json);
    }

    @Test
    public void j1_start() throws Exception {
        try (Stubs activation = Stubs.activation("Not activated: call your provider.")) {
            checked(deps, AuthEvent.Idle.INSTANCE); // App's own check (nothing at the default address)
            // url("") is the stub's base address; j2 passes "/" to show a trailing slash is
            // accepted too.
            deps.settings.setActivationServer(activation.url(""));
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Prints the screen only after the view model reports PendingActivation, so the device
            // code and the server's message are already on it.
            await(() -> deps.activationViewModel.state.getValue() instanceof PendingActivation);
            String screen = ComposeSupport.of(main.get()).print();
            System.out.println(screen);
            assertTrue(screen, screen.contains("Device code: " + deps.settings.getDeviceCode()));
            assertTrue(screen, screen.contains("Not activated: call your provider."));
        }
    }

    @Test
    public void j2_activationCheck() throws Exception {
        checked(deps, AuthEvent.Idle.INSTANCE);
        String down = closedServer();
        deps.settings.setActivationServer(down);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Composition screen = ComposeSupport.of(main.get());
        // the process came to the foreground: checked again, against the server that is down
        await(() -> screen.print().contains("Can't reach the activation server: Failed to connect to /" + down.substring(7)));
        try (Stubs activation = Stubs.activation("Ask your provider.")) {
            deps.settings.setActivationServer(activation.url("/"));
            // The cache is seeded so the assert below can see that a pending answer empties it.
            deps.settings.setSyncCache("{\"stored\":1}");
            screen.click("Retry");
            await(() -> screen.print().contains("Ask your provider."));
            assertTrue(screen.print(), screen.print().contains("Device code: " + deps.settings.getDeviceCode()));
            assertEquals("", deps.settings.getSyncCache());
            // checked again on resume while pending
            deps.settings.setSyncCache("{\"stored\":2}");
            // Pausing and resuming while pending sets off another check, which empties the newly
            // stored cache again.
            main.pause().resume();
            await(() -> deps.settings.getSyncCache().isEmpty());
        }
    }

    @Test
    public void j2_activationJson() throws Exception {
        HelloRequest request = new HelloRequest("02:00:00:00:00:01", "", new DeviceInfo("Box", "Acme", "15", "tv"),
                new AppInfo(3, "1.3"), null);
        // The expected text has no key for the request's null last argument, so this pins that the
        // app's Json leaves such a field out.
        assertEquals("{\"mac\":\"02:00:00:00:00:01\",\"secret\":\"\",\"device\":{\"model\":\"Box\",\"manufacturer\":\"Acme\","
                + "\"android\":\"15\",\"formFactor\":\"tv\"},\"app\":{\"versionCode\":3,\"versionName\":\"1.3\"}}",
                HttpFetcher.json.encodeToString(HelloRequest$$serializer.INSTANCE, request));
        String text = "{\"status\":\"active\",\"pinResetToken\":\"k\",\"playlists\":[{\"id\":4,\"name\":\"Line\","
                + "\"type\":\"xtream\",\"xtream\":{\"server\":\"http://127.0.0.1:9\",\"username\":\"u\",\"password\":\"p\"}}],"
                + "\"update\":{\"versionCode\":9,\"versionName\":\"2.0\",\"size\":10,\"sha256\":\"ab\",\"url\":\"http://127.0.0.1:9/u\"},"
                + "\"support\":{\"text\":\"Call us\"}}";
        HelloResponse response = response(text);
        assertEquals("u", response.playlists.get(0).xtream.username);
        assertEquals(9, response.update.versionCode);
        assertFalse(response.update.mandatory);
        assertEquals("Call us", response.support.text);
        // The text omits checkIntervalMinutes, offlineGraceHours, expiresAt and update.mandatory,
        // so these asserts pin their defaults: 120, 48, null and false.
        assertEquals(120, response.checkIntervalMinutes);
        assertEquals(48, response.offlineGraceHours);
        assertNull(response.expiresAt);
        // Re-encoding gives back exactly the input text, so fields still at their defaults are not
        // written and the key order follows the class.
        assertEquals(text, HttpFetcher.json.encodeToString(HelloResponse$$serializer.INSTANCE, response));
        // An object without status is refused with MissingFieldException instead of being decoded
        // with defaults.
        assertThrows(MissingFieldException.class, () -> response("{\"mac\":\"x\"}"));
        // The hand-made decoder answers element index 12 on every call, an index the response
        // serializer has no element for.
        AbstractDecoder unknownIndex = new AbstractDecoder() {
            public SerializersModule getSerializersModule() {
                return SerializersModuleKt.getEmptySerializersModule();
            }

            public int decodeElementIndex(kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
                return 12;
            }
        };
        assertThrows(UnknownFieldException.class, () -> unknownIndex.decodeSerializableValue(HelloResponse$$serializer.INSTANCE));
    }

    @Test
    public void j3_signInAndOut() throws Exception {
        checked(deps, AuthEvent.Idle.INSTANCE);
        deps.settings.setActivationServer(closedServer());
        Object before = deps.syncWorker.getState().getValue();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class).setup();
        // Saved before the player opens, so checked() waits for the foreground check started by
        // that activity.
        checked(deps, before); // the foreground check ends before the events are fed
        PlaylistSyncManager sync = deps.playlistSyncManager;
        try (Stubs provider = Stubs.provider()) {
            // The delay parameter asks the stub to hold its answer, so the import is still running
            // when sign-out arrives; the 2.5 s sleep below outlasts the 2000 given here.
            String m3u = provider.url("/get.php?username=demo&password=secret&delay=2000");
            HelloResponse active = response("{\"status\":\"active\",\"pinResetToken\":\"key-2\",\"playlists\":[{\"id\":5,\"name\":\"Demo\","
                            + "\"type\":\"m3u\",\"m3uUrl\":\"" + m3u + "\"}]}");
            // A PIN is stored first so the sign-in that carries a pinResetToken can be seen
            // clearing it.
            deps.settings.setParentalPin("1234");
            // Setting the state directly feeds a sign-in without any server, so the test controls
            // when it happens.
            deps.syncWorker.getState().setValue(new SignedIn(active, false));
            // the sync starts before the key is stored (SyncStep), so wait for both
            await(() -> sync.getProgress().getValue() != null && !deps.settings.getPinResetToken().isEmpty());
            assertEquals(5L, sync.getSelectedPlaylist().getValue().id);
            assertEquals("key-2", deps.settings.getPinResetToken());
            assertEquals("", deps.settings.getParentalPin());

            // An expired answer wrapped in SignedOut is the sign-out event; it must finish the
            // player and empty the playlists, selection and progress.
            deps.syncWorker.getState().setValue(new SignedOut(response("{\"status\":\"expired\"}")));
            // signOut empties the playlists first and the progress last
            await(() -> player.get().isFinishing() && sync.getPlaylists().getValue().isEmpty() && sync.getProgress().getValue() == null);
            assertNull(sync.getSelectedPlaylist().getValue());
            assertNull(sync.getProgress().getValue());
            Thread.sleep(2500); // the stopped import never finishes
            // The cut-off import must not have written a catalogue once it was stopped.
            assertTrue(sync.catalogCache().isEmpty());
        }
    }

    @Test
    public void j9_playlistHealth() throws Exception {
        checked(deps, AuthEvent.Idle.INSTANCE);
        // The handler runs on the server's own threads while the test reads the list, hence a
        // thread-safe list.
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request has its body recorded and is answered with a pending status, sent with its
        // exact byte length.
        server.createContext("/", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            byte[] reply = "{\"status\":\"pending\"}".getBytes(UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        try {
            // not delivered while the server is down
            deps.settings.setActivationServer(closedServer());
            Object before = deps.syncWorker.getState().getValue();
            // A failed health entry for playlist 5; with the server down it stays queued under the
            // id "5".
            deps.playlistSyncManager.saveEntry(new PlaylistHealth(5L, false, "Wrong password", null, null, null, null, 1000L, null));
            checked(deps, before);
            assertEquals(Set.of("5"), deps.settings.getHealthPendingIds());

            deps.settings.setActivationServer("http://127.0.0.1:" + server.getAddress().getPort());
            // Retry runs a check against the live server, which carries the queued report; a
            // successful delivery empties the queue.
            deps.activationViewModel.retry();
            await(() -> deps.settings.getHealthPendingIds().isEmpty());
            assertTrue(bodies.get(0), bodies.get(0).contains("\"mac\":\"" + deps.settings.getDeviceCode() + "\""));
            assertTrue(bodies.get(0), bodies.get(0).contains(
                    "\"health\":[{\"playlistId\":5,\"ok\":false,\"error\":\"Wrong password\",\"loadedAt\":1000}]"));
            deps.activationViewModel.retry();
            await(() -> bodies.size() == 2);
            // With the queue empty, the next request carries no health key at all.
            assertFalse(bodies.get(1), bodies.get(1).contains("health"));
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
