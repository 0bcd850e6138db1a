// Stand-in for the maker's data-quality engine library (not served by any registry):
// the FileName annotation the engine reads from step configuration beans.
package com.garnolor.dqc.commons.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface FileName {
    boolean existing() default true;

    boolean write() default false;

    String extension() default "";

    boolean softErrors() default false;
}
