package unnamed;

/** Minified composable lambda interface (Function2 of composer and flags) PlayerControlsLambda implements. */
public interface j11 {
    Object h(Object composer, Object flags);
}
