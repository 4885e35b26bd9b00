package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Room runtime stand-in: the connection a generated query runs on (androidx.sqlite's
 * SQLiteConnection), here one door onto Android's own SQLiteDatabase. Writes are reported to the
 * invalidation tracker so that table flows run their queries again.
 */
public final class Database {
    public final SQLiteDatabase sqlite;
    public final InvalidationTracker tracker;

    public Database(SQLiteDatabase sqlite, InvalidationTracker tracker) {
        this.sqlite = sqlite;
        this.tracker = tracker;
    }

    public Statement prepare(String sql) {
        return new Statement(this, sql);
    }

    public void execSQL(String sql) {
        sqlite.execSQL(sql);
        wrote(sql);
    }

    /** Notes the tables a write touched; observers hear of it once no transaction is open. */
    void wrote(String sql) {
        if (tracker == null) return;
        tracker.noteWrite(sql);
        if (!sqlite.inTransaction()) tracker.flush();
    }
}
