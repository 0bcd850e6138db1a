/*
 * Declares the ways to add a node under a given property, taking a coordinate, a shape, or an
 * existing IMdNode as the source. Each source has a create and a publish variant, and each of
 * those comes in two forms: one returns the new node's Id, and the *AndFetch form returns it as
 * the shape type S.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

/**
 * Builder creating or publishing a node under the given property, optionally fetching it as a shape.
 */
public interface NodeBuilder<S> {

    S createAndFetch(MdNodeCoordinate coordinate, IMmdProperty property);

    Id create(MdNodeCoordinate coordinate, IMmdProperty property);

    S createAndFetch(MdNodeShape shape, IMmdProperty property);

    Id create(MdNodeShape node, IMmdProperty property);

    S createAndFetch(IMdNode copyFrom, IMmdProperty property);

    Id create(IMdNode copyFrom, IMmdProperty property);

    S publishAndFetch(MdNodeCoordinate node, IMmdProperty property);

    Id publish(MdNodeCoordinate node, IMmdProperty property);

    S publishAndFetch(IMdNode origin, IMmdProperty property);

    Id publish(IMdNode origin, IMmdProperty property);

    S publishAndFetch(MdNodeShape node, IMmdProperty property);

    Id publish(MdNodeShape node, IMmdProperty property);

    /**
     * Returns the addition as an edit operation instead of performing it.
     */
    EditOperations.AddNode toAddOperation(IMmdProperty property);

    /**
     * B is the builder's own type, so withAlias can return the concrete builder and keep a call
     * chain typed.
     */
    interface WithAlias<S, B extends NodeBuilder.WithAlias<S, B>> extends NodeBuilder<S> {

        B withAlias(Id alias);

    }
}
