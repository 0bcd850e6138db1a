/*
 * Reads the GraphQL-annotated getters of an input object by reflection and builds a map from
 * GraphQL field name to a declared type and a value, unwrapping patch inputs on the way. A patch
 * getter that returns null is left out, a DELETE patch becomes a null value, and other getters
 * keep their result as is. mapTo then writes those values into same-named fields of a destination
 * object.
 */
package com.garnolor.one.onecfg.server.graphql.utils;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.onecfg.server.graphql.dto.BoolPatch;
import com.garnolor.one.onecfg.server.graphql.dto.NonNullStringPatch;
import com.garnolor.one.onecfg.server.graphql.dto.PatchKind;
import com.garnolor.one.onecfg.server.graphql.dto.StringPatch;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Data;

public class PatchMapper {

    public static Map<String, TypeReference> map(Object entity) {
        return buildPatchMap(entity);
    }

    /**
     * Keys are GraphQL field names, so each must equal a field declared on the destination's own
     * class; keys with no such field are skipped. Returns the same destination instance.
     */
    public static <T> T mapTo(Object source, T destination) {
        buildPatchMap(source)
                .forEach((k, v) -> setValueIfExists(destination, k, v.getValue()));
        return destination;
    }

    /**
     * Each annotated getter is invoked twice, once by the emptiness check and once for extraction.
     * toMap throws IllegalStateException when two getters share a GraphQL name, for example when
     * one annotated method is reached through two interfaces.
     */
    private static Map<String, TypeReference> buildPatchMap(Object entity) {
        return getMethodsWithAnnotation(entity, GraphQLField.class)
                .filter(m -> !isEmptyPatch(m, entity))
                .collect(Collectors.toMap(
                        m -> m.getAnnotation(GraphQLField.class).value(),
                        m -> extractTypeReference(entity, m))
                );
    }

    /**
     * Patch values are reported as String or Boolean rather than as the patch interface, while
     * non-patch values keep the interface method's declared return type. Any failure is rethrown
     * wrapped, with the getter name as message.
     */
    private static TypeReference extractTypeReference(Object entity, Method method) {
        try {
            var value = invokeMethodOnEntity(entity, method);
            if (isStringPatch(value)) {
                StringPatch patchValue = (StringPatch) value;
                return new TypeReference(String.class, getPatchValue(patchValue));
            } else if (isNotNutStringPatch(value)) {
                NonNullStringPatch patchValue = (NonNullStringPatch) value;
                return new TypeReference(String.class, getPatchValue(patchValue));
            } else if (isBoolPatch(value)) {
                BoolPatch patchValue = (BoolPatch) value;
                return new TypeReference(Boolean.class, getPatchValue(patchValue));
            } else {
                return new TypeReference(method.getReturnType(), value);
            }
        } catch (Exception ex) {
            throw new ExtractTypeReferenceException(method.getName(),ex);
        }
    }

    /**
     * Only DELETE clears the value; CREATE, UPDATE, REPLACE or a null kind pass it through. For
     * example, kind DELETE with value "x" gives null.
     */
    private static Object getPatchValue(StringPatch patch) {
        return PatchKind.DELETE.equals(patch.getKind()) ? null : patch.getValue();
    }

    private static Object getPatchValue(NonNullStringPatch patch) {
        return PatchKind.DELETE.equals(patch.getKind()) ? null : patch.getValue();
    }

    private static Object getPatchValue(BoolPatch patch) {
        return PatchKind.DELETE.equals(patch.getKind()) ? null : patch.getValue();
    }

    /**
     * Only interfaces the entity's class implements directly are searched, along with the methods
     * they inherit; interfaces reached only through a superclass are not.
     */
    private static Stream<Method> getMethodsWithAnnotation(
            Object entity,
            Class<? extends Annotation> annotation
    ) {
        return Arrays.stream(entity.getClass().getInterfaces())
                .flatMap(i -> Arrays.stream(i.getMethods()))
                .filter(m -> m.getAnnotation(annotation) != null);
    }

    /**
     * Resolves the interface method on the concrete class by name with no parameters, so only
     * no-argument getters work.
     */
    private static Object invokeMethodOnEntity(Object entity, Method m) {
        try {
            var method = entity.getClass().getMethod(m.getName());
            method.setAccessible(true);
            var value = method.invoke(entity);
            return value;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new InvocationMethodException(e);
        }
    }

    /**
     * Only StringPatch, NonNullStringPatch and BoolPatch return types count; a null one of these
     * is treated as empty.
     */
    private static boolean isEmptyPatch(Method m, Object entity) {
        try {
            var value = m.invoke(entity);
            var isPatch = Stream.of(StringPatch.class, NonNullStringPatch.class, BoolPatch.class)
                    .anyMatch(s -> s.isAssignableFrom(m.getReturnType()));
            return isPatch && value == null;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new InvocationMethodException(e);
        }
    }

    private static boolean isStringPatch(Object object) {
        return object instanceof StringPatch;
    }

    private static boolean isBoolPatch(Object object) {
        return object instanceof BoolPatch;
    }

    private static boolean isNotNutStringPatch(Object object) {
        return object instanceof NonNullStringPatch;
    }

    /**
     * Looks only at fields declared on the destination's own class, not inherited ones. A value
     * the field cannot hold makes Field.set throw IllegalArgumentException, which is not caught
     * here.
     */
    private static void setValueIfExists(Object entity, String fieldName, Object value) {
        try {
            Field field = entity.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new SetValueException(e);
        } catch (NoSuchFieldException e) {
            //used field does not exists in destination entity
        }
    }

    @Data
    public static class TypeReference {
        private final Class<?> type;
        private final Object value;

        public TypeReference(Class<?> type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    private static class InvocationMethodException extends RuntimeException {
        public InvocationMethodException(ReflectiveOperationException e) {
            super(e);
        }
    }

    private static class SetValueException extends RuntimeException {
        public SetValueException(ReflectiveOperationException e) {
            super(e);
        }
    }

    private static class ExtractTypeReferenceException extends RuntimeException {
        public ExtractTypeReferenceException(String name, Exception ex) {
            super(name, ex);
        }
    }
}
