/*
 * Exposes local file systems over GraphQL by registering the DTO object types and the input type,
 * then extending the root query and mutation types with inner Query and Mutation objects. Query
 * offers a paged list of file systems and a paged list of their derived properties for one
 * department. Mutation creates, updates and deletes. Input is converted to a database POJO by
 * joining roles with commas and resolving the environment by name; an unknown name fails with a
 * constraint violation on the environment field. String ids are parsed to ints before they reach
 * the service.
 */
package com.garnolor.one.onecfg.server.services.filesystem.graphql;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.db.tables.pojos.Environment;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.ListWrapper;
import com.garnolor.one.onecfg.server.services.deployments.EnvironmentRepository;
import com.garnolor.one.onecfg.server.services.filesystem.LocalFileSystemService;
import com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.ListOfLocalFileSystems;
import com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.ListOfLocalFileSystemsProperties;
import com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystem;
import com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystemInput;
import com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystemWithProperties;
import com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystemsProperty;
import com.garnolor.one.onecfg.server.services.property.graphgl.StatusResponse;

import org.springframework.stereotype.Component;

@Component
public class LocalFileSystemsGraphQL implements GraphQLSchemaRegistrar {

    private final LocalFileSystemService localFileSystemService;
    private final EnvironmentRepository environmentRepository;

    @Override
    public void registerMutation(TypeReference mutation) {
        mutation.extendByObject(new Mutation());
    }

    @Override
    public void registerQueries(TypeReference query) {
        query.extendByObject(new Query());
    }

    @Override
    public void registerTypes(TypeRegistry r) {
        // Result object types and the mutation input type are registered here so the Query and
        // Mutation field signatures can refer to them.
        r.registerObjectType(ListOfLocalFileSystems.class);
        r.registerObjectType(ListOfLocalFileSystemsProperties.class);
        r.registerObjectType(LocalFileSystem.class);
        r.registerObjectType(LocalFileSystemsProperty.class);
        r.registerObjectType(LocalFileSystemWithProperties.class);
        r.registerObjectType(LocalFileSystemInput.Response.class);
        r.registerInputObjectType(LocalFileSystemInput.class);
    }

    private ListWrapper<LocalFileSystem> getList(int offset, int limit) {
        return localFileSystemService.getList(offset, limit);
    }

    private ListWrapper<LocalFileSystemsProperty> getProperties(int deploymentId, int offset, int limit) {
        return localFileSystemService.getProperties(deploymentId, offset, limit);
    }

    private Environment getEnvironment(String name){
        // Looks up by name only; the id of the found row becomes the POJO's environment id.
        return environmentRepository.findByName(name).orElseThrow(() -> new ConstraintViolationException("Environment cannot be found", "environment"));
    }

    private LocalFileSystem create(LocalFileSystemInput input) {
        return localFileSystemService.create(map(input));
    }

    private LocalFileSystem update(String id, LocalFileSystemInput input) {
        // Integer.valueOf throws NumberFormatException for a non-numeric id. It runs after map, so
        // the environment lookup has already been done by then.
        return localFileSystemService.update(map(input).setId(Integer.valueOf(id)));
    }

    private void delete(String id) {
        localFileSystemService.delete(Integer.parseInt(id));
    }

    private com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem map(LocalFileSystemInput input) {
        // Roles are joined with "," and no spaces, which the service's trim-and-split reverses:
        // [a, b] is stored as "a,b" and read back as [a, b]. An empty list is stored as an empty
        // string.
        return new com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem()
                .setUri(input.getUri())
                .setAllowedRoles(String.join(",", input.getAllowedRoles()))
                .setEnvironmentId(getEnvironment(input.getEnvironment().getName()).getId());
    }

    public LocalFileSystemsGraphQL(final LocalFileSystemService localFileSystemService, final EnvironmentRepository environmentRepository) {
        this.localFileSystemService = localFileSystemService;
        this.environmentRepository = environmentRepository;
    }

    private class Query {
        /**
         * Offset and limit default to 0 and 10 when the client omits them.
         */
        @GraphQLField("getLocalFileSystems")
        @GraphQLNonNull
        public ListOfLocalFileSystems getLocalFileSystems(@Argument(value = "offset", defaultValue = "0") Integer offset,
                                                          @Argument(value = "limit", defaultValue = "10") Integer limit) {
            ListWrapper<LocalFileSystem> list = getList(offset, limit);
            return new ListOfLocalFileSystems(list.getList(), list.getTotalCount());
        }

        @GraphQLField("getLocalFileSystemsProperties")
        @GraphQLNonNull
        public ListOfLocalFileSystemsProperties getLocalFileSystemsForDeployment(@Argument("deploymentId") String departmentId,
                                                                               @Argument(value = "offset", defaultValue = "0") Integer offset,
                                                                               @Argument(value = "limit", defaultValue = "10") Integer limit) {
            // The deploymentId argument is parsed as an int and passed through as the department
            // id that the property overlay is looked up with.
            var list = getProperties(Integer.parseInt(departmentId), offset, limit);
            return new ListOfLocalFileSystemsProperties(list.getList(), list.getTotalCount());
        }
    }

    private class Mutation {
        @GraphQLField("createLocalFileSystem")
        @GraphQLNonNull
        public LocalFileSystemInput.Response createLocalFileSystem(@Argument("localFileSystemsInput") LocalFileSystemInput input) {
            // The service's mapped DTO is wrapped in the input type's Response, so validation
            // errors thrown during create propagate out of the resolver.
            return LocalFileSystemInput.Response.of(create(input));
        }

        @GraphQLField("updateLocalFileSystem")
        @GraphQLNonNull
        public LocalFileSystemInput.Response updateLocalFileSystem(@Argument("id") String id, @Argument("localFileSystemsInput") LocalFileSystemInput input) {
            return LocalFileSystemInput.Response.of(update(id, input));
        }

        @GraphQLField("deleteLocalFileSystem")
        public StatusResponse deleteLocalFileSystem(@Argument("id") String id) {
            // Ok is returned only after the delete call returns; any exception from the repository
            // propagates instead.
            delete(id);
            return StatusResponse.Ok();
        }
    }
}
