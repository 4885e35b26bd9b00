package unnamed;

/** Room runtime stand-in: SQL text with the block that binds its values (RoomRawQuery). */
public final class BoundQuery {
    public final String sql;
    public final DbFunction binder;

    public BoundQuery(String sql, DbFunction binder) {
        this.sql = sql;
        this.binder = binder;
    }
}
