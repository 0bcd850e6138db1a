// Stand-in for the maker's data-quality engine library (not served by any registry):
// whether the configuration editor pre-fills an expression with a column name.
package com.garnolor.dqc.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface FillColumn {
    boolean value();
}
