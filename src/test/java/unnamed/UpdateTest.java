package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.brivetor.player.App;
import com.brivetor.player.MainActivity;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void j21_updateDialog() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        PlayerDependencies deps = app.getContainer();
        UpdateManager updates = deps.updateManager;
        ActivationTest.checked(deps, AuthEvent.Idle.INSTANCE);
        deps.settings.setActivationServer(ActivationTest.closedServer());
        try (Stubs provider = Stubs.provider()) {
            String url = provider.url("/update/player-2.0.apk");
            String sha256;
            try (InputStream in = new URL(url + ".sha256").openStream()) {
                sha256 = new String(in.readAllBytes()).trim().split("\\s+")[0];
            }
            UpdateInfo damaged = new UpdateInfo(900, "2.0", "", 262144L, "0".repeat(64), false, url);
            updates.handle(damaged);
            Composition screen = ComposeSupport.of(Robolectric.buildActivity(MainActivity.class).setup().get());
            assertTrue(screen.print(), screen.print().contains("Version 2.0 is ready to install."));
            screen.click("Update now");
            ActivationTest.await(() -> updates.state.getValue() instanceof UpdateFailed);
            assertTrue(screen.print(), screen.print().contains("Update failed: The update file is damaged (SHA-256 mismatch)."));
            screen.click("Retry");
            ActivationTest.await(() -> updates.state.getValue() instanceof UpdateFailed);
            screen.click("Later");
            updates.handle(damaged); // put off: not offered again
            ActivationTest.await(() -> !screen.print().contains("Update"));

            UpdateInfo good = new UpdateInfo(901, "2.0", "", 262144L, sha256, true, url);
            updates.handle(good);
            ActivationTest.await(() -> screen.print().contains("Update now"));
            assertFalse(screen.print(), screen.print().contains("Later")); // mandatory
            screen.click("Update now");
            Set<Object> seen = new HashSet<>();
            ActivationTest.await(() -> seen.add(updates.state.getValue()) && seen.contains(UpdateNeedsPermission.INSTANCE));
            assertTrue(seen.toString(), seen.stream().anyMatch(s -> s instanceof UpdateDownloading && ((UpdateDownloading) s).progress > 0));
            assertTrue(screen.print(), screen.print().contains("Permission needed"));

            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            screen.click("Try install");
            assertTrue(screen.print(), screen.print().contains("Installing…"));
            // the checked file went into a committed installer session
            ActivationTest.await(() -> app.getPackageManager().getPackageInstaller().getAllSessions().size() == 1);
        }
    }
}
