/*
 * Pairs an OrderedValue with an int order; compareTo looks only at order, so items sort by
 * ascending order and equal orders compare as equal.
 */
package unnamed;

public final class OrderedItem implements Comparable {

    public final OrderedValue value;

    public final int order;

    public OrderedItem(int order, OrderedValue value) {
        this.order = order;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        OrderedItem that = (OrderedItem) obj;
        return Integer.compare(this.order, that.order);
    }
}
