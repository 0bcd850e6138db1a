/*
 * Runtime-visible, repeatable annotation for methods and types that names view classes through
 * value and an optional switchView class. CurrentView and NoView are empty marker interfaces used
 * as class values.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(FetchView.FetchViews.class)
public @interface FetchView {
    Class<?>[] value() default {};

    Class<?> switchView() default CurrentView.class;

    interface CurrentView {
    }

    interface NoView {

    }

    @Target({ElementType.METHOD, ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @interface FetchViews {
        FetchView[] value();
    }
}
