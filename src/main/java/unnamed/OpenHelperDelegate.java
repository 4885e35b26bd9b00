package unnamed;

import android.view.View;

import com.brivetor.player.data.db.AppDatabase_Impl;

/**
 * The generated open delegate of AppDatabase: schema version 1 and its identity hash; the tables
 * and the schema check come from SchemaDelegate. The type is shared with the layout helper, whose
 * measurements this delegate has no views for.
 */
public final class OpenHelperDelegate extends SchemaDelegate {
    public final AppDatabase_Impl owner;

    public OpenHelperDelegate(AppDatabase_Impl owner) {
        super(1, "bfaeafe34f445f5303bfc1ca47880a42", "bfaeafe34f445f5303bfc1ca47880a42");
        this.owner = owner;
    }

    private static UnsupportedOperationException noLayout() {
        return new UnsupportedOperationException("The database delegate measures no views");
    }

    @Override public int getDecoratedEnd(View view) { throw noLayout(); }
    @Override public int getDecoratedMeasurement(View view) { throw noLayout(); }
    @Override public int getDecoratedMeasurementInOther(View view) { throw noLayout(); }
    @Override public int getDecoratedStart(View view) { throw noLayout(); }
    @Override public int getEnd() { throw noLayout(); }
    @Override public int getEndAfterPadding() { throw noLayout(); }
    @Override public int getMode() { throw noLayout(); }
    @Override public int getModeInOther() { throw noLayout(); }
    @Override public int getStartAfterPadding() { throw noLayout(); }
    @Override public int getTotalSpace() { throw noLayout(); }
    @Override public int getTotalSpaceChange() { throw noLayout(); }
    @Override public int getTransformedEndWithDecoration(View view) { throw noLayout(); }
    @Override public int getTransformedStartWithDecoration(View view) { throw noLayout(); }
    @Override public void offsetChildren(int offset) { throw noLayout(); }
}
