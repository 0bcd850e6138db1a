/*
 * Declares the reflection-based parsing steps that turn classes, annotated elements and annotation
 * types into type names, descriptions, field definitions, interfaces and directive definitions.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.processor.typedefinitions.DirectiveDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.InputFieldDefinition;
import com.garnolor.one.graphql.processor.typedefinitions.OutputFieldDefinition;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.List;
import java.util.Set;

public interface TypeParser {
    String parseTypeNameExpression(Class<?> objectClass, String typeNameExpression);

    String parseDescription(AnnotatedElement annotationElement);

    List<OutputFieldDefinition> parseOutputFieldDefinitions(Class<?> objectClass);

    List<InputFieldDefinition> parseInputFieldDefinitions(final Class<?> inputClass);

    /**
     * Returns a Set, so each interface appears at most once in the result.
     */
    Set<Class<?>> parseInterfaces(Class<?> mainClass);

    DirectiveDefinition parseDirective(Class<? extends Annotation> annotationClass);
}
