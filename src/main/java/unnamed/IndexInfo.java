/*
 * Describes one table index by its name, uniqueness, columns and orders. Its equality is what lets
 * two index descriptions be compared.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** Room runtime stand-in: one index of a table description (TableInfo.Index). */
public final class IndexInfo {
    public final String name;
    public final boolean unique;
    public final List columns;
    public final List orders;

    public IndexInfo(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexInfo)) return false;
        IndexInfo other = (IndexInfo) o;
        // Uniqueness, columns and orders must match exactly before the names are looked at.
        if (unique != other.unique || !columns.equals(other.columns) || !orders.equals(other.orders)) return false;
        // Generated index names only need the same prefix.
        return name.startsWith("index_") ? other.name.startsWith("index_") : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        // The hash follows the same prefix rule as equals, so indexes that are equal also have
        // equal hashes.
        return Objects.hash(name.startsWith("index_") ? "index_" : name, unique, columns, orders);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + "}";
    }
}
