package unnamed;

/** A link annotation that runs a handler when clicked (Compose LinkAnnotation.Clickable). */
public final class ClickableLink {
    public final String tag;
    public final LinkStylesData styles;

    public ClickableLink(String tag, LinkStylesData styles) {
        this.tag = tag;
        this.styles = styles;
    }
}
