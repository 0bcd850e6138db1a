/*
 * A Spring component created only when the application level is at least MMD_MODEL. During schema
 * setup it adds migration fields to the existing ModelMetadataGT type. It also registers the
 * object and enum types those fields return.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationService;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class ModelMigrationTypesFactory implements TypeRegistrar {

    private final MigrationService migrationService;
    private final MmdModelState modelState;

    public ModelMigrationTypesFactory(MigrationService migrationService, MmdModelState modelState) {
        this.migrationService = migrationService;
        this.modelState = modelState;
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        // This takes a reference instead of registering the type, so the extension attaches to
        // ModelMetadataGT wherever it is registered.
        TypeReference metadataType = registry.typeReference(ModelMetadataGT.class);

        // The annotated modelStatus and migrations getters of ModelMigrations become extra fields
        // of ModelMetadataGT. Both share the service and state held by this factory.
        metadataType.extendByObject(new ModelMigrations(migrationService, modelState));
        // Both result types and their nested enums must be registered so the schema can resolve
        // the new fields' return types.
        registry.registerObjectType(MigrationRecord.class);
        registry.registerObjectType(ModelStatus.class);
        registry.registerEnum(MigrationRecord.MigrationState.class);
        registry.registerEnum(ModelStatus.ModelState.class);
    }
}
