/*
 * Builds Java objects for GraphQL input object arguments from the map of field values. One
 * subclass calls the class's constructor that takes a Map. The other asks the InputValueResolver
 * for a proxy of the class and answers each method call by converting the value of the input field
 * mapped to that method.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.exceptions.ArgumentProxyException;

import graphql.schema.GraphQLInputObjectType;
import graphql.schema.GraphQLInputType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class InputObjectFactory {
    public abstract Object create(Map<String, Object> values, Class<?> inputObjectClass,
                                  InputValueResolver resolver, GraphQLInputType gqlType);

    public static class ConstructorWithMapInputObjectFactory extends InputObjectFactory {

        @Override
        public Object create(Map<String, Object> values, Class<?> inputObjectClass, InputValueResolver resolver,
                             GraphQLInputType gqlType) {
            try {
                // Lookup and construction errors, including ones thrown inside the constructor,
                // are rethrown as ArgumentProxyException with the cause attached.
                Constructor constructor = inputObjectClass.getDeclaredConstructor(Map.class);
                return constructor.newInstance(values);
            } catch (Exception e) {
                throw new ArgumentProxyException("Could not resolve input of type " + inputObjectClass, e);
            }
        }
    }

    public static class InterfaceInputObjectFactory extends InputObjectFactory {
        private final Map<Method, String> methodToFieldMap;

        @Override
        public Object create(Map<String, Object> values, Class<?> inputObjectClass, InputValueResolver resolver,
                             GraphQLInputType gqlType) {
            return resolver.resolveInputValueViaProxy(inputObjectClass, values,
                    (Method method) -> {
                        // Each call looks the field up in values again, so repeated calls convert
                        // the raw value again.
                        String fieldName = methodToFieldMap.get(method);
                        Object inputFieldValue = values.get(fieldName);

                        // gqlType is cast to GraphQLInputObjectType; the field's GraphQL type and
                        // the method's generic return type together steer the conversion.
                        GraphQLInputType fieldType = ((GraphQLInputObjectType) gqlType).getField(fieldName).getType();
                        return resolver.resolveInputValue(inputFieldValue, method.getGenericReturnType(), fieldType);
                    });
        }

        public InterfaceInputObjectFactory(Map<Method, String> methodToFieldMap) {
            this.methodToFieldMap = methodToFieldMap;
        }
    }
}
