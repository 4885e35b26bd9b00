package unnamed;

import android.content.Context;

/** stringResource (plain and formatted), Spacer, and Room's execSQL door for SchemaDelegate. */
public final class ComposeStrings {
    private ComposeStrings() {
    }

    public static String stringResource(int id, UiComposer composer) {
        return ((Context) composer.consume(CompositionLocalErrors.context)).getResources().getString(id);
    }

    public static String formattedString(int id, Object[] args, UiComposer composer) {
        return ((Context) composer.consume(CompositionLocalErrors.context)).getResources().getString(id, args);
    }

    /** Spacer(modifier): an empty leaf that only takes space. */
    public static void spacer(UiComposer composer, ModifierSpec modifier) {
        composer.emitLeaf("Spacer", modifier, null, null);
    }

    public static void execSql(Database db, String sql) {
        db.execSQL(sql);
    }
}
