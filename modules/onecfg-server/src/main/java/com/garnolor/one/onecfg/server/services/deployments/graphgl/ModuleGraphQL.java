/*
 * Serves a paginated list of module names over GraphQL, registering a Query object and the
 * ListOfModules and Module types. The query asks the outer class for a ListWrapper holding one
 * page and the full count, then copies both into the response DTO.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.i.ListWrapper;
import com.garnolor.one.onecfg.server.services.deployments.ModuleService;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.ListOfModules;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Module;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ModuleGraphQL implements GraphQLSchemaRegistrar {

    private final ModuleService moduleService;

    @Override
    public void registerQueries(TypeReference query) {
        query.extendByObject(new Query());
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(ListOfModules.class);
        registry.registerObjectType(Module.class);
    }

    /**
     * Loads every module and pages in memory: with 25 modules, offset 20 and limit 10 skip 20 and
     * keep the remaining 5, while totalCount stays 25. A negative offset or limit makes
     * Stream.skip or Stream.limit throw IllegalArgumentException.
     */
    private ListWrapper<Module> getList(Integer offset, Integer limit) {
        List<com.garnolor.one.onecfg.server.db.tables.pojos.Module> modules = moduleService.getModules();
        return new ListWrapper<>(modules.stream()
                .skip(offset)
                .limit(limit)
                .map(s -> Module.builder().name(s.getName()).build())
                .collect(Collectors.toList()), modules.size());
    }

    private class Query {
        @GraphQLField(value = "getModules")
        @GraphQLNonNull
        public ListOfModules getModules(@Argument(value = "offset",
                defaultValue = "0") Integer offset,
                @Argument(value = "limit", defaultValue = "10") Integer limit) {
            var list = getList(offset, limit);
            return ListOfModules.builder()
                    .totalCount(list.getTotalCount())
                    .edges(list.getList())
                    .build();
        }
    }
}
