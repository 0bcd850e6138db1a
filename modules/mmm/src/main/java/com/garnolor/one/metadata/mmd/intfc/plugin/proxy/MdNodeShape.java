/*
 * Declares what a shaped node proxy offers on top of IMdNodeInfo: identity, concrete type, parent,
 * draft and publish state, and edit operations that create or update the node. The default methods
 * are built from the abstract ones, so implementations supply only the basic answers.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

public interface MdNodeShape extends IMdNodeInfo {

    Id getId();

    IdWithHcn getIdWithHcn();

    IMmdNode getConcreteType();

    EditOperations.AddNode create(IMmdProperty property, Id commitId);

    EditOperations.AddNode create(IMmdProperty property);

    Collection<EditOperations.EditOperation> update();

    IMmdNodeInstance getNodeInstance();

  ChangeType getChangeType();

  /**
   * Putting the constant first makes a null change type give false.
   */
  default boolean isDeleteDraft() {
      return ChangeType.DELETE == getChangeType();
  }
  Id getParentId();

    default MdNodeCoordinate getNodeCoordinate() {
        // The coordinate combines the node instance with the id, so both must be available to the
        // shape.
        return MdNodeCoordinate.of(getNodeInstance(), getId());
    }

    boolean isPublished();

    boolean isHistoric();

    /**
     * Returns a narrow IMdNodeInfo that delegates each call to this shape, so it reflects the
     * shape's current answers while hiding the shape's other members.
     */
    default IMdNodeInfo getNodeInfo() {
        MdNodeShape outer = this;
        return new IMdNodeInfo() {
            @Override
            public Id getId() {
                return outer.getId();
            }

            @Override
            public IMmdNodeInstance getNodeInstance() {
                return outer.getNodeInstance();
            }

            @Override
            public IMmdNode getConcreteType() {
                return outer.getConcreteType();
            }
        };
    }
}
