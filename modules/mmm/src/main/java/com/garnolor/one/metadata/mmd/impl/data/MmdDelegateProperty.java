/*
 * Provides a read-only property that stands for a property on another node. initDelegated finds
 * the target, either on the owning node or on the node reached through an object-typed via
 * property. getType then reports the delegate's type in simple form. initTraits is a separate step
 * that builds the trait map and marks the property as neither editable nor comparable. Equality,
 * hash code and string form use only the name.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyDelegateConfig;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdDelegateProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@Getter
@ToString(of = "name")
@RequiredArgsConstructor
@EqualsAndHashCode(of = "name")
public class MmdDelegateProperty implements IMmdDelegateProperty {
    private final String name;
    private final String description;

    private MmdTraits traits;
    /**
     * Fixed to VIEW alone; nothing in this class adds other operations.
     */
    private final Set<OperationName> operations = Set.of(InternalOperations.VIEW);

    private IMmdProperty viaProperty;
    private IMmdProperty delegateProperty;

    @Override
    public PropertyType getType() {
        // Null until initDelegated has set the delegate; otherwise the delegate's type is reduced
        // with asSimple, whether or not a via property was used.
        return delegateProperty != null ? delegateProperty.getType().asSimple() : null;
    }

    public void initDelegated(MmdPropertyDelegateConfig propertyConfig, MmdNode node) {
        IMmdNode targetNode;
        String viaPropertyName = propertyConfig.getViaProperty();
        // A null or empty via name means the delegate is looked up directly on the owning node,
        // and viaProperty is cleared.
        if (viaPropertyName == null || viaPropertyName.isEmpty()) {
            this.viaProperty = null;
            targetNode = node;
        } else {
            this.viaProperty = node.getRequiredProperty(viaPropertyName);
            // The via property's type is taken as an object usage, and checkNotArray runs before
            // its node becomes the lookup target.
            IMmdNodeUsage nodeUsage = viaProperty.getType().asObject();
            nodeUsage.checkNotArray();
            targetNode = nodeUsage.getNode();
        }
        // The delegate name is resolved with getRequiredProperty on whichever node was chosen
        // above.
        this.delegateProperty = targetNode.getRequiredProperty(propertyConfig.getDelegateProperty());
    }

    void initTraits(MmdPropertyConfig propertyConfig, TraitDefinitionContainer traitDefinitionContainer) {
        // Copied into a HashMap so the extra persistence trait can be added below, whatever map
        // the container returns.
        Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> propertyTraits = new HashMap<>(traitDefinitionContainer.createPropertyTraits(this, propertyConfig.getTraits()));
        IMmdProperty.MmdPropertyPersistence mmdPropertyPersistence = new IMmdProperty.MmdPropertyPersistence() {
            @Override
            public boolean editable() {
                return false;
            }

            @Override
            public boolean comparable() {
                return false;
            }
        };

        // Adds the fixed persistence answers to the traits from config before they are wrapped in
        // MmdTraits.
        MmdTraitsUtils.addExtraPropertyTraits(propertyTraits, mmdPropertyPersistence);
        this.traits = new MmdTraits(propertyTraits);
    }
}
