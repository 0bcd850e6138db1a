/*
 * Builds a property container over one selected row. Values of the concrete type's inherited
 * regular properties are read once from a RawSelectDataAccessor into a map. Id, path, node
 * instance and concrete type are forwarded to the accessor on each call.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.HashMap;
import java.util.Map;

public class RecordToNodePropertiesLoader {

    IMdPropertiesContainer loadPropertiesContainer(RawSelectDataAccessor valuesAccessor) {
        Map<IMmdProperty, Object> properties = new HashMap<>();
        // Only simple properties and non-array reference properties are loaded. Arrays and other
        // object types get no entry, so getPropertyValue returns null for them, the same as for a
        // loaded null value.
        valuesAccessor.getConcreteType().getProperties(IMmdNode.PropertySource.INHERITED, IMmdProperty.REGULAR).forEach(property -> {
            PropertyType type = property.getType();
            if (type.isSimple()) {
                Object value = valuesAccessor.dataValue(property);
                properties.put(property, value);
            } else if (!type.asObject().isArray() && type.asObject().isReference()) {
                properties.put(property, valuesAccessor.referenceValue(property));
            }
        });
        return new IMdPropertiesContainer() {
            @Override
            public Object getPropertyValue(IMmdProperty property) {
                // The map is filled once, when the container is created, so later changes behind
                // the accessor do not show up in property values.
                return properties.get(property);
            }

            @Override
            public Id getId() {
                return valuesAccessor.getId();
            }

            @Override
            public NodePath getNodePath() {
                return valuesAccessor.getNodePath();
            }

            public IMmdNodeInstance getNodeInstance() {
                return valuesAccessor.getNodeInstance();
            }

            @Override
            public IMmdNode getConcreteType() {
                return valuesAccessor.getConcreteType();
            }
        };
    }
}
