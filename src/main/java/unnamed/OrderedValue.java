package unnamed;

/** A value placed by its order in an OrderedItem (here: an HLS variant, ordered by bandwidth). */
public interface OrderedValue {
    String url();
}
