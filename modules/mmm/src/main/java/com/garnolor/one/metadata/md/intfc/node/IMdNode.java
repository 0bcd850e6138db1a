package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.Collection;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * A node of the metadata tree with its properties.
 *
 */
public interface IMdNode extends IMdNodeSpec, IMdHasPermissions {


    Collection<? extends IMdProperty> getProperties();

    /**
     * Get property by its type.
     *
     * @param mmd type of the property to retrieve the value for
     * @return property
     */
    IMdProperty getProperty(IMmdProperty mmd);

    /**
     * Node statically hooked policies
     *
     * @return raw policies container
     */
    PolicyNodeContainer getPolicies();

    /**
     * Unfiltered properties stream. Please use carefully in order not to not return data which is not accessible
     * using public APIs.
     *
     * @param filter filter to filter the properties
     * @return property series matching filter
     */
    default Stream<? extends IMdProperty> getProperties(Predicate<IMmdProperty> filter) {
        return getProperties().stream()
                .filter(p -> filter.test(p.getMmd()));
    }

    /**
     * Gets the ID of the level on which the parent-level node is.
     *
     * @return ID of the level on which the parent-level node is
     */
    @Nullable
    LevelId getParentLevelId();

    /**
     * Gets the ID of the level on which the node is.
     *
     * @return ID of the level on which the node is
     */
    LevelId getLevelId();

    /**
     * Returns null for system properties without an accessor here, so callers must check for null.
     */
    static Function<IMdNode, Object> getSystemPropertyAccessor(SystemProperty systemProperty) {
        return switch (systemProperty) {
            case ID -> n -> n.getId();
            case PARENT_ID -> n -> n.getParentId();
            case PATH -> n -> n.getNodePath();
            case TYPE -> n -> n.getConcreteType().getName();
            default -> null;
        };
    }
}
