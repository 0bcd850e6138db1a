package com.garnolor.one.metadata.db;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

import lombok.SneakyThrows;
import lombok.experimental.UtilityClass;

import org.jooq.DSLContext;
import org.jooq.QueryPart;

@UtilityClass
final class FixJooqSlowAliasing {

    /**
     * Replaces jOOQ's internal static rendering context ({@code Tools.CTX}) with a proxy
     * that renders query parts by their identity hash code.
     */
    @SneakyThrows
    void fix() {
        // Loaded through jOOQ's own class loader so the patched Tools is the one jOOQ uses.
        var toolsClass = DSLContext.class.getClassLoader().loadClass("org.jooq.impl.Tools");
        var field = toolsClass.getDeclaredField("CTX");
        // The field is static final; Java 17 no longer lets Field.modifiers be changed, so the
        // value is written through Unsafe.
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), CTX);
    }

    @SneakyThrows
    private DSLContext createCtx() {
        return (DSLContext) java.lang.reflect.Proxy.newProxyInstance(
            DSLContext.class.getClassLoader(),
            new Class[]{ DSLContext.class },
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Only render(QueryPart) is answered; any other call throws, making unexpected
                    // use fail at once.
                    if (method.getName().equals("render")
                        && Arrays.equals(method.getParameterTypes(), new Class[]{ QueryPart.class })) {
                        return Integer.toString(System.identityHashCode(args[0]));
                    } else {
                        throw new IllegalStateException("Internal error in workaround code in jooq library made by garnolor. Method " + method + " was called.");
                    }
                }
            }
        );
    }

    /**
     * Initialized before fix() runs, because it is an instance field set up at construction.
     */
    private DSLContext CTX = createCtx();

}
