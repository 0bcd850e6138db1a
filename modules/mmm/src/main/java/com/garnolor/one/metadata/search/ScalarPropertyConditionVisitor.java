/*
 * Turns a parsed scalar property condition from the search grammar into a node condition. The
 * entry method branches on the identifier token: system identifiers go through SystemProperty, and
 * plain identifiers are resolved as scalar properties through the TypeTracker. PATH and TYPE
 * become predicates that the tracker applies to its types. Other system properties become a
 * ScalarSystemPropertyCondition, and model properties become a ScalarPropertyCondition. Each
 * right-hand scalar condition is compiled with a fresh ScalarErrorReporter, whose errors are then
 * merged into the caller's NodeErrorReporter.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.antlr.SearchParser;
import com.garnolor.one.metadata.search.error.SearchError;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;

import lombok.RequiredArgsConstructor;

import org.antlr.v4.runtime.tree.TerminalNode;

@RequiredArgsConstructor
class ScalarPropertyConditionVisitor {

    /**
     * Shared compiler for the right-hand scalar condition; it is always given the value type to
     * check literals against.
     */
    private final ScalarConditionVisitor scalarConditionVisitor;

    /**
     * Entry point; propertyAccessType is used only for plain identifiers and is passed through
     * unchanged into the ScalarPropertyCondition.
     */
    Search.NodeCondition scalarPropertyCondition(SearchParser.ScalarPropertyConditionContext scalarPropertyCondition,
                                                 NodeErrorReporter errorReporter, TypeTracker typeTracker,
                                                 Search.PropertyAccessType propertyAccessType) {
        SearchParser.IdentifierContext identifier = scalarPropertyCondition.identifier();
        if (identifier.SYSTEM_IDENTIFIER() != null) {
            return scalarPropertyConditionSystemIdentifier(scalarPropertyCondition, errorReporter, typeTracker, identifier.SYSTEM_IDENTIFIER());
        } else if (identifier.IDENTIFIER() != null) {
            return scalarPropertyConditionIdentifier(scalarPropertyCondition.scalarCondition(), errorReporter, typeTracker, identifier.IDENTIFIER(), propertyAccessType);
        }
        // Reached only when the identifier carries neither a system nor a plain identifier token;
        // the result comes from errorReporter.exhaustive.
        return errorReporter.exhaustive(scalarPropertyCondition);
    }

    private Search.NodeCondition scalarPropertyConditionSystemIdentifier(SearchParser.ScalarPropertyConditionContext scalarPropertyCondition,
                                                                         NodeErrorReporter errorReporter, TypeTracker typeTracker,
                                                                         TerminalNode systemPropertyTerminal) {
        // Names that SystemProperty does not know give an empty Optional and are reported as
        // unsupported, without building any condition.
        Optional<SystemProperty> systemPropertyOpt = SystemProperty.fromIdentifier(systemPropertyTerminal.getText());
        if (systemPropertyOpt.isEmpty()) {
            return errorReporter.unsupportedSystemIdentifier(scalarPropertyCondition, systemPropertyTerminal);
        }

        SystemProperty systemProperty = systemPropertyOpt.get();
        // PATH and TYPE narrow the tracked types instead of producing a property condition, so
        // their scalar condition is turned into a predicate for the tracker.
        if (SystemProperty.PATH.equals(systemProperty)) {
            return typeTracker.filterPath(scalarPropertyCondition, toPredicate(scalarPropertyCondition, errorReporter, SystemProperty.PATH));
        } else if (SystemProperty.TYPE.equals(systemProperty)) {
            return typeTracker.filterType(scalarPropertyCondition, toPredicate(scalarPropertyCondition, errorReporter, SystemProperty.TYPE));
        } else {
            Search.ScalarCondition condition = scalarPropertyConditionSystemProperty(scalarPropertyCondition, errorReporter, systemProperty);
            return new Search.ScalarSystemPropertyCondition(systemProperty, condition);
        }
    }

    /**
     * The element type E is inferred from the call site, which is filterPath or filterType, and
     * the condition is compiled against the system property's own type.
     */
    private <E> Predicate<E> toPredicate(SearchParser.ScalarPropertyConditionContext scalarPropertyCondition,
                                         NodeErrorReporter errorReporter, SystemProperty systemProperty) {
        Search.ScalarCondition condition = scalarPropertyConditionSystemProperty(scalarPropertyCondition, errorReporter, systemProperty);
        return ScalarSearchPredicate.toPredicate(condition);
    }

    private Search.ScalarCondition scalarPropertyConditionSystemProperty(SearchParser.ScalarPropertyConditionContext scalarPropertyCondition,
                                                                         NodeErrorReporter errorReporter, SystemProperty systemProperty) {
        // A fresh reporter per condition keeps these errors apart until they are merged; the merge
        // flag is false here, while model properties use true.
        ScalarErrorReporter scalarErrorReporter = new ScalarErrorReporter();
        Search.ScalarCondition condition = scalarConditionVisitor.scalarCondition(scalarPropertyCondition.scalarCondition(),
                scalarErrorReporter, systemProperty.getType());
        errorReporter.merge(scalarErrorReporter, false);
        return condition;
    }

    private Search.NodeCondition scalarPropertyConditionIdentifier(SearchParser.ScalarConditionContext scalarCondition,
                                                                   NodeErrorReporter errorReporter, TypeTracker typeTracker,
                                                                   TerminalNode propertyTerminal, Search.PropertyAccessType propertyAccessType) {
        // withProperty resolves the terminal as a SCALAR property, and the lambda builds the
        // condition from the resolved property.
        return typeTracker.withProperty(propertyTerminal, IMmdProperty.SCALAR, property -> {
            ScalarErrorReporter scalarErrorReporter = new ScalarErrorReporter();
            Search.ScalarCondition condition = scalarConditionVisitor.scalarCondition(scalarCondition,
                    scalarErrorReporter, property.getType().asSimple());
            errorReporter.merge(scalarErrorReporter, true);
            // Collect errors for this property separately from the errors for other properties.
            Collection<SearchError> modelErrors = scalarErrorReporter.getErrors(true);
            // Only non-empty error sets are recorded against the property in the tracker; the
            // condition is built either way.
            if (!modelErrors.isEmpty()) {
                typeTracker.invalidScalarCondition(property, scalarCondition, modelErrors);
            }

            return new Search.ScalarPropertyCondition(property, condition, propertyAccessType);
        });
    }
}
