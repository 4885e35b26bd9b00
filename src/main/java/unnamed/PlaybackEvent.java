package unnamed;

import java.util.Collections;
import java.util.List;

/** Media3 stand-in for Tracks, handed to onTracksChanged: the groups of the current item. */
public final class PlaybackEvent {
    public static final PlaybackEvent EMPTY = new PlaybackEvent(Collections.<vt3>emptyList());

    /** groups */
    public final List<vt3> a;

    public PlaybackEvent(List<vt3> groups) {
        this.a = Collections.unmodifiableList(groups);
    }
}
