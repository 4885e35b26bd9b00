@file:JvmName("DaoSupport")
package unnamed

/** Runs the insert-or-replace statement sql once for each item, binding it with bind. */
fun <T> Database.insertEach(sql: String, items: List<T>, bind: (Statement, T) -> Unit) {
    for (item in items) {
        val statement = prepare(sql)
        try {
            bind(statement, item)
            statement.step()
        } finally {
            statement.close()
        }
    }
}

/** Runs one write statement with the given values bound in order. */
fun Database.write(sql: String, vararg values: Any?) {
    val statement = prepare(sql)
    try {
        values.forEachIndexed { i, v -> statement.bindAny(i + 1, v) }
        statement.step()
    } finally {
        statement.close()
    }
}

/** Runs a query with the given values bound in order and maps every row with read. */
fun <T> Database.query(sql: String, vararg values: Any?, read: (Statement) -> T): List<T> {
    val statement = prepare(sql)
    try {
        values.forEachIndexed { i, v -> statement.bindAny(i + 1, v) }
        val rows = ArrayList<T>()
        while (statement.step()) rows.add(read(statement))
        return rows
    } finally {
        statement.close()
    }
}

/** Binds a String, a whole number, a real number, a Boolean (as 0 or 1) or null. */
fun Statement.bindAny(index: Int, value: Any?) = when (value) {
    null -> bindNull(index)
    is String -> bindText(value, index)
    is Boolean -> bindLong(index, if (value) 1L else 0L)
    is Double, is Float -> bindDouble(index, (value as Number).toDouble())
    is Number -> bindLong(index, value.toLong())
    else -> bindText(value.toString(), index)
}
