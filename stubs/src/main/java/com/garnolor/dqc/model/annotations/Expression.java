// Stand-in for the maker's data-quality engine library (not served by any registry):
// marks a configuration property holding an expression, with its expected result type.
package com.garnolor.dqc.model.annotations;

import com.garnolor.dqc.commons.type.DataTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Expression {
    DataTypeEnum returnType() default DataTypeEnum.STRING;
}
