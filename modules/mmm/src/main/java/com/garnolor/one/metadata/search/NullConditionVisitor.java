/*
 * Builds the node condition for a null check on one property. propertyNull reads whether the check
 * is the equality form, then sends system identifiers to an error. Ordinary identifiers go through
 * TypeTracker.withProperty, which resolves the property, admitting only scalar or single-valued
 * ones, and hands it to a callback that picks the condition class from the property's type.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.antlr.SearchParser;

import lombok.NoArgsConstructor;

import org.antlr.v4.runtime.tree.TerminalNode;

@NoArgsConstructor
class NullConditionVisitor {

    Search.NodeCondition propertyNull(
        SearchParser.PropertyNullContext propertyNull,
        NodeErrorReporter errorReporter,
        TypeTracker typeTracker,
        Search.PropertyAccessType propertyAccessType
    ) {

        // isNull is true only for the EQ_OPERATOR form, and any other form of nullCondition gives
        // false; this flag alone carries the direction of the check into the built condition.
        boolean isNull = isNull(propertyNull.nullCondition());
        var identifier = propertyNull.identifier();

        if (identifier.SYSTEM_IDENTIFIER() != null) {
            return propertyNullSystemIdentifier(propertyNull, errorReporter, identifier.SYSTEM_IDENTIFIER());
        } else if (identifier.IDENTIFIER() != null) {
            return propertyNullIdentifier(typeTracker, isNull, identifier.IDENTIFIER(), propertyAccessType);
        }

        return errorReporter.exhaustive(propertyNull);
    }

    private boolean isNull(
        SearchParser.NullConditionContext nullConditionContext
    ) {
        return nullConditionContext.EQ_OPERATOR() != null;
    }

    private Search.NodeCondition propertyNullSystemIdentifier(
        SearchParser.PropertyNullContext propertyNull,
        NodeErrorReporter errorReporter,
        TerminalNode systemPropertyTerminal
    ) {
        // we currently don't support any system property in null condition, thus return error
        return errorReporter.unsupportedSystemIdentifier(propertyNull, systemPropertyTerminal);
    }

    private Search.NodeCondition propertyNullIdentifier(
        TypeTracker typeTracker,
        boolean isNull,
        TerminalNode propertyTerminal,
        Search.PropertyAccessType propertyAccessType
    ) {
        // Inside the callback, a simple type yields a ScalarPropertyCondition, and an object type
        // that is a reference yields a ReferencePropertyCondition. Any other object type is
        // treated as embedded and yields a SingleEmbeddedPropertyCondition, which is built without
        // the propertyAccessType.
        return typeTracker.withProperty(propertyTerminal, IMmdProperty.SCALAR.or(IMmdProperty.SINGLE), property -> {
                if (property.getType().isSimple()) {
                    return new Search.ScalarPropertyCondition(property, isNull, propertyAccessType);
                } else {
                    var nodeUsage = property.getType().asObject();
                    if (nodeUsage.isReference()) {
                        return new Search.ReferencePropertyCondition(property, isNull, propertyAccessType);
                    } else {
                        return new Search.SingleEmbeddedPropertyCondition(property, isNull);
                    }
                }
            }
        );
    }

}
