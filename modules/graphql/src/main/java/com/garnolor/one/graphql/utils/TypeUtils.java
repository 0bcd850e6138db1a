/*
 * Reflection helpers that reduce generic Java types to raw classes. resolveUpperBound maps a type,
 * which may be a type variable, to a concrete class as seen from a reference class. It does this
 * by searching that class's generic supertypes for the argument bound to the variable and
 * recursing until a class or parameterized type remains. The supertype walkers go depth first
 * through the superclass and then the interfaces.
 */
package com.garnolor.one.graphql.utils;

import com.garnolor.one.graphql.exceptions.TypeResolutionException;

import java.lang.reflect.Executable;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Objects;
import java.util.stream.Stream;

public final class TypeUtils {
    private TypeUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * For example, with class Base<T> and class Child extends Base<String>, resolving T from Child
     * works like this. T is declared on Base, not Child, so resolveTypeVariable runs and finds
     * index 0. It then finds Base<String> among Child's supertypes and recurses on String, which
     * rawClass returns.
     */
    public static Class<?> resolveUpperBound(Type type, Class<?> referenceClass) {
        if (type instanceof TypeVariable) {
            GenericDeclaration genericDeclaration = ((TypeVariable<?>) type).getGenericDeclaration();
            // A variable declared on a method or constructor cannot be bound by the reference
            // class, so its first bound is used. For example, <T extends Number> gives Number.
            if (genericDeclaration instanceof Executable) {
                return rawClass(((TypeVariable<?>)type).getBounds()[0]);
            } else if (genericDeclaration instanceof Class) {
                // When the variable belongs to the reference class itself, no subclass supplies an
                // argument, so the first bound is used.
                if (genericDeclaration.equals(referenceClass)) {
                    return rawClass(((TypeVariable<?>)type).getBounds()[0]);
                }
                try {
                    return resolveTypeVariable((TypeVariable<?>) type, (Class<?>) genericDeclaration, referenceClass);
                } catch (Exception e) {
                    throw new TypeResolutionException("This happens when the hierarchy of types is too complicated.", e);
                }
            }
        }

        return rawClass(type);
    }

    private static Class<?> resolveTypeVariable(TypeVariable<?> type, Class<?> declared, Class<?> referenceClass) {
        int index = 0;
        // This finds the variable's position among its class's parameters. For example, for <K,
        // V>, V is at index 1.
        while (index < declared.getTypeParameters().length && !declared.getTypeParameters()[index].equals(type)) {
            index++;
        }

        if (index >= declared.getTypeParameters().length) {
            throw new IllegalStateException("Type variable not found.");
        }

        // The stream starts with referenceClass itself and goes depth first, so the first
        // supertype whose raw class is the declaring class is used.
        Type declaredAsType = getAllSuperTypes(referenceClass)
                .filter(c -> rawClass(c).equals(declared))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Parent type not found"));
        if (declaredAsType instanceof ParameterizedType) {
            Type resolvedVariable = ((ParameterizedType) declaredAsType).getActualTypeArguments()[index];
            return resolveUpperBound(resolvedVariable, referenceClass);
        } else if (declaredAsType instanceof Class) {
            return resolveUpperBound(type, declared);
        }
        throw new IllegalStateException("Unknown child.");
    }

    private static Stream<Type> getAllSuperTypes(Type type) {
        // The order is pre-order with no duplicate removal, so an interface reached by two paths
        // appears twice.
        return Stream.concat(
                Stream.of(type),
                getTypeParents(type).flatMap(TypeUtils::getAllSuperTypes)
        );
    }

    private static Stream<Type> getTypeParents(Type type) {
        Class<?> clazz = rawClass(type);
        return Stream.concat(
                Stream.of(clazz.getGenericSuperclass()).filter(Objects::nonNull),
                Stream.of(clazz.getGenericInterfaces())
        );
    }

    public static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return ((Class<?>) ((ParameterizedType) type).getRawType());
        }
        // Type variables, wildcards and generic array types all end here.
        throw new UnsupportedOperationException("Unexpected type of type " + type.getTypeName());
    }

    public static Stream<Class<?>> getAllSuperClasses(Class<?> clazz) {
        // distinct() removes repeats when several paths reach the same interface. The first
        // occurrence in depth-first order, starting with clazz, is kept.
        return Stream.concat(
                Stream.of(clazz),
                getClassParents(clazz).flatMap(TypeUtils::getAllSuperClasses)
        ).distinct();
    }

    private static Stream<Class<?>> getClassParents(Class<?> clazz) {
        return Stream.concat(
                Stream.of(clazz.getSuperclass()).filter(Objects::nonNull),
                Stream.of(clazz.getInterfaces())
        );
    }
}
