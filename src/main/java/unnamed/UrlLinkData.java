package unnamed;

/** A link annotation that opens a URL (Compose LinkAnnotation.Url). */
public final class UrlLinkData {
    public final String url;
    public final LinkStylesData styles;

    public UrlLinkData(String url, LinkStylesData styles) {
        this.url = url;
        this.styles = styles;
    }
}
