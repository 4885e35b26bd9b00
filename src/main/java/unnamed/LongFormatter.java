package unnamed;

/** A function from a time in epoch milliseconds to its text (a date or a time of day). */
public interface LongFormatter extends OneArgFunction {
    default String format(long millis) {
        return (String) invoke(millis);
    }
}
