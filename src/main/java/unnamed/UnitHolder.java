package unnamed;

/** A singleton standing for "no owner" (its identity is what counts). */
public final class UnitHolder {
    @Override
    public String toString() {
        return "NoOwner";
    }
}
