/*
 * A byte table of lexer classes for character codes 0 to 125; higher codes are out of range.
 */
package unnamed;

/** The JSON lexer's character classes for characters below '~' (kotlinx-serialization CharMappings). */
public final class CharTables {
    public static final byte[] charClasses = new byte[126];

    static {
        for (int i = 0; i <= 0x20; i++) {
            charClasses[i] = 127;
        }
        // This runs after the loop so that whitespace overrides the class given to every code up
        // to space.
        charClasses['\t'] = 3;
        charClasses['\n'] = 3;
        charClasses['\r'] = 3;
        charClasses[' '] = 3;
        charClasses[','] = 4;
        charClasses[':'] = 5;
        charClasses['{'] = 6;
        charClasses['}'] = 7;
        charClasses['['] = 8;
        charClasses[']'] = 9;
        charClasses['"'] = 1;
        charClasses['\\'] = 2;
    }

    private CharTables() {
    }
}
