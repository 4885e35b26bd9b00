package unnamed;

/** Merge policy of a semantics property: the parent's value wins when set, else the child's. */
public final class PropertyMerger {
    public final byte variant;

    public PropertyMerger(byte variant) {
        this.variant = variant;
    }

    public Object merge(Object parentValue, Object childValue) {
        return parentValue != null ? parentValue : childValue;
    }
}
