/*
 * Declares a runtime-retained parameter annotation with a single encoding element that defaults to
 * "binary".
 */
package retrofit2.t;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PartMap {
    String encoding() default "binary";
}
