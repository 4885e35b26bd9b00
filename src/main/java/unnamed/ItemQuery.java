/*
 * Runs one database lookup or parameter binding for a single playlist and text key, chosen by a
 * kind byte, and returns the mapped entity, a list, null or Unit. apply switches on kind. Most
 * branches prepare a SELECT on the Database passed in, bind playlistId and then itemId, look up
 * column positions by name, step the cursor once or until it runs out, map each row into an entity
 * object, and close the statement in a finally block. Three kinds instead take a Statement the
 * caller has already prepared and only bind the two values. Any failure from either path is
 * rethrown unchanged through a generic helper.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Every field is final, so one instance can be applied more than once. Each query branch prepares
 * and closes its own statement, and the bind-only branches leave the caller's statement open.
 */
public final class ItemQuery implements DbFunction {
   /**
    * Selects the branch in apply. Values 0 through 13 each have a case. Every other byte value,
    * negative ones included, falls to default, which loads a series' episodes the same way kind 10
    * does.
    */
   public final byte kind;
   /**
    * Bound to the first placeholder of every query, so each lookup sees only this playlist's rows.
    */
   public final long playlistId;
   /**
    * Second key, whose meaning depends on kind. It is a category kind for 0, a category id for 1
    * and 2, and a channel, movie details, movie, episode or series id for 3, 7, 9, 12 and 13. For
    * 5 it is a movie id, for 6 a parentId, and for 10 and default a seriesId.
    */
   public final String itemId;

   /**
    * The parameter order (playlistId, itemId, kind) differs from the field order, so callers pass
    * kind last.
    */
   public ItemQuery(long playlistId, String itemId, byte kind) {
      this.kind = kind;
      this.playlistId = playlistId;
      this.itemId = itemId;
   }

   /**
    * Backs kind 10, and input must be a Database. It returns all episodes of one series in this
    * playlist, ordered by season and then episode. For example, rows with (season, episode) of
    * (2,1), (1,2) and (1,1) come back as (1,1), (1,2), (2,1). A series with no episode rows gives
    * an empty list, not null.
    */
   private final Object loadSeriesEpisodes(Object input) throws Exception {
      long playlistId = this.playlistId;
      String seriesId = this.itemId;
      Database database = (Database)input;
      Statement statement = database.prepare("SELECT * FROM episodes WHERE playlistId = ? AND seriesId = ? ORDER BY season, episode");

      ArrayList<EpisodeEntity> episodes;
      try {
         // playlistId goes to the first placeholder and the series id to the second, matching the
         // order of the two ? marks in the SQL.
         statement.bindLong(1, playlistId);
         statement.bindText(seriesId, 2);
         // Column positions are looked up by name once, before any row is read, so the loop reads
         // by index and does not rely on the column order that SELECT * produces.
         int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
         int idColumn = CursorUtil.getColumnIndex(statement, "id");
         int seriesIdColumn = CursorUtil.getColumnIndex(statement, "seriesId");
         int seasonColumn = CursorUtil.getColumnIndex(statement, "season");
         int episodeColumn = CursorUtil.getColumnIndex(statement, "episode");
         int titleColumn = CursorUtil.getColumnIndex(statement, "title");
         int urlColumn = CursorUtil.getColumnIndex(statement, "url");
         int imageColumn = CursorUtil.getColumnIndex(statement, "image");
         int plotColumn = CursorUtil.getColumnIndex(statement, "plot");
         int durationColumn = CursorUtil.getColumnIndex(statement, "durationSecs");
         int userAgentColumn = CursorUtil.getColumnIndex(statement, "userAgent");
         int referrerColumn = CursorUtil.getColumnIndex(statement, "referrer");
         // The list exists before the first step, so an empty result still returns a list.
         episodes = new ArrayList<>();

         // Maps one EpisodeEntity for each row that step reports and stops at the first false.
         while (statement.step()) {
            long rowPlaylistId = statement.getLong(playlistIdColumn);
            String id = statement.getText(idColumn);
            String rowSeriesId = statement.getText(seriesIdColumn);
            // The (int) cast keeps only the low 32 bits of the stored long. A stored 4294967297
            // would read as 1, while ordinary season and episode numbers pass through unchanged.
            int season = (int)statement.getLong(seasonColumn);
            int episode = (int)statement.getLong(episodeColumn);
            String title = statement.getText(titleColumn);
            String url = statement.getText(urlColumn);
            // Nullable columns are tested with isNull first, so an SQL NULL becomes a Java null.
            // The required fields above are read directly with no test.
            String image = statement.isNull(imageColumn) ? null : statement.getText(imageColumn);
            String plot = statement.isNull(plotColumn) ? null : statement.getText(plotColumn);
            // Duration is boxed into an Integer, so a missing value stays null instead of becoming
            // 0.
            Integer durationSecs = statement.isNull(durationColumn) ? null : Integer.valueOf((int)statement.getLong(durationColumn));
            String userAgent = statement.isNull(userAgentColumn) ? null : statement.getText(userAgentColumn);
            String referrer = statement.isNull(referrerColumn) ? null : statement.getText(referrerColumn);
            episodes.add(new EpisodeEntity(rowPlaylistId, id, rowSeriesId, season, episode, title, url, image, plot, durationSecs, userAgent, referrer));
         }
      } finally {
         // Closing in finally releases the statement whether the mapping finishes or throws. The
         // returned list holds plain objects already built from the rows.
         statement.close();
      }

      return episodes;
   }

   /**
    * Backs kind 12, and input must be a Database. It matches one episode by its id within the
    * playlist and returns null when no row matches.
    */
   private final Object loadEpisode(Object input) throws Exception {
      long playlistId = this.playlistId;
      String episodeId = this.itemId;
      Database database = (Database)input;
      Statement statement = database.prepare("SELECT * FROM episodes WHERE playlistId = ? AND id = ?");

      EpisodeEntity result = null;
      try {
         statement.bindLong(1, playlistId);
         statement.bindText(episodeId, 2);
         int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
         int idColumn = CursorUtil.getColumnIndex(statement, "id");
         int seriesIdColumn = CursorUtil.getColumnIndex(statement, "seriesId");
         int seasonColumn = CursorUtil.getColumnIndex(statement, "season");
         int episodeColumn = CursorUtil.getColumnIndex(statement, "episode");
         int titleColumn = CursorUtil.getColumnIndex(statement, "title");
         int urlColumn = CursorUtil.getColumnIndex(statement, "url");
         int imageColumn = CursorUtil.getColumnIndex(statement, "image");
         int plotColumn = CursorUtil.getColumnIndex(statement, "plot");
         int durationColumn = CursorUtil.getColumnIndex(statement, "durationSecs");
         int userAgentColumn = CursorUtil.getColumnIndex(statement, "userAgent");
         int referrerColumn = CursorUtil.getColumnIndex(statement, "referrer");
         // A single if rather than a loop, so at most the first matching row is mapped.
         if (statement.step()) {
            long rowPlaylistId = statement.getLong(playlistIdColumn);
            String id = statement.getText(idColumn);
            String seriesId = statement.getText(seriesIdColumn);
            int season = (int)statement.getLong(seasonColumn);
            int episode = (int)statement.getLong(episodeColumn);
            String title = statement.getText(titleColumn);
            String url = statement.getText(urlColumn);
            String image = statement.isNull(imageColumn) ? null : statement.getText(imageColumn);
            String plot = statement.isNull(plotColumn) ? null : statement.getText(plotColumn);
            Integer durationSecs = statement.isNull(durationColumn) ? null : Integer.valueOf((int)statement.getLong(durationColumn));
            String userAgent = statement.isNull(userAgentColumn) ? null : statement.getText(userAgentColumn);
            String referrer = statement.isNull(referrerColumn) ? null : statement.getText(referrerColumn);
            result = new EpisodeEntity(rowPlaylistId, id, seriesId, season, episode, title, url, image, plot, durationSecs, userAgent, referrer);
         }
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Looks up one row of the series table by id within the playlist and maps it to
    * SeriesEntity. Returns null when the row is absent.
    */
   private final Object loadSeries(Object input) throws Exception {
      // Called for kind 13, and input must be a Database.
      long playlistId = this.playlistId;
      String seriesId = this.itemId;
      Database database = (Database)input;
      Statement statement = database.prepare("SELECT * FROM series WHERE playlistId = ? AND id = ?");

      SeriesEntity result = null;
      try {
         statement.bindLong(1, playlistId);
         statement.bindText(seriesId, 2);
         int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
         int idColumn = CursorUtil.getColumnIndex(statement, "id");
         int nameColumn = CursorUtil.getColumnIndex(statement, "name");
         int searchNameColumn = CursorUtil.getColumnIndex(statement, "searchName");
         int categoryIdColumn = CursorUtil.getColumnIndex(statement, "categoryId");
         int coverColumn = CursorUtil.getColumnIndex(statement, "cover");
         int plotColumn = CursorUtil.getColumnIndex(statement, "plot");
         int genreColumn = CursorUtil.getColumnIndex(statement, "genre");
         int castColumn = CursorUtil.getColumnIndex(statement, "cast");
         int ratingColumn = CursorUtil.getColumnIndex(statement, "rating");
         int yearColumn = CursorUtil.getColumnIndex(statement, "year");
         int addedColumn = CursorUtil.getColumnIndex(statement, "added");
         int backdropColumn = CursorUtil.getColumnIndex(statement, "backdrop");
         int xtreamIdColumn = CursorUtil.getColumnIndex(statement, "xtreamId");
         int sortColumn = CursorUtil.getColumnIndex(statement, "sort");
         if (statement.step()) {
            long rowPlaylistId = statement.getLong(playlistIdColumn);
            String id = statement.getText(idColumn);
            String name = statement.getText(nameColumn);
            String searchName = statement.getText(searchNameColumn);
            String categoryId = statement.getText(categoryIdColumn);
            // Cover, plot, genre, cast, backdrop and the numeric optionals each go through isNull,
            // so a missing value stays null in SeriesEntity.
            String cover = statement.isNull(coverColumn) ? null : statement.getText(coverColumn);
            String plot = statement.isNull(plotColumn) ? null : statement.getText(plotColumn);
            String genre = statement.isNull(genreColumn) ? null : statement.getText(genreColumn);
            String cast = statement.isNull(castColumn) ? null : statement.getText(castColumn);
            // Rating is read with getDouble and boxed, which keeps a NULL distinct from 0.0.
            Double rating = statement.isNull(ratingColumn) ? null : Double.valueOf(statement.getDouble(ratingColumn));
            Integer year = statement.isNull(yearColumn) ? null : Integer.valueOf((int)statement.getLong(yearColumn));
            // added and xtreamId are full longs boxed as Long, with no truncation. Year, by
            // contrast, is cast to int.
            Long added = statement.isNull(addedColumn) ? null : Long.valueOf(statement.getLong(addedColumn));
            String backdrop = statement.isNull(backdropColumn) ? null : statement.getText(backdropColumn);
            Long xtreamId = statement.isNull(xtreamIdColumn) ? null : Long.valueOf(statement.getLong(xtreamIdColumn));
            // sort has no isNull guard and is read straight into an int.
            int sort = (int)statement.getLong(sortColumn);
            result = new SeriesEntity(rowPlaylistId, id, name, searchName, categoryId, cover, plot, genre, cast, rating, year, added, backdrop, xtreamId, sort);
         }
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * input is cast to Database for the query kinds and to Statement for kinds 4, 8 and 11. Passing
    * the other type makes the cast throw ClassCastException, which the catch below rethrows
    * unchanged.
    */
   @Override
   public final Object apply(Object input) {
      try {
         byte kind = this.kind;
         // Unit is the result of the bind-only kinds, which read no rows.
         Unit unit = Unit.INSTANCE;
         // key is itemId, bound by every branch to the placeholder that follows playlistId.
         String key = this.itemId;
         long playlistId = this.playlistId;

         switch (kind) {
            case 0: {
               Database database = (Database)input;
               // Kind 0 returns every category of one kind in the playlist, ordered by sort. Here
               // itemId is bound to the kind column, not to an id. No match gives an empty list.
               Statement statement = database.prepare("SELECT * FROM categories WHERE playlistId = ? AND kind = ? ORDER BY sort");
               ArrayList<CategoryEntity> categories;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int kindColumn = CursorUtil.getColumnIndex(statement, "kind");
                  int idColumn = CursorUtil.getColumnIndex(statement, "id");
                  int nameColumn = CursorUtil.getColumnIndex(statement, "name");
                  int sortColumn = CursorUtil.getColumnIndex(statement, "sort");
                  int adultColumn = CursorUtil.getColumnIndex(statement, "adult");
                  categories = new ArrayList<>();

                  while (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String categoryKind = statement.getText(kindColumn);
                     String id = statement.getText(idColumn);
                     String name = statement.getText(nameColumn);
                     int sort = (int)statement.getLong(sortColumn);
                     // adult is stored as an integer and cast to int before the test. Stored 1 or
                     // 2 give true and 0 gives false. A stored 4294967296 also gives false,
                     // because its low 32 bits are 0.
                     boolean adult = (int)statement.getLong(adultColumn) != 0;
                     categories.add(new CategoryEntity(rowPlaylistId, categoryKind, id, name, sort, adult));
                  }
               } finally {
                  statement.close();
               }

               return categories;
            }
            case 1: {
               Database database = (Database)input;
               // Kind 1 returns the channel with the lowest sort in the category, or null when the
               // category has no channels. When sort values tie, the query does not decide which
               // row comes first.
               Statement statement = database.prepare("SELECT * FROM channels WHERE playlistId = ? AND categoryId = ? ORDER BY sort LIMIT 1");
               ChannelEntity channel = null;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int idColumn = CursorUtil.getColumnIndex(statement, "id");
                  int numColumn = CursorUtil.getColumnIndex(statement, "num");
                  int nameColumn = CursorUtil.getColumnIndex(statement, "name");
                  int searchNameColumn = CursorUtil.getColumnIndex(statement, "searchName");
                  int categoryIdColumn = CursorUtil.getColumnIndex(statement, "categoryId");
                  int logoColumn = CursorUtil.getColumnIndex(statement, "logo");
                  int urlColumn = CursorUtil.getColumnIndex(statement, "url");
                  int xtreamColumn = CursorUtil.getColumnIndex(statement, "xtream");
                  int epgIdColumn = CursorUtil.getColumnIndex(statement, "epgId");
                  int userAgentColumn = CursorUtil.getColumnIndex(statement, "userAgent");
                  int referrerColumn = CursorUtil.getColumnIndex(statement, "referrer");
                  int sortColumn = CursorUtil.getColumnIndex(statement, "sort");
                  // One step only: LIMIT 1 means at most one row can arrive anyway.
                  if (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String id = statement.getText(idColumn);
                     int num = (int)statement.getLong(numColumn);
                     String name = statement.getText(nameColumn);
                     String searchName = statement.getText(searchNameColumn);
                     String categoryId = statement.getText(categoryIdColumn);
                     String logo = statement.isNull(logoColumn) ? null : statement.getText(logoColumn);
                     String url = statement.getText(urlColumn);
                     // xtream is decoded like adult in kind 0: nonzero low 32 bits mean true.
                     boolean xtream = (int)statement.getLong(xtreamColumn) != 0;
                     String epgId = statement.isNull(epgIdColumn) ? null : statement.getText(epgIdColumn);
                     String userAgent = statement.isNull(userAgentColumn) ? null : statement.getText(userAgentColumn);
                     String referrer = statement.isNull(referrerColumn) ? null : statement.getText(referrerColumn);
                     int sort = (int)statement.getLong(sortColumn);
                     channel = new ChannelEntity(rowPlaylistId, id, num, name, searchName, categoryId, logo, url, xtream, epgId, userAgent, referrer, sort);
                  }
               } finally {
                  statement.close();
               }

               return channel;
            }
            case 2: {
               Database database = (Database)input;
               // Kind 2 uses the same mapping as kind 1 but orders by sort DESC, so it returns the
               // highest-sort channel in the category, or null when there is none.
               Statement statement = database.prepare("SELECT * FROM channels WHERE playlistId = ? AND categoryId = ? ORDER BY sort DESC LIMIT 1");
               ChannelEntity channel = null;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int idColumn = CursorUtil.getColumnIndex(statement, "id");
                  int numColumn = CursorUtil.getColumnIndex(statement, "num");
                  int nameColumn = CursorUtil.getColumnIndex(statement, "name");
                  int searchNameColumn = CursorUtil.getColumnIndex(statement, "searchName");
                  int categoryIdColumn = CursorUtil.getColumnIndex(statement, "categoryId");
                  int logoColumn = CursorUtil.getColumnIndex(statement, "logo");
                  int urlColumn = CursorUtil.getColumnIndex(statement, "url");
                  int xtreamColumn = CursorUtil.getColumnIndex(statement, "xtream");
                  int epgIdColumn = CursorUtil.getColumnIndex(statement, "epgId");
                  int userAgentColumn = CursorUtil.getColumnIndex(statement, "userAgent");
                  int referrerColumn = CursorUtil.getColumnIndex(statement, "referrer");
                  int sortColumn = CursorUtil.getColumnIndex(statement, "sort");
                  if (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String id = statement.getText(idColumn);
                     int num = (int)statement.getLong(numColumn);
                     String name = statement.getText(nameColumn);
                     String searchName = statement.getText(searchNameColumn);
                     String categoryId = statement.getText(categoryIdColumn);
                     String logo = statement.isNull(logoColumn) ? null : statement.getText(logoColumn);
                     String url = statement.getText(urlColumn);
                     boolean xtream = (int)statement.getLong(xtreamColumn) != 0;
                     String epgId = statement.isNull(epgIdColumn) ? null : statement.getText(epgIdColumn);
                     String userAgent = statement.isNull(userAgentColumn) ? null : statement.getText(userAgentColumn);
                     String referrer = statement.isNull(referrerColumn) ? null : statement.getText(referrerColumn);
                     int sort = (int)statement.getLong(sortColumn);
                     channel = new ChannelEntity(rowPlaylistId, id, num, name, searchName, categoryId, logo, url, xtream, epgId, userAgent, referrer, sort);
                  }
               } finally {
                  statement.close();
               }

               return channel;
            }
            case 3: {
               Database database = (Database)input;
               // Kind 3 looks up one channel by id. It maps only the first matching row and
               // returns null if the id is absent.
               Statement statement = database.prepare("SELECT * FROM channels WHERE playlistId = ? AND id = ?");
               ChannelEntity channel = null;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int idColumn = CursorUtil.getColumnIndex(statement, "id");
                  int numColumn = CursorUtil.getColumnIndex(statement, "num");
                  int nameColumn = CursorUtil.getColumnIndex(statement, "name");
                  int searchNameColumn = CursorUtil.getColumnIndex(statement, "searchName");
                  int categoryIdColumn = CursorUtil.getColumnIndex(statement, "categoryId");
                  int logoColumn = CursorUtil.getColumnIndex(statement, "logo");
                  int urlColumn = CursorUtil.getColumnIndex(statement, "url");
                  int xtreamColumn = CursorUtil.getColumnIndex(statement, "xtream");
                  int epgIdColumn = CursorUtil.getColumnIndex(statement, "epgId");
                  int userAgentColumn = CursorUtil.getColumnIndex(statement, "userAgent");
                  int referrerColumn = CursorUtil.getColumnIndex(statement, "referrer");
                  int sortColumn = CursorUtil.getColumnIndex(statement, "sort");
                  if (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String id = statement.getText(idColumn);
                     int num = (int)statement.getLong(numColumn);
                     String name = statement.getText(nameColumn);
                     String searchName = statement.getText(searchNameColumn);
                     String categoryId = statement.getText(categoryIdColumn);
                     String logo = statement.isNull(logoColumn) ? null : statement.getText(logoColumn);
                     String url = statement.getText(urlColumn);
                     boolean xtream = (int)statement.getLong(xtreamColumn) != 0;
                     String epgId = statement.isNull(epgIdColumn) ? null : statement.getText(epgIdColumn);
                     String userAgent = statement.isNull(userAgentColumn) ? null : statement.getText(userAgentColumn);
                     String referrer = statement.isNull(referrerColumn) ? null : statement.getText(referrerColumn);
                     int sort = (int)statement.getLong(sortColumn);
                     channel = new ChannelEntity(rowPlaylistId, id, num, name, searchName, categoryId, logo, url, xtream, epgId, userAgent, referrer, sort);
                  }
               } finally {
                  statement.close();
               }

               return channel;
            }
            case 4: {
               // Kind 4 works on a statement the caller has already prepared and still owns. It
               // binds only playlistId and itemId to the first two placeholders, leaving stepping
               // and closing to the caller.
               Statement statement = (Statement)input;
               statement.bindLong(1, playlistId);
               statement.bindText(key, 2);
               return unit;
            }
            case 5: {
               Database database = (Database)input;
               // Kind 5 returns the history entry for a single movie, or null if there is none.
               Statement statement = database.prepare("SELECT * FROM history WHERE playlistId = ? AND kind = ? AND itemId = ?");
               HistoryEntity entry = null;
               try {
                  statement.bindLong(1, playlistId);
                  // kind is bound as the literal "movie" in the second slot, so itemId moves to
                  // the third placeholder.
                  statement.bindText("movie", 2);
                  statement.bindText(key, 3);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int kindColumn = CursorUtil.getColumnIndex(statement, "kind");
                  int itemIdColumn = CursorUtil.getColumnIndex(statement, "itemId");
                  int parentIdColumn = CursorUtil.getColumnIndex(statement, "parentId");
                  int titleColumn = CursorUtil.getColumnIndex(statement, "title");
                  int imageColumn = CursorUtil.getColumnIndex(statement, "image");
                  int positionColumn = CursorUtil.getColumnIndex(statement, "positionMs");
                  int durationColumn = CursorUtil.getColumnIndex(statement, "durationMs");
                  int updatedAtColumn = CursorUtil.getColumnIndex(statement, "updatedAt");
                  // Only the first matching history row is mapped.
                  if (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String entryKind = statement.getText(kindColumn);
                     String rowItemId = statement.getText(itemIdColumn);
                     String parentId = statement.isNull(parentIdColumn) ? null : statement.getText(parentIdColumn);
                     String title = statement.getText(titleColumn);
                     String image = statement.isNull(imageColumn) ? null : statement.getText(imageColumn);
                     long positionMs = statement.getLong(positionColumn);
                     long durationMs = statement.getLong(durationColumn);
                     long updatedAt = statement.getLong(updatedAtColumn);
                     entry = new HistoryEntity(rowPlaylistId, entryKind, rowItemId, parentId, title, image, positionMs, durationMs, updatedAt);
                  }
               } finally {
                  statement.close();
               }

               return entry;
            }
            case 6: {
               Database database = (Database)input;
               // Kind 6 returns every episode history entry whose parentId equals itemId. The kind
               // is fixed in the SQL text rather than bound. There is no ORDER BY, so row order is
               // whatever the database yields, and no matches give an empty list.
               Statement statement = database.prepare("SELECT * FROM history WHERE playlistId = ? AND kind = 'episode' AND parentId = ?");
               ArrayList<HistoryEntity> entries;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int kindColumn = CursorUtil.getColumnIndex(statement, "kind");
                  int itemIdColumn = CursorUtil.getColumnIndex(statement, "itemId");
                  int parentIdColumn = CursorUtil.getColumnIndex(statement, "parentId");
                  int titleColumn = CursorUtil.getColumnIndex(statement, "title");
                  int imageColumn = CursorUtil.getColumnIndex(statement, "image");
                  int positionColumn = CursorUtil.getColumnIndex(statement, "positionMs");
                  int durationColumn = CursorUtil.getColumnIndex(statement, "durationMs");
                  int updatedAtColumn = CursorUtil.getColumnIndex(statement, "updatedAt");
                  entries = new ArrayList<>();

                  while (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String entryKind = statement.getText(kindColumn);
                     String rowItemId = statement.getText(itemIdColumn);
                     String parentId = statement.isNull(parentIdColumn) ? null : statement.getText(parentIdColumn);
                     String title = statement.getText(titleColumn);
                     String image = statement.isNull(imageColumn) ? null : statement.getText(imageColumn);
                     // Position, duration and update time are read as full longs with no null
                     // test.
                     long positionMs = statement.getLong(positionColumn);
                     long durationMs = statement.getLong(durationColumn);
                     long updatedAt = statement.getLong(updatedAtColumn);
                     entries.add(new HistoryEntity(rowPlaylistId, entryKind, rowItemId, parentId, title, image, positionMs, durationMs, updatedAt));
                  }
               } finally {
                  statement.close();
               }

               return entries;
            }
            case 7: {
               Database database = (Database)input;
               // Kind 7 looks up the optional details row for a movie id and returns null when no
               // row matches.
               Statement statement = database.prepare("SELECT * FROM movie_details WHERE playlistId = ? AND id = ?");
               MovieDetailsEntity details = null;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int idColumn = CursorUtil.getColumnIndex(statement, "id");
                  int plotColumn = CursorUtil.getColumnIndex(statement, "plot");
                  int genreColumn = CursorUtil.getColumnIndex(statement, "genre");
                  int castColumn = CursorUtil.getColumnIndex(statement, "cast");
                  int directorColumn = CursorUtil.getColumnIndex(statement, "director");
                  int durationColumn = CursorUtil.getColumnIndex(statement, "durationSecs");
                  int backdropColumn = CursorUtil.getColumnIndex(statement, "backdrop");
                  int releaseDateColumn = CursorUtil.getColumnIndex(statement, "releaseDate");
                  // Every field except playlistId and id is nullable here, so a row with only its
                  // keys still maps.
                  if (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String id = statement.getText(idColumn);
                     String plot = statement.isNull(plotColumn) ? null : statement.getText(plotColumn);
                     String genre = statement.isNull(genreColumn) ? null : statement.getText(genreColumn);
                     String cast = statement.isNull(castColumn) ? null : statement.getText(castColumn);
                     String director = statement.isNull(directorColumn) ? null : statement.getText(directorColumn);
                     Integer durationSecs = statement.isNull(durationColumn) ? null : Integer.valueOf((int)statement.getLong(durationColumn));
                     String backdrop = statement.isNull(backdropColumn) ? null : statement.getText(backdropColumn);
                     String releaseDate = statement.isNull(releaseDateColumn) ? null : statement.getText(releaseDateColumn);
                     details = new MovieDetailsEntity(rowPlaylistId, id, plot, genre, cast, director, durationSecs, backdrop, releaseDate);
                  }
               } finally {
                  statement.close();
               }

               return details;
            }
            case 8: {
               // Kind 8 is bind-only like kind 4: it binds the same two values and returns Unit
               // without stepping or closing.
               Statement statement = (Statement)input;
               statement.bindLong(1, playlistId);
               statement.bindText(key, 2);
               return unit;
            }
            case 9: {
               Database database = (Database)input;
               // Kind 9 looks up one movie by id within the playlist and returns null if it is
               // absent.
               Statement statement = database.prepare("SELECT * FROM movies WHERE playlistId = ? AND id = ?");
               MovieEntity movie = null;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int idColumn = CursorUtil.getColumnIndex(statement, "id");
                  int nameColumn = CursorUtil.getColumnIndex(statement, "name");
                  int searchNameColumn = CursorUtil.getColumnIndex(statement, "searchName");
                  int categoryIdColumn = CursorUtil.getColumnIndex(statement, "categoryId");
                  int posterColumn = CursorUtil.getColumnIndex(statement, "poster");
                  int urlColumn = CursorUtil.getColumnIndex(statement, "url");
                  int xtreamIdColumn = CursorUtil.getColumnIndex(statement, "xtreamId");
                  int ratingColumn = CursorUtil.getColumnIndex(statement, "rating");
                  int yearColumn = CursorUtil.getColumnIndex(statement, "year");
                  int addedColumn = CursorUtil.getColumnIndex(statement, "added");
                  int userAgentColumn = CursorUtil.getColumnIndex(statement, "userAgent");
                  int referrerColumn = CursorUtil.getColumnIndex(statement, "referrer");
                  int sortColumn = CursorUtil.getColumnIndex(statement, "sort");
                  if (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String id = statement.getText(idColumn);
                     String name = statement.getText(nameColumn);
                     String searchName = statement.getText(searchNameColumn);
                     String categoryId = statement.getText(categoryIdColumn);
                     String poster = statement.isNull(posterColumn) ? null : statement.getText(posterColumn);
                     String url = statement.getText(urlColumn);
                     // xtreamId is kept as a full long and boxed. A NULL stays null and is not
                     // turned into 0.
                     Long xtreamId = statement.isNull(xtreamIdColumn) ? null : Long.valueOf(statement.getLong(xtreamIdColumn));
                     Double rating = statement.isNull(ratingColumn) ? null : Double.valueOf(statement.getDouble(ratingColumn));
                     Integer year = statement.isNull(yearColumn) ? null : Integer.valueOf((int)statement.getLong(yearColumn));
                     Long added = statement.isNull(addedColumn) ? null : Long.valueOf(statement.getLong(addedColumn));
                     String userAgent = statement.isNull(userAgentColumn) ? null : statement.getText(userAgentColumn);
                     String referrer = statement.isNull(referrerColumn) ? null : statement.getText(referrerColumn);
                     int sort = (int)statement.getLong(sortColumn);
                     movie = new MovieEntity(rowPlaylistId, id, name, searchName, categoryId, poster, url, xtreamId, rating, year, added, userAgent, referrer, sort);
                  }
               } finally {
                  statement.close();
               }

               return movie;
            }
            // Kinds 10, 12 and 13 hand input straight to the private loaders, whose result becomes
            // apply's result.
            case 10:
               return this.loadSeriesEpisodes(input);
            case 11: {
               // Kind 11 is bind-only like kinds 4 and 8.
               Statement statement = (Statement)input;
               statement.bindLong(1, playlistId);
               statement.bindText(key, 2);
               return unit;
            }
            case 12:
               return this.loadEpisode(input);
            case 13:
               return this.loadSeries(input);
            // Reached for every kind outside 0 to 13. It runs the same query and mapping as
            // loadSeriesEpisodes, so kind 10 and, for example, kind 20 return the same ordered
            // episode list for the same key.
            default: {
               Database database = (Database)input;
               Statement statement = database.prepare("SELECT * FROM episodes WHERE playlistId = ? AND seriesId = ? ORDER BY season, episode");
               ArrayList<EpisodeEntity> episodes;
               try {
                  statement.bindLong(1, playlistId);
                  statement.bindText(key, 2);
                  int playlistIdColumn = CursorUtil.getColumnIndex(statement, "playlistId");
                  int idColumn = CursorUtil.getColumnIndex(statement, "id");
                  int seriesIdColumn = CursorUtil.getColumnIndex(statement, "seriesId");
                  int seasonColumn = CursorUtil.getColumnIndex(statement, "season");
                  int episodeColumn = CursorUtil.getColumnIndex(statement, "episode");
                  int titleColumn = CursorUtil.getColumnIndex(statement, "title");
                  int urlColumn = CursorUtil.getColumnIndex(statement, "url");
                  int imageColumn = CursorUtil.getColumnIndex(statement, "image");
                  int plotColumn = CursorUtil.getColumnIndex(statement, "plot");
                  int durationColumn = CursorUtil.getColumnIndex(statement, "durationSecs");
                  int userAgentColumn = CursorUtil.getColumnIndex(statement, "userAgent");
                  int referrerColumn = CursorUtil.getColumnIndex(statement, "referrer");
                  episodes = new ArrayList<>();

                  while (statement.step()) {
                     long rowPlaylistId = statement.getLong(playlistIdColumn);
                     String id = statement.getText(idColumn);
                     String seriesId = statement.getText(seriesIdColumn);
                     int season = (int)statement.getLong(seasonColumn);
                     int episode = (int)statement.getLong(episodeColumn);
                     String title = statement.getText(titleColumn);
                     String url = statement.getText(urlColumn);
                     String image = statement.isNull(imageColumn) ? null : statement.getText(imageColumn);
                     String plot = statement.isNull(plotColumn) ? null : statement.getText(plotColumn);
                     Integer durationSecs = statement.isNull(durationColumn) ? null : Integer.valueOf((int)statement.getLong(durationColumn));
                     String userAgent = statement.isNull(userAgentColumn) ? null : statement.getText(userAgentColumn);
                     String referrer = statement.isNull(referrerColumn) ? null : statement.getText(referrerColumn);
                     episodes.add(new EpisodeEntity(rowPlaylistId, id, seriesId, season, episode, title, url, image, plot, durationSecs, userAgent, referrer));
                  }
               } finally {
                  statement.close();
               }

               return episodes;
            }
         }
      } catch (Throwable thrown) {
         // Any Throwable from a cast, a bind, a query or a mapping passes through rethrow
         // unchanged, including checked exceptions from the loaders. apply therefore declares
         // none.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so it never fails, and the original
      // Throwable is thrown as is. The declared RuntimeException return type lets callers write
      // throw rethrow(...) so the compiler sees the method end.
      throw (T)thrown;
   }
}
