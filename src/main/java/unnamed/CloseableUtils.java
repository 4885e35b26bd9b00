package unnamed;

/** Serializer helpers that the generated serializers call. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** The same serializer, also accepting null (written as JSON null). */
    public static KSerializer makeNullable(KSerializer serializer) {
        return new NullableSerializer(serializer);
    }
}
