package com.garnolor.one.plugin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the given classes as an additional SPI that the core provides to the plugin on top
 * of the default one. Register this annotation either on a type or on a method.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Target(value = {ElementType.TYPE, ElementType.METHOD})
public @interface AdditionalSpi {

    /**
     * @deprecated Use {@link #beans()} instead
     * The classes referenced here should be exposed by the core as an additional SPI for the plugin.
     */
    @Deprecated
    Class<?>[] classes() default {};

    /**
     * The beans referenced here should be exposed by the core as an additional SPI for the plugin.
     */
    Class<?>[] beans() default {};

    /**
     * The events referenced here should be exposed by the core as an additional SPI for the plugin.
     */
    Class<?>[] events() default {};

}
