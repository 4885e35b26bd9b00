package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Room runtime stand-in: knows the database's tables and tells observers when one of theirs was
 * written. Instead of Room's triggers it reads the table name off each write statement that runs
 * through Database, and reports the tables once the surrounding transaction has ended.
 */
public final class InvalidationTracker {
    private static final Pattern WRITTEN_TABLE = Pattern.compile(
            "(?i)\\b(?:INTO|UPDATE|FROM|TABLE(?:\\s+IF\\s+(?:NOT\\s+)?EXISTS)?)\\s+[`\"]?(\\w+)");

    public final RoomDatabase database;
    public final Set<String> tables = new HashSet<>();
    private final Set<String> pending = new LinkedHashSet<>();
    private final Map<Runnable, Set<String>> observers = new ConcurrentHashMap<>();

    public InvalidationTracker(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
        this.database = database;
        for (String table : tableNames) tables.add(table.toLowerCase(Locale.ROOT));
    }

    /** Calls onChange after every committed write to any of the given tables. */
    public void addObserver(String[] tableNames, Runnable onChange) {
        Set<String> names = new HashSet<>();
        for (String table : tableNames) {
            String name = table.toLowerCase(Locale.ROOT);
            if (!tables.contains(name)) throw new IllegalArgumentException("There is no table with name " + table);
            names.add(name);
        }
        observers.put(onChange, names);
    }

    public void removeObserver(Runnable onChange) {
        observers.remove(onChange);
    }

    void noteWrite(String sql) {
        Matcher matcher = WRITTEN_TABLE.matcher(sql);
        synchronized (pending) {
            while (matcher.find()) {
                String name = matcher.group(1).toLowerCase(Locale.ROOT);
                if (tables.contains(name)) pending.add(name);
            }
        }
    }

    /** Reports the tables written since the last report. */
    public void flush() {
        Set<String> written;
        synchronized (pending) {
            if (pending.isEmpty()) return;
            written = new HashSet<>(pending);
            pending.clear();
        }
        for (Map.Entry<Runnable, Set<String>> entry : observers.entrySet()) {
            if (!java.util.Collections.disjoint(entry.getValue(), written)) entry.getKey().run();
        }
    }

    /** Reports every given table as written, as after a write made outside this runtime. */
    public void notifyTables(String... tableNames) {
        synchronized (pending) {
            for (String table : tableNames) pending.add(table.toLowerCase(Locale.ROOT));
        }
        flush();
    }

    @Override
    public String toString() {
        return "InvalidationTracker" + Arrays.toString(tables.toArray());
    }
}
