/*
 * Adds persistence-derived traits to a node's or property's trait map. Each public method first
 * stores the persistence object under the persistence trait key. It then stores a public API
 * capability under the capability key. That capability comes straight from persistence when the
 * map has no capability yet; otherwise it is the AND of the existing capability and the
 * persistence-based one. The map is mutated in place, so the caller owns it and sees both new
 * entries.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.mmd.impl.data.apicapability.CombiningMmdNodePublicApiCapability;
import com.garnolor.one.metadata.mmd.impl.data.apicapability.CombiningMmdPropertyPublicApiCapability;
import com.garnolor.one.metadata.mmd.impl.data.apicapability.PersistenceBasedMmdNodePublicApiCapability;
import com.garnolor.one.metadata.mmd.impl.data.apicapability.PersistenceBasedMmdPropertyPublicApiCapability;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePublicApiCapability;
import com.garnolor.one.metadata.mmd.intfc.MmdPropertyPublicApiCapability;

import java.util.Map;

import lombok.experimental.UtilityClass;

@UtilityClass
public class MmdTraitsUtils {
    static void addExtraNodeTraits(Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> nodeTraits, MmdNodePersistence nodePersistence) {
        // The persistence entry is put before the capability lookup. The capability key is still
        // read with its old value, because the helper call in the next line's argument runs before
        // that put replaces the entry.
        nodeTraits.put(CoreTraits.PERSISTENCE_TRAIT_NAME, new MmdTraits.TraitPropertiesHolder<>(nodePersistence));
        // Calling this twice on the same map wraps the first combined capability in another
        // combining layer. The flag values stay the same because AND is idempotent, but the
        // nesting grows.
        nodeTraits.put(CoreTraits.NODE_PUBLIC_API_CAPABILITY_TRAIT_NAME, new MmdTraits.TraitPropertiesHolder<>(nodePublicApiCapabilityTrait(nodeTraits, nodePersistence)));
    }

    static void addExtraPropertyTraits(Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> propertyTraits, IMmdProperty.MmdPropertyPersistence mmdPropertyPersistence) {
        propertyTraits.put(CoreTraits.PERSISTENCE_PROPERTY_TRAIT_NAME, new MmdTraits.TraitPropertiesHolder<>(mmdPropertyPersistence));
        propertyTraits.put(CoreTraits.PROPERTY_PUBLIC_API_CAPABILITY_TRAIT_NAME, new MmdTraits.TraitPropertiesHolder<>(propertyPublicApiCapabilityTrait(propertyTraits, mmdPropertyPersistence)));
    }

    /**
     * Existing capability is passed as first and persistence as second, so the combined result is
     * true only when both agree. Example: existing editable() true and persistence editable()
     * false give false.
     */
    private static MmdNodePublicApiCapability nodePublicApiCapabilityTrait(Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> nodeTraits, MmdNodePersistence nodePersistence) {
        MmdNodePublicApiCapability persistenceNodePublicApiCapability = new PersistenceBasedMmdNodePublicApiCapability(nodePersistence);
        // The cast is unchecked. If the map holds a holder of another properties type under this
        // key, the ClassCastException only surfaces when getProperties() is assigned below.
        @SuppressWarnings("unchecked") //code below knows that node trait properties are of that type
        MmdTraits.TraitPropertiesHolder<MmdNodePublicApiCapability> existingApiTrait = (MmdTraits.TraitPropertiesHolder<MmdNodePublicApiCapability>)nodeTraits.get(CoreTraits.NODE_PUBLIC_API_CAPABILITY_TRAIT_NAME);

        // A null from get covers both an absent key and a key mapped to null. Either way, the
        // persistence-based capability is used alone.
        if (existingApiTrait == null) {
            return persistenceNodePublicApiCapability;
        }

        MmdNodePublicApiCapability properties = existingApiTrait.getProperties();
        return new CombiningMmdNodePublicApiCapability(properties, persistenceNodePublicApiCapability);
    }

    /**
     * Mirrors the node variant for properties. When combined, readOnly() is recomputed as the
     * negation of the combined editable() rather than taken from either side's readOnly().
     */
    private static MmdPropertyPublicApiCapability propertyPublicApiCapabilityTrait(Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> propertyTraits, IMmdProperty.MmdPropertyPersistence mmdPropertyPersistence) {
        MmdPropertyPublicApiCapability persistenceNodePublicApiCapability = new PersistenceBasedMmdPropertyPublicApiCapability(mmdPropertyPersistence);
        @SuppressWarnings("unchecked") //code below knows that property trait properties are of that type
        MmdTraits.TraitPropertiesHolder<MmdPropertyPublicApiCapability> existingApiTrait = (MmdTraits.TraitPropertiesHolder<MmdPropertyPublicApiCapability>)propertyTraits.get(CoreTraits.PROPERTY_PUBLIC_API_CAPABILITY_TRAIT_NAME);

        if (existingApiTrait == null) {
            return persistenceNodePublicApiCapability;
        }

        MmdPropertyPublicApiCapability existingApiCapability = existingApiTrait.getProperties();
        return new CombiningMmdPropertyPublicApiCapability(existingApiCapability, persistenceNodePublicApiCapability);
    }
}
