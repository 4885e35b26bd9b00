/*
 * Describes one table column and decides whether two descriptions match. equals compares
 * primary-key position, nullability, name and the SQLite affinity derived from the declared type,
 * and compares default values only when both are set. hashCode uses the same fields minus the
 * default, so equal columns hash alike.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

/** Room runtime stand-in: one column of a table description (TableInfo.Column). */
public final class ColumnInfo {
    public final int primaryKeyPosition;
    /** 1 when described by the entity, 2 when read from the database. */
    public final int createdFrom;
    public final String name;
    public final String type;
    public final String defaultValue;
    public final boolean notNull;

    public ColumnInfo(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        this.primaryKeyPosition = primaryKeyPosition;
        this.createdFrom = createdFrom;
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
        this.notNull = notNull;
    }

    /** SQLite's type affinity rules: INT, then CHAR/CLOB/TEXT, BLOB, REAL/FLOA/DOUB, else NUMERIC. */
    public String affinity() {
        // A null type becomes empty and, containing none of the markers, yields NUMERIC.
        String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
        // The checks run in this order and the first match wins: FLOATING POINT contains INT and
        // gives INTEGER, while VARCHAR(20) gives TEXT.
        if (t.contains("INT")) return "INTEGER";
        if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return "TEXT";
        if (t.contains("BLOB")) return "BLOB";
        if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return "REAL";
        return "NUMERIC";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColumnInfo)) return false;
        ColumnInfo other = (ColumnInfo) o;
        // createdFrom is never compared, so a description from the entity can equal one read back
        // from the database.
        if (primaryKeyPosition != other.primaryKeyPosition || notNull != other.notNull || !name.equals(other.name)) return false;
        // Default values are compared only when both sides state them.
        if (defaultValue != null && other.defaultValue != null && !defaultValue.equals(other.defaultValue)) return false;
        // Affinity is compared instead of the raw type, so VARCHAR and TEXT columns are equal.
        return affinity().equals(other.affinity());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, affinity(), notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity() + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
