/*
 * Declares a runtime-retained method annotation with one optional string value that defaults to
 * "".
 */
package retrofit2.t;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface a_2 {
    String value() default "";
}
