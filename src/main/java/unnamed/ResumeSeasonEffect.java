package unnamed;

/** Effect body of the series screen: selects the season of the episode watched last. */
public final class ResumeSeasonEffect implements TwoArgFunction {
    public final EpisodeEntity episode;
    public final MutableState selectedSeason;

    public ResumeSeasonEffect(EpisodeEntity episode, MutableState selectedSeason, Object continuation, byte tag) {
        this.episode = episode;
        this.selectedSeason = selectedSeason;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (episode != null) {
            selectedSeason.setValue(episode.season);
        }
        return kotlin.Unit.INSTANCE;
    }
}
