/*
 * Identifies one metadata instance by its node type and Id, with value equality so it can serve as
 * a map key or set element.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Objects;

/**
 * The IMmdNode and Id fully describes an instance of an IMdNode.
 */
public final class MdNodeTypeCoordinate {

    public final IMmdNode nodeType;
    public final Id id;

    public MdNodeTypeCoordinate(IMmdNode nodeType, Id id) {
        this.nodeType = nodeType;
        this.id = id;
    }

    public MdNodeTypeCoordinate(IMdNode result) {
        // Uses the instance's concrete type, so coordinates built from instances compare by that
        // type.
        this(result.getConcreteType(), result.getId());
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MdNodeTypeCoordinate that = (MdNodeTypeCoordinate) o;
        // Throws NullPointerException if this coordinate's type or Id is null, because the
        // constructors don't check either value.
        return nodeType.equals(that.nodeType) && id.equals(that.id);
    }

    @Override public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        return Objects.hash(nodeType, id);
    }

    @Override public String toString() {
        return "MdNodeTypeCoordinate{" +
            "nodeType=" + nodeType +
            ", id=" + id +
            '}';
    }
}
