/*
 * Helpers that the proxy factories use to tie shape interface methods to mmd properties.
 * resolveProperties walks a shape's methods and finds each method's property through
 * resolveProperty's name rules. It checks each match with a caller-given predicate such as
 * checkType, turns matches into mappings, and throws one error listing every failing method.
 * createMapping builds the creator and updater functions of a SetterMapping, which turn a setter's
 * argument into edit operations. The rest are small helpers: the interface check, Java version
 * parsing and blocking on a Future.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.SneakyThrows;
import lombok.experimental.UtilityClass;

@UtilityClass
public class ProxyFactoryUtils {

    /**
     * Proxy.newProxyInstance accepts only interfaces, so every shape is checked before any mapping
     * is built.
     */
    static <S> void checkInterface(Class<S> shape) {
        if (!shape.isInterface())
            throw new InvalidProxyMappingException(MessageFormat.format("Shape {0} must be an interface.", shape));
    }

    /**
     *
     * @param shape shape interface for which properties map should be created
     * @param resolver specifies how to obtain property from its code name
     * @param checkReturnType validate return type of method against property data type
     * @param checkMethodSupported true if method is supported by current method factory
     * @param mappingCreator creates property based mapping of this shape
     * @param <S> shape class
     * @param <M> type of mapping
     * @param <P> property class (code names, mmd properties, etc.)
     * @return map from method name to method property mapping
     */
    static <S, M, P> Map<String, M> resolveProperties(Class<S> shape, Function<String, P> resolver, BiPredicate<Method, P> checkReturnType, Predicate<Method> checkMethodSupported, BiFunction<Method, P, M> mappingCreator) {
        // Passes every public method of the interface, inherited ones included; the overload below
        // does the filtering.
        return resolveProperties(List.of(shape.getMethods()), resolver, checkReturnType, checkMethodSupported, mappingCreator);
    }

    /**
     *
     * For each method (which is non default and not marked as STATIC) finds property definition.
     * Method must not have parameters.
     * If property is found, then its type is checked against return type ({@code checkReturnType}) and mapping creator is invoked: {@code mappingCreator.apply(method, property)}
     *
     * @param methods list of methods of single shape interface
     * @param resolver specifies how to obtain property from its code name
     * @param checkReturnType validate return type of method against property data type
     * @param checkMethodSupported true if method is supported by current method factory
     * @param mappingCreator creates property based mapping of this shape
     * @param <M> type of mapping
     * @param <P> property class (code names, mmd properties, etc.)
     * @return map from method name to method property mapping
     */
    static <M, P> Map<String, M> resolveProperties(Collection<Method> methods, Function<String, P> resolver, BiPredicate<Method, P> checkReturnType, Predicate<Method> checkMethodSupported, BiFunction<Method, P, M> mappingCreator) {
        // Failures are collected rather than thrown one by one, so a single exception reports
        // every bad method across the three categories.
        final List<Method> missingProperties = new ArrayList<>();
        final List<Method> invalidParameters = new ArrayList<>();
        final List<Method> invalidReturns = new ArrayList<>();

        final Map<String, M> resolvedMapping = new HashMap<>();
        for (var method : methods) {
            if ((method.getModifiers() & Modifier.STATIC) != 0)
                continue;
            if (method.isDefault())
                continue;
            // Methods for which the predicate returns true are skipped entirely: they get no
            // property lookup, no error and no entry in the result.
            if (checkMethodSupported.test(method))
                continue;

            // A method whose name matches no property under any rule of resolveProperty is
            // recorded as missing; parameters and return type are checked only after a property is
            // found.
            final P property = ProxyFactoryUtils.resolveProperty(resolver, method.getName());

            if (property == null) {
                missingProperties.add(method);
                continue;
            }
            // Only zero-argument methods are accepted; a method that has a matching property but
            // takes a parameter lands in invalidParameters.
            if (method.getParameterCount() > 0) {
                invalidParameters.add(method);
                continue;
            }

            if (!checkReturnType.test(method, property)) {
                invalidReturns.add(method);
                continue;
            }

            final M mapping = mappingCreator.apply(method, property);
            // The key is the bare method name, not the property name; for example getName and name
            // can both resolve to the property name yet are stored under different keys.
            resolvedMapping.put(method.getName(), mapping);
        }

        // A failure in any category discards the partial result and throws.
        if (!missingProperties.isEmpty() || !invalidParameters.isEmpty() || !invalidReturns.isEmpty())
            throw new InvalidProxyMappingException(String.format("Methods contain non-default non-static methods which:\ndon't match properties in mmd model: %s\nhave parameters: %s\nhave incorrect return type: %s", missingProperties, invalidParameters, invalidReturns));

        return resolvedMapping;
    }


    /**
     * Tries the exact name first, then the name with get, set and is removed, returning the first
     * non-null result. For example isActive misses as is, starts with neither get nor set, and
     * then the is rule tries Active and, if that misses, active.
     */
    public static <P> P resolveProperty(Function<String, P> resolver, String methodName) {
        P property = resolver.apply(methodName);
        if (property != null)
            return property;
        property = resolveProperty(resolver, methodName, "get");
        if (property != null)
            return property;
        property = resolveProperty(resolver, methodName, "set");
        if (property != null)
            return property;
        property = resolveProperty(resolver, methodName, "is");
        return property;
    }

    /**
     * The name must be strictly longer than the prefix, so a method called just get resolves
     * nothing. When the stripped suffix starts with an upper-case letter and misses, the
     * lower-cased retry's result is returned as is, null included; a suffix starting in lower case
     * gets no retry. For example getName tries Name, then name.
     */
    public static <P> P resolveProperty(Function<String, P> resolver, String methodName, String prefix) {
        if (methodName.startsWith(prefix) && methodName.length() > prefix.length()) {
            var suffix = methodName.substring(prefix.length());
            var property = resolver.apply(suffix);
            if (property != null)
                return property;
            // eg. methodName: getName -> Name -> name
            if (Character.isUpperCase(suffix.charAt(0))) {
                suffix = Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1);
                property = resolver.apply(suffix);
                return property;
            }
        }
        return null;
    }

    /**
     * Reads the running JVM's version property. Under the old scheme, 1.8.0_292 yields the single
     * digit after 1., giving 8; under the newer scheme, 17.0.2 yields the text before the first
     * dot, giving 17; a value without a dot, such as 21, is parsed whole.
     */
    public static int getJavaVersion() {
        String version = System.getProperty("java.version");
        if(version.startsWith("1.")) {
            version = version.substring(2, 3);
        } else {
            int dot = version.indexOf('.');
            if(dot != -1) {
                version = version.substring(0, dot);
            }
        }
        return Integer.parseInt(version);
    }

    /**
     * Enums count as matching a STRING property, in line with createMapping storing enum values by
     * their name(); otherwise the property's backing class must be the type itself or a supertype
     * of it.
     */
    private static boolean typeMatchesPropertyType(Class<?> type, ScalarType<?> propertyType) {
        if (type.isEnum() && ScalarTypes.STRING.equals(propertyType))
            return true;

        return propertyType.getBackingClass().isAssignableFrom(type);
    }

    /**
     * Simple properties are decided by the backing class alone. For object properties the order of
     * tests matters: SingleNodesSelector comes before NodeSelector and NodesSelector and accepts
     * any object property, then NodeSelector needs a non-array property and NodesSelector an array
     * one. Id and IdWithHcn need a reference, a NodeBuilder needs a non-reference object, and a
     * NodeBuilder array or any Iterable needs a non-reference array. Every other type, void
     * included, is rejected.
     */
    public static boolean checkType(IMmdProperty property, Class<?> type) {
        final PropertyType propertyType = property.getType();
        if (propertyType.isSimple())
            return typeMatchesPropertyType(type, propertyType.asSimple());

        if (SingleNodesSelector.class.isAssignableFrom(type))
            return true;
        if (NodeSelector.class.isAssignableFrom(type))
            return !propertyType.asObject().isArray();
        if (NodesSelector.class.isAssignableFrom(type))
            return propertyType.asObject().isArray();
        if (MetadataSelector.class.equals(type))
            return true;
        if (Id.class.equals(type) || IdWithHcn.class.equals(type))
            return propertyType.asObject().isReference();
        if (NodeBuilder.class.isAssignableFrom(type)) {
            return propertyType.isObject() && !property.getType().asObject().isReference();
        }
        if (type.isArray() && NodeBuilder.class.isAssignableFrom(type.getComponentType()))
            return propertyType.isObject() && !property.getType().asObject().isReference() && property.getType().asObject().isArray();
        if (Iterable.class.isAssignableFrom(type)) {
            return propertyType.isObject() && !property.getType().asObject().isReference() && property.getType().asObject().isArray();
        }
        if (void.class.equals(type)) {
            return false;
        }
        // property is object, but type is not NodeBuilder
        if (propertyType.isObject())
            return false;
        else
            return false;
    }

    /**
     * Reads the first parameter type, so the method must take at least one argument. Simple values
     * go into setValue or updateValue, with enums stored by name() and a null enum building the
     * operation with no value. References take an Id, or for IdWithHcn both the target id and the
     * history change number. Object properties expect NodeBuilder values and ask each one for its
     * add operation.
     */
    public static SetterMapping createMapping(Method method, IMmdProperty property) {
        final BiFunction<IMmdProperty, Object, List<EditOperations.NewOperation>> creator;
        final BiFunction<IMmdProperty, Object, List<EditOperations.EditOperation>> updater;

        if (property.getType().isSimple()) {
            if (method.getParameterTypes()[0].isEnum()) {
                creator = fromSingle(Enum.class, (p, v) -> v == null ? p.setValue().build() : p.setValue().value(v.name()).build());
                updater = fromSingle(Enum.class, (p, v) -> v == null ? p.updateValue().build() : p.updateValue().value(v.name()).build());
            } else {
                creator = fromSingle(Object.class, (p, v) -> p.setValue().value(v).build());
                updater = fromSingle(Object.class, (p, v) -> p.updateValue().value(v).build());
            }
        } else if (property.getType().asObject().isReference()) {
            if (method.getParameterTypes()[0].equals(IdWithHcn.class)) {
                creator = fromSingle(IdWithHcn.class, (p, v) -> v == null ? p.setReference().build() : p.setReference().targetId(v.getId()).historyChangeNumber(v.getHcn()).build());
                updater = fromSingle(IdWithHcn.class, (p, v) -> v == null ? p.updateReference().build() : p.updateReference().targetId(v.getId()).historyChangeNumber(v.getHcn()).build());
            } else {
                creator = fromSingle(Id.class, (p, v) -> p.setReference().targetId(v).build());
                updater = fromSingle(Id.class, (p, v) -> p.updateReference().targetId(v).build());
            }
        } else if (property.getType().asObject().isArray()) {// add do not replace
            // Creator and updater are the same here, and each element of an array or Iterable
            // becomes its own add operation; for example three builders give three operations.
            creator = fromArrayOrSingle(NodeBuilder.class, (p, v) -> v.toAddOperation(p));
            updater = fromArrayOrSingle(NodeBuilder.class, (p, v) -> v.toAddOperation(p));
        } else if (!property.getType().asObject().isArray()) {
            creator = fromSingle(NodeBuilder.class, (p, v) -> v.toAddOperation(p));
            updater = fromSingle(NodeBuilder.class, (p, v) -> v.toAddOperation(p));
        } else {
            creator = null;
            updater = null;
        }

        return new SetterMapping(property, creator, updater);
    }

    /**
     * The cast to V is unchecked, so a value of another type fails only when operationCreator uses
     * it; the result is always a one-element list, and List.of throws if the operation is null.
     */
    private static <V, O> BiFunction<IMmdProperty, Object, List<O>> fromSingle(Class<V> valueClass, BiFunction<IMmdProperty, V, O> operationCreator) {
        return (property, value) -> List.of(operationCreator.apply(property, (V) value));
    }

    /**
     * The value's runtime class picks the form: an object array or any Iterable yields one
     * operation per element in iteration order, and anything else yields one operation; a null
     * value throws at getClass.
     */
    private static <V, O> BiFunction<IMmdProperty, Object, List<O>> fromArrayOrSingle(Class<V> valueClass, BiFunction<IMmdProperty, V, O> operationCreator) {
        return (property, values) -> {
            if (values.getClass().isArray())
                return Arrays.stream((V[]) values).map(value -> operationCreator.apply(property, value)).collect(Collectors.toList());
            if (Iterable.class.isAssignableFrom(values.getClass())) {
                return StreamSupport.stream(((Iterable<V>) values).spliterator(), false).map(value -> operationCreator.apply(property, value)).collect(Collectors.toList());
            }
            return List.of(operationCreator.apply(property, (V) values));
        };
    }

    /**
     * Blocks until the future completes; a null future gives null, and checked exceptions from
     * get, such as ExecutionException, propagate undeclared through SneakyThrows.
     */
    @SneakyThrows
    public static <T> T getFuture(Future<T> f) {
        return f == null ? null : f.get();
    }

}
