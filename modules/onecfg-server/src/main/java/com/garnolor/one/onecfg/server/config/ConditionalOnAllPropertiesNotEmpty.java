/*
 * Declares a Spring condition that registers a bean or configuration only when every listed
 * property resolves to a value that is not blank. The nested condition reads the annotation's
 * value array and looks each name up in the environment. It requires every value to be non-null
 * and to contain something other than whitespace.
 */
package com.garnolor.one.onecfg.server.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Conditional(ConditionalOnAllPropertiesNotEmpty.OnPropertyNotEmptyCondition.class)
public @interface ConditionalOnAllPropertiesNotEmpty {
    String[] value();

    class OnPropertyNotEmptyCondition implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            Map<String, Object> attrs = metadata.getAnnotationAttributes(ConditionalOnAllPropertiesNotEmpty.class.getName());
            if (attrs == null) {
                return true; // If no annotation attributes are found, match by default
            }

            Environment environment = context.getEnvironment();

            // allMatch over an empty array is true, so an empty value list always matches. A
            // property set to "  " trims to empty and fails the condition, as does a property that
            // is unset.
            return Stream.of((String[]) attrs.getOrDefault("value", new String[0]))
                    .map(environment::getProperty) // Retrieve the property value
                    .allMatch(this::isNotEmpty); // Check if all property values are not empty
        }

        private boolean isNotEmpty(String propertyValue) {
            return propertyValue != null && !propertyValue.trim().isEmpty();
        }
    }
}
