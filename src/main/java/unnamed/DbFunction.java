package unnamed;

/**
 * A block run on the database: given a Database it reads or writes and returns its result; a
 * binding-only block is given the Statement to bind.
 */
public interface DbFunction {
    Object apply(Object input);
}
