// Stand-in for the maker's data-quality engine library (not served by any registry):
// the palette category of an algorithm.
package com.garnolor.dqc.model.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface AlgorithmCategory {
    String value();
}
