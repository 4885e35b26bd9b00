/*
 * Each test builds an AppDatabase through RoomDatabase.databaseBuilder, by file name for the
 * schema test and with no name otherwise. Writes go through runBlock with the DAOs, and reads use
 * raw SQL on the connection's sqlite handle. Staged import rows carry playlistId -1, until
 * commitStaging moves them into a playlist or clearStaging drops them. A query flow is collected
 * on the IO dispatcher into a queue, so each emission can be polled with a timeout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import com.brivetor.player.data.db.*;
import java.util.Arrays;
import java.util.concurrent.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The Room stand-in: schema creation and check, the import's staging swap, table-change flows. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static boolean valid(AppDatabase db) {
        // Runs the same schema validation the open helper uses against the live connection and
        // reports only whether it passed.
        return new OpenHelperDelegate((AppDatabase_Impl) db).onValidateSchema(db.getConnection()).isValid;
    }

    private static String ids(AppDatabase db, String table, long playlistId) {
        // Lists a table's ids for one playlist in id order, joined with commas. For example, rows
        // new2 and new1 give "new1,new2", and no rows give "" through ifnull.
        return DatabaseUtils.stringForQuery(db.getConnection().sqlite,
                "SELECT ifnull(group_concat(id), '') FROM (SELECT id FROM " + table + " WHERE playlistId = " + playlistId + " ORDER BY id)", null);
    }

    private static ChannelEntity channel(long playlistId, String id) {
        // The id also serves as the channel's name fields, so the ids read back name the rows
        // inserted.
        return new ChannelEntity(playlistId, id, 1, id, id, "c", null, "u", false, null, null, null, 1);
    }

    @Test
    public void schemaCheck() {
        AppDatabase db = RoomDatabase.databaseBuilder(context, AppDatabase.class, "schema.db");
        assertTrue(valid(db));
        db.close();
        AppDatabase again = RoomDatabase.databaseBuilder(context, AppDatabase.class, "schema.db");
        assertTrue(valid(again));
        // A table that drifted from the schema fails the check; a foreign identity hash is refused on open.
        again.getConnection().execSQL("DROP INDEX index_history_playlistId_kind_updatedAt");
        // A missing index is enough to fail validation, not just a missing table or column.
        assertFalse(valid(again));
        again.getConnection().execSQL("UPDATE room_master_table SET identity_hash = 'other'");
        again.close();
        // With the stored identity hash replaced, opening the same file again throws instead of
        // using the data.
        assertThrows(IllegalStateException.class, () -> RoomDatabase.databaseBuilder(context, AppDatabase.class, "schema.db"));
    }

    @Test
    public void stagingCommit() throws Exception {
        AppDatabase db = RoomDatabase.databaseBuilder(context, AppDatabase.class, null);
        ChannelDao dao = db.channelDao();
        db.runBlock(conn -> {
            // Playlist 1 has a committed row "old", staging (-1) holds new1 and new2, and playlist
            // 2 holds "other" to show that other playlists are left alone.
            dao.insertChannels((Database) conn, Arrays.asList(channel(1, "old"), channel(-1, "new1"), channel(-1, "new2"), channel(2, "other")));
            db.categoryDao().insertCategories((Database) conn, Arrays.asList(new CategoryEntity(-1, "live", "c", "C", 0, false)));
            return null;
        }, false, true);
        // Commit for playlist 1: before, 1 = {old} and -1 = {new1, new2}; after, 1 = {new1, new2}
        // and staging is empty. The staged category with id c moves across as well.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.commitStaging(1, c));
        assertEquals("new1,new2", ids(db, "channels", 1));
        assertEquals("", ids(db, "channels", -1));
        assertEquals("c", ids(db, "categories", 1));
        assertEquals("other", ids(db, "channels", 2));
        // An unfinished import's rows are dropped; the committed ones stay.
        db.runBlock(conn -> {
            dao.insertChannels((Database) conn, Arrays.asList(channel(-1, "half")));
            return null;
        }, false, true);
        // Clearing drops only the staged rows and leaves playlist 1's committed rows as they were.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.clearStaging(1, c));
        assertEquals("", ids(db, "channels", -1));
        assertEquals("new1,new2", ids(db, "channels", 1));
    }

    @Test
    public void tableFlow() throws Exception {
        AppDatabase db = RoomDatabase.databaseBuilder(context, AppDatabase.class, null);
        FavoriteDao favorites = db.favoriteDao();
        LinkedBlockingQueue<Object> seen = new LinkedBlockingQueue<>();
        FlowSource flow = QueryFlows.create(db, new String[]{"favorites"}, new FavoriteQuery(1, "live", "101", (byte) 0));
        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, c) -> flow.collect((v, c2) -> { seen.add(v); return kotlin.Unit.INSTANCE; }, c));
        try {
            // Collecting runs the query once at once; item 101 is not yet a favourite, so the
            // first value is false.
            assertEquals(false, seen.poll(10, TimeUnit.SECONDS));
            // A write to another table does not run the query again; one to its table does.
            db.runBlock(conn -> { db.channelDao().insertChannels((Database) conn, Arrays.asList(channel(1, "101"))); return null; }, false, true);
            db.runBlock(conn -> { favorites.insertFavorite((Database) conn, new FavoriteEntry(1, 5L, "live", "101")); return null; }, false, true);
            assertEquals(true, seen.poll(10, TimeUnit.SECONDS));
            // No third value within 200 ms: the two writes produced exactly one new emission.
            assertNull(seen.poll(200, TimeUnit.MILLISECONDS));
        } finally {
            // Cancels the collector so it does not outlive the database.
            job.cancel(null);
        }
    }
}
