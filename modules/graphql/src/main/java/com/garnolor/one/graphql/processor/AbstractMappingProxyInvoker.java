/*
 * Base handler for dynamic proxies that expose an interface shape over a delegate. Calls declared
 * by Object are answered from the delegate and the shape, default interface methods run their own
 * bodies on the proxy, and every other call goes to the subclass through invokeRegularMethod. The
 * running Java version, read once per class, decides how a Lookup that can invoke default methods
 * is obtained.
 */
package com.garnolor.one.graphql.processor;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import lombok.NonNull;
import lombok.SneakyThrows;

/**
 * An {@code abstract} base implementation of the {@link InvocationHandler} interface that wraps a delegate.
 * {@link Object} methods and default interface methods are handled here, all other methods are passed
 * to {@link #invokeRegularMethod(Object, Method, Object[])}.
 */
public abstract class AbstractMappingProxyInvoker<D> implements InvocationHandler {

    @NonNull
    protected final Class<?> shape;

    @NonNull
    protected final D delegate;

    /**
     * Computed once when the class initialises and shared by all instances.
     */
    private static final int VERSION = getJavaVersion();

    private final Constructor<MethodHandles.Lookup> constructor;

    @SneakyThrows
    public AbstractMappingProxyInvoker(Class<?> shape, D delegate) {
        this.shape = shape;
        this.delegate = delegate;

        // On Java 8 the private Lookup constructor taking a class and an access mode is opened by
        // reflection, so default methods can be invoked with the interface's own access. Later
        // versions use the public MethodHandles.lookup() instead and leave this field null.
        if (VERSION < 9) {
            this.constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
            constructor.setAccessible(true);
        } else {
            this.constructor = null;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods are checked first, so toString, equals and hashCode on the proxy never
        // reach the subclass.
        if (method.getDeclaringClass().equals(Object.class)) {
            return this.handleObjectMethods(method, args);
        } else if (method.isDefault()) {
            return this.handleDefaultMethod(proxy, method, args);
        } else {
            return this.invokeRegularMethod(proxy, method, args);
        }
    }

    private Object handleObjectMethods(Method method, Object[] args) {
        InvocationHandler ih;
        switch (method.getName()) {
            case "toString":
                return this.shape.getName() + ": " + this.delegate;
            case "equals":
                // The other argument must also be a proxy backed by an
                // AbstractMappingProxyInvoker, and then the two delegates are compared; the shapes
                // are not compared.
                if (args[0] != null && Proxy.isProxyClass(args[0].getClass()) && (ih = Proxy.getInvocationHandler(args[0])) instanceof AbstractMappingProxyInvoker) {
                    return this.delegate.equals(((AbstractMappingProxyInvoker) ih).delegate);
                }

                return false;
            case "hashCode":
                return this.delegate.hashCode();
            default:
                throw new UnsupportedOperationException("Method " + method + " is not supported.");
        }
    }

    private Object handleDefaultMethod(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> declaringClass = method.getDeclaringClass();
        MethodHandle methodHandle;
        if (this.constructor != null) {
            // 2 is MethodHandles.Lookup.PRIVATE access mode
            MethodHandles.Lookup lookup = this.constructor.newInstance(declaringClass, 2);
            // A special (non-virtual) handle calls the interface's own implementation, so the call
            // does not dispatch through the proxy again and recurse back into invoke.
            methodHandle = lookup.unreflectSpecial(method, declaringClass);
        } else {
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            methodHandle = lookup.findSpecial(declaringClass, method.getName(),
                    MethodType.methodType(method.getReturnType(), method.getParameterTypes()), declaringClass);
        }
        // bindTo supplies the proxy as the receiver, so any calls the default body makes to other
        // interface methods come back through this handler.
        return methodHandle.bindTo(proxy).invokeWithArguments(args);
    }

    public abstract Object invokeRegularMethod(Object proxy, Method method, Object[] args);

    private static int getJavaVersion() {
        String version = System.getProperty("java.version");
        if (version.startsWith("1.")) {
            // Strings of the form "1.8.0_x" keep the single digit after "1.", giving 8.
            version = version.substring(2, 3);
        } else {
            // 46 is the character code of '.', so "11.0.2" gives 11, and a string without a dot,
            // such as "17", is parsed whole.
            int dot = version.indexOf(46);
            if (dot != -1) {
                version = version.substring(0, dot);
            }
        }

        return Integer.parseInt(version);
    }
}
