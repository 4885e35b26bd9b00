/*
 * Builds a paged database query over a playlist's movies, series or channels, with queryKind
 * picking the table and categoryKey picking the filter. provide reads the repository's database,
 * takes the matching DAO and assembles SQL with placeholders for the bound values. It wraps the
 * SQL and those values in a BoundQuery, which goes to a result object together with the names of
 * the tables the query reads. The fields are set once in the constructor, and each provide call
 * builds a new result from them.
 */
package unnamed;

import com.brivetor.player.data.db.AppDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemsQuery implements Provider {
    /**
     * 0 queries movies, 1 queries series, and any other value queries channels.
     */
    public final byte queryKind;
    public final String categoryKey;
    public final ContentRepository repository;
    public final long playlistId;
    /**
     * Used only by the all and favorites queries, which add placeholders for ids.size() values;
     * the single-category query ignores it.
     */
    public final List hiddenCategoryIds;

    public PlaylistItemsQuery(String categoryKey, ContentRepository repository, long playlistId, List hiddenCategoryIds, byte queryKind) {
        this.queryKind = queryKind;
        this.categoryKey = categoryKey;
        this.repository = repository;
        this.playlistId = playlistId;
        this.hiddenCategoryIds = hiddenCategoryIds;
    }

    // "__all__" selects everything outside the excluded categories, "__fav__" the favorites
    // outside them, any other value a single category.
    @Override
    public final Object provide() {
        // In all three branches the last byte given to the result object follows one pattern: 0
        // for all, 2 for favorites, 1 for a single category.
        switch (this.queryKind) {
            case 0: {
                LimitOffsetPagingSource movies;

                // A null categoryKey throws NullPointerException here and in the series branch. In
                // the channel branch, Intrinsics.areEqual treats null as unequal, so a null key
                // falls through to the single-category query.
                if (this.categoryKey.equals("__all__")) {
                    EpisodeDao dao = this.repository.database.episodeDao();
                    // getClass is used only to throw NullPointerException at once if the DAO is
                    // null.
                    dao.getClass();

                    List<? extends Object> ids = this.hiddenCategoryIds;
                    long playlistId = this.playlistId;

                    StringBuilder builder = new StringBuilder();
                    builder.append("SELECT * FROM movies WHERE playlistId = ? AND categoryId NOT IN (");
                    // Placeholder count follows the hidden id list, and CategoryFilterQuery
                    // receives the same list, so both are built from one source.
                    SqlPlaceholders.appendPlaceholders(builder, ids.size());
                    builder.append(") ORDER BY sort");

                    String sql = builder.toString();
                    // The names listed are the tables the query reads and are passed along with
                    // it.
                    String[] tables = {"movies"};

                    movies = new LimitOffsetPagingSource(
                            new BoundQuery(sql, new CategoryFilterQuery(playlistId, ids, (byte)1)),
                            dao,
                            dao.db,
                            tables,
                            (byte)0);
                } else if (this.categoryKey.equals("__fav__")) {
                    EpisodeDao dao = this.repository.database.episodeDao();
                    dao.getClass();

                    List<? extends Object> ids = this.hiddenCategoryIds;
                    long playlistId = this.playlistId;

                    StringBuilder builder = new StringBuilder();
                    // The join keeps only movies favorited in the same playlist with kind 'movie'.
                    // Rows are ordered by addedAt descending, so the newest favorites come first
                    // rather than following sort.
                    builder.append("SELECT m.* FROM movies m JOIN favorites f ON f.playlistId = m.playlistId AND f.kind = 'movie' AND f.itemId = m.id\n");
                    builder.append("           WHERE m.playlistId = ? AND m.categoryId NOT IN (");
                    SqlPlaceholders.appendPlaceholders(builder, ids.size());
                    builder.append(") ORDER BY f.addedAt DESC");

                    String sql = builder.toString();
                    String[] tables = {"movies", "favorites"};

                    movies = new LimitOffsetPagingSource(
                            new BoundQuery(sql, new CategoryFilterQuery(playlistId, ids, (byte)0)),
                            dao,
                            dao.db,
                            tables,
                            (byte)2);
                } else {
                    EpisodeDao dao = this.repository.database.episodeDao();
                    dao.getClass();

                    String categoryId = this.categoryKey;
                    long playlistId = this.playlistId;

                    // Fixed SQL with two placeholders; the values come from playlistId and
                    // categoryId through ItemQuery.
                    String sql = "SELECT * FROM movies WHERE playlistId = ? AND categoryId = ? ORDER BY sort";
                    String[] tables = {"movies"};

                    movies = new LimitOffsetPagingSource(
                            new BoundQuery(sql, new ItemQuery(playlistId, categoryId, (byte)8)),
                            dao,
                            dao.db,
                            tables,
                            (byte)1);
                }
                return movies;
            }
            case 1: {
                SeriesResult series;

                // Same three-way choice as for movies, using the series table and
                // PlaylistStateDao.
                if (this.categoryKey.equals("__all__")) {
                    PlaylistStateDao dao = this.repository.database.playlistStateDao();
                    dao.getClass();

                    List<? extends Object> ids = this.hiddenCategoryIds;
                    long playlistId = this.playlistId;

                    StringBuilder builder = new StringBuilder();
                    builder.append("SELECT * FROM series WHERE playlistId = ? AND categoryId NOT IN (");
                    SqlPlaceholders.appendPlaceholders(builder, ids.size());
                    builder.append(") ORDER BY sort");

                    String sql = builder.toString();
                    String[] tables = {"series"};

                    series = new SeriesResult(
                            new BoundQuery(sql, new CategoryFilterQuery(playlistId, ids, (byte)3)),
                            dao,
                            dao.db,
                            tables,
                            (byte)0);
                } else if (this.categoryKey.equals("__fav__")) {
                    PlaylistStateDao dao = this.repository.database.playlistStateDao();
                    dao.getClass();

                    List<? extends Object> ids = this.hiddenCategoryIds;
                    long playlistId = this.playlistId;

                    StringBuilder builder = new StringBuilder();
                    // Matches favorites with kind 'series'; the result list also names favorites
                    // because the query reads it.
                    builder.append("SELECT s.* FROM series s JOIN favorites f ON f.playlistId = s.playlistId AND f.kind = 'series' AND f.itemId = s.id\n");
                    builder.append("           WHERE s.playlistId = ? AND s.categoryId NOT IN (");
                    SqlPlaceholders.appendPlaceholders(builder, ids.size());
                    builder.append(") ORDER BY f.addedAt DESC");

                    String sql = builder.toString();
                    String[] tables = {"series", "favorites"};

                    series = new SeriesResult(
                            new BoundQuery(sql, new CategoryFilterQuery(playlistId, ids, (byte)2)),
                            dao,
                            dao.db,
                            tables,
                            (byte)2);
                } else {
                    PlaylistStateDao dao = this.repository.database.playlistStateDao();
                    dao.getClass();

                    String categoryId = this.categoryKey;
                    long playlistId = this.playlistId;

                    String sql = "SELECT * FROM series WHERE playlistId = ? AND categoryId = ? ORDER BY sort";
                    String[] tables = {"series"};

                    series = new SeriesResult(
                            new BoundQuery(sql, new ItemQuery(playlistId, categoryId, (byte)11)),
                            dao,
                            dao.db,
                            tables,
                            (byte)1);
                }
                return series;
            }
            default: {
                // The database is read once here and reused for whichever channel query is built
                // below.
                AppDatabase db = this.repository.database;
                ChannelResult channels;
                String str = this.categoryKey;

                // These checks go through Intrinsics.areEqual rather than String.equals as
                // in the movie and series branches.
                if (Intrinsics.areEqual(str, "__all__")) {
                    ChannelDao dao = db.channelDao();
                    dao.getClass();

                    List<? extends Object> ids = this.hiddenCategoryIds;
                    long playlistId = this.playlistId;

                    StringBuilder builder = new StringBuilder();
                    builder.append("SELECT * FROM channels WHERE playlistId = ? AND categoryId NOT IN (");
                    SqlPlaceholders.appendPlaceholders(builder, ids.size());
                    builder.append(") ORDER BY sort");
                    String sql = builder.toString();
                    String[] tables = {"channels"};

                    channels = new ChannelResult(new BoundQuery(sql, new CategoryFilterQuery(playlistId, ids, (byte)0)), dao, dao.db, tables, (byte)0);
                } else if (Intrinsics.areEqual(str, "__fav__")) {
                    ChannelDao dao = db.channelDao();
                    dao.getClass();

                    List<? extends Object> ids = this.hiddenCategoryIds;
                    long playlistId = this.playlistId;

                    StringBuilder builder = new StringBuilder();
                    // Matches favorites with kind 'live'; the order is again newest favorites
                    // first.
                    builder.append("SELECT c.* FROM channels c JOIN favorites f ON f.playlistId = c.playlistId AND f.kind = 'live' AND f.itemId = c.id\n");
                    builder.append("           WHERE c.playlistId = ? AND c.categoryId NOT IN (");
                    SqlPlaceholders.appendPlaceholders(builder, ids.size());
                    builder.append(") ORDER BY f.addedAt DESC");
                    String sql = builder.toString();
                    String[] tables = {"channels", "favorites"};

                    channels = new ChannelResult(new BoundQuery(sql, new CategoryFilterQuery(playlistId, ids, (byte)1)), dao, dao.db, tables, (byte)2);
                } else {
                    ChannelDao dao = db.channelDao();
                    dao.getClass();

                    String categoryId = this.categoryKey;
                    long playlistId = this.playlistId;

                    String sql = "SELECT * FROM channels WHERE playlistId = ? AND categoryId = ? ORDER BY sort";
                    String[] tables = {"channels"};

                    channels = new ChannelResult(new BoundQuery(sql, new ItemQuery(playlistId, categoryId, (byte)4)), dao, dao.db, tables, (byte)1);
                }
                return channels;
            }
        }
    }
}
