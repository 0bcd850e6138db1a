package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * A decorator for {@link ValueMasking} which allows the masking to be conditional.
 * This masking, besides using anything from the decorated wrapper can also decide whether the masking should be applied at all.
 * <p>
 * This particular implementation applies masking only if one of the node's instances has a parent property
 * with the classification trait.
 *
 */
public final class OnlyClassifiedValueMasking implements ValueMasking {

    private final ValueMasking delegate;

    /**
     * Constructor
     *
     * @param delegate The mask which will be applied.
     */
    public OnlyClassifiedValueMasking(ValueMasking delegate) {
        this.delegate = delegate;
    }

    @Override
    public UnaryOperator<Object> mask(IMmdNodeInstance node, IMmdProperty property) {
        // The check looks at every instance of the node, so a single instance reached through a
        // classified parent property is enough to mask the value for all of them; instances
        // without a parent property are skipped.
        boolean hasClassificationTrait = node.getMmdNodeInstances().stream()
                .map(IMmdNodeInstance::getParentProperty)
                .filter(Objects::nonNull)
                .anyMatch(p -> p.hasTrait(CoreTraits.CLASSIFICATION_TRAIT_NAME));

        // Unclassified nodes get the identity operator rather than null, so callers can always
        // apply the result.
        return hasClassificationTrait ? delegate.mask(node, property) : UnaryOperator.identity();
    }
}
