/*
 * Exposes constants over GraphQL. The registrar methods add a Query object, a Mutation object and
 * the DTO, enum and input types to the schema, and the annotated methods of the inner classes
 * delegate to the outer instance. Those outer methods call ConstantService, which works with
 * database Constant records, and convert each record into the GraphQL Constant DTO, so the schema
 * never returns the database type itself. Listing returns a page plus the service's total count.
 * Create and update report the stored record, and delete reports a status.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.i.ListWrapper;
import com.garnolor.one.onecfg.server.services.property.ConstantService;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.Constant;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.ConstantInput;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.ConstantState;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.ConstantUpdate;
import com.garnolor.one.onecfg.server.services.property.graphgl.dto.ListOfConstant;

import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ConstantGraphQL implements GraphQLSchemaRegistrar {

    private final ConstantService constantService;

    @Override
    public void registerMutation(TypeReference mutation) {
        mutation.extendByObject(new Mutation());
    }

    @Override
    public void registerQueries(TypeReference query) {
        query.extendByObject(new Query());
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        // Registers every DTO that the Query and Mutation methods return or accept, including the
        // nested Response type and the ConstantState enum used by map.
        registry.registerObjectType(Constant.class);
        registry.registerEnum(ConstantState.class);
        registry.registerObjectType(ListOfConstant.class);
        registry.registerObjectType(ConstantInput.Response.class);
        registry.registerInputObjectType(ConstantInput.class);
        registry.registerInputObjectType(ConstantUpdate.class);
    }

    public ListWrapper<Constant> getUserConstants(int offset, int limit) {
        final ListWrapper<com.garnolor.one.onecfg.server.db.tables.pojos.Constant> list = constantService.getUserDefinedConstants(offset, limit);

        // Maps only the records on this page to DTOs and passes the service's total count on
        // unchanged.
        return new ListWrapper<>(list.getList().stream().map(this::map).collect(Collectors.toList()), list.getTotalCount());
    }

    public ListWrapper<Constant> getPlatformConstants(int offset, int limit) {
        final ListWrapper<com.garnolor.one.onecfg.server.db.tables.pojos.Constant> list = constantService.getPlatformConstants(offset, limit);

        return new ListWrapper<>(list.getList().stream().map(this::map).collect(Collectors.toList()), list.getTotalCount());
    }

    /**
     * Turns the id into its string form, so a record without an id fails here with a
     * NullPointerException. State is DELETED when deletedAt is set and USED when it is null, and
     * ConstantService decides readonly.
     */
    Constant map(com.garnolor.one.onecfg.server.db.tables.pojos.Constant pojo) {
        return Constant.builder()
                .id(pojo.getId().toString())
                .name(pojo.getName())
                .value(pojo.getValue())
                .readonly(ConstantService.isReadOnly(pojo))
                .state(pojo.getDeletedAt() == null ? ConstantState.USED : ConstantState.DELETED)
                .build();
    }

    /**
     * The input becomes a record holding only name and value. The service creates it, and the
     * record it returns is mapped back, so the response shows what was stored.
     */
    public Constant create(ConstantInput input) {
        final com.garnolor.one.onecfg.server.db.tables.pojos.Constant pojo = constantService.create(map(input));
        return map(pojo);
    }

    public Constant update(String id, ConstantUpdate constantUpdate) {
        constantService.updateValue(id, constantUpdate.getValue());
        // Reads the constant back by id after the update, so the response reflects the stored
        // record rather than the submitted value.
        return get(id);
    }

    private com.garnolor.one.onecfg.server.db.tables.pojos.Constant map(ConstantInput input) {
        return new com.garnolor.one.onecfg.server.db.tables.pojos.Constant()
                .setValue(input.getValue())
                .setName(input.getName());
    }

    private Constant get(String id) {
        return map(constantService.get(id));
    }

    private void delete(String id) {
        constantService.markAsDeleted(id);
    }

    private class Query {

        @GraphQLField("getConstants")
        @GraphQLNonNull
        public ListOfConstant getConstants(
                @Argument(value = "offset", defaultValue = "0") Integer offset,
                @Argument(value = "limit", defaultValue = "10") Integer limit) {
            // The Integer arguments are unboxed into int parameters, so a null offset or limit
            // would throw a NullPointerException here.
            ListWrapper<Constant> list = ConstantGraphQL.this.getUserConstants(offset, limit);
            return new ListOfConstant(list.getList(), list.getTotalCount());
        }

        @GraphQLField("getPlatformConstants")
        @GraphQLNonNull
        public ListOfConstant getPlatformConstants(
                @Argument(value = "offset", defaultValue = "0") Integer offset,
                @Argument(value = "limit", defaultValue = "10") Integer limit) {
            ListWrapper<Constant> list = ConstantGraphQL.this.getPlatformConstants(offset, limit);
            return new ListOfConstant(list.getList(), list.getTotalCount());
        }
    }

    private class Mutation {

        @GraphQLField("createConstant")
        @GraphQLNonNull
        public ConstantInput.Response createConstant(
                @Argument("constantInput") ConstantInput input) {

            return ConstantInput.Response.of(ConstantGraphQL.this.create(input));
        }

        @GraphQLField("updateConstant")
        @GraphQLNonNull
        public ConstantInput.Response updateConstant(
                @Argument("id") String id,
                @Argument("constantUpdate") ConstantUpdate constantUpdate) {

            return ConstantInput.Response.of(ConstantGraphQL.this.update(id, constantUpdate));
        }

        @GraphQLField("markConstantAsDeleted")
        public StatusResponse deleteConstant(@Argument("id") String id) {

            ConstantGraphQL.this.delete(id);

            // Reached only if markAsDeleted returned without throwing; an exception from the
            // service propagates instead of producing a status response.
            return StatusResponse.Ok();
        }
    }
}
