/*
 * Holds one SQL string against the database's SQLite handle, collecting bind values by 1-based
 * index and applying them only when the statement first runs. A query opens one cursor lazily, on
 * the first step or columnIndex call, and each step advances it. Any other statement compiles,
 * binds, executes and closes a native statement once, then reports the write to the database.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Room runtime stand-in: a prepared statement (androidx.sqlite's SQLiteStatement). Values are kept
 * until the first step and then bound with their own types. A query steps through a cursor; any
 * other statement runs once on its first step, which then returns false. Text binds take the
 * value first and the index second, as the generated queries call them.
 */
public final class Statement {
    private final Database database;
    private final String sql;
    private final boolean query;
    private final ArrayList<Object> values = new ArrayList<>();
    private Cursor cursor;
    private boolean executed;

    Statement(Database database, String sql) {
        this.database = database;
        this.sql = sql;
        String head = sql.trim().toUpperCase(Locale.ROOT);
        // Leading whitespace and case are ignored, so "  select * from t" counts as a query, while
        // INSERT, UPDATE or DELETE take the execute-once path.
        this.query = head.startsWith("SELECT") || head.startsWith("WITH") || head.startsWith("PRAGMA");
    }

    /**
     * Indices are 1-based. Binding index 3 first pads the list to [null, null, v], and gaps left
     * this way bind as NULL. Index 0 makes values.set(-1) throw IndexOutOfBoundsException.
     */
    private void set(int index, Object value) {
        while (values.size() < index) values.add(null);
        values.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        set(index, value);
    }

    public void bindDouble(int index, double value) {
        set(index, value);
    }

    public void bindText(String value, int index) {
        set(index, value);
    }

    public void bindString(String value, int index) {
        bindText(value, index);
    }

    public void bindNull(int index) {
        set(index, null);
    }

    /**
     * Each value binds by its runtime type. bindLong and bindDouble store boxed Long and Double,
     * so anything else here is cast to String.
     */
    private void bindAll(SQLiteProgram program) {
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) program.bindNull(i + 1);
            else if (value instanceof Long) program.bindLong(i + 1, (Long) value);
            else if (value instanceof Double) program.bindDouble(i + 1, (Double) value);
            else program.bindString(i + 1, (String) value);
        }
    }

    private Cursor cursor() {
        if (cursor == null) {
            // rawQueryWithFactory is given no selection args; the values are bound inside the
            // factory instead. Values set after the cursor is open are never applied to it.
            cursor = database.sqlite.rawQueryWithFactory((db, driver, table, program) -> {
                bindAll(program);
                return new SQLiteCursor(driver, table, program);
            }, sql, null, null);
        }
        return cursor;
    }

    public boolean step() {
        // Returns false once the cursor has moved past the last row.
        if (query) return cursor().moveToNext();
        // The flag keeps a second step from running the write again; later steps just return
        // false.
        if (!executed) {
            executed = true;
            SQLiteStatement statement = database.sqlite.compileStatement(sql);
            try {
                bindAll(statement);
                statement.execute();
            } finally {
                // The native statement is released even when execute throws. In that case
                // database.wrote is never reached.
                statement.close();
            }
            database.wrote(sql);
        }
        return false;
    }

    /**
     * Opens the cursor if needed, so it may be called before the first step. An unknown name
     * throws IllegalArgumentException.
     */
    public int columnIndex(String name) {
        return cursor().getColumnIndexOrThrow(name);
    }

    /**
     * Reads the current row of the cursor opened by step or columnIndex, so one of them must come
     * first.
     */
    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public double getDouble(int column) {
        return cursor.getDouble(column);
    }

    public String getText(int column) {
        return cursor.getString(column);
    }

    public String getString(int column) {
        return getText(column);
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    /**
     * Only a query holds anything open here; the executed statement was already closed inside
     * step.
     */
    public void close() {
        if (cursor != null) cursor.close();
    }
}
