/*
 * Runs one prepared SQL query against a Database for a playlist and turns the rows into channel,
 * movie or series entities, chosen by kind. apply prepares the statement from sql, binds
 * playlistId first, then binds the string params and either a row limit or the offset, looks every
 * needed column up by name once, and then steps through the rows. Each branch closes the statement
 * in a finally block, so a failed bind or read still releases it before the exception leaves
 * apply. Kind 1 returns one ChannelEntity or null, and every other kind returns an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContentQuery implements DbFunction {

    // 0: channel list (limit 30), 1: single channel, 2: channel list (limit 20), 3: movie list, otherwise series list
    public final byte kind;

    /**
     * SQL text passed to Database.prepare each time apply runs; its placeholders must match the
     * binding layout of the chosen kind, or values land in the wrong slots.
     */
    public final String sql;

    /**
     * Every branch binds this to placeholder 1, whatever the kind.
     */
    public final long playlistId;

    /**
     * Strings bound in list order to consecutive placeholders; each element is cast to String, so
     * any other element type fails with ClassCastException during apply, after prepare but inside
     * the try, so the statement is still closed.
     */
    public final List params;

    /**
     * For the list kinds this is the limit's placeholder index minus 2, so it should equal
     * params.size() to place the limit right after the strings; for kind 1 it is instead bound as
     * a long value at placeholder 2.
     */
    public final int offset;

    /**
     * Builds a single-channel lookup: kind is fixed to 1, so offset is bound as a plain value and
     * no limit is bound.
     */
    public ContentQuery(String sql, long playlistId, int offset, List params) {
        this.kind = 1;
        this.sql = sql;
        this.playlistId = playlistId;
        this.offset = offset;
        this.params = params;
    }

    /**
     * Lets the caller choose kind; params comes before offset here, the reverse of the other
     * constructor's order.
     */
    public ContentQuery(String sql, long playlistId, List params, int offset, byte kind) {
        this.kind = kind;
        this.sql = sql;
        this.playlistId = playlistId;
        this.params = params;
        this.offset = offset;
    }

    /**
     * connection must be a Database, or the cast at the start of each branch throws
     * ClassCastException before any statement is prepared.
     */
    @Override
    public final Object apply(Object connection) {
        // The switch picks both the binding layout and the entity type; only 0 to 3 are matched
        // explicitly and any other byte value falls through to the series branch.
        switch (kind) {
            case 0: {
                Database database = (Database) connection;
                // Prepared outside the try, so if prepare itself throws there is no statement to
                // close.
                Statement statement = database.prepare(sql);
                ArrayList<ChannelEntity> result;
                try {
                    // Placeholder 1 is the playlist id; the strings follow from placeholder 2
                    // upward.
                    statement.bindLong(1, playlistId);
                    Iterator iterator = params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        // bindString takes the value first and the index second, the reverse of
                        // bindLong's argument order.
                        statement.bindString((String) iterator.next(), index);
                        index++;
                    }
                    // The limit of 30 goes at offset + 2; with two params bound at 2 and 3, offset
                    // 2 puts the limit at 4, right after them.
                    statement.bindLong(offset + 2, 30L);
                    // Column positions are resolved by name once, before stepping, so the row loop
                    // only reads by index.
                    int playlistIdColumn = StatementUtils.getColumnIndex(statement, "playlistId");
                    int idColumn = StatementUtils.getColumnIndex(statement, "id");
                    int numColumn = StatementUtils.getColumnIndex(statement, "num");
                    int nameColumn = StatementUtils.getColumnIndex(statement, "name");
                    int searchNameColumn = StatementUtils.getColumnIndex(statement, "searchName");
                    int categoryIdColumn = StatementUtils.getColumnIndex(statement, "categoryId");
                    int logoColumn = StatementUtils.getColumnIndex(statement, "logo");
                    int urlColumn = StatementUtils.getColumnIndex(statement, "url");
                    int xtreamColumn = StatementUtils.getColumnIndex(statement, "xtream");
                    int epgIdColumn = StatementUtils.getColumnIndex(statement, "epgId");
                    int userAgentColumn = StatementUtils.getColumnIndex(statement, "userAgent");
                    int referrerColumn = StatementUtils.getColumnIndex(statement, "referrer");
                    int sortColumn = StatementUtils.getColumnIndex(statement, "sort");
                    // An empty result set leaves this list empty rather than returning null.
                    result = new ArrayList<>();
                    while (statement.step()) {
                        long rowPlaylistId = statement.getLong(playlistIdColumn);
                        String id = statement.getString(idColumn);
                        // num and sort are stored as longs and narrowed to int, so only their low
                        // 32 bits are kept.
                        int num = (int) statement.getLong(numColumn);
                        String name = statement.getString(nameColumn);
                        String searchName = statement.getString(searchNameColumn);
                        String categoryId = statement.getString(categoryIdColumn);
                        // Only logo, epgId, userAgent and referrer are checked with isNull; the
                        // other text columns are read without that check.
                        String logo = statement.isNull(logoColumn) ? null : statement.getString(logoColumn);
                        String url = statement.getString(urlColumn);
                        // The stored value is narrowed to int first, and any non-zero result means
                        // true, so 1 gives true and 0 gives false.
                        boolean xtream = (int) statement.getLong(xtreamColumn) != 0;
                        String epgId = statement.isNull(epgIdColumn) ? null : statement.getString(epgIdColumn);
                        String userAgent = statement.isNull(userAgentColumn) ? null : statement.getString(userAgentColumn);
                        String referrer = statement.isNull(referrerColumn) ? null : statement.getString(referrerColumn);
                        int sort = (int) statement.getLong(sortColumn);
                        result.add(new ChannelEntity(rowPlaylistId, id, num, name, searchName, categoryId, logo, url, xtream, epgId, userAgent, referrer, sort));
                    }
                } finally {
                    // Runs on success and on any exception, so the statement is released before
                    // the list is returned or the error propagates.
                    statement.close();
                }
                return result;
            }
            case 1: {
                Database database = (Database) connection;
                Statement statement = database.prepare(sql);
                ChannelEntity channel;
                try {
                    // This branch uses its own layout: playlist id at 1, offset bound as a long
                    // value at 2, strings from 3 onward, and no limit.
                    statement.bindLong(1, playlistId);
                    statement.bindLong(2, offset);
                    Iterator iterator = params.iterator();
                    // Starting at 3 keeps the strings after the two longs; with params [a, b] they
                    // land at placeholders 3 and 4.
                    int index = 3;
                    while (iterator.hasNext()) {
                        statement.bindString((String) iterator.next(), index);
                        index++;
                    }
                    // Same column set and null handling as kinds 0 and 2, so a change to
                    // ChannelEntity's columns has to be made in all three channel branches.
                    int playlistIdColumn = StatementUtils.getColumnIndex(statement, "playlistId");
                    int idColumn = StatementUtils.getColumnIndex(statement, "id");
                    int numColumn = StatementUtils.getColumnIndex(statement, "num");
                    int nameColumn = StatementUtils.getColumnIndex(statement, "name");
                    int searchNameColumn = StatementUtils.getColumnIndex(statement, "searchName");
                    int categoryIdColumn = StatementUtils.getColumnIndex(statement, "categoryId");
                    int logoColumn = StatementUtils.getColumnIndex(statement, "logo");
                    int urlColumn = StatementUtils.getColumnIndex(statement, "url");
                    int xtreamColumn = StatementUtils.getColumnIndex(statement, "xtream");
                    int epgIdColumn = StatementUtils.getColumnIndex(statement, "epgId");
                    int userAgentColumn = StatementUtils.getColumnIndex(statement, "userAgent");
                    int referrerColumn = StatementUtils.getColumnIndex(statement, "referrer");
                    int sortColumn = StatementUtils.getColumnIndex(statement, "sort");
                    // Only the first row is read; any further rows the query returns are ignored.
                    if (statement.step()) {
                        long rowPlaylistId = statement.getLong(playlistIdColumn);
                        String id = statement.getString(idColumn);
                        int num = (int) statement.getLong(numColumn);
                        String name = statement.getString(nameColumn);
                        String searchName = statement.getString(searchNameColumn);
                        String categoryId = statement.getString(categoryIdColumn);
                        String logo = statement.isNull(logoColumn) ? null : statement.getString(logoColumn);
                        String url = statement.getString(urlColumn);
                        boolean xtream = (int) statement.getLong(xtreamColumn) != 0;
                        String epgId = statement.isNull(epgIdColumn) ? null : statement.getString(epgIdColumn);
                        String userAgent = statement.isNull(userAgentColumn) ? null : statement.getString(userAgentColumn);
                        String referrer = statement.isNull(referrerColumn) ? null : statement.getString(referrerColumn);
                        int sort = (int) statement.getLong(sortColumn);
                        channel = new ChannelEntity(rowPlaylistId, id, num, name, searchName, categoryId, logo, url, xtream, epgId, userAgent, referrer, sort);
                    } else {
                        // No matching row yields null rather than an exception, so callers of kind
                        // 1 must handle a null result.
                        channel = null;
                    }
                } finally {
                    // Closed before returning, whether or not a row was found.
                    statement.close();
                }
                return channel;
            }
            // Identical to kind 0 except that the limit bound after the strings is 20 instead of
            // 30.
            case 2: {
                Database database = (Database) connection;
                Statement statement = database.prepare(sql);
                ArrayList<ChannelEntity> result;
                try {
                    statement.bindLong(1, playlistId);
                    Iterator iterator = params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        statement.bindString((String) iterator.next(), index);
                        index++;
                    }
                    // Limit 20 at offset + 2; with no params and offset 0 it lands at placeholder
                    // 2, directly after the playlist id.
                    statement.bindLong(offset + 2, 20L);
                    int playlistIdColumn = StatementUtils.getColumnIndex(statement, "playlistId");
                    int idColumn = StatementUtils.getColumnIndex(statement, "id");
                    int numColumn = StatementUtils.getColumnIndex(statement, "num");
                    int nameColumn = StatementUtils.getColumnIndex(statement, "name");
                    int searchNameColumn = StatementUtils.getColumnIndex(statement, "searchName");
                    int categoryIdColumn = StatementUtils.getColumnIndex(statement, "categoryId");
                    int logoColumn = StatementUtils.getColumnIndex(statement, "logo");
                    int urlColumn = StatementUtils.getColumnIndex(statement, "url");
                    int xtreamColumn = StatementUtils.getColumnIndex(statement, "xtream");
                    int epgIdColumn = StatementUtils.getColumnIndex(statement, "epgId");
                    int userAgentColumn = StatementUtils.getColumnIndex(statement, "userAgent");
                    int referrerColumn = StatementUtils.getColumnIndex(statement, "referrer");
                    int sortColumn = StatementUtils.getColumnIndex(statement, "sort");
                    result = new ArrayList<>();
                    while (statement.step()) {
                        long rowPlaylistId = statement.getLong(playlistIdColumn);
                        String id = statement.getString(idColumn);
                        int num = (int) statement.getLong(numColumn);
                        String name = statement.getString(nameColumn);
                        String searchName = statement.getString(searchNameColumn);
                        String categoryId = statement.getString(categoryIdColumn);
                        String logo = statement.isNull(logoColumn) ? null : statement.getString(logoColumn);
                        String url = statement.getString(urlColumn);
                        boolean xtream = (int) statement.getLong(xtreamColumn) != 0;
                        String epgId = statement.isNull(epgIdColumn) ? null : statement.getString(epgIdColumn);
                        String userAgent = statement.isNull(userAgentColumn) ? null : statement.getString(userAgentColumn);
                        String referrer = statement.isNull(referrerColumn) ? null : statement.getString(referrerColumn);
                        int sort = (int) statement.getLong(sortColumn);
                        result.add(new ChannelEntity(rowPlaylistId, id, num, name, searchName, categoryId, logo, url, xtream, epgId, userAgent, referrer, sort));
                    }
                } finally {
                    // Closed on every path, including a failure while building an entity.
                    statement.close();
                }
                return result;
            }
            // Movie list: same binding layout and limit of 30 as kind 0, but a different column
            // set and one MovieEntity per row.
            case 3: {
                Database database = (Database) connection;
                Statement statement = database.prepare(sql);
                ArrayList<MovieEntity> result;
                try {
                    statement.bindLong(1, playlistId);
                    Iterator iterator = params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        statement.bindString((String) iterator.next(), index);
                        index++;
                    }
                    // The limit of 30 at offset + 2 follows the same placement rule as the channel
                    // lists.
                    statement.bindLong(offset + 2, 30L);
                    int playlistIdColumn = StatementUtils.getColumnIndex(statement, "playlistId");
                    int idColumn = StatementUtils.getColumnIndex(statement, "id");
                    int nameColumn = StatementUtils.getColumnIndex(statement, "name");
                    int searchNameColumn = StatementUtils.getColumnIndex(statement, "searchName");
                    int categoryIdColumn = StatementUtils.getColumnIndex(statement, "categoryId");
                    int posterColumn = StatementUtils.getColumnIndex(statement, "poster");
                    int urlColumn = StatementUtils.getColumnIndex(statement, "url");
                    int xtreamIdColumn = StatementUtils.getColumnIndex(statement, "xtreamId");
                    int ratingColumn = StatementUtils.getColumnIndex(statement, "rating");
                    int yearColumn = StatementUtils.getColumnIndex(statement, "year");
                    int addedColumn = StatementUtils.getColumnIndex(statement, "added");
                    int userAgentColumn = StatementUtils.getColumnIndex(statement, "userAgent");
                    int referrerColumn = StatementUtils.getColumnIndex(statement, "referrer");
                    int sortColumn = StatementUtils.getColumnIndex(statement, "sort");
                    result = new ArrayList<>();
                    while (statement.step()) {
                        long rowPlaylistId = statement.getLong(playlistIdColumn);
                        String id = statement.getString(idColumn);
                        String name = statement.getString(nameColumn);
                        String searchName = statement.getString(searchNameColumn);
                        String categoryId = statement.getString(categoryIdColumn);
                        // poster is the only nullable text column read before url here; id, name,
                        // searchName, categoryId and url have no isNull check.
                        String poster = statement.isNull(posterColumn) ? null : statement.getString(posterColumn);
                        String url = statement.getString(urlColumn);
                        // Nullable numbers are boxed so that SQL NULL stays distinct from zero, so
                        // a missing xtreamId gives null and not 0.
                        Long xtreamId = statement.isNull(xtreamIdColumn) ? null : Long.valueOf(statement.getLong(xtreamIdColumn));
                        // rating is read as a double and boxed, so a NULL rating gives null rather
                        // than 0.0.
                        Double rating = statement.isNull(ratingColumn) ? null : Double.valueOf(statement.getDouble(ratingColumn));
                        Integer year;
                        // year is narrowed from the stored long to int before boxing, and NULL
                        // stays null.
                        if (statement.isNull(yearColumn)) {
                            year = null;
                        } else {
                            year = (int) statement.getLong(yearColumn);
                        }
                        Long added = statement.isNull(addedColumn) ? null : Long.valueOf(statement.getLong(addedColumn));
                        String userAgent = statement.isNull(userAgentColumn) ? null : statement.getString(userAgentColumn);
                        String referrer = statement.isNull(referrerColumn) ? null : statement.getString(referrerColumn);
                        // sort is the only numeric column in this branch read without an isNull
                        // check, and it is narrowed to int.
                        int sort = (int) statement.getLong(sortColumn);
                        result.add(new MovieEntity(rowPlaylistId, id, name, searchName, categoryId, poster, url, xtreamId, rating, year, added, userAgent, referrer, sort));
                    }
                } finally {
                    // Releases the statement before the movie list is returned or an exception
                    // leaves apply.
                    statement.close();
                }
                return result;
            }
            // Series list for kind 4 and every other value outside 0 to 3, including negative
            // bytes; it binds like kind 0 with a limit of 30.
            default: {
                Database database = (Database) connection;
                Statement statement = database.prepare(sql);
                ArrayList<SeriesEntity> result;
                try {
                    statement.bindLong(1, playlistId);
                    Iterator iterator = params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        statement.bindString((String) iterator.next(), index);
                        index++;
                    }
                    // Same rule as the other lists: with three params at 2 to 4, offset 3 puts the
                    // limit at 5.
                    statement.bindLong(offset + 2, 30L);
                    int playlistIdColumn = StatementUtils.getColumnIndex(statement, "playlistId");
                    int idColumn = StatementUtils.getColumnIndex(statement, "id");
                    int nameColumn = StatementUtils.getColumnIndex(statement, "name");
                    int searchNameColumn = StatementUtils.getColumnIndex(statement, "searchName");
                    int categoryIdColumn = StatementUtils.getColumnIndex(statement, "categoryId");
                    // Series rows carry cover, plot, genre, cast and backdrop, and no url,
                    // userAgent or referrer columns are looked up.
                    int coverColumn = StatementUtils.getColumnIndex(statement, "cover");
                    int plotColumn = StatementUtils.getColumnIndex(statement, "plot");
                    int genreColumn = StatementUtils.getColumnIndex(statement, "genre");
                    int castColumn = StatementUtils.getColumnIndex(statement, "cast");
                    int ratingColumn = StatementUtils.getColumnIndex(statement, "rating");
                    int yearColumn = StatementUtils.getColumnIndex(statement, "year");
                    int addedColumn = StatementUtils.getColumnIndex(statement, "added");
                    int backdropColumn = StatementUtils.getColumnIndex(statement, "backdrop");
                    int xtreamIdColumn = StatementUtils.getColumnIndex(statement, "xtreamId");
                    int sortColumn = StatementUtils.getColumnIndex(statement, "sort");
                    result = new ArrayList<>();
                    while (statement.step()) {
                        long rowPlaylistId = statement.getLong(playlistIdColumn);
                        String id = statement.getString(idColumn);
                        String name = statement.getString(nameColumn);
                        String searchName = statement.getString(searchNameColumn);
                        String categoryId = statement.getString(categoryIdColumn);
                        // All five descriptive text columns are nullable and checked with isNull
                        // before reading.
                        String cover = statement.isNull(coverColumn) ? null : statement.getString(coverColumn);
                        String plot = statement.isNull(plotColumn) ? null : statement.getString(plotColumn);
                        String genre = statement.isNull(genreColumn) ? null : statement.getString(genreColumn);
                        String cast = statement.isNull(castColumn) ? null : statement.getString(castColumn);
                        // rating, year, added and xtreamId use the same boxed null handling as in
                        // the movie branch.
                        Double rating = statement.isNull(ratingColumn) ? null : Double.valueOf(statement.getDouble(ratingColumn));
                        Integer year;
                        if (statement.isNull(yearColumn)) {
                            year = null;
                        } else {
                            year = (int) statement.getLong(yearColumn);
                        }
                        Long added = statement.isNull(addedColumn) ? null : Long.valueOf(statement.getLong(addedColumn));
                        String backdrop = statement.isNull(backdropColumn) ? null : statement.getString(backdropColumn);
                        Long xtreamId = statement.isNull(xtreamIdColumn) ? null : Long.valueOf(statement.getLong(xtreamIdColumn));
                        // sort is read without an isNull check and narrowed to int, as in every
                        // branch.
                        int sort = (int) statement.getLong(sortColumn);
                        result.add(new SeriesEntity(rowPlaylistId, id, name, searchName, categoryId, cover, plot, genre, cast, rating, year, added, backdrop, xtreamId, sort));
                    }
                } finally {
                    // Closes the statement whether the loop finished or threw.
                    statement.close();
                }
                return result;
            }
        }
    }
}
