package unnamed;

/** The span styles of a link in its normal, focused, hovered and pressed states (Compose TextLinkStyles). */
public final class LinkStylesData {
    public final SpanStyleData style;
    public final SpanStyleData focusedStyle;
    public final SpanStyleData hoveredStyle;
    public final SpanStyleData pressedStyle;

    public LinkStylesData(SpanStyleData style, SpanStyleData focusedStyle, SpanStyleData hoveredStyle, SpanStyleData pressedStyle) {
        this.style = style;
        this.focusedStyle = focusedStyle;
        this.hoveredStyle = hoveredStyle;
        this.pressedStyle = pressedStyle;
    }
}
