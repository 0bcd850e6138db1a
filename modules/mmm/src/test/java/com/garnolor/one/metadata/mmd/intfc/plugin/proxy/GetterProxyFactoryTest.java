/*
 * Maps two getters of a local interface onto mocked properties of a container and checks how the
 * handler converts stored values. The string "RED" becomes the enum constant Color.RED, and an
 * IdWithHcn that wraps an id becomes that bare id. The handler is invoked directly with a null
 * proxy, so no proxy instance is ever created.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.lang.reflect.InvocationHandler;

import org.junit.jupiter.api.Test;

/**
 * A proxy over a properties container answers enum and id getters with the types they declare.
 */
class GetterProxyFactoryTest {

    enum Color { RED }

    interface Shape {
        Color getColor();

        Id getOwner();
    }

    @Test
    void aContainerProxyConvertsEnumAndIdValues() throws Throwable {
        IMmdProperty color = mock(IMmdProperty.class);
        // The property is string-typed and holds the constant's name, so the conversion to Color
        // has to come from the getter's declared return type.
        when(color.getType()).thenReturn(ScalarTypes.STRING);
        IMmdNodeUsage reference = mock(IMmdNodeUsage.class);
        // asObject returns the same mock, so the object view also answers isReference with true.
        when(reference.asObject()).thenReturn(reference);
        when(reference.isReference()).thenReturn(true);
        IMmdProperty owner = mock(IMmdProperty.class);
        when(owner.getType()).thenReturn(reference);
        IMmdMapping mapping = mock(IMmdMapping.class);
        // The mapping is stubbed under the names color and owner, which the getters getColor and
        // getOwner must resolve to.
        when(mapping.getFieldMapping("color")).thenReturn(color);
        when(mapping.getFieldMapping("owner")).thenReturn(owner);
        Id ownerId = mock(Id.class);
        IMdPropertiesContainer container = mock(IMdPropertiesContainer.class);
        when(container.getPropertyValue(color)).thenReturn("RED");
        // The wrapped value carries a null second part, and the getter is expected to return only
        // the id inside it.
        when(container.getPropertyValue(owner)).thenReturn(IdWithHcn.of(ownerId, null));

        InvocationHandler handler = GetterProxyFactory.factoryFor(Shape.class, mock(IMmdNode.class), mapping).getContainerHandler(container);
        assertThat(handler.invoke(null, Shape.class.getMethod("getColor"), null)).isEqualTo(Color.RED);
        assertThat(handler.invoke(null, Shape.class.getMethod("getOwner"), null)).isEqualTo(ownerId);
    }
}
