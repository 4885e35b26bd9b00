/*
 * Adds one lazy-list item per category in the current State list, keyed "kind:id". Each label
 * appends the kind's text from labels when there is one. The check mark comes from lockedIds, the
 * set given at construction, not from the store. A click toggles the lock in the store and passes
 * the new state to the listener.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rows of the locked-categories panel: one option row per category ("name · kind"), marked when
 * locked; a click locks or unlocks it in the store and tells the listener. The first row takes
 * the panel's focus.
 */
public final class LockedCategoryItems implements OneArgFunction {
    public final State categories;
    public final Set lockedIds;
    public final LockStore store;
    public final FocusHandle focus;
    public final LockListener listener;
    public final Map labels;

    public LockedCategoryItems(State categories, Set lockedIds, LockStore store, FocusHandle focus, LockListener listener,
            Map labels, byte tag) {
        this.categories = categories;
        this.lockedIds = lockedIds;
        this.store = store;
        this.focus = focus;
        this.listener = listener;
        this.labels = labels;
    }

    @Override
    public Object invoke(Object scope) {
        // The list is read when this builder runs, so it reflects the categories at that moment.
        List list = (List) categories.getValue();
        for (int i = 0; i < list.size(); i++) {
            CategoryEntity category = ((LockableCategory) list.get(i)).category;
            boolean first = i == 0;
            ((UiKit.LazyScope) scope).item(category.kind + ":" + category.id, (TwoArgFunction) (composer, flags) -> {
                Object kindLabel = labels.get(category.kind);
                String label = kindLabel == null ? category.name : category.name + "  \u00B7  " + kindLabel;
                // Only the first row carries the focus handle. With an empty list, no row takes
                // it.
                ModifierSpec m = first ? FocusModifiers.focusWith(EmptyModifier.INSTANCE, focus) : EmptyModifier.INSTANCE;
                LayoutHelpers.optionRow(label, m, lockedIds.contains(category.kind + ":" + category.id), () -> {
                    // toggle returns the state after the change: true means now locked. The
                    // listener may be null.
                    boolean locked = store.toggle(category.playlistId, category.kind, category.id);
                    if (listener != null) {
                        listener.onLockChanged(category, locked);
                    }
                    return kotlin.Unit.INSTANCE;
                }, (UiComposer) composer, 0, 0);
                return kotlin.Unit.INSTANCE;
            });
        }
        return kotlin.Unit.INSTANCE;
    }
}
