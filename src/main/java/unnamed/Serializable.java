package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class as a generated serializer of a serializable type. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Serializable {
}
