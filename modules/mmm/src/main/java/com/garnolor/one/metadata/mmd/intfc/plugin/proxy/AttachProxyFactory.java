/*
 * Supplies a proxy handler for an optional attach(IMdTransaction) method on a shape type: when the
 * shape declares it, calls store the given transaction into the shared ProxyContext, and otherwise
 * the factory is NOOP. The handler returns null because attach is void.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class AttachProxyFactory implements MethodProxyFactory {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(AttachProxyFactory.class);

    public static final String METHOD_ATTACH = "attach";

    private final Method method;
    @Override
    public InvocationHandler getHandler(ProxyContext context) {
        return new MdNodeProxyClass(context);
    }

    @Override
    public Set<Method> getSupportedMethods() {
        return Collections.singleton(method);
    }

    @Override
    public Collection<String> getDescriptions() {
        return List.of("void attach(IMdTransaction)");
    }

    /**
     * Any failure to find a public attach method taking IMdTransaction, such as
     * NoSuchMethodException, is swallowed and NOOP returned, so shapes without attach need no
     * special handling.
     */
    public static <S> MethodProxyFactory factoryFor(Class<S> shape) {

        try {
            Method method = shape.getMethod(METHOD_ATTACH, IMdTransaction.class);
            return new AttachProxyFactory(method);
        } catch (Exception e) {
            //ignored
        }
        return NOOP;
    }

    @FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
    @AllArgsConstructor
    private static class MdNodeProxyClass implements InvocationHandler {

        private final ProxyContext context;

        /**
         * Does not check which method was called; it relies on being registered only for attach
         * and takes the first argument as the transaction.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {

            IMdTransaction transaction = (IMdTransaction) args[0];
            context.setTransaction(transaction);
            return null;
        }
    }
}
