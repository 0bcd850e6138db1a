/*
 * Turns a selected row, seen through RawSelectDataAccessor, into an IMdNode, taking the draft
 * accessor when it can load and the published one otherwise. Every inherited property of the
 * node's concrete type becomes a DbMdProperty: simple values and JSON-stored objects are read from
 * the row right away, while arrays, nested objects and references get lambdas that ask the
 * TraversingSelectorProvider for subnodes by this node's id and effective-from. After each node
 * builder and each property builder is set up, the CompoundRecordExtraLoader may add extra data
 * before build is called. Loaders registered through addRecordExtraLoader are kept in that
 * compound loader and apply to every later load on this instance.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.impl.DbMdNode;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.select.CompoundRecordExtraLoader;
import com.garnolor.one.metadata.db.impl.select.RecordExtraLoader;
import com.garnolor.one.metadata.db.impl.select.RecordMapper;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.jooq.Record;

public class RecordDataLoader {
    /**
     * Holds every loader added via addRecordExtraLoader; it runs for each node and each property,
     * in both draft and published loads.
     */
    private final CompoundRecordExtraLoader compoundExtraLoader = new CompoundRecordExtraLoader();

    /**
     * Loads a node using one of the two sources.
     *
     * @param publishedValuesAccessor Accessor for published data
     * @param draftValuesAccessor     Accessor for draft data, if null or not loadable, will load published
     * @param record                  Root {@link Record} fetching requested node and its subnodes
     * @param traversingSelectorProvider  Provider of selectors for subnodes
     * @return {@link DbMdNode} requested
     */
    public IMdNode loadDraftOrPublished(@Nullable RawSelectDataAccessor publishedValuesAccessor,
                                        @Nullable RawSelectDataAccessor draftValuesAccessor,
                                        Record record,
                                        RecordMapper.TraversingSelectorProvider traversingSelectorProvider) {
        // A null draft accessor, or one whose canLoad is false, falls through to published, so the
        // published accessor must be non-null whenever that happens.
        if (draftValuesAccessor != null && draftValuesAccessor.canLoad()) {
            return loadDraft(draftValuesAccessor, record, traversingSelectorProvider);
        } else {
            return loadPublished(publishedValuesAccessor, record, traversingSelectorProvider);
        }
    }

    /**
     * Loads {@link DbMdNode} from provided published accessor
     *
     * @param publishedValuesAccessor Accessor to get published data for node
     * @param record                  Root {@link Record} with loaded subnodes
     * @param traversingSelectorProvider  Provider of selectors for subnodes
     * @return {@link DbMdNode} requested
     */
    private DbMdNode loadPublished(RawSelectDataAccessor publishedValuesAccessor,
                                   Record record,
                                   RecordMapper.TraversingSelectorProvider traversingSelectorProvider) {
        Id id = publishedValuesAccessor.getId();
        IMmdNode nodeType = publishedValuesAccessor.getConcreteType();
        IMmdNodeInstance mmdNodeInstance = publishedValuesAccessor.getNodeInstance();

        // Published nodes carry an effective range plus from, created and to history changes, but
        // no change type or last change, unlike draft nodes.
        var nodeBuilder = DbMdNode.publishedNode(
                nodeType,
                mmdNodeInstance,
                publishedValuesAccessor.getParentId(),
                id,
                publishedValuesAccessor.getLevelId(),
                publishedValuesAccessor.getParentLevelId(),
                LongHistoryChangeNumber.of(publishedValuesAccessor.getEffectiveFrom()),
                LongHistoryChangeNumber.of(publishedValuesAccessor.getEffectiveTo()),
                publishedValuesAccessor.getFromHistory(),
                publishedValuesAccessor.getCreatedHistory(),
                publishedValuesAccessor.getToHistory(),
                loadProperties(publishedValuesAccessor, record, nodeType, traversingSelectorProvider));
        // Extra loaders run after all properties are built but before the node is built, so they
        // can still change the builder.
        compoundExtraLoader.loadNodeExtra(nodeType, mmdNodeInstance, record, publishedValuesAccessor, nodeBuilder);
        return nodeBuilder.build();
    }

    /**
     * Loads {@link DbMdNode} from provided Draft accessor
     *
     * @param draftDataValuesAccessor Accessor to get Draft data for node
     * @param record                  Root {@link Record} with loaded subnodes
     * @param traversingSelectorProvider  Provider of selectors for subnodes
     * @return {@link DbMdNode} requested
     */
    private DbMdNode loadDraft(RawSelectDataAccessor draftDataValuesAccessor,
                               Record record,
                               RecordMapper.TraversingSelectorProvider traversingSelectorProvider) {
        Id id = draftDataValuesAccessor.getId();
        IMmdNode nodeType = draftDataValuesAccessor.getConcreteType();
        IMmdNodeInstance mmdNodeInstance = draftDataValuesAccessor.getNodeInstance();

        // Draft nodes carry change type and last change instead of an effective range and history
        // changes.
        var nodeBuilder = DbMdNode.draftNode(
                nodeType,
                mmdNodeInstance,
                draftDataValuesAccessor.getParentId(),
                id,
                draftDataValuesAccessor.getLevelId(),
                draftDataValuesAccessor.getParentLevelId(),
                loadProperties(draftDataValuesAccessor, record, nodeType, traversingSelectorProvider),
                draftDataValuesAccessor.getChangeType(),
                draftDataValuesAccessor.getLastChange());
        compoundExtraLoader.loadNodeExtra(nodeType, mmdNodeInstance, record, draftDataValuesAccessor, nodeBuilder);
        return nodeBuilder.build();
    }

    private Map<IMmdProperty, IMdProperty> loadProperties(RawSelectDataAccessor valuesAccessor,
                                                          Record record,
                                                          IMmdNode nodeType,
                                                          RecordMapper.TraversingSelectorProvider traversingSelectorProvider) {
        // The node's own id and effective-from are what the subnode lambdas later query with; the
        // draft accessor implementation in this module returns null effective-from, so draft
        // subnodes are selected with null.
        return setupProperties(valuesAccessor, record, nodeType, traversingSelectorProvider, valuesAccessor.getId(), valuesAccessor.getEffectiveFrom());
    }

    private Map<IMmdProperty, IMdProperty> setupProperties(RawSelectDataAccessor valuesAccessor,
                                                           Record record,
                                                           IMmdNode nodeType,
                                                           RecordMapper.TraversingSelectorProvider traversingSelectorProvider,
                                                           Id id, Long effectiveFrom) {
        // Collectors.toMap throws IllegalStateException if the same property appears twice and
        // NullPointerException if a built property is null.
        return nodeType.getProperties(IMmdNode.PropertySource.INHERITED).collect(Collectors.toMap(property -> property, property -> {
            var propertyBuilder = setupProperty(property, valuesAccessor, traversingSelectorProvider, id, effectiveFrom);
            // Each property builder gets its extra-loader pass before it is built, mirroring the
            // node-level step.
            compoundExtraLoader.loadPropertyExtra(property, record, valuesAccessor, propertyBuilder);
            return propertyBuilder.build();
        }));
    }

    private DbMdProperty.DbMdPropertyBuilder setupProperty(IMmdProperty property,
                                                           RawSelectDataAccessor valuesAccessor,
                                                           RecordMapper.TraversingSelectorProvider traversingSelectorProvider,
                                                           Id id, Long effectiveFrom) {
        PropertyType propertyType = property.getType();
        if (propertyType.isSimple()) {
            Object value;
            // Delegate simple properties get a null value and their data column is never read.
            if (IMmdProperty.DELEGATE.test(property)) {
                value = null;
            } else {
                value = valuesAccessor.dataValue(property);
            }
            return DbMdProperty.simpleProperty(property, value);
        }

        IMmdNodeUsage objectType = propertyType.asObject();
        IMmdNode propertyNode = objectType.getNode();

        // Non-reference objects whose persistence is simply stored sit as JSON in the node's own
        // row, so they are deserialized now instead of being fetched as subnodes.
        if (!objectType.isReference() && propertyNode.getPersistence()
                                               .simplyStored()) {
            if (objectType.isArray()) {
                return DbMdProperty.arrayStoredAsSimpleProperty(property, valuesAccessor.arrayAsSimpleValue(property));
            }
            return DbMdProperty.singleStoredAsSimpleProperty(property, valuesAccessor.objectAsSimpleValue(property));

        }
        // If is array
        if (objectType.isArray()) {
            // The lambda captures this node's id and effective-from so the subnode query later
            // matches this version of the parent.
            return DbMdProperty.listProperty(property, p -> traversingSelectorProvider.list(p, id, effectiveFrom));
        }

        // is complex object or reference
        if (objectType.isReference()) {
            // A reference stores the target id and change number eagerly from the row, while the
            // target node itself is resolved lazily through the single selector.
            return DbMdProperty.referenceProperty(property,
                    valuesAccessor.referenceValue(property),
                    p -> traversingSelectorProvider.single(p, id, effectiveFrom)
            );
        } else {
            return DbMdProperty.singleProperty(property, p -> traversingSelectorProvider.single(p, id, effectiveFrom));
        }
    }

    public void addRecordExtraLoader(RecordExtraLoader recordExtraLoader){
        // Loaders added here apply to nodes loaded afterwards; loads already finished are
        // unaffected.
        compoundExtraLoader.addRecordExtraLoader(recordExtraLoader);
    }

}
