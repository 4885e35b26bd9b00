package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listens for RecyclerView scrolls and writes the resulting scrollbar needs, thumb sizes and thumb
 * centers into the owning FastScroller. It then moves the scroller's state to 1 when the state was
 * 0 or 1.
 */
public final class ScrollStateUpdater extends OnScrollListener {
   public final FastScroller owner;

   public ScrollStateUpdater(FastScroller owner) {
      this.owner = owner;
   }

   // Recomputes which scrollbars are needed and their thumb sizes and positions.
   @Override
   public final void onScrolled(RecyclerView view) {
      int horizontalOffset = view.computeHorizontalScrollOffset();
      int verticalOffset = view.computeVerticalScrollOffset();
      FastScroller scroller = this.owner;
      int minRange = scroller.scrollbarMinimumRange;
      int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
      int height = scroller.recyclerViewHeight;
      // A vertical bar is needed only when the content is taller than the view and the view is at
      // least scroller.scrollbarMinimumRange tall.
      scroller.needVerticalScrollbar = verticalRange - height > 0 && height >= minRange;
      int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
      int width = scroller.recyclerViewWidth;
      boolean needHorizontal;
      if (horizontalRange - width > 0 && width >= minRange) {
         needHorizontal = true;
      } else {
         needHorizontal = false;
      }

      scroller.needHorizontalScrollbar = needHorizontal;
      // When neither bar is needed, the state drops to 0 and the thumb fields keep their old
      // values.
      if (!scroller.needVerticalScrollbar) {
         if (!needHorizontal) {
            if (scroller.state != 0) {
               scroller.setState(0);
               return;
            }

            return;
         }
      } else {
         float visibleHeight = height;
         // Worked example: a height of 1000, a range of 4000 and an offset of 0 give a center of
         // (500 + 0) × 1000 / 4000 = 125. The thumb height is min(1000, 1000000 / 4000) = 250,
         // using integer division.
         scroller.verticalThumbCenterY = (int)((visibleHeight / 2.0F + verticalOffset) * visibleHeight / verticalRange);
         scroller.verticalThumbHeight = Math.min(height, height * height / verticalRange);
      }

      if (scroller.needHorizontalScrollbar) {
         float visibleWidth = width;
         scroller.horizontalThumbCenterX = (int)((visibleWidth / 2.0F + horizontalOffset) * visibleWidth / horizontalRange);
         scroller.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
      }

      // Only states 0 and 1 become 1. Any other state is left as it is.
      byte state = scroller.state;
      if (state == 0 || state == 1) {
         scroller.setState(1);
      }
   }
}
