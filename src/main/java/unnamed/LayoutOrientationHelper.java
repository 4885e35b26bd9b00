/*
 * Maps axis-neutral start, end and measurement queries onto a LayoutManager's horizontal or
 * vertical getters, chosen by tag. The manager is kept in the inherited database field, and the
 * inherited bounds field is used as a reusable Rect. Every call reads the manager afresh, so
 * results follow the list's current layout and margins.
 */
package unnamed;

import android.view.View;

/**
 * RecyclerView's OrientationHelper for one axis of a LayoutManager: tag 0 horizontal, 1 vertical.
 * version keeps the total space of the last layout (none yet while it is Integer.MIN_VALUE).
 */
public final class LayoutOrientationHelper extends SchemaDelegate {
    public final byte tag;

    public LayoutOrientationHelper(LayoutManager layoutManager, byte tag) {
        super(layoutManager);
        this.tag = tag;
    }

    /**
     * The constructor hands the manager to the superclass, so database holds it and this cast
     * recovers it.
     */
    private LayoutManager manager() {
        return (LayoutManager) database;
    }

    /**
     * Any tag other than 0 is treated as vertical.
     */
    private boolean horizontal() {
        return tag == 0;
    }

    @Override public int getDecoratedEnd(View view) {
        return horizontal() ? manager().getDecoratedRight(view) : manager().getDecoratedBottom(view);
    }

    @Override public int getDecoratedMeasurement(View view) {
        return horizontal() ? manager().getDecoratedMeasuredWidth(view) : manager().getDecoratedMeasuredHeight(view);
    }

    @Override public int getDecoratedMeasurementInOther(View view) {
        return horizontal() ? manager().getDecoratedMeasuredHeight(view) : manager().getDecoratedMeasuredWidth(view);
    }

    @Override public int getDecoratedStart(View view) {
        return horizontal() ? manager().getDecoratedLeft(view) : manager().getDecoratedTop(view);
    }

    @Override public int getEnd() {
        return horizontal() ? manager().getWidth() : manager().getHeight();
    }

    /**
     * The far edge minus the far padding: width 1080 with right padding 24 gives 1056.
     */
    @Override public int getEndAfterPadding() {
        return horizontal() ? manager().getWidth() - manager().getPaddingRight() : manager().getHeight() - manager().getPaddingBottom();
    }

    @Override public int getMode() {
        return horizontal() ? manager().getWidthMode() : manager().getHeightMode();
    }

    @Override public int getModeInOther() {
        return horizontal() ? manager().getHeightMode() : manager().getWidthMode();
    }

    @Override public int getStartAfterPadding() {
        return horizontal() ? manager().getPaddingLeft() : manager().getPaddingTop();
    }

    /**
     * Padding is removed on both sides: height 1920 with paddings 48 and 96 gives 1776.
     */
    @Override public int getTotalSpace() {
        return horizontal() ? manager().getWidth() - manager().getPaddingLeft() - manager().getPaddingRight()
                : manager().getHeight() - manager().getPaddingTop() - manager().getPaddingBottom();
    }

    /**
     * With version 1776 and a current total space of 1700, this returns -76.
     */
    @Override public int getTotalSpaceChange() {
        return version == Integer.MIN_VALUE ? 0 : getTotalSpace() - version;
    }

    /** The view's box after its transformation (scale, rotation, translation), in the list's coordinates. */
    private android.graphics.Rect transformed(View view) {
        android.graphics.RectF box = new android.graphics.RectF(0, 0, view.getWidth(), view.getHeight());
        // The view's own matrix maps its local box, so scale, rotation and translation enlarge or
        // shift it.
        view.getMatrix().mapRect(box);
        android.graphics.Rect rect = (android.graphics.Rect) bounds;
        // Edges round outward, floor at the start and ceil at the end, so fractional bounds are
        // not cut; the same Rect is overwritten on every call.
        rect.set((int) Math.floor(box.left), (int) Math.floor(box.top), (int) Math.ceil(box.right), (int) Math.ceil(box.bottom));
        // The matrix works in the view's local space, so the box is shifted by the view's left and
        // top.
        rect.offset(view.getLeft(), view.getTop());
        return rect;
    }

    @Override public int getTransformedEndWithDecoration(View view) {
        return horizontal() ? transformed(view).right : transformed(view).bottom;
    }

    @Override public int getTransformedStartWithDecoration(View view) {
        return horizontal() ? transformed(view).left : transformed(view).top;
    }

    /**
     * Moves every current child along this axis only, without a relayout; on the vertical axis,
     * amount -50 moves each child up 50 pixels.
     */
    @Override public void offsetChildren(int amount) {
        for (int i = 0; i < manager().getChildCount(); i++) {
            View child = manager().getChildAt(i);
            if (horizontal()) child.offsetLeftAndRight(amount);
            else child.offsetTopAndBottom(amount);
        }
    }
}
