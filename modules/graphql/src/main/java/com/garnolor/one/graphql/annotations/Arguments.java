package com.garnolor.one.graphql.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation which converts annotated DTO type into expanded list of named arguments based on the fields of the
 * annotated DTO. Argument name is based on the field name, argument type on the DTO field type. Default value is given
 * by {@link GraphQLDefaultValue} annotation.
 * <p>
 * Can be used only on arguments with DTO parameter type.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Arguments {
}
