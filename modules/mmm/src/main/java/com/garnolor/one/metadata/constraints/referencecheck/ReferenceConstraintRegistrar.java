/*
 * Defines the "REFERENCED_NODE_EXISTS" constraint through two registrations. As a compound
 * constraint, it gets a plain GraphQL type and a property validator that claims no property, so
 * the validator is never chosen. As an implicit constraint, a provider attaches one shared
 * constraint definition to every property whose type is an object reference. Both registrations
 * use the same CONSTRAINT_TYPE key, so the implicit definitions line up with the registered
 * compound type.
 */
package com.garnolor.one.metadata.constraints.referencecheck;

import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintDefinitionsProvider;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintFactoryRegistry;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

@Slf4j
@Extension
@Component
public class ReferenceConstraintRegistrar implements CompoundConstraintRegistrar, ImplicitConstraintFactoryRegistrar {
    private static final String CONSTRAINT_TYPE = "REFERENCED_NODE_EXISTS";
    private static final String GQL_TYPE_NAME = "ReferencedNodeExistsConstraint";
    private static final String MESSAGE = "Referenced object does not exist";
    /**
     * One shared definition is reused for all reference properties. Both the type and the name are
     * CONSTRAINT_TYPE, the message is MESSAGE, and the last two arguments are null.
     */
    private static final MmdConstraintDefinition REFERENCE_CONSTRAINT_DEF =
            new MmdConstraintDefinition(CONSTRAINT_TYPE, CONSTRAINT_TYPE, MESSAGE, null, null);

    @Override
    public void registerConstraint(CompoundConstraintRegistry registry) {
        // Unlike interval or regexp, no properties factory or object type is given, only a GraphQL
        // type name.
        registry.registerConstraint(newConstraintOfType(CONSTRAINT_TYPE)
                // dummy property validator: supports no property and always succeeds
                .withPropertyValidator(createDummyValidator())
                .withGraphQLType(GQL_TYPE_NAME)
                .build());
    }

    /**
     * Because supports returns false for every property, validate is never selected, and it
     * succeeds if it is called anyway.
     */
    private PropertyValidator createDummyValidator() {
        return new PropertyValidator() {
            @Override
            public ValidationResult validate(IMmdNode mmdNode, IMdPropertiesContainer mdNode, IMmdProperty property, MmdConstraintDefinition constraintDefinition, MdReadOnlyTransaction tx) {
                return ValidationResult.success();
            }

            @Override
            public boolean supports(IMmdProperty property) {
                return false;
            }
        };
    }

    @Override
    public void registerImplicitConstraint(ImplicitConstraintFactoryRegistry registry) {
        // The provider is asked per property which implicit constraints apply, and it reports the
        // full set of types it can produce.
        registry.registerImplicitConstraint(new ImplicitConstraintDefinitionsProvider() {
            @Override
            public List<MmdConstraintDefinition> forProperty(IMmdProperty property) {
                // A property whose type is an object marked as a reference gets a one-element list
                // with REFERENCE_CONSTRAINT_DEF. Scalars and non-reference objects get an empty
                // list.
                if (isReference(property)) {
                    return Collections.singletonList(REFERENCE_CONSTRAINT_DEF);
                }
                return Collections.emptyList();
            }

            private boolean isReference(IMmdProperty property) {
                // isObject is checked first, so asObject is called only on object types.
                return property.getType().isObject() && property.getType().asObject().isReference();
            }

            @Override
            public Set<String> getAllProvidedConstraintTypes() {
                // This must match the only type forProperty ever returns.
                return Collections.singleton(CONSTRAINT_TYPE);
            }
        });
    }
}
