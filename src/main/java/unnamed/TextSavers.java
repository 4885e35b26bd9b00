package unnamed;

/**
 * The savers of Compose's text values (Savers.kt): each turns one value into the lists and
 * primitives that a saved-state bundle can hold. Their save functions are the ConverterDispatch
 * cases; the values held here in saved form already are stored as they are.
 */
public final class TextSavers {
    private TextSavers() {
    }

    /** Values already kept in their saved form (weights, shifts, masks and the like) are stored as they are. */
    private static final BinaryFunction AS_IS = (scope, value) -> value;

    public static final BinaryFunction textAlignSaver = new ConverterDispatch((byte) 0);
    public static final BinaryFunction textDirectionSaver = new ConverterDispatch((byte) 1);
    public static final BinaryFunction hyphensSaver = new ConverterDispatch((byte) 2);
    public static final BinaryFunction fontStyleSaver = new ConverterDispatch((byte) 3);
    public static final BinaryFunction fontSynthesisSaver = new ConverterDispatch((byte) 4);
    public static final BinaryFunction textUnitSaver = new ConverterDispatch((byte) 5);
    public static final BinaryFunction clickableSaver = new ConverterDispatch((byte) 6);
    public static final BinaryFunction textUnitTypeSaver = new ConverterDispatch((byte) 7);
    public static final BinaryFunction localeListSaver = new ConverterDispatch((byte) 10);
    public static final BinaryFunction localeSaver = new ConverterDispatch((byte) 11);
    public static final BinaryFunction lineHeightStyleSaver = new ConverterDispatch((byte) 12);
    public static final BinaryFunction alignmentSaver = new ConverterDispatch((byte) 13);
    public static final BinaryFunction trimSaver = new ConverterDispatch((byte) 14);
    public static final BinaryFunction modeSaver = new ConverterDispatch((byte) 15);
    public static final BinaryFunction verbatimTtsSaver = new ConverterDispatch((byte) 16);
    public static final BinaryFunction paragraphStyleSaver = new ConverterDispatch((byte) 17);
    public static final BinaryFunction urlAnnotationSaver = new ConverterDispatch((byte) 18);
    public static final BinaryFunction spanStyleSaver = new ConverterDispatch((byte) 19);
    public static final BinaryFunction linkStylesSaver = new ConverterDispatch((byte) 20);
    public static final BinaryFunction platformStyleSaver = new ConverterDispatch((byte) 21);
    public static final BinaryFunction emojiMatchSaver = new ConverterDispatch((byte) 22);
    public static final BinaryFunction lineBreakSaver = new ConverterDispatch((byte) 23);
    public static final BinaryFunction textMotionSaver = new ConverterDispatch((byte) 24);
    public static final BinaryFunction linearitySaver = new ConverterDispatch((byte) 25);
    /** A URL link saves like a clickable one: its url, then its saved styles. */
    public static final BinaryFunction urlLinkSaver = (scope, value) -> ArrayUtils.newArrayListOf(
            ((UrlLinkData) value).url, save(((UrlLinkData) value).styles, linkStylesSaver, (SaveContext) scope));
    /** A colour saves as its packed long; the unspecified colour saves as Boolean.FALSE. */
    public static final BinaryFunction colorSaver = (scope, value) ->
            ((ColorCode) value).value == ColorCode.UNSPECIFIED ? (Object) Boolean.FALSE : (Object) ((ColorCode) value).value;
    public static final BinaryFunction fontWeightSaver = AS_IS;
    public static final BinaryFunction baselineShiftSaver = AS_IS;
    public static final BinaryFunction decorationSaver = AS_IS;
    public static final BinaryFunction geometricTransformSaver = AS_IS;
    public static final BinaryFunction shadowSaver = AS_IS;
    public static final BinaryFunction textIndentSaver = AS_IS;

    /** Saves value with saver; a null value saves as Boolean.FALSE. */
    public static Object save(Object value, BinaryFunction saver, SaveContext scope) {
        if (value == null) {
            return Boolean.FALSE;
        }
        return saver.apply(scope, value);
    }
}
