// Stand-in for the maker's data-quality engine library (not served by any registry):
// marks a step configuration class as an algorithm shown in the engine's palette.
package com.garnolor.dqc.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Algorithm {
    String largeIcon() default "";

    AlgorithmCategory category();
}
