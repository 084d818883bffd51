/*
 * With CLASS retention the mark stays in class files but cannot be read by reflection at run time.
 */
package sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class as part of the SDK module with the given code. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SdkMark {
    int code();
}
