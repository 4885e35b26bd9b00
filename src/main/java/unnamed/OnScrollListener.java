package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A listener told when a RecyclerView has scrolled (RecyclerView.OnScrollListener.onScrolled). */
public abstract class OnScrollListener {
    public abstract void onScrolled(RecyclerView view);
}
