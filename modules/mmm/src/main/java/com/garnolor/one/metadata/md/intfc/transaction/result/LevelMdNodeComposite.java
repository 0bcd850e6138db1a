/*
 * Attaches parent level data to an existing metadata node without copying it: the three
 * parent-level accessors forward to parentLevelResult and every node accessor forwards to node.
 * Nothing is cached, so each call reflects whatever the wrapped objects return at that moment.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.PermissionsContainer;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Equality and hash code use only node, so two composites wrapping the same node with different
 * parent level results compare equal and collapse to one entry in a set.
 */
@AllArgsConstructor
@EqualsAndHashCode(of = "node")
public class LevelMdNodeComposite implements LevelMdNode {
    private final IMdNode node;
    /**
     * Checked by the generated constructor, which throws NullPointerException on null; node has no
     * such check.
     */
    @NonNull
    private final ParentLevelResult parentLevelResult;

    /**
     * Level data comes from the attached result, not from the node.
     */
    @Override
    public ParentLevelTable getTable() {
        return parentLevelResult.getTable();
    }

    @Override
    public ParentLevelMemoryTable ids() {
        return parentLevelResult.ids();
    }

    @Nonnull
    @Override
    public StoredInterpretation getStoredInterpretation() {
        return parentLevelResult.getStoredInterpretation();
    }

    /**
     * From here on, each method returns the wrapped node's value unchanged.
     */
    @Override
    public PermissionsContainer getPermissions() {
        return node.getPermissions();
    }

    @Override
    public Collection<? extends IMdProperty> getProperties() {
        return node.getProperties();
    }

    @Override
    public IMdProperty getProperty(IMmdProperty property) {
        return node.getProperty(property);
    }

    @Override
    public PolicyNodeContainer getPolicies() {
        return node.getPolicies();
    }

    /**
     * The level ids come from the node itself, independent of the attached parentLevelResult, so
     * the two are never checked against each other.
     */
    @Override
    public LevelId getParentLevelId() {
        return node.getParentLevelId();
    }

    @Override
    public LevelId getLevelId() {
        return node.getLevelId();
    }

    @Override
    public Id getId() {
        return node.getId();
    }

    @Override
    public IMmdNodeInstance getNodeInstance() {
        return node.getNodeInstance();
    }

    @Override
    public IMmdNode getConcreteType() {
        return node.getConcreteType();
    }

    @Override
    public Id getParentId() {
        return node.getParentId();
    }

    @Override
    public HistoryChange getFrom() {
        return node.getFrom();
    }

    @Override
    public HistoryChange getTo() {
        return node.getTo();
    }

    @Override
    public HistoryChange getCreated() {
        return node.getCreated();
    }

    @Override
    public ChangeType getChangeType() {
        return node.getChangeType();
    }

    @Override
    public Change getLastChange() {
        return node.getLastChange();
    }
}
