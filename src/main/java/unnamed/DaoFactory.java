/*
 * Creates one DAO of the given database on demand, with the tag picking which of nine DAO classes
 * to build. Each invoke builds a new instance, so keeping a single DAO is the job of whatever
 * caches the result.
 */
package unnamed;

import com.brivetor.player.data.db.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/** The lazy initialiser of one DAO of AppDatabase_Impl; the tag picks which. */
public final class DaoFactory implements Function0<Object> {
    public final AppDatabase_Impl database;
    public final byte tag;

    public DaoFactory(AppDatabase_Impl database, byte tag) {
        this.database = database;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 0: return new CategoryDao(database);
            case 1: return new ChannelDao(database);
            case 2: return new EpisodeDao(database);
            case 3: return new PlaylistStateDao(database);
            case 4: return new FavoriteDao(database);
            case 5: return new MovieDao(database);
            case 6: return new SeriesDao(database);
            case 7: return new ProgrammeDao(database);
            // Tags 0 to 7 map to the cases above; any other tag, not only 8, builds a HistoryDao.
            default: return new HistoryDao(database);
        }
    }
}
