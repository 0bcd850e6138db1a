/*
 * Masks the properties of one metadata node that carry the data masking trait. mask(policies)
 * builds a per-property operator and hands it to MaskedMdNode along with a MASK policy container.
 * Properties with the trait get a masking function from one of two ValueMasking instances. Which
 * one is used depends on whether this node's concrete type is simply stored. Object properties
 * whose target node is simply stored are wrapped so that their nested nodes are masked by a new
 * TraitBasedMasking with the same maskers and policies.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.MdPropertySimplyStored;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyEnforcementMode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.Set;
import java.util.function.UnaryOperator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supports masking of properties with data masking trait on them.
 */
public final class TraitBasedMasking implements Masking {

    private static final Logger log = LoggerFactory.getLogger(TraitBasedMasking.class);

    private final IMdNode node;
    private final ValueMasking valueMasking;
    /**
     * Used instead of valueMasking when this node's own concrete type is simply stored.
     */
    private final ValueMasking simplyStoredValueMasking;

    /**
     * @param node node to mask
     */
    public TraitBasedMasking(IMdNode node) {
        // Defaults to NullingValueMasking.INSTANCE for regular properties.
        this(node, NullingValueMasking.INSTANCE);
    }

    /**
     * @param node         node to mask
     * @param valueMasking masking execution for regular types
     */
    public TraitBasedMasking(IMdNode node, ValueMasking valueMasking) {
        // The simply stored masker defaults to the regular one wrapped in
        // OnlyClassifiedValueMasking.
        this(node, valueMasking, new OnlyClassifiedValueMasking(valueMasking));
    }

    /**
     * @param node                    node to mask
     * @param valueMasking            masking execution for regular types
     * @param simplyStoredValueMasking masking execution for simply stored types
     */
    public TraitBasedMasking(IMdNode node, ValueMasking valueMasking, ValueMasking simplyStoredValueMasking) {
        this.node = node;
        this.valueMasking = valueMasking;
        this.simplyStoredValueMasking = simplyStoredValueMasking;
    }

    @Override
    public MaskedMdNode mask(Set<String> policies) {
        // MaskedMdNode applies this operator to the node's properties; the trait check in
        // getMaskedMdProperty runs for every property type.
        UnaryOperator<IMdProperty> operator = (iMdProperty) -> {
            final IMmdProperty propertyMmd = iMdProperty.getMmd();
            final PropertyType propertyType = propertyMmd.getType();
            final IMdProperty maskedMdProperty = getMaskedMdProperty(iMdProperty);
            if (propertyType.isSimple()) {
                return maskedMdProperty;
            } else {
                final IMmdNode targetNode = propertyType.asObject().getNode();
                if (targetNode.getPersistence().simplyStored()) {
                    // Nested simply stored nodes are masked recursively, so the trait is honoured
                    // at every nesting depth and the same policies are recorded on each level.
                    UnaryOperator<IMdNode> nodeWrapper = n -> new TraitBasedMasking(n, valueMasking, simplyStoredValueMasking).mask(policies);
                    return new MaskedSimpleProperty((MdPropertySimplyStored) iMdProperty, getMaskedMdProperty(iMdProperty), nodeWrapper);
                }
                // for all other object types we do nothing
                return maskedMdProperty;
            }
        };
        return new MaskedMdNode(node, operator, new PolicyNodeContainer(PolicyEnforcementMode.MASK, policies));
    }

    private IMdProperty getMaskedMdProperty(IMdProperty iMdProperty) {
        final IMmdProperty propertyMmd = iMdProperty.getMmd();
        if (propertyMmd.hasTrait(CoreTraits.DATAMASKING_TRAIT_NAME)) {
            // The warning does not stop masking; the property is still wrapped below.
            if (propertyMmd.getType().isObject()) {
                // inner objects are not supported
                log.warn("Property {} of type {} cannot be masked. Data masking trait is supported only on simple properties", propertyMmd.getName(), propertyMmd.getType());
            }
            // The masker is picked by the enclosing node's persistence, not by the property's
            // type.
            if (node.getConcreteType().getPersistence().simplyStored()) {
                return new MaskedMdProperty(iMdProperty, simplyStoredValueMasking.mask(node.getNodeInstance(), iMdProperty.getMmd()));
            } else {
                return new MaskedMdProperty(iMdProperty, valueMasking.mask(node.getNodeInstance(), iMdProperty.getMmd()));
            }
        } else {
            return iMdProperty;
        }
    }
}
