package unnamed;

/** Media3 stand-in for PlayerId; c is PlayerId.PRELOAD, a its name. */
public final class pp2 {
    public static final pp2 UNSET = new pp2("");
    public static final pp2 c = new pp2("preload");

    public final String a;

    public pp2(String name) {
        this.a = name;
    }
}
