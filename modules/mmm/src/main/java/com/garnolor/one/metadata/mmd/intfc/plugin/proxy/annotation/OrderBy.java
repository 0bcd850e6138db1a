/*
 * Runtime-visible method annotation giving a string value and a sort order that defaults to
 * ascending.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation;

import com.garnolor.one.metadata.md.intfc.selector.Order;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OrderBy {

    String value();

    Order order() default Order.ASC;
}
