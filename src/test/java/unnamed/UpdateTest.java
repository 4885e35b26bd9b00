package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.brivetor.player.App;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update manager's rules; the dialog itself (permission, install, sha256, retry, mandatory) is in ScreensTest. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void j21_updateManager() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        UpdateManager updates = app.getContainer().updateManager;
        File folder = new File(app.getCacheDir(), "update");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false); // Robolectric's reset keeps ScreensTest's true
        try (Stubs provider = Stubs.provider()) {
            String url = provider.url("/update/player-2.0.apk");
            String sha256;
            try (InputStream in = new URL(url + ".sha256").openStream()) {
                sha256 = new String(in.readAllBytes()).trim().split("\\s+")[0];
            }
            updates.handle(new UpdateInfo(0, "1.0", "", 262144L, sha256, true, url)); // not newer than the app
            assertSame(UpdateIdle.INSTANCE, updates.state.getValue());

            UpdateInfo small = new UpdateInfo(900, "2.0", "", 100_000L, sha256, false, url);
            updates.handle(small);
            assertEquals(new UpdateAvailable(small), updates.state.getValue());
            updates.start(small);
            ActivationTest.await(() -> updates.state.getValue() instanceof UpdateFailed);
            assertEquals(new UpdateFailed("The update file is larger than announced."), updates.state.getValue());
            assertFalse(new File(folder, "update-900.apk").exists());
            updates.later();
            updates.handle(small); // put off: not offered again
            assertSame(UpdateIdle.INSTANCE, updates.state.getValue());

            UpdateInfo good = new UpdateInfo(901, "2.0", "", 262144L, sha256, false, url);
            updates.handle(good);
            updates.start(good);
            List<Object> seen = new ArrayList<>();
            ActivationTest.await(() -> {
                Object state = updates.state.getValue();
                if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(state)) seen.add(state);
                return state == UpdateNeedsPermission.INSTANCE;
            });
            assertEquals(seen.toString(), new UpdateDownloading(0f), seen.get(0));
            assertTrue(seen.toString(), seen.stream().anyMatch(s -> s instanceof UpdateDownloading
                    && ((UpdateDownloading) s).progress > 0f && ((UpdateDownloading) s).progress < 1f));
            assertEquals(262144L, new File(folder, "update-901.apk").length());
        }
    }
}
