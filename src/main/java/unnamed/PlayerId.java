/*
 * Two shared instances, UNSET and PRELOAD, differ only by name; equals is not overridden, so they
 * compare by identity.
 */
package unnamed;

/** Media3 stand-in for PlayerId. */
public final class PlayerId {
    public static final PlayerId UNSET = new PlayerId("");
    public static final PlayerId PRELOAD = new PlayerId("preload");

    public final String name;

    public PlayerId(String name) {
        this.name = name;
    }
}
