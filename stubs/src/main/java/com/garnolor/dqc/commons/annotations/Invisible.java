// Stand-in for the maker's data-quality engine library (not served by any registry):
// the Invisible annotation the engine reads from step configuration beans.
package com.garnolor.dqc.commons.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Invisible {

}
