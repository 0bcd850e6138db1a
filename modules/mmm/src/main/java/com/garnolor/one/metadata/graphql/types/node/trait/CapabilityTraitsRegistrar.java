/*
 * Registers four capability traits, two on nodes and two on properties, together with the GraphQL
 * types that expose them. For each trait, registerTrait first binds the trait name to the class of
 * its properties. It then attaches a GraphQL type definition whose extension object turns those
 * properties into fields. registerTypes adds the two shared result types that several node fields
 * return. The nested extension classes keep no state. Each field reads the TraitDTO from the
 * GraphQL source and delegates to the properties object, so a field's value is exactly what the
 * underlying capability class reports.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry.GQLTraitTypeDefinition;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.meta.PersistenceStandaloneCapabilityGT;
import com.garnolor.one.metadata.graphql.types.meta.SearchCapabilityGT;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty.MmdPropertyPersistence;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePublicApiCapability;
import com.garnolor.one.metadata.mmd.intfc.MmdPropertyPublicApiCapability;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import java.util.function.Function;

import org.springframework.stereotype.Component;

/**
 * Registers traits that describe the persistence and public API capabilities of nodes and properties.
 */
@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class CapabilityTraitsRegistrar implements CompoundTraitRegistrar, TypeRegistrar {

    /**
     * Every trait name is used in two consecutive calls, one binding its properties class and one
     * giving its type definition, and both calls use the same constant.
     */
    @Override
    public void registerTrait(CompoundTraitRegistry registry) {
        // The node persistence trait and the node public API trait are node traits; the property
        // persistence and public API traits further down are registered as property traits.
        registry.registerNodeTrait(CoreTraits.PERSISTENCE_TRAIT_NAME, MmdNodePersistence.class);
        // Links the PersistenceTrait GraphQL type to NodePersistenceGT, whose annotated methods
        // read the MmdNodePersistence bound just above.
        registry.registerTraitDefinition(CoreTraits.PERSISTENCE_TRAIT_NAME, GQLTraitTypeDefinition.builder()
                .typeName("PersistenceTrait")
                .typeExtensionByObject(NodePersistenceGT::new)
                .build()
        );

        // This trait describes a property, so it is registered through registerPropertyTrait,
        // like the property public API capability trait.
        registry.registerPropertyTrait(CoreTraits.PERSISTENCE_PROPERTY_TRAIT_NAME, MmdPropertyPersistence.class);
        registry.registerTraitDefinition(CoreTraits.PERSISTENCE_PROPERTY_TRAIT_NAME, GQLTraitTypeDefinition.builder()
                .typeName("PropertyPersistenceTrait")
                .typeExtensionByObject(PropertyNodePersistenceGT::new)
                .build()
        );

        // The bound class here is MmdNodePublicApiCapabilityTraitProperties.
        // MmdNodePublicApiCapabilityGT assigns the source properties to
        // MmdNodePublicApiCapability, so the bound class must be assignable to that type for the
        // fields to resolve.
        registry.registerNodeTrait(CoreTraits.NODE_PUBLIC_API_CAPABILITY_TRAIT_NAME, MmdNodePublicApiCapabilityTraitProperties.class);
        registry.registerTraitDefinition(CoreTraits.NODE_PUBLIC_API_CAPABILITY_TRAIT_NAME, GQLTraitTypeDefinition.builder()
                .typeName("MmdNodePublicApiCapability")
                .typeExtensionByObject(MmdNodePublicApiCapabilityGT::new)
                .build()
        );

        // Same arrangement for properties: the bound MmdPropertyPublicApiCapabilityTraitProperties
        // is read back as MmdPropertyPublicApiCapability by MmdPropertyPublicApiCapabilityGT.
        registry.registerPropertyTrait(CoreTraits.PROPERTY_PUBLIC_API_CAPABILITY_TRAIT_NAME, MmdPropertyPublicApiCapabilityTraitProperties.class);
        registry.registerTraitDefinition(CoreTraits.PROPERTY_PUBLIC_API_CAPABILITY_TRAIT_NAME, GQLTraitTypeDefinition.builder()
                .typeName("MmdPropertyPublicApiCapability")
                .typeExtensionByObject(MmdPropertyPublicApiCapabilityGT::new)
                .build()
        );
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        // SearchCapabilityGT and PersistenceStandaloneCapabilityGT are return types of fields on
        // the node extension classes, so they are registered as object types the schema can
        // reference.
        registry.registerObjectType(SearchCapabilityGT.class);
        registry.registerObjectType(PersistenceStandaloneCapabilityGT.class);
    }

    @GraphQLDescription("It describes what functionality the node supports.")
    private static class NodePersistenceGT {

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("No workflow and therefore modification operations stores the change to " +
                "published state which is the only state.")
        public boolean hasDrafts(DataFetchingEnvironment env) {
            return get(env).hasDrafts();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("New version of published node is stored to history.")
        public boolean hasHistory(DataFetchingEnvironment env) {
            return get(env).hasHistory();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("The node and all its children are serialized to one simple value" +
                " this value is stored into a column value the same way as simple values are stored.")
        public boolean storedAsSimple(DataFetchingEnvironment env) {
            // The GraphQL field is named storedAsSimple while the source accessor is simplyStored,
            // so renaming one side does not rename the other.
            return get(env).simplyStored();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Validation errors can happen on the node and they returned to client.")
        public boolean hasValidations(DataFetchingEnvironment env) {
            return get(env).hasValidations();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("The node can have restrictions on supported criterions for searching.")
        public SearchCapabilityGT getSearchCapability(DataFetchingEnvironment env) {
            // Wraps the raw search capability in a new SearchCapabilityGT on every resolution; the
            // wrapper type is the one registered in registerTypes.
            return new SearchCapabilityGT(get(env).getSearchCapability());
        }

        @GraphQLNonNull
        @GraphQLField
        public boolean computableDeepDraftAndValidations(DataFetchingEnvironment env) {
            // No GraphQLDescription here, so the schema carries no text for this field.
            return get(env).computableDeepDraftAndValidations();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("The node can be listed using root query field.")
        public boolean standaloneAccessible(DataFetchingEnvironment env) {
            return get(env).standaloneAccessible();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Supports paging.")
        public boolean pageable(DataFetchingEnvironment env) {
            return get(env).pageable();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription(".")
        public boolean publishable(DataFetchingEnvironment env) {
            return get(env).publishable();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Editable either on root mutation or only inside of some parent mutation or not.")
        public PersistenceStandaloneCapabilityGT editable(DataFetchingEnvironment env) {
            // Folds two flags into one object. For example, editable=true with
            // standaloneEditable=false gives a capability that, per the description, is supported
            // only inside a parent mutation.
            return createStandaloneCapability(env, MmdNodePersistence::editable, MmdNodePersistence::standaloneEditable);
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Comparable either on root query or only inside of some parent query or not.")
        public PersistenceStandaloneCapabilityGT comparable(DataFetchingEnvironment env) {
            return createStandaloneCapability(env, MmdNodePersistence::comparable, MmdNodePersistence::standaloneComparable);
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Permissions are settable on root mutation or they are settable on some parent for this node or not.")
        public PersistenceStandaloneCapabilityGT permissions(DataFetchingEnvironment env) {
            // Permissions pair hasPermissions with hasStandalonePermissions in the same
            // supports-then-standalone order.
            return createStandaloneCapability(env, MmdNodePersistence::hasPermissions, MmdNodePersistence::hasStandalonePermissions);
        }

        /**
         * Reads the persistence properties once and applies both accessors to that same object,
         * passing the results to the constructor in the order supports, then standalone.
         */
        private PersistenceStandaloneCapabilityGT createStandaloneCapability(DataFetchingEnvironment env,
                                                                                Function<MmdNodePersistence, Boolean> supportsProvider,
                                                                                Function<MmdNodePersistence, Boolean> standalonerProvider
        ){
            MmdNodePersistence mmdNodePersistence = get(env);
            return new PersistenceStandaloneCapabilityGT(
                    supportsProvider.apply(mmdNodePersistence),
                    standalonerProvider.apply(mmdNodePersistence)
            );
        }

        /**
         * Shared lookup for every field; the generic getSource call casts the DTO's properties to
         * MmdNodePersistence, which matches the class bound for the persistence trait.
         */
        private MmdNodePersistence get(DataFetchingEnvironment env) {
            return env.<TraitDTO>getSource().getProperties();
        }
    }

    @GraphQLDescription("It describes what functionality the property supports.")
    private static class PropertyNodePersistenceGT {
        @GraphQLNonNull
        @GraphQLField
        @Deprecated
        @GraphQLDescription("Use editable instead. This is a simple negation.")
        public boolean readOnly(DataFetchingEnvironment env) {
            // Returns the source's own readOnly value; it is not computed here from editable.
            return get(env).readOnly();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Whether the property is editable.")
        public boolean editable(DataFetchingEnvironment env) {
            return get(env).editable();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Whether the property is comparable.")
        public boolean comparable(DataFetchingEnvironment env) {
            return get(env).comparable();
        }

        /**
         * Casts the DTO's properties to MmdPropertyPersistence, the class bound for the property
         * persistence trait.
         */
        private MmdPropertyPersistence get(DataFetchingEnvironment env) {
            return env.<TraitDTO>getSource().getProperties();
        }
    }

    @GraphQLDescription("It describes what functionality the node supports.")
    private static class MmdNodePublicApiCapabilityGT {

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("The node can be listed using root query field.")
        public boolean standaloneAccessible(DataFetchingEnvironment env) {
            return get(env).standaloneAccessible();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("New version of published node is stored to history.")
        public boolean hasHistory(DataFetchingEnvironment env) {
            return get(env).hasHistory();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Validation errors can happen on the node and they returned to client.")
        public boolean hasValidations(DataFetchingEnvironment env) {
            return get(env).hasValidations();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Supports paging.")
        public boolean pageable(DataFetchingEnvironment env) {
            return get(env).pageable();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription(".")
        public boolean publishable(DataFetchingEnvironment env) {
            return get(env).publishable();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Editable either on root mutation or only inside of some parent mutation or not.")
        public PersistenceStandaloneCapabilityGT editable(DataFetchingEnvironment env) {
            return createStandaloneCapability(env, MmdNodePublicApiCapability::editable, MmdNodePublicApiCapability::standaloneEditable);
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Comparable either on root query or only inside of some parent query or not.")
        public PersistenceStandaloneCapabilityGT comparable(DataFetchingEnvironment env) {
            return createStandaloneCapability(env, MmdNodePublicApiCapability::comparable, MmdNodePublicApiCapability::standaloneComparable);
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Permissions are settable on root mutation or they are settable on some parent for this node or not.")
        public PersistenceStandaloneCapabilityGT permissions(DataFetchingEnvironment env) {
            return createStandaloneCapability(env, MmdNodePublicApiCapability::hasPermissions, MmdNodePublicApiCapability::hasStandalonePermissions);
        }

        /**
         * Same two-accessor pattern as the node persistence helper, applied to one
         * MmdNodePublicApiCapability read once from the source.
         */
        private PersistenceStandaloneCapabilityGT createStandaloneCapability(DataFetchingEnvironment env,
                                                                             Function<MmdNodePublicApiCapability, Boolean> supportsProvider,
                                                                             Function<MmdNodePublicApiCapability, Boolean> standalonerProvider
        ){
            MmdNodePublicApiCapability mmdNodePersistence = get(env);
            return new PersistenceStandaloneCapabilityGT(
                    supportsProvider.apply(mmdNodePersistence),
                    standalonerProvider.apply(mmdNodePersistence)
            );
        }

        /**
         * The generic getSource call casts the DTO's properties to MmdNodePublicApiCapability, so
         * the bound properties class must be assignable to it.
         */
        private MmdNodePublicApiCapability get(DataFetchingEnvironment env) {
            return env.<TraitDTO>getSource().getProperties();
        }
    }

    @GraphQLDescription("It describes what functionality the node supports.")
    private static class MmdPropertyPublicApiCapabilityGT {
        @GraphQLNonNull
        @GraphQLField
        @Deprecated
        @GraphQLDescription("Use editable instead. This is a simple negation.")
        public boolean readOnly(DataFetchingEnvironment env) {
            // Passes the source's readOnly through unchanged, like the persistence variant.
            return get(env).readOnly();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Whether the property is editable.")
        public boolean editable(DataFetchingEnvironment env) {
            return get(env).editable();
        }

        @GraphQLNonNull
        @GraphQLField
        @GraphQLDescription("Whether the property is comparable.")
        public boolean comparable(DataFetchingEnvironment env) {
            return get(env).comparable();
        }

        /**
         * Casts the DTO's properties to MmdPropertyPublicApiCapability, so the bound properties
         * class must be assignable to it.
         */
        private MmdPropertyPublicApiCapability get(DataFetchingEnvironment env) {
            return env.<TraitDTO>getSource().getProperties();
        }
    }
}
