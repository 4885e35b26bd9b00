/*
 * Answers an orientation helper's size, padding, mode and child queries by reading the wrapped
 * ViewGroup directly, and widens each child's edges by its layout margins to give decorated
 * bounds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView stand-in: the layout manager a list's orientation helper measures through, here
 * the list's own ViewGroup. Decorations are the children's margins.
 */
public class LayoutManager {
    public final ViewGroup list;

    public LayoutManager(ViewGroup list) {
        this.list = list;
    }

    /**
     * Children without margin params get a fresh zero-margin object, so the decorated getters add
     * nothing for them instead of failing on the cast.
     */
    private static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params
                : new ViewGroup.MarginLayoutParams(0, 0);
    }

    public int getWidth() { return list.getWidth(); }
    public int getHeight() { return list.getHeight(); }
    public int getPaddingLeft() { return list.getPaddingLeft(); }
    public int getPaddingRight() { return list.getPaddingRight(); }
    public int getPaddingTop() { return list.getPaddingTop(); }
    public int getPaddingBottom() { return list.getPaddingBottom(); }
    /**
     * Both axes report EXACTLY, whatever spec the list was measured with.
     */
    public int getWidthMode() { return View.MeasureSpec.EXACTLY; }
    public int getHeightMode() { return View.MeasureSpec.EXACTLY; }
    public int getChildCount() { return list.getChildCount(); }
    public View getChildAt(int index) { return list.getChildAt(index); }

    /**
     * Start edges subtract the margin and end edges add it: left 40 with leftMargin 8 gives a
     * decorated left of 32.
     */
    public int getDecoratedLeft(View view) { return view.getLeft() - margins(view).leftMargin; }
    public int getDecoratedRight(View view) { return view.getRight() + margins(view).rightMargin; }
    public int getDecoratedTop(View view) { return view.getTop() - margins(view).topMargin; }
    public int getDecoratedBottom(View view) { return view.getBottom() + margins(view).bottomMargin; }
    /**
     * Measured sizes add both margins: width 100 with margins 8 and 4 gives 112.
     */
    public int getDecoratedMeasuredWidth(View view) { return view.getMeasuredWidth() + margins(view).leftMargin + margins(view).rightMargin; }
    public int getDecoratedMeasuredHeight(View view) { return view.getMeasuredHeight() + margins(view).topMargin + margins(view).bottomMargin; }
}
