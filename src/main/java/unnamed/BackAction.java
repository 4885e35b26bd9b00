package unnamed;

/**
 * Second parameter of the details screens: what leaves the screen (the hub passes its "back"
 * action). The screens' bodies do not call it; the hub's back button does.
 */
public interface BackAction extends NoArgFunction {
}
