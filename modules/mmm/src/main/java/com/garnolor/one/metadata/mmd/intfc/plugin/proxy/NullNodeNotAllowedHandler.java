/*
 * Rejects every call with MethodCallNotAllowedException, naming the method, for proxies built
 * without an IMdNode.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class NullNodeNotAllowedHandler implements InvocationHandler {
    /**
     * Stateless, so one shared instance serves every node-less proxy.
     */
    public static final NullNodeNotAllowedHandler INSTANCE = new NullNodeNotAllowedHandler();

    @Override
    public Object invoke(Object o, Method method, Object[] objects) {
        throw new MethodCallNotAllowedException(String.format("Method '%s' cannot be invoked if proxy was created without actual IMdNode instance.", method.getName()));
    }
}
