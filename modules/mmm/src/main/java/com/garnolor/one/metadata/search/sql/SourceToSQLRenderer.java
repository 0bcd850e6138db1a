/*
 * Turns metadata nodes and their properties into SQL fragments for a given table alias. Most
 * methods return SQL strings. getDataField and renderField return jOOQ fields instead.
 * renderInList and renderLiteral return placeholder serializations that carry scalar-typed values.
 * Access type is passed to the property and column renderers, because the column produced for the
 * same property can depend on it.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;

import java.util.Collection;

import org.jooq.Condition;
import org.jooq.Field;

public interface SourceToSQLRenderer {

    String renderSimpleProperty(IMmdNode node, String tableAlias, IMmdProperty simpleProperty, Search.PropertyAccessType accessType);
    String renderReferenceProperty(IMmdNode node, String tableAlias, IMmdProperty simpleProperty, Search.PropertyAccessType accessType);
    /**
     * Unlike renderSimpleProperty, this returns a typed jOOQ field rather than a string, so
     * callers can build further conditions with it.
     */
    Field<?> getDataField(String tableAlias, IMmdNode node, IMmdProperty simpleProperty, Search.PropertyAccessType accessType);
    String renderDraftTypeField(IMmdNode node, String tableAlias, Search.PropertyAccessType accessType);
    String renderChangeTypeField(IMmdNode node, String tableAlias, Search.PropertyAccessType accessType);
    String renderPathTypeField(IMmdNode node, String tableAlias, Search.PropertyAccessType accessType);
    String renderIdColumn(IMmdNode node, String tableAlias, Search.PropertyAccessType accessType);
    String renderBaseIdColumn(IMmdNode node, String tableAlias);
    String renderParentColumn(IMmdNode node, String tableAlias, Search.PropertyAccessType accessType);
    <T> Field<T> renderField(Field<T> field, String tableAlias);
    String renderCondition(Condition condition);

    /**
     * This takes no access type. It renders only from the alias and node.
     */
    String renderAncestorRecursiveDepthField(String tableAlias, IMmdNode node);

    /**
     * The separator goes between the given fields in the concatenation.
     */
    String renderConcat(Field<?>[] fields, String separator);

    <T> MmdSelectPlaceholder.PlaceholderSerialized renderInList(Collection<? extends T> items, ScalarType<T> itemsType);

    <T> MmdSelectPlaceholder.PlaceholderSerialized renderLiteral(T item, ScalarType<T> itemType);
}
