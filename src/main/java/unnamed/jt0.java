package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast-scroll bars of a RecyclerView (RecyclerView's FastScroller): which bars are needed, the
 * thumb sizes and centres, and the visibility state (0 hidden, 1 visible, 2 dragging). Sizes are
 * in pixels; the view size is kept up to date by the owner.
 */
public class jt0 {
    /** The smallest view size, in pixels, that gets a bar. */
    public final int a;
    public final RecyclerView s;
    /** View width and height. */
    public int q;
    public int r;
    /** Vertical thumb height and centre y. */
    public int k;
    public int l;
    /** Horizontal thumb width and centre x. */
    public int n;
    public int o;
    /** Whether the vertical and the horizontal bar are needed. */
    public boolean t;
    public boolean u;
    public byte v;

    public jt0(RecyclerView view, int minimumRange) {
        this.s = view;
        this.a = minimumRange;
        this.q = view.getWidth();
        this.r = view.getHeight();
    }

    /** Sets the visibility state and redraws the bars. */
    public void d(int state) {
        this.v = (byte) state;
        this.s.invalidate();
    }
}
