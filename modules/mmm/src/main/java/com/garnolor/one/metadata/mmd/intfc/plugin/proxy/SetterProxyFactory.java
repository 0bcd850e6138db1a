/*
 * Turns the setters, adders and create/update methods of a shape interface into edit operations on
 * metadata nodes. factoryFor scans the shape once: it resolves each mapped setter or adder to a
 * SetterMapping keyed by property name and collects every method the proxy can serve. The handler
 * methods then hand out MdNodeProxyClass instances. Each handler records setter and adder calls in
 * a values map, and a later create or update call replays that map through the resolved creators
 * or updaters. Setters must therefore be called before create or update for their values to take
 * part.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import ch.qos.logback.core.joran.util.beans.BeanUtil;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SetterProxyFactory<S> implements MethodProxyFactory {

    private static final String METHOD_CREATE = "create";
    private static final String METHOD_UPDATE = "update";
    /**
     * These names are dispatched by MdNodeProxyClass.invoke and never get a property mapping.
     */
    private static final Set<String> BUILD_METHODS = Set.of(METHOD_CREATE, METHOD_UPDATE);

    private final Class<S> shape;
    @Getter
    private final IMmdNode mmdNode;

    /**
     * Maps a property name, derived from a setter or adder name, to the creator and updater that
     * turn its stored value into operations; every handler made by this factory reads it.
     */
    private final Map<String, SetterMapping> resolvedMapping;
    /**
     * Holds the mapped setters and adders plus whichever build methods the shape declares.
     */
    private final Set<Method> supportedMethods;

    public static <S> SetterProxyFactory<S> factoryFor(Class<S> shape, IMmdNode mmdNode, IMmdMapping mapping) {
        // getMethods sees only public methods, inherited ones included, so non-public setters are
        // never proxied.
        Set<Method> methods = Arrays.stream(shape.getMethods())
                .filter(m -> isSetter(m, mapping))
                .collect(Collectors.toSet());
        Set<Method> supportedMethods = new HashSet<>();
        Map<String, SetterMapping> resolvedMapping = new HashMap<>();
        for (Method method : methods) {
            // Build methods have no property, so they are left out here and added by exact
            // signature in addBuildMethods.
            if (!isBuildMethod(method)) {
                String propertyName = BeanUtil.getPropertyName(method);
                IMmdProperty property = mapping.getFieldMapping(propertyName);
                resolvedMapping.put(propertyName, ProxyFactoryUtils.createMapping(method, property));
                supportedMethods.add(method);
            }
        }
        addBuildMethods(shape, supportedMethods);
        return new SetterProxyFactory<>(shape, mmdNode, resolvedMapping, supportedMethods);
    }

    /**
     * Looks up update(), create(IMmdProperty) and create(IMmdProperty, Id) by exact signature and
     * adds those that exist; a missing one is skipped without error, and other overloads are not
     * supported.
     */
    private static <S> void addBuildMethods(Class<S> shape, Set<Method> supportedMethods) {
        try {
            Method method = shape.getMethod(METHOD_UPDATE);
            supportedMethods.add(method);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            Method method = shape.getMethod(METHOD_CREATE, IMmdProperty.class);
            supportedMethods.add(method);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            Method method = shape.getMethod(METHOD_CREATE, IMmdProperty.class, Id.class);
            supportedMethods.add(method);
        } catch (NoSuchMethodException ignored) {
        }
    }

    private static boolean isBuildMethod(Method method) {
        return BUILD_METHODS.contains(method.getName());
    }

    /**
     * Accepts only non-default, non-static methods with one parameter that BeanUtil sees as a
     * setter or adder of a property present in the mapping, with a parameter type that property
     * accepts.
     */
    private static boolean isSetter(Method method, IMmdMapping mapping) {
        if (method.isDefault()) {
            return false;
        }
        if ((method.getModifiers() & Modifier.STATIC) != 0) {
            return false;
        }
        if (method.getParameterCount() != 1) {
            return false;
        }
        if (BeanUtil.isSetter(method)) {
            String propertyName = BeanUtil.getPropertyName(method);
            IMmdProperty property = mapping.getFieldMapping(propertyName);
            if (property == null) {
                return false;
            }
            return checkParamType(method, property);
        } else if (BeanUtil.isAdder(method)) {
            // adders are only supported for array properties
            String propertyName = BeanUtil.getPropertyName(method);
            IMmdProperty property = mapping.getFieldMapping(propertyName);
            // For example, an adder passes only if the property it names has an array type; a
            // setter on the same property needs no such type.
            if (property == null || !property.getType().asObject().isArray()) {
                return false;
            }
            return checkParamType(method, property);
        } else {
            return false;
        }
    }

    private static boolean checkParamType(Method method, IMmdProperty property) {
        Class<?> paramType = method.getParameterTypes()[0];
        return ProxyFactoryUtils.checkType(property, paramType);
    }

    @Override
    public InvocationHandler getHandler(ProxyContext context) {
        IMdNode node;
        Map<String, Object> values;
        // A null context yields a handler with a fresh map and no id, so create works but update
        // throws.
        if (context == null) {
            node = null;
            values = new HashMap<>();
        } else {
            node = context.getNode();
            // The handler writes into the map returned by getValues, so values set through the
            // proxy land there.
            values = context.getValues();
        }
        return new MdNodeProxyClass(node == null ? null : node.getId(), values);
    }

    @Override
    public InvocationHandler getContainerHandler(IMdPropertiesContainer node) {
        // Container and eager-fetch handlers always start with an empty values map, keeping only
        // the node id.
        return new MdNodeProxyClass(node == null ? null : node.getId(), new HashMap<>());
    }

    @Override
    public InvocationHandler getEagerFetchHandler(FutureFetch.Node node, VersionRequirement versionRequirement, MdCoreShapingTransaction transaction) {
        // The version requirement and transaction are not used; only the node id reaches the
        // handler.
        return new MdNodeProxyClass(node == null ? null : node.getId(), new HashMap<>());
    }

    @Override
    public Set<Method> getSupportedMethods() {
        return supportedMethods;
    }

    @Override
    public Collection<String> getDescriptions() {
        return Collections.singleton("Setters for defined node properties - scalars, enums, references");
    }

    @AllArgsConstructor
    public class MdNodeProxyClass implements InvocationHandler {

        /**
         * Null when the proxy has no real node, which handleUpdate rejects.
         */
        private final Id id;
        private final Map<String, Object> values;

        @Override
        public Object invoke(Object o, Method method, Object[] objects) {
            switch (method.getName()) {
                case METHOD_CREATE:
                    // The alias is read only when a second argument exists, matching the two
                    // create overloads.
                    return handleCreate((IMmdProperty) objects[0], objects.length > 1 ? (Id) objects[1] : null);
                case METHOD_UPDATE:
                    return handleUpdate();
                default:
                    // any other supported method is a setter or adder
                    return handleSetValue(method, objects[0]);
            }
        }

        private Object handleSetValue(Method method, Object value) {
            String propertyName = BeanUtil.getPropertyName(method);
            // Storing under the property name lets create and update look up the SetterMapping
            // resolved for that property. An adder keeps the elements stored before its own.
            if (BeanUtil.isAdder(method)) {
                List<Object> elements = new ArrayList<>();
                // Example: addX(a) stores [a]; then addX(new Object[]{b, c}) spreads the stored
                // list, then the array, storing [a, b, c]. A setter instead overwrites, so the
                // last call wins.
                if (values.containsKey(propertyName)) {
                    addElements(elements, values.get(propertyName));
                }
                addElements(elements, value);
                value = elements;
            }
            values.put(propertyName, value);
            return null;
        }

        /**
         * Adds the builders of an array or Iterable one by one, and any other value as one element.
         */
        private void addElements(List<Object> elements, Object value) {
            // A null value is added as one null element.
            if (value != null && value.getClass().isArray()) {
                elements.addAll(Arrays.asList((Object[]) value));
            } else if (value instanceof Iterable) {
                ((Iterable<?>) value).forEach(elements::add);
            } else {
                elements.add(value);
            }
        }

        private EditOperations.AddNode handleCreate(IMmdProperty property, Id alias) {
            EditOperations.AddNode.AddNodeBuilder builder = property.addNode(mmdNode);
            // Each stored value's creator output becomes child operations of the new node built
            // under mmdNode.
            values.forEach((propertyName, value) -> {
                SetterMapping mapping = resolvedMapping.get(propertyName);
                mapping.getCreator().apply(mapping.getProperty(), value).forEach(builder::childOperation);
            });
            if (alias != null) {
                builder.alias(alias);
            }
            return builder.build();
        }

        private Collection<EditOperations.EditOperation> handleUpdate() {
            // Update needs an id because the handler has no node to edit otherwise.
            if (id == null) {
                throw new MethodCallNotAllowedException("Method 'update' cannot be invoked if proxy was created without actual IMdNode instance.");
            }
            List<EditOperations.EditOperation> editOperations = new ArrayList<>();
            // Operations follow the values map's iteration order; for a HashMap created in this
            // factory, that is not the order of the calls.
            values.forEach((propertyName, value) -> {
                SetterMapping mapping = resolvedMapping.get(propertyName);
                editOperations.addAll(mapping.getUpdater().apply(mapping.getProperty(), value));
            });
            return editOperations;
        }
    }
}
