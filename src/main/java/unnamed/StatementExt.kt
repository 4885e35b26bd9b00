@file:JvmName("StatementExt")
package unnamed

/** Reads a nullable text column by name. */
fun Statement.text(column: String): String? = columnIndex(column).let { if (isNull(it)) null else getText(it) }

/** Reads a nullable integer column by name. */
fun Statement.long(column: String): Long? = columnIndex(column).let { if (isNull(it)) null else getLong(it) }

/** Reads a nullable real column by name. */
fun Statement.double(column: String): Double? = columnIndex(column).let { if (isNull(it)) null else getDouble(it) }

/** Binds a nullable text value. */
fun Statement.text(index: Int, value: String?) = if (value == null) bindNull(index) else bindText(value, index)

/** Binds a nullable integer value. */
fun Statement.long(index: Int, value: Long?) = if (value == null) bindNull(index) else bindLong(index, value)

/** Binds a nullable real value. */
fun Statement.double(index: Int, value: Double?) = if (value == null) bindNull(index) else bindDouble(index, value)
