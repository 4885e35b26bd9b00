package unnamed;

/** A named marker object compared by identity (kotlinx.coroutines internal Symbol). */
public final class SymbolKey {
    public final String symbol;

    public SymbolKey(String symbol, byte variant) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
