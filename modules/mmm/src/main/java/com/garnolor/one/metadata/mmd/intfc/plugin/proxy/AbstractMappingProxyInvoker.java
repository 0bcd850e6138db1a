/*
 * Base invocation handler for dynamic proxies that wrap a delegate: Object methods are answered
 * from the delegate, interface default methods run their own bodies against the proxy, and every
 * other method throws UnsupportedOperationException. Running a default method needs a
 * MethodHandles.Lookup with private access to the declaring interface, so the constructor prepares
 * a reflective Lookup constructor only on Java versions below 9.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import lombok.Lombok;
import lombok.NonNull;

public abstract class AbstractMappingProxyInvoker<D> implements InvocationHandler {

    @NonNull
    protected final D delegate;

    private static final int VERSION = ProxyFactoryUtils.getJavaVersion();
    private final Constructor<MethodHandles.Lookup> constructor;

    public AbstractMappingProxyInvoker(D delegate) {
        this.delegate = delegate;
        // Below Java 9 the private Lookup(Class, int) constructor is made accessible so that a
        // lookup acting as the declaring interface can be built later; from 9 on the field stays
        // null and findSpecial is used instead.
        if (VERSION < 9) {
            try {
                constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                constructor.setAccessible(true);
            } catch (final Throwable ex) {
                throw Lombok.sneakyThrow(ex);
            }
        } else {
            constructor = null;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass().equals(Object.class)) {
            return handleObjectMethods(method, args);
        } else if (method.isDefault()) {
            return handleDefaultMethod(proxy, method, args);
        } else {
            throw new UnsupportedOperationException("Method " + method + " is not supported.");
        }
    }

    private Object handleObjectMethods(Method method, Object[] args) {
        switch (method.getName()) {
            case "toString":
                return delegate.toString();
            case "equals":
                // Two proxies are equal only when both use a handler of this type and their
                // delegates are equal; a non-proxy argument, including the raw delegate itself, is
                // never equal.
                if (args[0] != null && Proxy.isProxyClass(args[0].getClass())
                        && Proxy.getInvocationHandler(args[0]) instanceof AbstractMappingProxyInvoker) {
                    return delegate.equals(((AbstractMappingProxyInvoker<?>) Proxy.getInvocationHandler(args[0])).delegate);
                }
                return false;
            case "hashCode":
                return delegate.hashCode();
            default:
                throw new UnsupportedOperationException("Method " + method + " is not supported.");
        }
    }

    private Object handleDefaultMethod(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?> declaringClass = method.getDeclaringClass();
        final MethodHandle methodHandle;

        if (constructor != null) {
            MethodHandles.Lookup lookup = constructor.newInstance(declaringClass, MethodHandles.Lookup.PRIVATE);
            methodHandle = lookup.unreflectSpecial(method, declaringClass);
        } else {
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            methodHandle = lookup.findSpecial(
                    declaringClass,
                    method.getName(),
                    MethodType.methodType(method.getReturnType(), method.getParameterTypes()),
                    declaringClass
            );
        }

        // Binding the proxy as receiver makes any calls the default body makes on this go back
        // through the proxy's handler.
        return methodHandle.bindTo(proxy).invokeWithArguments(args);
    }
}
