package unnamed;

/** rememberComposableLambda: one ComposableLambda per slot, its body replaced by the latest one. */
public final class LambdaCache {
    private LambdaCache() {
    }

    public static ComposableLambda remember(int key, Object body, UiComposer composer) {
        Object slot = composer.rememberedValue();
        ComposableLambda lambda;
        if (slot instanceof ComposableLambda) {
            lambda = (ComposableLambda) slot;
            lambda.body = body;
        } else {
            lambda = new ComposableLambda(key, true, body);
            composer.updateRememberedValue(lambda);
        }
        return lambda;
    }
}
