package unnamed;

/**
 * Renders a function reference as its function type (Kotlin's ReflectionFactory.renderLambdaToString):
 * the first generic interface its class implements, without the kotlin.jvm.functions. prefix.
 */
public final class ReflectionRenderer {
    private static final String PREFIX = "kotlin.jvm.functions.";

    private ReflectionRenderer() {
    }

    public static String render(AdaptedFunctionReference key) {
        java.lang.reflect.Type[] types = key.getClass().getGenericInterfaces();
        String text = types.length > 0 ? types[0].toString() : key.getClass().getName();
        return text.startsWith(PREFIX) ? text.substring(PREFIX.length()) : text;
    }
}
