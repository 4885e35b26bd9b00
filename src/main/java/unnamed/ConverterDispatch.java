/*
 * Turns one value into a form that TextSavers.save can store, with the branch fixed by the byte
 * kind given at construction. Small cases unwrap a code holder and return its value from second.
 * Compound cases build a list whose entries sit in fixed positions. They do this by calling
 * TextSavers.save on each nested part, with first as the SaveContext. The last two numbered cases
 * join two lists, and the default hands back first unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each kind value picks one fixed conversion for apply. Most cases turn a text-style
 * value into a list or primitive that TextSavers.save can nest; cases 27 and 28 merge two lists.
 */
public final class ConverterDispatch implements BinaryFunction {
    /**
     * Selects the branch in apply. Values 0 to 28 each have their own case, and any other value
     * falls to the default, which returns first.
     */
    public final byte kind;

    public ConverterDispatch(byte kind) {
        this.kind = kind;
    }

    /**
     * Each case casts first and second to the types it expects, so a kind paired with arguments of
     * other types fails with ClassCastException.
     */
    @Override
    public final Object apply(Object first, Object second) {
        // Cases that save nested values read first as the SaveContext. The others ignore first and
        // only unwrap second.
        switch (this.kind) {
            // Cases 0 to 4 return the wrapped value field of a code holder as it is.
            case 0:
                return ((TextAlignCode) second).value;
            case 1:
                return ((TextDirectionCode) second).value;
            case 2:
                return ((HyphensCode) second).value;
            case 3:
                return ((FontStyleCode) second).value;
            case 4:
                return ((FontSynthesisCode) second).value;
            case 5: {
                SaveContext scope = (SaveContext) first;
                PackedTextUnit unit = (PackedTextUnit) second;
                // The unspecified packed unit is saved as Boolean.FALSE instead of as a list.
                if (unit != null && PackedTextUnit.same(unit.packed, PackedTextUnit.unspecified)) {
                    return Boolean.FALSE;
                }
                // Any other unit becomes a two-item list: the raw number first, then its type,
                // rewrapped as PackedTextUnitType and saved with its own saver.
                return ArrayUtils.newArrayListOf(PackedTextUnit.rawValue(unit.packed), TextSavers.save(new PackedTextUnitType(PackedTextUnit.rawType(unit.packed)), TextSavers.textUnitTypeSaver, scope));
            }
            case 6: {
                SaveContext scope = (SaveContext) first;
                ClickableLink link = (ClickableLink) second;
                return ArrayUtils.newArrayListOf(link.tag, TextSavers.save(link.styles, TextSavers.linkStylesSaver, scope));
            }
            case 7: {
                long unitType = ((PackedTextUnitType) second).packed;
                // Only two type values map to integers, 0 and 1; every other value becomes
                // Boolean.FALSE.
                return PackedTextUnitType.same(unitType, 8589934592L) ? Integer.valueOf(0)
                        : PackedTextUnitType.same(unitType, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            }
            case 8: {
                PackedOffset offset = (PackedOffset) second;
                // A packed value equal to this fixed constant is saved as FALSE. Otherwise the
                // upper and lower 32 bits are each read as float bits, upper half first. For
                // example, packed 0x3F800000_40000000 gives 1.0 and 2.0.
                return (offset != null && PackedOffset.same(offset.packed, 9205357640488583168L)) ? Boolean.FALSE : ArrayUtils.newArrayListOf(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.packed >> 32))), Float.valueOf(Float.intBitsToFloat((int) (offset.packed & 4294967295L)))});
            }
            case 9: {
                SaveContext scope = (SaveContext) first;
                AnnotationRange range = (AnnotationRange) second;
                Object blockSpec = range.item;
                AnnotationKind kind;
                // The item is tested against seven types in this order, and an item of any other
                // type throws UnsupportedOperationException before anything is saved.
                if (blockSpec instanceof ParagraphStyleData) {
                    kind = AnnotationKind.Paragraph;
                } else if (blockSpec instanceof SpanStyleData) {
                    kind = AnnotationKind.Span;
                } else if (blockSpec instanceof VerbatimTtsData) {
                    kind = AnnotationKind.VerbatimTts;
                } else if (blockSpec instanceof UrlAnnotationData) {
                    kind = AnnotationKind.Url;
                } else if (blockSpec instanceof UrlLinkData) {
                    kind = AnnotationKind.Link;
                } else if (blockSpec instanceof ClickableLink) {
                    kind = AnnotationKind.Clickable;
                } else {
                    if (!(blockSpec instanceof StringAnnotationData)) {
                        throw new UnsupportedOperationException();
                    }
                    kind = AnnotationKind.String;
                }
                // This switch expects the seven constants chosen above to have ordinals 0 to 6 in
                // the same order as the instanceof chain.
                switch (kind.ordinal()) {
                    case 0:
                        blockSpec = TextSavers.save((ParagraphStyleData) blockSpec, TextSavers.paragraphStyleSaver, scope);
                        break;
                    case 1:
                        blockSpec = TextSavers.save((SpanStyleData) blockSpec, TextSavers.spanStyleSaver, scope);
                        break;
                    case 2:
                        blockSpec = TextSavers.save((VerbatimTtsData) blockSpec, TextSavers.verbatimTtsSaver, scope);
                        break;
                    case 3:
                        blockSpec = TextSavers.save((UrlAnnotationData) blockSpec, TextSavers.urlAnnotationSaver, scope);
                        break;
                    case 4:
                        blockSpec = TextSavers.save((UrlLinkData) blockSpec, TextSavers.urlLinkSaver, scope);
                        break;
                    case 5:
                        blockSpec = TextSavers.save((ClickableLink) blockSpec, TextSavers.clickableSaver, scope);
                        break;
                    case 6:
                        // String annotations keep their raw value and use no nested saver.
                        blockSpec = ((StringAnnotationData) blockSpec).value;
                        break;
                    default:
                        // Any ordinal outside 0 to 6 reaches BranchErrors.noMatch; null is
                        // returned only if that call comes back normally.
                        BranchErrors.noMatch();
                        return null;
                }
                // The saved annotation is a five-item list: kind, saved item, start, end and tag,
                // in that order.
                return ArrayUtils.newArrayListOf(kind, blockSpec, range.start, range.end, range.tag);
            }
            case 10: {
                SaveContext scope = (SaveContext) first;
                List languageTags = ((LocaleListData) second).locales;
                // Presized to the input, so each locale gives one saved entry in the same order;
                // an empty locale list gives an empty list.
                ArrayList localeTags = new ArrayList<>(languageTags.size());
                int i = 0;
                for (int size = languageTags.size(); i < size; i++) {
                    localeTags.add(TextSavers.save((LocaleData) languageTags.get(i), TextSavers.localeSaver, scope));
                }
                return localeTags;
            }
            case 11: {
                LocaleData localeData = (LocaleData) second;
                // A single locale is saved as its language tag string.
                return localeData.locale.toLanguageTag();
            }
            case 12: {
                SaveContext scope = (SaveContext) first;
                LineHeightStyleData input = (LineHeightStyleData) second;
                // Three entries in fixed order (alignment, trim, mode), each wrapped in its holder
                // type before it goes through its saver.
                return ArrayUtils.newArrayListOf(TextSavers.save(new LineHeightAlignment(input.alignment), TextSavers.alignmentSaver, scope), TextSavers.save(new LineHeightTrim(input.trim), TextSavers.trimSaver, scope), TextSavers.save(new LineHeightMode(input.mode), TextSavers.modeSaver, scope));
            }
            case 13: {
                LineHeightAlignment alignment = (LineHeightAlignment) second;
                return Float.valueOf(alignment.value);
            }
            case 14: {
                LineHeightTrim trim = (LineHeightTrim) second;
                return Integer.valueOf(trim.value);
            }
            case 15: {
                LineHeightMode mode = (LineHeightMode) second;
                return Integer.valueOf(mode.value);
            }
            case 16:
                return ((VerbatimTtsData) second).verbatim;
            case 17: {
                SaveContext scope = (SaveContext) first;
                ParagraphStyleData paragraph = (ParagraphStyleData) second;
                // Nine entries whose meaning comes only from their position: align, direction,
                // line height, indent, platform style, line height style, line break, hyphens and
                // motion.
                return ArrayUtils.newArrayListOf(TextSavers.save(new TextAlignCode(paragraph.textAlign), TextSavers.textAlignSaver, scope), TextSavers.save(new TextDirectionCode(paragraph.textDirection), TextSavers.textDirectionSaver, scope), TextSavers.save(new PackedTextUnit(paragraph.lineHeight), TextSavers.textUnitSaver, scope), TextSavers.save(paragraph.textIndent, TextSavers.textIndentSaver, scope), TextSavers.save(paragraph.platformStyle, TextSavers.platformStyleSaver, scope), TextSavers.save(paragraph.lineHeightStyle, TextSavers.lineHeightStyleSaver, scope), TextSavers.save(new LineBreakCode(paragraph.lineBreak), TextSavers.lineBreakSaver, scope), TextSavers.save(new HyphensCode(paragraph.hyphens), TextSavers.hyphensSaver, scope), TextSavers.save(paragraph.textMotion, TextSavers.textMotionSaver, scope));
            }
            case 18:
                return ((UrlAnnotationData) second).url;
            case 19: {
                SaveContext scope = (SaveContext) first;
                SpanStyleData span = (SpanStyleData) second;
                // Fourteen positional entries. The sixth is the constant -1, and the seventh,
                // fontFeatureSettings, is stored without a saver; every other entry goes through
                // TextSavers.save.
                return ArrayUtils.newArrayListOf(TextSavers.save(new ColorCode(span.foreground.color()), TextSavers.colorSaver, scope), TextSavers.save(new PackedTextUnit(span.fontSize), TextSavers.textUnitSaver, scope), TextSavers.save(span.fontWeight, TextSavers.fontWeightSaver, scope), TextSavers.save(span.fontStyle, TextSavers.fontStyleSaver, scope), TextSavers.save(span.fontSynthesis, TextSavers.fontSynthesisSaver, scope), -1, span.fontFeatureSettings, TextSavers.save(new PackedTextUnit(span.letterSpacing), TextSavers.textUnitSaver, scope), TextSavers.save(span.baselineShift, TextSavers.baselineShiftSaver, scope), TextSavers.save(span.geometricTransform, TextSavers.geometricTransformSaver, scope), TextSavers.save(span.localeList, TextSavers.localeListSaver, scope), TextSavers.save(new ColorCode(span.background), TextSavers.colorSaver, scope), TextSavers.save(span.decoration, TextSavers.decorationSaver, scope), TextSavers.save(span.shadow, TextSavers.shadowSaver, scope));
            }
            case 20: {
                SaveContext scope = (SaveContext) first;
                LinkStylesData style = (LinkStylesData) second;
                // Four span styles, each saved with spanStyleSaver, in the order base, focused,
                // hovered, pressed.
                return ArrayUtils.newArrayListOf(TextSavers.save(style.style, TextSavers.spanStyleSaver, scope), TextSavers.save(style.focusedStyle, TextSavers.spanStyleSaver, scope), TextSavers.save(style.hoveredStyle, TextSavers.spanStyleSaver, scope), TextSavers.save(style.pressedStyle, TextSavers.spanStyleSaver, scope));
            }
            case 21: {
                SaveContext scope = (SaveContext) first;
                PlatformParagraphData platform = (PlatformParagraphData) second;
                // includeFontPadding is stored raw; only the emoji match value goes through a
                // saver.
                return ArrayUtils.newArrayListOf(platform.includeFontPadding, TextSavers.save(new EmojiMatchCode(platform.emojiMatch), TextSavers.emojiMatchSaver, scope));
            }
            case 22: {
                EmojiMatchCode emojiMatch = (EmojiMatchCode) second;
                return emojiMatch.value;
            }
            case 23: {
                LineBreakCode lineBreak = (LineBreakCode) second;
                return Integer.valueOf(lineBreak.value);
            }
            case 24: {
                SaveContext scope = (SaveContext) first;
                TextMotionData motion = (TextMotionData) second;
                // Linearity is saved through its saver, while subpixel is stored raw as the second
                // entry.
                return ArrayUtils.newArrayListOf(TextSavers.save(new LinearityCode(motion.linearity), TextSavers.linearitySaver, scope), motion.subpixel);
            }
            case 25: {
                LinearityCode linearity = (LinearityCode) second;
                return Integer.valueOf(linearity.value);
            }
            case 26:
                // Saves the holder's current state value, not the holder itself.
                return ((StateHolder) second).state.currentValue();
            case 27: {
                List previous = (List) first;
                // A null first counts as an empty list, so the result is ListConverter.concat of
                // an empty list and second.
                return ListConverter.concat(previous == null ? Collections.emptyList() : previous, (List) second);
            }
            case 28: {
                List previous = (List) first;
                List added = (List) second;
                // With no previous list, second is returned itself and not copied. Otherwise a new
                // list holds previous and then added: [a, b] with [c] gives [a, b, c], and neither
                // input list is changed.
                if (previous != null) {
                    ArrayList combined = new ArrayList<>(previous);
                    combined.addAll(added);
                    added = combined;
                }
                return added;
            }
            default: {
                // second only gets a null check, since getClass throws NullPointerException on null.
                // The result is always first.
                Float current = (Float) first;
                ((Float) second).getClass();
                return current;
            }
        }
    }
}
