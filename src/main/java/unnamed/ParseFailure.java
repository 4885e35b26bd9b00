package unnamed;

/** A failed Instant parse: the message and the whole input (InstantParseResult.Failure). */
public final class ParseFailure {
    public final String message;
    public final String input;

    public ParseFailure(String message, String input, byte variant) {
        this.message = message;
        this.input = input;
    }

    @Override
    public String toString() {
        return message;
    }
}
