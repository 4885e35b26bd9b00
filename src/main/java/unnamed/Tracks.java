package unnamed;

import java.util.Collections;
import java.util.List;

/** Media3 stand-in for Tracks, handed to onTracksChanged: the groups of the current item. */
public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.<TracksGroup>emptyList());

    public final List<TracksGroup> groups;

    public Tracks(List<TracksGroup> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }
}
