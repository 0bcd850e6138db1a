package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Singular;
import lombok.Value;

/**
 * The operations an edit applies to a node. A direct operation works on the edited node itself
 * (delete it). An indirect operation works on one property of the node: sets or updates a scalar
 * value or a reference, adds, replaces, updates or deletes an embedded child node, or changes an
 * arbitrary reference. New operations fill a node that is being created; edit operations change an
 * existing node and may be forced (applied without checking the old values).
 */
public final class EditOperations {

    /**
     * Only a namespace for the operation types; it is never instantiated.
     */
    private EditOperations() {
    }

    /**
     * Any operation.
     */
    public interface Operation {
    }

    /**
     * An operation accepted by an edit of an existing node.
     */
    public interface EditOperation extends Operation {
    }

    /**
     * An operation on the edited node itself.
     */
    public interface DirectEditOperation extends EditOperation {
    }

    /**
     * An operation on one property of the node.
     */
    public interface IndirectOperation extends Operation {
        IMmdProperty getProperty();
    }

    /**
     * An operation filling a property of a node being created.
     */
    public interface NewOperation extends IndirectOperation {
    }

    /**
     * An operation changing a property of an existing node.
     */
    public interface IndirectEditOperation extends IndirectOperation, EditOperation {
        /**
         * Implemented by the Lombok getter of each class's boolean forced field, which is false
         * unless the builder sets it.
         */
        boolean isForced();
    }

    /**
     * Sets a scalar value or a reference of the node.
     */
    public interface MutatesField extends IndirectOperation {
    }

    /**
     * Changes an arbitrary reference of the node.
     */
    public interface ArbitraryReferenceOperation extends IndirectOperation {
    }

    /**
     * Changes an embedded child node.
     */
    public interface ChildNodeOperation extends IndirectOperation {
    }

    /**
     * Creates an embedded child node of the concrete type, filled by the child operations.
     */
    public interface IndirectProducesNode extends ChildNodeOperation {
        IMmdNode getConcreteType();

        List<NewOperation> getChildOperations();

        /**
         * Implemented by the alias fields below, which are never required, so it may be null.
         */
        @Nullable
        Id getAlias();
    }

    /**
     * Deletes the edited node.
     */
    @Value
    @Builder
    public static class DirectDeleteNode implements DirectEditOperation {
    }

    /**
     * Applies the child operations to the edited node.
     */
    @Value
    @Builder
    public static class DirectUpdateNode implements EditOperation {
        /**
         * Lombok adds childOperation(op) to append one and childOperations(list) to append many;
         * the built list is unmodifiable.
         */
        @Singular
        List<IndirectEditOperation> childOperations;
    }

    /**
     * Sets a scalar value while creating a node. It is only a NewOperation, so it cannot be placed
     * among the child operations of DirectUpdateNode or UpdateNode, which take
     * IndirectEditOperation.
     */
    @Value
    @Builder
    public static class SetValue implements NewOperation, MutatesField {
        @NonNull
        IMmdProperty property;
        /**
         * May be null; no check is made.
         */
        Object value;
    }

    /**
     * Changes a scalar value; without force the old value must match the stored one.
     */
    @Value
    @Builder
    @AllArgsConstructor
    public static class UpdateValue implements IndirectEditOperation, MutatesField {
        /**
         * The generated constructor takes property, forced, oldValue and value in that order. Both
         * values are Object, so swapping them still compiles.
         */
        @NonNull
        IMmdProperty property;
        boolean forced;
        Object oldValue;
        Object value;
    }

    /**
     * Sets a reference while creating a node; like SetValue, it has no old target to compare.
     */
    @Value
    @Builder
    public static class SetReference implements NewOperation, MutatesField {
        @NonNull
        IMmdProperty property;
        Id targetId;
        HistoryChange.HistoryChangeNumber historyChangeNumber;

        /**
         * The referenced id with its history change number; null for no reference.
         */
        @Nullable
        public IdWithHcn getTarget() {
            // A history change number without an id still yields null.
            return targetId == null ? null : IdWithHcn.of(targetId, historyChangeNumber);
        }

        /**
         * Lombok completes this builder. target(...) sets the id and the history change number
         * together, and a null target clears both.
         */
        public static class SetReferenceBuilder {
            public SetReferenceBuilder target(@Nullable IdWithHcn target) {
                return targetId(target == null ? null : target.getId())
                        .historyChangeNumber(target == null ? null : target.getHcn());
            }
        }
    }

    /**
     * Changes a reference; without force the old target must match the stored one.
     */
    @Value
    @Builder
    @AllArgsConstructor
    public static class UpdateReference implements IndirectEditOperation, MutatesField {
        @NonNull
        IMmdProperty property;
        boolean forced;
        Id oldTargetId;
        HistoryChange.HistoryChangeNumber oldHistoryChangeNumber;
        Id targetId;
        HistoryChange.HistoryChangeNumber historyChangeNumber;

        /**
         * The new referenced id with its history change number; null to clear the reference.
         */
        @Nullable
        public IdWithHcn getTarget() {
            return targetId == null ? null : IdWithHcn.of(targetId, historyChangeNumber);
        }

        /**
         * Same pairing as SetReferenceBuilder.target; the old target fields are set one by one.
         */
        public static class UpdateReferenceBuilder {
            public UpdateReferenceBuilder target(@Nullable IdWithHcn target) {
                return targetId(target == null ? null : target.getId())
                        .historyChangeNumber(target == null ? null : target.getHcn());
            }
        }
    }

    /**
     * Both a NewOperation and an IndirectEditOperation, so it is accepted while creating and while
     * editing a node.
     */
    @Value
    @Builder
    public static class SetArbitraryReference implements NewOperation, IndirectEditOperation, ArbitraryReferenceOperation {
        @NonNull
        IMmdProperty property;
        MdNodeCoordinateWithHcn nodeCoordinate;
        boolean forced;
    }

    /**
     * Like SetArbitraryReference, it is accepted both while creating and while editing.
     */
    @Value
    @Builder
    public static class AddArbitraryReference implements NewOperation, IndirectEditOperation, ArbitraryReferenceOperation {
        @NonNull
        IMmdProperty property;
        MdNodeCoordinateWithHcn nodeCoordinate;
        boolean forced;
    }

    /**
     * Only an IndirectEditOperation, so it is accepted only while editing an existing node.
     */
    @Value
    @Builder
    public static class ReplaceArbitraryReference implements IndirectEditOperation, ArbitraryReferenceOperation {
        @NonNull
        IMmdProperty property;
        MdNodeCoordinateWithHcn oldCoordinate;
        MdNodeCoordinateWithHcn newCoordinate;
        boolean forced;
    }

    /**
     * Edit only, like ReplaceArbitraryReference.
     */
    @Value
    @Builder
    public static class DeleteArbitraryReference implements IndirectEditOperation, ArbitraryReferenceOperation {
        @NonNull
        IMmdProperty property;
        MdNodeCoordinateWithHcn oldCoordinate;
        boolean forced;
    }

    /**
     * Creates the single embedded node of a node being created.
     */
    @Value
    @Builder
    public static class SetNode implements NewOperation, IndirectProducesNode {
        @NonNull
        IMmdProperty property;
        @NonNull
        IMmdNode concreteType;
        /**
         * The children are NewOperation because they fill the node being created.
         */
        @Singular
        List<NewOperation> childOperations;
        Id alias;
    }

    /**
     * Adds an embedded node (to an array, or as the single embedded node).
     */
    @Value
    @Builder
    public static class AddNode implements NewOperation, IndirectEditOperation, IndirectProducesNode {
        @NonNull
        IMmdProperty property;
        @NonNull
        IMmdNode concreteType;
        @Singular
        List<NewOperation> childOperations;
        Id alias;
        boolean forced;
    }

    /**
     * Replaces the embedded node with the old id (and history change number) by a new one.
     */
    @Value
    @Builder
    public static class ReplaceNode implements IndirectEditOperation, IndirectProducesNode {
        @NonNull
        IMmdProperty property;
        @NonNull
        IMmdNode concreteType;
        Id oldId;
        HistoryChange.HistoryChangeNumber oldHistoryChangeNumber;
        /**
         * The children are NewOperation because the replacement node is new.
         */
        @Singular
        List<NewOperation> childOperations;
        Id alias;
        boolean forced;
    }

    /**
     * Applies the child operations to the embedded node with the old id (or the single one).
     */
    @Value
    @Builder
    public static class UpdateNode implements IndirectEditOperation, ChildNodeOperation {
        @NonNull
        IMmdProperty property;
        Id oldId;
        /**
         * Unlike the node-producing operations, the children are edit operations, because the node
         * already exists.
         */
        @Singular
        List<IndirectEditOperation> childOperations;
        boolean forced;
    }

    /**
     * Deletes the embedded node with the old id (or the single one).
     */
    @Value
    @Builder
    public static class DeleteNode implements IndirectEditOperation, ChildNodeOperation {
        @NonNull
        IMmdProperty property;
        Id oldId;
        HistoryChange.HistoryChangeNumber oldHistoryChangeNumber;
        boolean forced;
    }
}
