/*
 * Builds the GraphQL schema together with its type registry. The query type is extended with
 * config queries, then with model metadata queries when a model bean exists. Each TypeRegistrar
 * then adds its types before the schema is built. Any failure is logged and rethrown unchecked, so
 * schema creation fails as a whole.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.graphql.SpringExpressionResolver;
import com.garnolor.one.graphql.processor.SchemaGeneratorImpl;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.commons.ConfigQuery;
import com.garnolor.one.metadata.graphql.types.meta.ModelMetadataQuery;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectProvider;

@RequiredArgsConstructor
@Slf4j
class SchemaFactory {

    private final ObjectProvider<IMmdModel> mmdModel;
    private final ObjectProvider<TypeRegistrar> typeRegistrars;

    GraphQLModel.SchemaAccessor createSchema() {
        try {
            SchemaGeneratorImpl schemaGenerator = createSchemaGenerator();

            schemaGenerator.getQuery()
                    .extendByObject(new ConfigQuery());
            // getIfAvailable yields null when no model bean is defined, and the model metadata
            // queries are then left out.
            IMmdModel mmdModel = this.mmdModel.getIfAvailable();
            if (mmdModel != null) {
                schemaGenerator.getQuery()
                        .extendByObject(new ModelMetadataQuery(mmdModel));
            }

            // orderedStream applies Spring ordering, so registrars add their types to the shared
            // registry in their declared order.
            typeRegistrars.orderedStream()
                    .forEach(registrar -> registrar.registerTypes(schemaGenerator.getTypeRegistry()));

            // The registry is returned alongside the built schema so callers can reach the
            // registered types as well.
            return new GraphQLModel.SchemaAccessor(schemaGenerator.getTypeRegistry(), schemaGenerator.buildSchema());
        } catch (Exception e) {
            log.error("Could not create GraphQL schema because of exception.", e);
            throw new RuntimeException(e);
        }
    }

    private SchemaGeneratorImpl createSchemaGenerator() {
        return SchemaGeneratorImpl.builder()
                .expressionResolver(new SpringExpressionResolver())
                .build();
    }
}
