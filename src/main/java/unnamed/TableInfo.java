package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Room runtime stand-in: a table's columns, foreign keys and indices, either as an entity
 * describes them or as read from the database with read().
 */
public final class TableInfo {
    public final String name;
    public final Map<String, ColumnInfo> columns;
    public final Set foreignKeys;
    public final Set<IndexInfo> indices;

    public TableInfo(String name, Map<String, ColumnInfo> columns, Set foreignKeys, Set<IndexInfo> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    /** Reads a table's description from the database's PRAGMAs; an absent table has no columns. */
    public static TableInfo read(Database db, String table) {
        Map<String, ColumnInfo> columns = new LinkedHashMap<>();
        // The name is quoted in backticks, so table names that are keywords or contain spaces
        // still work.
        Statement s = db.prepare("PRAGMA table_info(`" + table + "`)");
        try {
            int name = s.columnIndex("name"), type = s.columnIndex("type"), notNull = s.columnIndex("notnull");
            int pk = s.columnIndex("pk"), dflt = s.columnIndex("dflt_value");
            while (s.step()) {
                String column = s.getText(name);
                // The column map keeps table order. pk is the column's 1-based position in the
                // primary key, or 0 when it is not part of it. A missing default stays null rather
                // than text, and any nonzero notnull becomes true.
                columns.put(column, new ColumnInfo((int) s.getLong(pk), 2, column, s.getText(type),
                        s.isNull(dflt) ? null : s.getText(dflt), s.getLong(notNull) != 0));
            }
        } finally {
            s.close();
        }
        Set<String> foreignKeys = new LinkedHashSet<>();
        s = db.prepare("PRAGMA foreign_key_list(`" + table + "`)");
        try {
            int t = s.columnIndex("table"), from = s.columnIndex("from"), to = s.columnIndex("to");
            int del = s.columnIndex("on_delete"), upd = s.columnIndex("on_update");
            while (s.step()) {
                // Each row is one column pair, so a composite key adds several strings, for
                // example "owner:ownerId->id delete CASCADE update NO ACTION".
                foreignKeys.add(s.getText(t) + ":" + s.getText(from) + "->" + s.getText(to) + " delete " + s.getText(del)
                        + " update " + s.getText(upd));
            }
        } finally {
            s.close();
        }
        // Names and unique flags are gathered first and the index_list cursor is closed before any
        // index_xinfo query opens. The flag is stored as the text of the long, "1" or "0".
        List<String[]> found = new ArrayList<>();
        s = db.prepare("PRAGMA index_list(`" + table + "`)");
        try {
            int name = s.columnIndex("name"), unique = s.columnIndex("unique"), origin = s.columnIndex("origin");
            while (s.step()) {
                // Only indices made by CREATE INDEX; the primary key's own index is left out.
                if ("c".equals(s.getText(origin))) found.add(new String[]{s.getText(name), String.valueOf(s.getLong(unique))});
            }
        } finally {
            s.close();
        }
        Set<IndexInfo> indices = new LinkedHashSet<>();
        for (String[] index : found) {
            // The TreeMap sorts parts by seqno, so the column order follows the index definition
            // whatever order the rows arrive in.
            TreeMap<Long, String[]> parts = new TreeMap<>();
            s = db.prepare("PRAGMA index_xinfo(`" + index[0] + "`)");
            try {
                int seq = s.columnIndex("seqno"), cid = s.columnIndex("cid"), name = s.columnIndex("name"), desc = s.columnIndex("desc");
                while (s.step()) {
                    // Rows with a negative cid, such as the rowid entry or an expression, are
                    // dropped, so only named table columns remain.
                    if (s.getLong(cid) >= 0) {
                        parts.put(s.getLong(seq), new String[]{s.getText(name), s.getLong(desc) != 0 ? "DESC" : "ASC"});
                    }
                }
            } finally {
                s.close();
            }
            List<String> cols = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            for (String[] part : parts.values()) {
                cols.add(part[0]);
                orders.add(part[1]);
            }
            // Unique only when index_list reported 1; the column and order lists line up position
            // by position.
            indices.add(new IndexInfo(index[0], "1".equals(index[1]), cols, orders));
        }
        return new TableInfo(table, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TableInfo)) return false;
        TableInfo other = (TableInfo) o;
        if (!name.equals(other.name) || !columns.equals(other.columns)) return false;
        if (!Objects.equals(foreignKeys, other.foreignKeys)) return false;
        // Indices are compared only when both sides have them; a null set on either side counts as
        // a match.
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        // Indices are left out of the hash because equals may ignore them, so equal objects still
        // hash alike.
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
