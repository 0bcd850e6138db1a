/*
 * Registers the model-level metadata GraphQL types, and is active only from the MMD_MODEL
 * application level upward. The constructor builds one ModelMetadataFetcher from the model, scalar
 * types, operations and traits. Registration then attaches a ModelMetadata wrapping that fetcher
 * to the ModelMetadataGT type reference. Alongside it, the operation, target enum, plugin config
 * and scalar types are registered.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.operations.GQLOperationsContainer;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class ModelMetaTypesFactory implements TypeRegistrar {

    private final ModelMetadataFetcher fetcher;

    public ModelMetaTypesFactory(IMmdModel mmdModel, ScalarDataTypes scalarDataTypes, GQLOperationsContainer gqlOperationsContainer, GQLTraitContainer gqlTraitContainer) {
        // The fetcher is created once per factory and reused for every request served through the
        // ModelMetadata instance attached below.
        this.fetcher = new ModelMetadataFetcher(mmdModel, scalarDataTypes, gqlOperationsContainer, gqlTraitContainer);
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        TypeReference modelMetadata = registry.registerObjectType(ModelMetadataGT.class);
        // The type reference returned by registration is extended with this fetcher-backed object,
        // whose annotated methods supply the entities, scalars and plugins fields.
        modelMetadata.extendByObject(new ModelMetadata(fetcher));
        registry.registerObjectType(OperationMetadataGT.class);
        registry.registerEnum(OperationTargetGT.class);
        registry.registerObjectType(PluginConfig.class);
        registry.registerObjectType(ScalarMetadata.class);
    }
}
