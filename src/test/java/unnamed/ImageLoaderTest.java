/*
 * Composes the guide column's channel header alone, with a logo served by the provider stub, and
 * reads the printed image state. It checks that a real logo goes from loading to loaded at 64x64
 * and that a missing one ends as failed. It then shuts the stub down and checks that the same logo
 * URL still loads, so the image must come from the cache.
 */
package unnamed;

import static org.junit.Assert.*;

import com.brivetor.player.App;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** The guide column's channel header (the given ComposeLambda, kind 0), showing the channel's logo. */
    private Composition guideHeader(String logo) {
        ChannelEntity channel = new ChannelEntity(1L, "101", 1, "World News", "world news", "1", logo,
                "http://127.0.0.1:9/live/101.ts", false, null, null, null, 0);
        ComposeLambda header = new ComposeLambda(app.getContainer().guideContainer, StateHelpers.mutableStateOf(channel),
                t -> "", StateHelpers.mutableStateOf(0), StateHelpers.mutableStateOf(List.of()));
        // Composes just the header, without any activity around it.
        return ComposeSupport.compose(app, (TwoArgFunction) (c, f) -> header.invoke(EmptyModifier.INSTANCE, c, 0));
    }

    @Test
    public void j28_imageLoader() throws Exception {
        String logo;
        int port;
        try (Stubs provider = Stubs.provider()) {
            port = provider.port;
            logo = provider.url("/logo/live/101.png");
            Composition loaded = guideHeader(logo);
            Composition missing = guideHeader(provider.url("/logo/none.png"));
            // Right after composition the image is still loading, before any bytes have arrived.
            assertTrue(loaded.print(), loaded.print().contains("Image url=" + logo + " loading"));
            ActivationTest.await(() -> !loaded.print().contains("loading") && !missing.print().contains("loading"));
            assertTrue(loaded.print(), loaded.print().contains("Image url=" + logo + " loaded 64x64"));
            assertTrue(missing.print(), missing.print().contains("none.png failed"));
        }
        ActivationTest.await(() -> {
            // Waits until connecting to the stub's port is refused, so nothing is still listening
            // when the logo is asked for again.
            try (Socket s = new Socket("127.0.0.1", port)) {
                return false;
            } catch (IOException gone) {
                return true;
            }
        });
        // the provider is gone: the logo comes from the cache
        Composition again = guideHeader(logo);
        ActivationTest.await(() -> !again.print().contains("loading"));
        // The same size as the first load, though the network source is gone.
        assertTrue(again.print(), again.print().contains("loaded 64x64"));
    }
}
