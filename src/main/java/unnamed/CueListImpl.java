package unnamed;

/** Guava stand-in for RegularImmutableList; EMPTY is ImmutableList.of(). */
public final class CueListImpl extends CueList {
    public static final CueListImpl EMPTY = new CueListImpl();

    public CueListImpl(Object... items) {
        super(items);
    }
}
