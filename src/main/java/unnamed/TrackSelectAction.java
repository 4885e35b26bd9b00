package unnamed;

/** Click on a row of the track picker: hands the track to onSelect. */
public final class TrackSelectAction implements NoArgFunction {
    public final OneArgFunction onSelect;
    public final TrackOption track;

    public TrackSelectAction(OneArgFunction onSelect, TrackOption track, byte tag) {
        this.onSelect = onSelect;
        this.track = track;
    }

    @Override
    public Object invoke() {
        onSelect.invoke(track);
        return kotlin.Unit.INSTANCE;
    }
}
