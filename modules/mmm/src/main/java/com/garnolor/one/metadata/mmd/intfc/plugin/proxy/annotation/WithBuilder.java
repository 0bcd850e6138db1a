/*
 * Runtime-visible type annotation naming a NodeBuilder implementation class through value.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.NodeBuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WithBuilder {

    Class<? extends NodeBuilder> value();
}
