package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A listener told when a RecyclerView has scrolled (RecyclerView.OnScrollListener.onScrolled). */
public abstract class dy2 {
    public abstract void a(RecyclerView view);
}
