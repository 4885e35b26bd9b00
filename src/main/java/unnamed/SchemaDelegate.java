/*
 * Serves two roles through one abstract base. The abstract measurement methods and the static
 * create factory let layout code read child-view edges, sizes and padding along one axis, through
 * a LayoutOrientationHelper chosen by orientation. The concrete database methods define a fixed
 * SQLite schema of ten data tables: createAllTables issues the DDL, and onValidateSchema rebuilds
 * the same schema as TableInfo objects and compares it, table by table, with what TableInfo.read
 * finds in an opened database. The two constructors fill the same three fields with different
 * kinds of values, so the constructor that ran decides what those fields hold.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class SchemaDelegate {
    /**
     * The layout constructor sets this to Integer.MIN_VALUE and the schema constructor sets it to
     * the caller's number. It is public and not final, so other code can overwrite it after
     * construction.
     */
    public int version;
    /**
     * Declared as Object because the layout constructor stores a new Rect here, while the schema
     * constructor stores the legacyIdentityHash string. Readers must cast to the type that matches
     * the constructor used.
     */
    public final Object bounds;
    /**
     * Holds the LayoutManager when built by the layout constructor, and the identityHash string
     * when built by the schema constructor.
     */
    public final Object database;

    /**
     * Each instance gets its own new Rect, so no rectangle is shared between helpers. The version
     * starts at Integer.MIN_VALUE, which is distinct from any value a caller is likely to pass to
     * the other constructor.
     */
    public SchemaDelegate(LayoutManager layoutManager) {
        this.version = Integer.MIN_VALUE;
        this.bounds = new Rect();
        this.database = layoutManager;
    }

    /**
     * Stores the arguments as given: identityHash goes into database and legacyIdentityHash goes
     * into bounds. Code reading either hash back must look in those fields, not in fields named
     * after the hashes.
     */
    public SchemaDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.database = identityHash;
        this.bounds = legacyIdentityHash;
    }

    /**
     * The abstract methods from here through offsetChildren have no body in this class. The
     * concrete subclass returned by create supplies each one, and it receives the axis as a byte
     * flag.
     */
    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceChange();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    /**
     * Takes an int amount whose meaning and direction the implementing subclass defines.
     */
    public abstract void offsetChildren(int i);

    /**
     * Maps orientation 0 and 1 to a LayoutOrientationHelper that gets the same value as a byte.
     * For example, create(lm, 1) builds new LayoutOrientationHelper(lm, (byte) 1). Any other
     * value, such as 2 or -1, goes to ErrorUtils.fail.
     */
    public static SchemaDelegate create(LayoutManager layoutManager, int orientation) {
        if (orientation == 0) {
            return new LayoutOrientationHelper(layoutManager, (byte) 0);
        } else if (orientation == 1) {
            return new LayoutOrientationHelper(layoutManager, (byte) 1);
        } else {
            ErrorUtils.fail("invalid orientation");
            // Java needs a return after the fail call. If ErrorUtils.fail returns normally, the
            // caller gets null, so callers passing an unchecked orientation must be ready for a
            // null result.
            return null;
        }
    }

    /**
     * Runs the statements in order, each table before its indices, because an index can only be
     * created on a table that already exists. IF NOT EXISTS turns each statement into a no-op when
     * the object is already there, so a second run does not fail. It also means an existing table
     * with different columns is left unchanged, and only onValidateSchema would report that
     * difference.
     */
    public void createAllTables(Database _db) {
        // The composite key (playlistId, kind, id) lets the same id appear under different kinds
        // or playlists. Inserting a triple that already exists conflicts with the key.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `categories` (`playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `adult` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `kind`, `id`))");
        // Within channels, logo, epgId, userAgent and referrer are the only nullable columns. Any
        // change to nullability or type here must be mirrored in the notNull flag and type string
        // that onValidateSchema builds for channels, or validation will fail.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `channels` (`playlistId` INTEGER NOT NULL, `id` TEXT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT NOT NULL, `searchName` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `logo` TEXT, `url` TEXT NOT NULL, `xtream` INTEGER NOT NULL, `epgId` TEXT, `userAgent` TEXT, `referrer` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `id`))");
        // The three channel indices all begin with playlistId, so lookups limited to one playlist
        // can use them when also filtering or ordering by categoryId and sort, by sort alone, or
        // by num.
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_categoryId_sort` ON `channels` (`playlistId`, `categoryId`, `sort`)");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_sort` ON `channels` (`playlistId`, `sort`)");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_channels_playlistId_num` ON `channels` (`playlistId`, `num`)");
        // In movies, poster, xtreamId, rating, year, added, userAgent and referrer are nullable.
        // Because added is nullable, rows without it still sit in the (playlistId, added) index,
        // where SQLite orders NULL values first.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `movies` (`playlistId` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `searchName` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `poster` TEXT, `url` TEXT NOT NULL, `xtreamId` INTEGER, `rating` REAL, `year` INTEGER, `added` INTEGER, `userAgent` TEXT, `referrer` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `id`))");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_movies_playlistId_categoryId_sort` ON `movies` (`playlistId`, `categoryId`, `sort`)");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_movies_playlistId_added` ON `movies` (`playlistId`, `added`)");
        // movie_details uses the same (playlistId, id) key shape as movies, but no foreign key
        // links the two tables. A details row can therefore exist with no movie row, and deleting
        // a movie does not remove its details.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `movie_details` (`playlistId` INTEGER NOT NULL, `id` TEXT NOT NULL, `plot` TEXT, `genre` TEXT, `cast` TEXT, `director` TEXT, `durationSecs` INTEGER, `backdrop` TEXT, `releaseDate` TEXT, PRIMARY KEY(`playlistId`, `id`))");
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `series` (`playlistId` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `searchName` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `cover` TEXT, `plot` TEXT, `genre` TEXT, `cast` TEXT, `rating` REAL, `year` INTEGER, `added` INTEGER, `backdrop` TEXT, `xtreamId` INTEGER, `sort` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `id`))");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_series_playlistId_categoryId_sort` ON `series` (`playlistId`, `categoryId`, `sort`)");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_series_playlistId_added` ON `series` (`playlistId`, `added`)");
        // In episodes, seriesId is a plain TEXT column with no foreign key. The four-column index
        // lets one series' episodes for a playlist be read in season and then episode order.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `episodes` (`playlistId` INTEGER NOT NULL, `id` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `season` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT, `plot` TEXT, `durationSecs` INTEGER, `userAgent` TEXT, `referrer` TEXT, PRIMARY KEY(`playlistId`, `id`))");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_episodes_playlistId_seriesId_season_episode` ON `episodes` (`playlistId`, `seriesId`, `season`, `episode`)");
        // programmes is the only table keyed by an AUTOINCREMENT rowId rather than by its data
        // columns. As a result, two rows with the same playlistId, channelId and start are not
        // rejected by a key conflict.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `programmes` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `start` INTEGER NOT NULL, `stop` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT)");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_programmes_playlistId_channelId_start` ON `programmes` (`playlistId`, `channelId`, `start`)");
        // favorites and history are both keyed by (playlistId, kind, itemId), so each table holds
        // at most one row for a given item of a given kind in a playlist.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `favorites` (`playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `itemId` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `kind`, `itemId`))");
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `history` (`playlistId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `itemId` TEXT NOT NULL, `parentId` TEXT, `title` TEXT NOT NULL, `image` TEXT, `positionMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `kind`, `itemId`))");
        ComposeStrings.execSql(_db, "CREATE INDEX IF NOT EXISTS `index_history_playlistId_kind_updatedAt` ON `history` (`playlistId`, `kind`, `updatedAt`)");
        // playlistId is the only key column, so the table holds at most one state row per
        // playlist. epgUrl and error are its only nullable columns.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS `playlist_state` (`playlistId` INTEGER NOT NULL, `configVersion` INTEGER NOT NULL, `importedAt` INTEGER NOT NULL, `liveCount` INTEGER NOT NULL, `movieCount` INTEGER NOT NULL, `seriesCount` INTEGER NOT NULL, `epgUrl` TEXT, `epgImportedAt` INTEGER NOT NULL, `epgCount` INTEGER NOT NULL, `error` TEXT, PRIMARY KEY(`playlistId`))");
        // The bookkeeping table is created last. INSERT OR REPLACE then writes its single row with
        // id 42 and the identity hash string, overwriting that row on each run instead of failing
        // on the existing key.
        ComposeStrings.execSql(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ComposeStrings.execSql(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfaeafe34f445f5303bfc1ca47880a42')");
    }

    /**
     * The default does nothing. It is not abstract, so subclasses may leave it as is.
     */
    public void onPreMigrate(Database _db) {
    }

    /**
     * Throws IllegalStateException on every call, so any code path that reaches it fails unless a
     * subclass overrides it.
     */
    public void dropAllTables(Database _db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * The default does nothing, like onPreMigrate.
     */
    public void onPostMigrate(Database _db) {
    }

    /**
     * Throws IllegalStateException unconditionally, the same as dropAllTables.
     */
    public void onCreate(Database _db) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /* Compares every expected table with the one read from the database; stops at the first mismatch. */
    public ValidationResult onValidateSchema(Database _db) {
        // In each ColumnInfo, the first argument equals the column's 1-based position in the
        // PRIMARY KEY clause of createAllTables, and 0 for columns outside the key. For
        // categories, the key (playlistId, kind, id) gives 1, 2, 3 and the rest get 0. The type
        // string repeats the DDL type, and the last boolean is true exactly where the DDL says NOT
        // NULL.
        Map<String, ColumnInfo> _columnsCategories = new LinkedHashMap<>();
        _columnsCategories.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsCategories.put("kind", new ColumnInfo(2, 1, "kind", "TEXT", null, true));
        _columnsCategories.put("id", new ColumnInfo(3, 1, "id", "TEXT", null, true));
        _columnsCategories.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, true));
        _columnsCategories.put("sort", new ColumnInfo(0, 1, "sort", "INTEGER", null, true));
        _columnsCategories.put("adult", new ColumnInfo(0, 1, "adult", "INTEGER", null, true));
        // Every table's foreign-key set is left empty, which matches the absence of any REFERENCES
        // clause in createAllTables.
        Set _foreignKeysCategories = new LinkedHashSet<>();
        // Categories has no secondary index in createAllTables, so its expected index set stays
        // empty. If an index appears in the database, the comparison below fails.
        Set<IndexInfo> _indicesCategories = new LinkedHashSet<>();
        TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        // Reads the table as it actually exists in the opened database. If the table is missing,
        // this result differs from the expected one and the check fails.
        TableInfo _existingCategories = TableInfo.read(_db, "categories");
        // A mismatch returns right away with a message that holds the table name, the entity class
        // name, and both table descriptions, with false marking failure. Tables after this point
        // are not read at all.
        if (!_infoCategories.equals(_existingCategories)) {
            return new ValidationResult("categories(com.brivetor.player.data.db.CategoryEntity).\n Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories, false);
        }
        Map<String, ColumnInfo> _columnsChannels = new LinkedHashMap<>();
        _columnsChannels.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsChannels.put("id", new ColumnInfo(2, 1, "id", "TEXT", null, true));
        _columnsChannels.put("num", new ColumnInfo(0, 1, "num", "INTEGER", null, true));
        _columnsChannels.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, true));
        _columnsChannels.put("searchName", new ColumnInfo(0, 1, "searchName", "TEXT", null, true));
        _columnsChannels.put("categoryId", new ColumnInfo(0, 1, "categoryId", "TEXT", null, true));
        _columnsChannels.put("logo", new ColumnInfo(0, 1, "logo", "TEXT", null, false));
        _columnsChannels.put("url", new ColumnInfo(0, 1, "url", "TEXT", null, true));
        _columnsChannels.put("xtream", new ColumnInfo(0, 1, "xtream", "INTEGER", null, true));
        _columnsChannels.put("epgId", new ColumnInfo(0, 1, "epgId", "TEXT", null, false));
        _columnsChannels.put("userAgent", new ColumnInfo(0, 1, "userAgent", "TEXT", null, false));
        _columnsChannels.put("referrer", new ColumnInfo(0, 1, "referrer", "TEXT", null, false));
        _columnsChannels.put("sort", new ColumnInfo(0, 1, "sort", "INTEGER", null, true));
        Set _foreignKeysChannels = new LinkedHashSet<>();
        Set<IndexInfo> _indicesChannels = new LinkedHashSet<>();
        // Each IndexInfo gives the index name, the boolean false, the column list, and one "ASC"
        // per column, so both lists always have the same length. false is used for every index
        // here, and none of the CREATE INDEX statements uses UNIQUE. The names must match those in
        // createAllTables character for character.
        _indicesChannels.add(new IndexInfo("index_channels_playlistId_categoryId_sort", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "categoryId", "sort"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC", "ASC"})));
        _indicesChannels.add(new IndexInfo("index_channels_playlistId_sort", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "sort"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC"})));
        _indicesChannels.add(new IndexInfo("index_channels_playlistId_num", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "num"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC"})));
        // Channels expects three indices. An index missing from, or added to, the database makes
        // this table fail validation.
        TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
            return new ValidationResult("channels(com.brivetor.player.data.db.ChannelEntity).\n Expected:\n" + _infoChannels + "\n Found:\n" + _existingChannels, false);
        }
        // Movies follows the same pattern: the key positions are 1 and 2 for playlistId and id,
        // and the eight nullable columns in the DDL carry false as their last argument.
        Map<String, ColumnInfo> _columnsMovies = new LinkedHashMap<>();
        _columnsMovies.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsMovies.put("id", new ColumnInfo(2, 1, "id", "TEXT", null, true));
        _columnsMovies.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, true));
        _columnsMovies.put("searchName", new ColumnInfo(0, 1, "searchName", "TEXT", null, true));
        _columnsMovies.put("categoryId", new ColumnInfo(0, 1, "categoryId", "TEXT", null, true));
        _columnsMovies.put("poster", new ColumnInfo(0, 1, "poster", "TEXT", null, false));
        _columnsMovies.put("url", new ColumnInfo(0, 1, "url", "TEXT", null, true));
        _columnsMovies.put("xtreamId", new ColumnInfo(0, 1, "xtreamId", "INTEGER", null, false));
        _columnsMovies.put("rating", new ColumnInfo(0, 1, "rating", "REAL", null, false));
        _columnsMovies.put("year", new ColumnInfo(0, 1, "year", "INTEGER", null, false));
        _columnsMovies.put("added", new ColumnInfo(0, 1, "added", "INTEGER", null, false));
        _columnsMovies.put("userAgent", new ColumnInfo(0, 1, "userAgent", "TEXT", null, false));
        _columnsMovies.put("referrer", new ColumnInfo(0, 1, "referrer", "TEXT", null, false));
        _columnsMovies.put("sort", new ColumnInfo(0, 1, "sort", "INTEGER", null, true));
        Set _foreignKeysMovies = new LinkedHashSet<>();
        Set<IndexInfo> _indicesMovies = new LinkedHashSet<>();
        // These two entries mirror the movie indices created in createAllTables, with the same
        // names, columns and column order.
        _indicesMovies.add(new IndexInfo("index_movies_playlistId_categoryId_sort", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "categoryId", "sort"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC", "ASC"})));
        _indicesMovies.add(new IndexInfo("index_movies_playlistId_added", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "added"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC"})));
        TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        TableInfo _existingMovies = TableInfo.read(_db, "movies");
        if (!_infoMovies.equals(_existingMovies)) {
            return new ValidationResult("movies(com.brivetor.player.data.db.MovieEntity).\n Expected:\n" + _infoMovies + "\n Found:\n" + _existingMovies, false);
        }
        // movie_details has no secondary index, so only its columns and its (playlistId, id) key
        // positions take part in the comparison.
        Map<String, ColumnInfo> _columnsMovieDetails = new LinkedHashMap<>();
        _columnsMovieDetails.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsMovieDetails.put("id", new ColumnInfo(2, 1, "id", "TEXT", null, true));
        _columnsMovieDetails.put("plot", new ColumnInfo(0, 1, "plot", "TEXT", null, false));
        _columnsMovieDetails.put("genre", new ColumnInfo(0, 1, "genre", "TEXT", null, false));
        _columnsMovieDetails.put("cast", new ColumnInfo(0, 1, "cast", "TEXT", null, false));
        _columnsMovieDetails.put("director", new ColumnInfo(0, 1, "director", "TEXT", null, false));
        _columnsMovieDetails.put("durationSecs", new ColumnInfo(0, 1, "durationSecs", "INTEGER", null, false));
        _columnsMovieDetails.put("backdrop", new ColumnInfo(0, 1, "backdrop", "TEXT", null, false));
        _columnsMovieDetails.put("releaseDate", new ColumnInfo(0, 1, "releaseDate", "TEXT", null, false));
        Set _foreignKeysMovieDetails = new LinkedHashSet<>();
        Set<IndexInfo> _indicesMovieDetails = new LinkedHashSet<>();
        TableInfo _infoMovieDetails = new TableInfo("movie_details", _columnsMovieDetails, _foreignKeysMovieDetails, _indicesMovieDetails);
        TableInfo _existingMovieDetails = TableInfo.read(_db, "movie_details");
        if (!_infoMovieDetails.equals(_existingMovieDetails)) {
            return new ValidationResult("movie_details(com.brivetor.player.data.db.MovieDetailsEntity).\n Expected:\n" + _infoMovieDetails + "\n Found:\n" + _existingMovieDetails, false);
        }
        // Series has fifteen columns. Only playlistId, id, name, searchName, categoryId and sort
        // are marked NOT NULL, matching the DDL.
        Map<String, ColumnInfo> _columnsSeries = new LinkedHashMap<>();
        _columnsSeries.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsSeries.put("id", new ColumnInfo(2, 1, "id", "TEXT", null, true));
        _columnsSeries.put("name", new ColumnInfo(0, 1, "name", "TEXT", null, true));
        _columnsSeries.put("searchName", new ColumnInfo(0, 1, "searchName", "TEXT", null, true));
        _columnsSeries.put("categoryId", new ColumnInfo(0, 1, "categoryId", "TEXT", null, true));
        _columnsSeries.put("cover", new ColumnInfo(0, 1, "cover", "TEXT", null, false));
        _columnsSeries.put("plot", new ColumnInfo(0, 1, "plot", "TEXT", null, false));
        _columnsSeries.put("genre", new ColumnInfo(0, 1, "genre", "TEXT", null, false));
        _columnsSeries.put("cast", new ColumnInfo(0, 1, "cast", "TEXT", null, false));
        _columnsSeries.put("rating", new ColumnInfo(0, 1, "rating", "REAL", null, false));
        _columnsSeries.put("year", new ColumnInfo(0, 1, "year", "INTEGER", null, false));
        _columnsSeries.put("added", new ColumnInfo(0, 1, "added", "INTEGER", null, false));
        _columnsSeries.put("backdrop", new ColumnInfo(0, 1, "backdrop", "TEXT", null, false));
        _columnsSeries.put("xtreamId", new ColumnInfo(0, 1, "xtreamId", "INTEGER", null, false));
        _columnsSeries.put("sort", new ColumnInfo(0, 1, "sort", "INTEGER", null, true));
        Set _foreignKeysSeries = new LinkedHashSet<>();
        Set<IndexInfo> _indicesSeries = new LinkedHashSet<>();
        // The series indices match the ones on movies in shape, on categoryId and sort and on
        // added. A change to either table's indices does not affect the other.
        _indicesSeries.add(new IndexInfo("index_series_playlistId_categoryId_sort", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "categoryId", "sort"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC", "ASC"})));
        _indicesSeries.add(new IndexInfo("index_series_playlistId_added", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "added"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC"})));
        TableInfo _infoSeries = new TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        TableInfo _existingSeries = TableInfo.read(_db, "series");
        if (!_infoSeries.equals(_existingSeries)) {
            return new ValidationResult("series(com.brivetor.player.data.db.SeriesEntity).\n Expected:\n" + _infoSeries + "\n Found:\n" + _existingSeries, false);
        }
        // Episodes uses key positions 1 and 2. seriesId, season, episode, title and url are the
        // required non-key columns.
        Map<String, ColumnInfo> _columnsEpisodes = new LinkedHashMap<>();
        _columnsEpisodes.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsEpisodes.put("id", new ColumnInfo(2, 1, "id", "TEXT", null, true));
        _columnsEpisodes.put("seriesId", new ColumnInfo(0, 1, "seriesId", "TEXT", null, true));
        _columnsEpisodes.put("season", new ColumnInfo(0, 1, "season", "INTEGER", null, true));
        _columnsEpisodes.put("episode", new ColumnInfo(0, 1, "episode", "INTEGER", null, true));
        _columnsEpisodes.put("title", new ColumnInfo(0, 1, "title", "TEXT", null, true));
        _columnsEpisodes.put("url", new ColumnInfo(0, 1, "url", "TEXT", null, true));
        _columnsEpisodes.put("image", new ColumnInfo(0, 1, "image", "TEXT", null, false));
        _columnsEpisodes.put("plot", new ColumnInfo(0, 1, "plot", "TEXT", null, false));
        _columnsEpisodes.put("durationSecs", new ColumnInfo(0, 1, "durationSecs", "INTEGER", null, false));
        _columnsEpisodes.put("userAgent", new ColumnInfo(0, 1, "userAgent", "TEXT", null, false));
        _columnsEpisodes.put("referrer", new ColumnInfo(0, 1, "referrer", "TEXT", null, false));
        Set _foreignKeysEpisodes = new LinkedHashSet<>();
        Set<IndexInfo> _indicesEpisodes = new LinkedHashSet<>();
        // Four columns and four "ASC" entries. Column order matters, so listing season before
        // seriesId would not match the index in the database.
        _indicesEpisodes.add(new IndexInfo("index_episodes_playlistId_seriesId_season_episode", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "seriesId", "season", "episode"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC", "ASC", "ASC"})));
        TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
            return new ValidationResult("episodes(com.brivetor.player.data.db.EpisodeEntity).\n Expected:\n" + _infoEpisodes + "\n Found:\n" + _existingEpisodes, false);
        }
        // The rowId column gets key position 1 and every other column gets 0. None of these six
        // ColumnInfo arguments records AUTOINCREMENT.
        Map<String, ColumnInfo> _columnsProgrammes = new LinkedHashMap<>();
        _columnsProgrammes.put("rowId", new ColumnInfo(1, 1, "rowId", "INTEGER", null, true));
        _columnsProgrammes.put("playlistId", new ColumnInfo(0, 1, "playlistId", "INTEGER", null, true));
        _columnsProgrammes.put("channelId", new ColumnInfo(0, 1, "channelId", "TEXT", null, true));
        _columnsProgrammes.put("start", new ColumnInfo(0, 1, "start", "INTEGER", null, true));
        _columnsProgrammes.put("stop", new ColumnInfo(0, 1, "stop", "INTEGER", null, true));
        _columnsProgrammes.put("title", new ColumnInfo(0, 1, "title", "TEXT", null, true));
        _columnsProgrammes.put("description", new ColumnInfo(0, 1, "description", "TEXT", null, false));
        Set _foreignKeysProgrammes = new LinkedHashSet<>();
        Set<IndexInfo> _indicesProgrammes = new LinkedHashSet<>();
        // The index starts with playlistId and channelId and ends with start, which matches the
        // order in the CREATE INDEX statement.
        _indicesProgrammes.add(new IndexInfo("index_programmes_playlistId_channelId_start", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "channelId", "start"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo _infoProgrammes = new TableInfo("programmes", _columnsProgrammes, _foreignKeysProgrammes, _indicesProgrammes);
        TableInfo _existingProgrammes = TableInfo.read(_db, "programmes");
        if (!_infoProgrammes.equals(_existingProgrammes)) {
            return new ValidationResult("programmes(com.brivetor.player.data.db.ProgrammeEntity).\n Expected:\n" + _infoProgrammes + "\n Found:\n" + _existingProgrammes, false);
        }
        // Favorites has a three-part key and one non-key column, addedAt, which is required.
        Map<String, ColumnInfo> _columnsFavorites = new LinkedHashMap<>();
        _columnsFavorites.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsFavorites.put("kind", new ColumnInfo(2, 1, "kind", "TEXT", null, true));
        _columnsFavorites.put("itemId", new ColumnInfo(3, 1, "itemId", "TEXT", null, true));
        _columnsFavorites.put("addedAt", new ColumnInfo(0, 1, "addedAt", "INTEGER", null, true));
        Set _foreignKeysFavorites = new LinkedHashSet<>();
        Set<IndexInfo> _indicesFavorites = new LinkedHashSet<>();
        TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
            return new ValidationResult("favorites(com.brivetor.player.data.db.FavoriteEntity).\n Expected:\n" + _infoFavorites + "\n Found:\n" + _existingFavorites, false);
        }
        // In history, parentId and image are the only nullable columns. positionMs, durationMs and
        // updatedAt are required integers.
        Map<String, ColumnInfo> _columnsHistory = new LinkedHashMap<>();
        _columnsHistory.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsHistory.put("kind", new ColumnInfo(2, 1, "kind", "TEXT", null, true));
        _columnsHistory.put("itemId", new ColumnInfo(3, 1, "itemId", "TEXT", null, true));
        _columnsHistory.put("parentId", new ColumnInfo(0, 1, "parentId", "TEXT", null, false));
        _columnsHistory.put("title", new ColumnInfo(0, 1, "title", "TEXT", null, true));
        _columnsHistory.put("image", new ColumnInfo(0, 1, "image", "TEXT", null, false));
        _columnsHistory.put("positionMs", new ColumnInfo(0, 1, "positionMs", "INTEGER", null, true));
        _columnsHistory.put("durationMs", new ColumnInfo(0, 1, "durationMs", "INTEGER", null, true));
        _columnsHistory.put("updatedAt", new ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true));
        Set _foreignKeysHistory = new LinkedHashSet<>();
        Set<IndexInfo> _indicesHistory = new LinkedHashSet<>();
        // The updatedAt column comes last in this index, after playlistId and kind.
        _indicesHistory.add(new IndexInfo("index_history_playlistId_kind_updatedAt", false, ArrayUtils.asListOrEmpty(new String[]{"playlistId", "kind", "updatedAt"}), ArrayUtils.asListOrEmpty(new String[]{"ASC", "ASC", "ASC"})));
        TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
            return new ValidationResult("history(com.brivetor.player.data.db.HistoryEntity).\n Expected:\n" + _infoHistory + "\n Found:\n" + _existingHistory, false);
        }
        // playlist_state has a single-column key, so only playlistId carries a non-zero first
        // argument.
        Map<String, ColumnInfo> _columnsPlaylistState = new LinkedHashMap<>();
        _columnsPlaylistState.put("playlistId", new ColumnInfo(1, 1, "playlistId", "INTEGER", null, true));
        _columnsPlaylistState.put("configVersion", new ColumnInfo(0, 1, "configVersion", "INTEGER", null, true));
        _columnsPlaylistState.put("importedAt", new ColumnInfo(0, 1, "importedAt", "INTEGER", null, true));
        _columnsPlaylistState.put("liveCount", new ColumnInfo(0, 1, "liveCount", "INTEGER", null, true));
        _columnsPlaylistState.put("movieCount", new ColumnInfo(0, 1, "movieCount", "INTEGER", null, true));
        _columnsPlaylistState.put("seriesCount", new ColumnInfo(0, 1, "seriesCount", "INTEGER", null, true));
        _columnsPlaylistState.put("epgUrl", new ColumnInfo(0, 1, "epgUrl", "TEXT", null, false));
        _columnsPlaylistState.put("epgImportedAt", new ColumnInfo(0, 1, "epgImportedAt", "INTEGER", null, true));
        _columnsPlaylistState.put("epgCount", new ColumnInfo(0, 1, "epgCount", "INTEGER", null, true));
        _columnsPlaylistState.put("error", new ColumnInfo(0, 1, "error", "TEXT", null, false));
        Set _foreignKeysPlaylistState = new LinkedHashSet<>();
        Set<IndexInfo> _indicesPlaylistState = new LinkedHashSet<>();
        TableInfo _infoPlaylistState = new TableInfo("playlist_state", _columnsPlaylistState, _foreignKeysPlaylistState, _indicesPlaylistState);
        TableInfo _existingPlaylistState = TableInfo.read(_db, "playlist_state");
        // This is the last table checked. The order of checks follows the order of creation in
        // createAllTables.
        if (!_infoPlaylistState.equals(_existingPlaylistState)) {
            return new ValidationResult("playlist_state(com.brivetor.player.data.db.PlaylistStateEntity).\n Expected:\n" + _infoPlaylistState + "\n Found:\n" + _existingPlaylistState, false);
        }
        // This line is reached only when all ten tables matched. The message is null and true
        // marks success.
        return new ValidationResult(null, true);
    }
}
