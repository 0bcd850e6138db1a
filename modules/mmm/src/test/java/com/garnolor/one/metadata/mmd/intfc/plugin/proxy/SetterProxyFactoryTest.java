/*
 * Drives the handler of a setter proxy over a local interface: it calls addItems twice with mocked
 * node builders, then calls update. update is expected to return exactly the two AddNode
 * operations the builders produced, in call order. The items property is typed as an object array,
 * so each adder call adds one element. The handler keeps pending operations between invocations,
 * so every adder call has to come before update.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.lang.reflect.InvocationHandler;
import java.util.Collection;

import org.junit.jupiter.api.Test;

/**
 * Each call of an adder adds its element to the operations that update produces.
 */
class SetterProxyFactoryTest {

    interface Shape {
        void addItems(NodeBuilder<?> item);

        Collection<EditOperations.EditOperation> update();
    }

    @Test
    void twoAdderCallsGiveTwoAddOperations() throws Throwable {
        IMmdNodeUsage array = mock(IMmdNodeUsage.class);
        // asObject returns the same mock, so the object view also answers isObject and isArray
        // with true.
        when(array.asObject()).thenReturn(array);
        when(array.isObject()).thenReturn(true);
        when(array.isArray()).thenReturn(true);
        IMmdProperty items = mock(IMmdProperty.class);
        when(items.getType()).thenReturn(array);
        IMmdMapping mapping = mock(IMmdMapping.class);
        when(mapping.getFieldMapping("items")).thenReturn(items);
        NodeBuilder<?> first = mock(NodeBuilder.class);
        NodeBuilder<?> second = mock(NodeBuilder.class);
        // Each builder returns its own AddNode with a distinct concrete type mock, so
        // containsExactly can tell the two apart and check their order.
        EditOperations.AddNode firstAdd = EditOperations.AddNode.builder().property(items).concreteType(mock(IMmdNode.class)).build();
        EditOperations.AddNode secondAdd = EditOperations.AddNode.builder().property(items).concreteType(mock(IMmdNode.class)).build();
        when(first.toAddOperation(items)).thenReturn(firstAdd);
        when(second.toAddOperation(items)).thenReturn(secondAdd);
        IMdNode node = mock(IMdNode.class);
        // The proxy context wraps this node, and its id is stubbed because a bare Mockito mock
        // would return null.
        when(node.getId()).thenReturn(mock(Id.class));

        InvocationHandler handler = SetterProxyFactory.factoryFor(Shape.class, mock(IMmdNode.class), mapping).getHandler(new ProxyContext(node, null));
        // getMethod needs the parameter type NodeBuilder.class to find the adder, and the argument
        // array holds the one builder.
        handler.invoke(null, Shape.class.getMethod("addItems", NodeBuilder.class), new Object[]{first});
        handler.invoke(null, Shape.class.getMethod("addItems", NodeBuilder.class), new Object[]{second});
        assertThat(handler.invoke(null, Shape.class.getMethod("update"), null)).asList().containsExactly(firstAdd, secondAdd);
    }
}
