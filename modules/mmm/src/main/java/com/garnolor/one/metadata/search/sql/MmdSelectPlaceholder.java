/*
 * Describes pieces of an SQL query over MMD nodes as placeholder objects that carry both a
 * readable text form and the data needed to render real SQL. A caller serializes a placeholder by
 * handing it a Visitor: the placeholder calls back the visitor method for its own class, and the
 * visitor returns a PlaceholderSerialized holding an SQL fragment and its ordered variables. The
 * two subselect placeholders refuse the plain Visitor, and each accepts only its own extended
 * visitor through visitSelect or visitCompare. Every other placeholder reaches those extended
 * visitors through the default methods that fall back to visit. PlaceholderSelector works out,
 * once at creation, which version of data a node type request needs by walking up the parent chain
 * of its Source.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.aq2sql.source.ArraySource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.CompareSelectSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.FilterableSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.PropertySource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.SelectSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.SelectSourceSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.Source;

import java.beans.ConstructorProperties;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.Value;

/**
 * Placeholders for parts of an MMD query, serialized either with the simple {@link Visitor}
 * or by double-dispatch through the extended visitor interfaces.
 * <p>
 * The default methods {@link #visitCompare(CompareVisitor)} and {@link #visitSelect(SelectVisitor)}
 * fall back to {@link #visit(Visitor)} unless a sub-class handles them itself.
 */
public interface MmdSelectPlaceholder {

    /**
     * Text placeholder of this query part.
     *
     * @return text placeholder
     */
    String getPlaceholder();

    /**
     * Serializes this placeholder by calling the one Visitor method meant for its class and
     * returning that result. The select and compare-select placeholders throw here instead,
     * because the plain Visitor has no method for them.
     */
    PlaceholderSerialized visit(Visitor visitor);

    /**
     * Purely for chaining by {@link CompareVisitor}
     */
    default PlaceholderSerialized visitCompare(CompareVisitor visitor) {
        // Because CompareVisitor extends Visitor, an ordinary placeholder reaches the compare
        // visitor through its plain visit method. Only CompareSelectSourcePlaceholder overrides
        // this to call visitCompareSelectSource; a SelectSourcePlaceholder passed here falls
        // through to visit and throws IllegalStateException.
        return visit(visitor);
    }

    /**
     * Purely for chaining by {@link SelectVisitor}
     */
    default PlaceholderSerialized visitSelect(SelectVisitor visitor) {
        // Mirrors visitCompare: only SelectSourcePlaceholder overrides this, and a
        // CompareSelectSourcePlaceholder passed here falls through to visit and throws
        // IllegalStateException.
        return visit(visitor);
    }

    /**
     * Visitor serializing placeholders into SQL fragments with their variables in {@link PlaceholderSerialized}.
     * The variables must be passed in the same order as their placeholders appear in the fragment.
     */
    interface Visitor {

        /**
         * Each visit method of a placeholder picks one of these by its own class, so a new
         * placeholder class needs a new method here, which every implementation of Visitor must
         * then provide.
         */
        PlaceholderSerialized visitTypeRequest(MmdSelectPlaceholder.TypeRequestPlaceholder poh);

        PlaceholderSerialized visitParentId(MmdSelectPlaceholder.ParentIdPlaceholder poh);

        PlaceholderSerialized visitRecursiveDepthPlaceholder(MmdSelectPlaceholder.AncestorRecursiveDepthPlaceholder poh);

        PlaceholderSerialized visitBaseId(MmdSelectPlaceholder.BaseIdPlaceholder poh);

        PlaceholderSerialized visitId(MmdSelectPlaceholder.IdPlaceholder poh);

        PlaceholderSerialized visitAncestorLevel(MmdSelectPlaceholder.AncestorLevelPlaceholder poh);

        PlaceholderSerialized visitJoinCondition(MmdSelectPlaceholder.JoinConditionPlaceholder poh);

        PlaceholderSerialized visitAggregationSourceColumnIds(MmdSelectPlaceholder.AggregationSourceColumnIdsPlaceholder poh);

        PlaceholderSerialized visitSimpleProperty(MmdSelectPlaceholder.SimplePropertyPlaceholder poh);

        PlaceholderSerialized visitFulltext(MmdSelectPlaceholder.FulltextPlaceholder poh);

        PlaceholderSerialized visitReferenceProperty(MmdSelectPlaceholder.ReferencePropertyPlaceholder poh);

        PlaceholderSerialized visitDraftType(MmdSelectPlaceholder.DraftTypePlaceholder poh);

        PlaceholderSerialized visitChange(MmdSelectPlaceholder.ChangePlaceholder poh);

        PlaceholderSerialized visitPath(MmdSelectPlaceholder.PathPlaceholder poh);

        <T> PlaceholderSerialized visitListValues(MmdSelectPlaceholder.ListValuesPlaceholder<T> poh);

        <T> PlaceholderSerialized visitLiteral(MmdSelectPlaceholder.LiteralValuePlaceholder<T> poh);
    }

    /**
     * Visitor that additionally handles {@link CompareSelectSourcePlaceholder}.
     */
    interface CompareVisitor extends Visitor {
        /**
         * Reached only through CompareSelectSourcePlaceholder.visitCompare, since the plain visit
         * of that class throws.
         */
        PlaceholderSerialized visitCompareSelectSource(CompareSelectSourcePlaceholder poh);
    }

    /**
     * Visitor that additionally handles {@link SelectSourcePlaceholder}.
     */
    interface SelectVisitor extends Visitor {
        /**
         * Reached only through SelectSourcePlaceholder.visitSelect, since the plain visit of that
         * class throws.
         */
        PlaceholderSerialized visitSelectSource(SelectSourcePlaceholder poh);
    }

    /**
     * Helper structured MMD placeholder
     *
     * @param selector
     *      context/type information about requested data with {@link MmdSelectPlaceholder.PlaceholderSelector}
     * @param source
     *      related source relevant for the current {@link #selector}
     */
    @Value
    class TypeRequestPlaceholder implements MmdSelectPlaceholder, MmdSourcePlaceholder<Source> {
        /**
         * Holds the type, version and stored-source data computed by PlaceholderSelector.of.
         */
        PlaceholderSelector selector;
        Source source;

        @Override
        public String getPlaceholder() {
            // Uses the name of the root super node of the requested type rather than the type
            // itself, so two requested types sharing one root give the same text; a root named
            // Term yields $node$Term$.
            return "$node$" + selector.getType().getRootSuperNode().getName() + "$";
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitTypeRequest(this);
        }
    }

    /**
     * MMD query placeholder data structure for node type selection.
     */
    @Value
    class PlaceholderSelector {
        TypeRequest type;
        /**
         * Nearest ancestor of the source accepted by findFirstSourceChangingToStored, or null when
         * the walk found none.
         */
        Source storedReferencingSource;
        VersionRequirement version;
        StoredInterpretation storedInterpretation;
        Collection<IMmdProperty> usedScalarProperties;

        /**
         * Precedence: the workaround flag forces DRAFT_OR_PUBLISHED; otherwise a found stored
         * source forces STORED; otherwise the version of the root source is used. The walk for the
         * stored source runs in every case, so storedReferencingSource can be set even when the
         * flag is on.
         */
        public static PlaceholderSelector of(TypeRequest type, Source source, boolean workaroundSwitchAwayFromStored,
                                             Collection<IMmdProperty> usedScalarProperties) {
            final Source firstSourceChangingToStored = findFirstSourceChangingToStored(source);
            final VersionRequirement version;
            if (workaroundSwitchAwayFromStored) {
                version = VersionType.DRAFT_OR_PUBLISHED;
            } else {
                // For example, with no ancestor accepted and a root requiring DRAFT_OR_PUBLISHED,
                // version becomes DRAFT_OR_PUBLISHED; once any ancestor is accepted it becomes
                // STORED, whatever the root asks for.
                version = firstSourceChangingToStored == null ? getTopSourceVersion(source)
                        : VersionType.STORED;
            }
            // Built the same way for every selector, whatever the inputs.
            StoredInterpretation storedInterpretation = new StoredInterpretation(StoredInterpretation.StoredNullInterpretation.DRAFT_OR_PUBLISHED, null);
            return new PlaceholderSelector(type, firstSourceChangingToStored, version, storedInterpretation, usedScalarProperties);
        }

        private static VersionRequirement getTopSourceVersion(Source source) {
            // Walks up to the ancestor whose parent is null, which is the root, and reads its
            // version requirement. The given source must have at least one parent and the root
            // must be a SelectSourceSource. With no parent, the walk returns null and
            // getVersionRequirement throws NullPointerException; any other root type throws
            // ClassCastException.
            return ((SelectSourceSource) walkToRootSource(source, s -> s.getParentSource() == null)).getVersionRequirement();
        }

        /**
         * Returns the first ancestor, nearest first, for which test holds, or null after passing
         * the root; a source with no parent returns null without calling test.
         */
        private static Source walkToRootSource(Source source, Predicate<Source> test) {
            Source parentSource = source; // testing starts at the parent, the source itself is never tested
            // The assignment inside the condition moves up one level before each test and ends the
            // loop at the root's null parent.
            while ((parentSource = parentSource.getParentSource()) != null) {
                if (test.test(parentSource)) {
                    return parentSource;
                }
            }
            return null;
        }

        private static Source findFirstSourceChangingToStored(Source source) {
            // Returns the nearest ancestor for which one of the two checks below holds, or null
            // when none does.
            return walkToRootSource(source, parentSource -> {
                // Pattern matching binds selectSourceSource only when the type test succeeds, so
                // other source kinds go on to the next check.
                if (parentSource instanceof SelectSourceSource selectSourceSource
                        && selectSourceSource.getVersionRequirement().equals(VersionType.STORED)) {
                    return true;
                }
                if (source instanceof PropertySource propertySource
                        && propertySource.getProperty().getType().asObject().isReference()) {
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Helper structured MMD placeholder for a select, serialized only by {@link SelectVisitor}.
     *
     * @param select
     *      select to be serialized in SQL instead of the source
     * @param source
     *      source related to the select
     */
    @Value
    class SelectSourcePlaceholder implements MmdSelectPlaceholder, MmdSourcePlaceholder<Source> {
        SelectSource select;
        FilterableSource source;

        @Override
        public String getPlaceholder() {
            // Same text as CompareSelectSourcePlaceholder and with no alias or type name, so the
            // text alone does not tell the two apart.
            return "$select$$";
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            // Only a SelectVisitor through visitSelect can serialize this class; visit, and the
            // default visitCompare that falls back to it, both throw.
            throw new IllegalStateException(); // not allowed
        }

        @Override
        public PlaceholderSerialized visitSelect(SelectVisitor visitor) {
            return visitor.visitSelectSource(this);
        }
    }

    /**
     * Helper structured MMD placeholder for a compare select, serialized only by {@link CompareVisitor}.
     *
     * @param select
     *      select related to {@link #source}
     * @param source
     *      source related to the select
     */
    @Value
    class CompareSelectSourcePlaceholder implements MmdSelectPlaceholder, MmdSourcePlaceholder<Source> {
        CompareSelectSource select;
        FilterableSource source;

        @Override
        public String getPlaceholder() {
            return "$select$$";
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            // Only a CompareVisitor through visitCompare can serialize this class; visit, and the
            // default visitSelect that falls back to it, both throw.
            throw new IllegalStateException(); // not allowed
        }

        @Override
        public PlaceholderSerialized visitCompare(CompareVisitor visitor) {
            return visitor.visitCompareSelectSource(this);
        }
    }

    /**
     * Helper structured MMD placeholder for an ancestor level.
     *
     * @param node
     *      node of the ancestor level
     * @param source
     *      source related to the {@link #node}
     */
    @Value
    class AncestorLevelPlaceholder implements MmdSelectPlaceholder, MmdSourcePlaceholder<Source> {
        IMmdNode node;
        Source source;

        @Override
        public String getPlaceholder() {
            // For a node named Folder the text is $ancestor-level$Folder$.
            return "$ancestor-level$" + node.getName() + "$";
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitAncestorLevel(this);
        }
    }

    /**
     * Joins a source under alias to its parent source under parentAlias; the text embeds the
     * placeholder texts of both sources.
     */
    @Value
    class JoinConditionPlaceholder implements MmdSelectPlaceholder, MmdSourcePlaceholder<Source> {
        Source source;
        String alias;
        Source parentSource;
        String parentAlias;

        @Override
        public String getPlaceholder() {
            // With alias t1 over a source whose placeholder text is $node$A$, and parentAlias t0
            // over $node$B$, this gives $t1($node$A$) join to parent t0($node$B$)$.
            // createPlaceholder is called on both sources on every call.
            return String.format("$%s(%s) join to parent %s(%s)$",
                    alias, source.createPlaceholder().getPlaceholder(),
                    parentAlias, parentSource.createPlaceholder().getPlaceholder());
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitJoinCondition(this);
        }
    }

    /**
     * Placeholder for the source IDs of an aggregation array source.
     */
    @Value
    class AggregationSourceColumnIdsPlaceholder implements MmdSelectPlaceholder, MmdSourcePlaceholder<ArraySource> {
        ArraySource source;
        String alias;

        @Override
        public String getPlaceholder() {
            // Alias a2 over a source whose placeholder text is X gives $source ids of a2(X)$;
            // createPlaceholder is called on the array source on every call.
            return String.format("$source ids of %s(%s)$", alias, source.createPlaceholder().getPlaceholder());
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitAggregationSourceColumnIds(this);
        }
    }

    /**
     * Placeholder for one scalar property read under a table alias; the node and access type go
     * only to the visitor and are not used in the text.
     */
    @Value
    class SimplePropertyPlaceholder implements MmdSelectPlaceholder {
        IMmdNode mmdNode;
        String alias;
        IMmdProperty property;
        Search.PropertyAccessType propertyAccessType;

        @Override
        public String getPlaceholder() {
            // Alias t0 and property title give t0.title. ReferencePropertyPlaceholder builds the
            // same text, so only the class decides which visitor method serializes it.
            return String.format("%s.%s", alias, property.getName());
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitSimpleProperty(this);
        }
    }

    /**
     * Placeholder for the fulltext value of a node under an alias; separator goes only to the
     * visitor, since the text ignores it.
     */
    @Value
    class FulltextPlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;
        Search.PropertyAccessType propertyAccessType;
        String separator;

        @Override
        public String getPlaceholder() {
            return String.format("%s.fulltext", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitFulltext(this);
        }
    }

    @Value
    class ReferencePropertyPlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;
        IMmdProperty property;
        Search.PropertyAccessType propertyAccessType;

        @Override
        public String getPlaceholder() {
            return String.format("%s.%s", alias, property.getName());
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitReferenceProperty(this);
        }
    }

    @Value
    class DraftTypePlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;
        Search.PropertyAccessType propertyAccessType;

        @Override
        public String getPlaceholder() {
            // Like ChangePlaceholder, PathPlaceholder, IdPlaceholder and ParentIdPlaceholder, the
            // text is the alias plus a fixed suffix; alias t0 gives t0.draft_type.
            return String.format("%s.draft_type", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitDraftType(this);
        }
    }

    @Value
    class ChangePlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;
        Search.PropertyAccessType propertyAccessType;

        @Override
        public String getPlaceholder() {
            return String.format("%s.change", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitChange(this);
        }
    }

    @Value
    class PathPlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;
        Search.PropertyAccessType propertyAccessType;

        @Override
        public String getPlaceholder() {
            return String.format("%s.path", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitPath(this);
        }
    }

    @Value
    class IdPlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;
        Search.PropertyAccessType propertyAccessType;

        @Override
        public String getPlaceholder() {
            return String.format("%s.id", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitId(this);
        }
    }

    /**
     * Unlike IdPlaceholder, this has no property access type, so its visitor gets only the alias
     * and node.
     */
    @Value
    class BaseIdPlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;

        @Override
        public String getPlaceholder() {
            return String.format("%s.base_id", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitBaseId(this);
        }
    }

    @Value
    class ParentIdPlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;
        Search.PropertyAccessType propertyAccessType;

        @Override
        public String getPlaceholder() {
            return String.format("%s.parent_id", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitParentId(this);
        }
    }

    /**
     * Like BaseIdPlaceholder, this has no property access type; alias r gives r.depth.
     */
    @Value
    class AncestorRecursiveDepthPlaceholder implements MmdSelectPlaceholder {
        String alias;
        IMmdNode mmdNode;

        @Override
        public String getPlaceholder() {
            return String.format("%s.depth", alias);
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitRecursiveDepthPlaceholder(this);
        }
    }

    /**
     * Helper structured MMD placeholder for source type
     *
     * @param <S>
     *      type of the source
     */
    interface MmdSourcePlaceholder<S extends Source> {
        S getSource();
    }

    /**
     * Holds one literal together with its scalar type for the visitor.
     */
    @Value
    class LiteralValuePlaceholder<T> implements MmdSelectPlaceholder {
        T literal;
        ScalarType<T> scalarType;

        @Override
        public String getPlaceholder() {
            // Objects.toString turns a null literal into the text null, so building the text does
            // not fail on null; the format call adds nothing to that string.
            return String.format("%s", Objects.toString(literal));
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitLiteral(this);
        }
    }

    @Value
    class ListValuesPlaceholder<T> implements MmdSelectPlaceholder {
        Collection<? extends T> literalValues;
        ScalarType<T> scalarType;

        @Override
        public String getPlaceholder() {
            // An empty collection gives <empty list>; otherwise the elements are joined with
            // commas and no spaces, so 1 and 2 give 1,2 and a null element gives null. A null
            // collection throws NullPointerException.
            return literalValues.isEmpty() ? "<empty list>" :
                    literalValues.stream().map(Objects::toString).collect(Collectors.joining(","));
        }

        @Override
        public PlaceholderSerialized visit(Visitor visitor) {
            return visitor.visitListValues(this);
        }
    }

    /**
     * Serialized SQL fragment together with the variables it uses.
     */
    @Value
    class PlaceholderSerialized {
        /**
         * A null or empty varargs array gives an immutable empty List. Any other array is wrapped
         * by Arrays.asList, a fixed-size list backed by that same array, so later writes to the
         * array show in variables. Passing (Object) null gives a one-element list holding null.
         */
        public PlaceholderSerialized(String sqlFragment, Object... values) {
            this.sqlFragment = sqlFragment;
            this.variables = values == null || values.length == 0
                    ? List.of() : Arrays.asList(values);
        }

        public PlaceholderSerialized(String sqlFragment, Collection<Object> values) {
            // The collection is first copied into a new array, so variables does not follow later
            // changes to it; a null collection throws NullPointerException. Only an argument
            // declared as Collection<Object> picks this constructor; a Collection<String> matches
            // the varargs one and becomes a single variable holding the whole collection.
            this(sqlFragment, values.toArray(Object[]::new));
        }

        /**
         * Part of full query, typically usable in conditions, expression,
         * name should be escaped, values with placeholders (the question marks),
         * complex expressions should be in parentheses.
         */
        String sqlFragment;
        /** Ordered collection of variables fitting the placeholders. */
        Collection<Object> variables;
    }
}
