/*
 * Declares the factory that template code uses to obtain placeholder objects for parts of an AQ
 * query. These cover scalar and reference properties, full-text matches, change, path, id, base
 * id, parent, ancestor-depth and draft type columns, and literal values. Many methods take the
 * node type, an id string and an access type, and each returns an MmdSelectPlaceholder, mostly a
 * specific subtype, that a provider later renders into SQL. In this package's select creators, one
 * object serves as both this creator and the value provider.
 */
package com.garnolor.one.metadata.search.sql.template;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;

import java.util.Collection;

/**
 * Creates placeholders for AQL processing.
 */
public interface TemplatePlaceholderObjectsCreator {

    MmdSelectPlaceholder.SimplePropertyPlaceholder renderSimpleProperty(IMmdNode scalarHolderType,
                                                                        String valueNodeId,
                                                                        IMmdProperty property, Search.PropertyAccessType accessType);

    MmdSelectPlaceholder.ReferencePropertyPlaceholder renderReferenceProperty(IMmdNode scalarHolderType,
                                                                              String nodeId,
                                                                              IMmdProperty property,
                                                                              Search.PropertyAccessType accessType);

    /**
     * Unlike the column methods, full-text takes an alias and the search text instead of a node
     * id.
     */
    MmdSelectPlaceholder.FulltextPlaceholder getFulltext(final String alias,
                                                         final IMmdNode type,
                                                         final Search.PropertyAccessType accessType,
                                                         final String text);

    MmdSelectPlaceholder.ChangePlaceholder renderChangeTypeField(IMmdNode scalarHolderType, String nodeId,
                                                                 Search.PropertyAccessType accessType);

    MmdSelectPlaceholder.PathPlaceholder renderPathTypeField(IMmdNode scalarHolderType, String nodeId, Search.PropertyAccessType accessType);

    MmdSelectPlaceholder.IdPlaceholder renderIdColumn(IMmdNode type, String nodeId, Search.PropertyAccessType accessType);

    MmdSelectPlaceholder.BaseIdPlaceholder renderBaseIdColumn(IMmdNode type, String nodeId);

    MmdSelectPlaceholder.ParentIdPlaceholder renderParentColumn(IMmdNode type, String nodeId, Search.PropertyAccessType accessType);

    /**
     * Takes the id first and the type second, the reverse of the other column methods, and has no
     * access type.
     */
    MmdSelectPlaceholder.AncestorRecursiveDepthPlaceholder renderAncestorRecursiveDepthField(
            String nodeId, IMmdNode nodeType);

    <T> MmdSelectPlaceholder.ListValuesPlaceholder<T> renderLiteralValues(final Collection<? extends T> values,
                                                                        final ScalarType<T> scalarType);

    <T> MmdSelectPlaceholder.LiteralValuePlaceholder<T> renderLiteral(final T value, final ScalarType<T> scalarType);

    /**
     * Returns the general MmdSelectPlaceholder type rather than a specific subtype, and its
     * access-type argument is named draftType.
     */
    MmdSelectPlaceholder renderDraftTypeColumn(final IMmdNode node, String nodeId, final Search.PropertyAccessType draftType);

}
