package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/**
 * A plain stand-in for androidx RecyclerView (the artifact is not on the class path): a view whose
 * scroll offsets and ranges are readable from outside, as RecyclerView makes them public.
 */
public class RecyclerView extends View {
    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }
}
