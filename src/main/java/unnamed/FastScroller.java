package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast-scroll bars of a RecyclerView (RecyclerView's FastScroller): which bars are needed, the
 * thumb sizes and centres, and the visibility state (0 hidden, 1 visible, 2 dragging). Sizes are
 * in pixels; the view size is kept up to date by the owner.
 */
public class FastScroller {
    /** The smallest view size, in pixels, that gets a bar. */
    public final int scrollbarMinimumRange;
    public final RecyclerView recyclerView;
    /** View width and height. */
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    /** Vertical thumb height and centre y. */
    public int verticalThumbHeight;
    public int verticalThumbCenterY;
    /** Horizontal thumb width and centre x. */
    public int horizontalThumbWidth;
    public int horizontalThumbCenterX;
    /** Whether the vertical and the horizontal bar are needed. */
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public byte state;

    public FastScroller(RecyclerView view, int minimumRange) {
        this.recyclerView = view;
        this.scrollbarMinimumRange = minimumRange;
        this.recyclerViewWidth = view.getWidth();
        this.recyclerViewHeight = view.getHeight();
    }

    /** Sets the visibility state and redraws the bars. */
    public void setState(int state) {
        this.state = (byte) state;
        this.recyclerView.invalidate();
    }
}
