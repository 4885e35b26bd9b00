package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Room runtime stand-in: the base of the generated database. It opens one file through Android's
 * SQLiteOpenHelper, creates the tables from the generated open delegate on first open and checks
 * them, checks the stored identity hash on every open, and runs blocks on the connection, read-only
 * or in a transaction, telling the invalidation tracker when a write has been committed.
 */
public abstract class RoomDatabase {
    private SQLiteOpenHelper helper;
    private Database connection;
    private InvalidationTracker tracker;

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SchemaDelegate createOpenDelegate();

    public abstract Set getRequiredAutoMigrationSpecClasses();

    public abstract LinkedHashMap getRequiredTypeConverterClasses();

    /**
     * Opens the database file name (a null name keeps it in memory) with the generated class
     * klass + "_Impl", e.g. {@code RoomDatabase.databaseBuilder(context, AppDatabase.class, "app.db")}.
     */
    public static <T extends RoomDatabase> T databaseBuilder(Context context, Class<T> klass, String name) {
        T database;
        try {
            database = klass.cast(Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot find implementation for " + klass.getName(), e);
        }
        database.open(context, name);
        return database;
    }

    final void open(Context context, String name) {
        tracker = createInvalidationTracker();
        final SchemaDelegate delegate = createOpenDelegate();
        helper = new SQLiteOpenHelper(context, name, null, delegate.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Database created = new Database(db, null);
                delegate.createAllTables(created);
                ValidationResult result = delegate.onValidateSchema(created);
                if (!result.isValid) {
                    throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                        + " was required but not found.");
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                checkIdentity(new Database(db, null), delegate);
            }
        };
        connection = new Database(helper.getWritableDatabase(), tracker);
    }

    private static void checkIdentity(Database db, SchemaDelegate delegate) {
        String found = null;
        Statement statement = db.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
        try {
            if (statement.step()) found = statement.getText(0);
        } finally {
            statement.close();
        }
        if (!delegate.database.equals(found) && !delegate.bounds.equals(found)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but"
                    + " forgot to update the version number. Expected identity hash: " + delegate.database + ", found: " + found);
        }
    }

    public InvalidationTracker getInvalidationTracker() {
        return tracker;
    }

    public Database getConnection() {
        return connection;
    }

    /**
     * Runs block on the connection and returns its result. In a transaction the writes are
     * committed together when the block returns and dropped when it throws.
     */
    public Object runBlock(DbFunction block, boolean readOnly, boolean inTransaction) {
        SQLiteDatabase sqlite = connection.sqlite;
        if (!inTransaction) return block.apply(connection);
        sqlite.beginTransaction();
        try {
            Object result = block.apply(connection);
            sqlite.setTransactionSuccessful();
            return result;
        } finally {
            sqlite.endTransaction();
            if (!sqlite.inTransaction()) tracker.flush();
        }
    }

    public void close() {
        helper.close();
    }
}
