package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * Binds a movie or series list query: the playlist id first, then each excluded category id.
 * Kinds 0 and 2 serve the favourites queries, 1 and 3 the whole lists.
 */
public final class CategoryFilterQuery implements DbFunction {
    public final long playlistId;
    public final List ids;
    public final byte kind;

    public CategoryFilterQuery(long playlistId, List ids, byte kind) {
        this.playlistId = playlistId;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Statement statement = (Statement) input;
        statement.bindLong(1, playlistId);
        int index = 2;
        for (Object id : ids) statement.bindText((String) id, index++);
        return Unit.INSTANCE;
    }
}
