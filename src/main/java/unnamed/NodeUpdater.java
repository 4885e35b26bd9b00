package unnamed;

import java.util.Objects;

/** Compose's Updater: sets a property of the current node when inserting or when it changed. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void set(ComposeSetter setter, UiComposer composer, Object value) {
        Object old = composer.rememberedValue();
        if (composer.inserting || !Objects.equals(old, value)) {
            composer.updateRememberedValue(value);
            setter.invoke(composer.currentNode(), value);
        }
    }

    /** Updater.reconcile(ApplyOnDeactivatedNodeAssertion): the node must belong to this composition. */
    public static void reconcile(UiComposer composer) {
        if (composer.currentNode().owner != composer.composition) {
            throw new IllegalStateException("Apply is called on deactivated node " + composer.currentNode());
        }
    }
}
