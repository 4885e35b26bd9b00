package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateUpdater extends dy2 {
   public final jt0 owner;

   public ScrollStateUpdater(jt0 owner) {
      this.owner = owner;
   }

   // Recomputes which scrollbars are needed and their thumb sizes and positions.
   @Override
   public final void a(RecyclerView view) {
      int horizontalOffset = view.computeHorizontalScrollOffset();
      int verticalOffset = view.computeVerticalScrollOffset();
      jt0 scroller = this.owner;
      int minRange = scroller.a;
      int verticalRange = scroller.s.computeVerticalScrollRange();
      int height = scroller.r;
      // A vertical bar is needed only when the content is taller than the view and the view is at
      // least scroller.a tall.
      scroller.t = verticalRange - height > 0 && height >= minRange;
      int horizontalRange = scroller.s.computeHorizontalScrollRange();
      int width = scroller.q;
      boolean needHorizontal;
      if (horizontalRange - width > 0 && width >= minRange) {
         needHorizontal = true;
      } else {
         needHorizontal = false;
      }

      scroller.u = needHorizontal;
      if (!scroller.t) {
         if (!needHorizontal) {
            if (scroller.v != 0) {
               scroller.d(0);
               return;
            }

            return;
         }
      } else {
         float visibleHeight = (float)height;
         // Thumb position: with height 100, range 400 and offset 100, this gives (50 + 100) * 100
         // / 400 = 37.
         scroller.l = (int)((visibleHeight / 2.0F + (float)verticalOffset) * visibleHeight / (float)verticalRange);
         // Integer division: 100 * 100 / 400 = 25; min keeps the thumb from exceeding the view
         // height.
         scroller.k = Math.min(height, height * height / verticalRange);
      }

      if (scroller.u) {
         float visibleWidth = (float)width;
         scroller.o = (int)((visibleWidth / 2.0F + (float)horizontalOffset) * visibleWidth / (float)horizontalRange);
         scroller.n = Math.min(width, width * width / horizontalRange);
      }

      byte state = scroller.v;
      // Only states 0 and 1 move to 1; other state values are left unchanged.
      if (state == 0 || state == 1) {
         scroller.d(1);
      }
   }
}
