/*
 * Implements a shape's getParent(VersionRequirement) by asking the transaction for the node's
 * parent as the declared parent shape. factoryFor looks the method up and requires its return type
 * to be a shape. Any failure is logged under the message id "methodNotFound" and yields NOOP, so a
 * shape without a valid getParent gets no parent support instead of an error. Each handler holds a
 * ProxyContext and reads its transaction and node only when the method is invoked.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ParentFetcherProxyFactory implements MethodProxyFactory {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ParentFetcherProxyFactory.class);

    public static final String METHOD_PARENT = "getParent";

    @Getter
    private final IMmdNode mmdNode;
    /**
     * Declared return type of getParent, passed to the transaction so the parent comes back as
     * that shape.
     */
    @Getter
    private final Class<?> parentShape;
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
        return List.of("Shape getParent(VersionRequirement)");
    }

    /**
     * Creates a factory for the shape's {@code getParent(VersionRequirement)} method.
     *
     * @param shape   Shape interface
     * @param mmdNode {@link IMmdNode} instance
     * @return new instance, or {@link MethodProxyFactory#NOOP} if the method is missing or does not return a shape.
     */
    public static <S> MethodProxyFactory factoryFor(Class<S> shape, IMmdNode mmdNode) {
        try {
            // Throws NoSuchMethodException when the shape lacks this exact signature, and the
            // catch below handles it.
            Method getParentMethod = shape.getMethod(METHOD_PARENT, VersionRequirement.class);
            Class<?> returnType = getParentMethod.getReturnType();

            if (!ShapeHelper.isShape(returnType)) {
                throw new InvalidProxyMappingException(String.format("Bad return type '%s'. Shape expected.", returnType));
            }

            return new ParentFetcherProxyFactory(mmdNode, returnType, getParentMethod);
        } catch (Exception e) {
            log.messageId("methodNotFound").throwable(e);
            return NOOP;
        }
    }

    @AllArgsConstructor
    private class MdNodeProxyClass implements InvocationHandler {

        private final ProxyContext context;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // The transaction is read at call time, so a transaction set on the context after the
            // handler was created is still used.
            MdCoreShapingTransaction transaction = context.getTransaction();
            if (transaction == null) {
                throw new InvalidProxyMappingException("ParentFetcherProxyFactory requires transaction.");
            }
            // The method was looked up with exactly one VersionRequirement parameter, so args[0]
            // is that argument, passed on even if null.
            VersionRequirement version = (VersionRequirement) args[0];
            // The node may be null here, and it is passed to the transaction as is.
            IMdNode node = context.getNode();

            return transaction.getParent(node, version, parentShape);
        }

    }
}
