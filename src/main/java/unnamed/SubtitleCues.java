/*
 * Pairs a list of cues with a presentation time in microseconds. The one-argument constructor
 * passes time zero, so EMPTY and EMPTY_TIME_ZERO both hold the same empty list at time 0.
 */
package unnamed;

import java.util.List;

/** Media3 stand-in for CueGroup: the subtitle cues shown now. */
public final class SubtitleCues {
    public static final SubtitleCues EMPTY = new SubtitleCues(CueListImpl.EMPTY);
    public static final SubtitleCues EMPTY_TIME_ZERO = new SubtitleCues(CueListImpl.EMPTY, 0L);

    public final List<Object> cues;
    public final long presentationTimeUs;

    public SubtitleCues(List<Object> cues) {
        this(cues, 0L);
    }

    public SubtitleCues(List<Object> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
