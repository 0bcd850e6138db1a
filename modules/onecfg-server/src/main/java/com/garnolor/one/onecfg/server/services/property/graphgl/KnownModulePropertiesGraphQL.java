/*
 * Serves read-only GraphQL queries over the known modules and their known properties, overriding
 * only query and type registration. Each query fetches the full list from
 * KnownModulePropertyService, maps the items to GraphQL DTOs and pages them in memory. The size of
 * the full list is reported as totalCount.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.KnownProperty;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.KnownPropertyModule;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.KnownPropertyType;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.ListOfKnownProperties;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.ListOfKnownPropertyModules;
import com.garnolor.one.onecfg.server.services.property.known.KnownModulePropertyService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class KnownModulePropertiesGraphQL implements GraphQLSchemaRegistrar {

    private final KnownModulePropertyService knownModulePropertyService;
    private final ObjectMapper objectMapper;


    @Override
    public void registerQueries(TypeReference query) {
        query.extendByObject(new Query());
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(ListOfKnownPropertyModules.class);
        registry.registerObjectType(KnownPropertyModule.class);

        registry.registerObjectType(ListOfKnownProperties.class);
        registry.registerObjectType(KnownProperty.class);
        registry.registerEnum(KnownPropertyType.class);
    }

    /**
     * The service returns modules as plain names, so the DTO is built from the name alone.
     */
    KnownPropertyModule mapModule(String name) {
        return KnownPropertyModule.builder()
                .name(name)
                .build();
    }

    KnownProperty mapProperty(com.garnolor.one.onecfg.server.services.property.known.KnownProperty property) {
        // Jackson's convertValue turns the service's KnownProperty into the DTO of the same simple
        // name by matching their serialized property names.
        return objectMapper.convertValue(property, KnownProperty.class);
    }

    public ListOfKnownPropertyModules getKnowsModule(Integer offset, Integer limit) {
        final List<String> modules = knownModulePropertyService.getModules();
        // totalCount is the size of the full list while edges holds only the requested window. For
        // example, 25 modules with offset 20 and limit 10 give totalCount 25 and 5 edges.
        return ListOfKnownPropertyModules.builder()
                .totalCount(modules.size())
                .edges(streamPaginator(modules.stream().map(this::mapModule), offset, limit))
                .build();
    }

    private ListOfKnownProperties getKnownProperties(String module, Integer offset, Integer limit) {
        final List<com.garnolor.one.onecfg.server.services.property.known.KnownProperty> properties
                = knownModulePropertyService.getKnowPropertiesForModule(module);

        return ListOfKnownProperties.builder()
                .totalCount(properties.size())
                .edges(streamPaginator(properties.stream().map(this::mapProperty), offset, limit))
                .build();
    }

    /**
     * skip drops the first offset items and limit keeps at most limit of the rest. Both throw
     * IllegalArgumentException on a negative value. Because limit short-circuits, items after the
     * window are never mapped.
     */
    private <T> List<T> streamPaginator(Stream<T> stream, int offset, int limit) {
        return stream.skip(offset).limit(limit).collect(Collectors.toList());
    }

    private class Query {

        @GraphQLField("getKnownPropertyModule")
        @GraphQLNonNull
        public ListOfKnownPropertyModules getKnownPropertyModule(
                @Argument(value = "offset", defaultValue = "0") Integer offset,
                @Argument(value = "limit", defaultValue = "10") Integer limit) {

            return KnownModulePropertiesGraphQL.this.getKnowsModule(offset, limit);
        }

        @GraphQLField("getKnownProperties")
        @GraphQLNonNull
        public ListOfKnownProperties getKnownProperties(@Argument("module") String module,
                @Argument(value = "offset", defaultValue = "0") Integer offset,
                @Argument(value = "limit", defaultValue = "10") Integer limit) {

            // The Integer arguments are unboxed when passed on, so a null offset or limit would
            // throw a NullPointerException.
            return KnownModulePropertiesGraphQL.this.getKnownProperties(module, offset, limit);
        }
    }
}
