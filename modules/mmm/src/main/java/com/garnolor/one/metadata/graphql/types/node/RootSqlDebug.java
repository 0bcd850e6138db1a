/*
 * Adds two debugging fields to the GraphQL root Query: one returns the SQL the current transaction
 * produces for a persistence gid, the other returns the stored records read for a node gid.
 * registerTypes registers the four result object types, then extends Query with SqlDebugSelectGT,
 * whose methods delegate to the outer resolver methods. The bean exists only from application
 * level MMD_MODEL upward and is ordered at highest precedence plus 40.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.MdSqlDebugPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Order(Ordered.HIGHEST_PRECEDENCE + 40)
public class RootSqlDebug implements TypeRegistrar {

    /**
     * GraphQL field names of the two debug fields added to Query.
     */
    private static final String SQL_DEBUG_SELECT_FIELD_NAME_EXPR = "sqlDebugSelect";
    private static final String SQL_DEBUG_SELECT_RESULT_FIELD_NAME_EXPR = "sqlDebugSelectResult";

    /**
     * Captures the transaction now but asks it for the SQL only when the sql field is resolved.
     */
    @SneakyThrows
    SqlSelectDebugTypeGT sqlPersistenceDebug(
            DataFetchingEnvironment env,
            Id persistenceId) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        return new SqlSelectDebugTypeGT() {
            @Override
            public String sql() {
                return transaction.getDebugSqlPersistence(persistenceId);
            }
        };
    }

    public SqlSelectDebugResultTypeGT sqlDebugResult(DataFetchingEnvironment env,
                                                     Id nodeId) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        // The records are read eagerly here; records() maps the same list again on each call.
        List<MdSqlDebugPropertiesContainer> debugSqlResult = transaction.getDebugSqlResult(nodeId);
        return new SqlSelectDebugResultTypeGT() {
            @Override
            public Collection<SqlSelectDebugResultRecordTypeGT> records() {
                // Each container becomes one record, in list order.
                return debugSqlResult.stream().map(RootSqlDebug.this::toResultRecord).collect(Collectors.toList());
            }
        };
    }

    /**
     * Adapts one debug container to the record GraphQL type; every getter reads from the container
     * at call time.
     */
    private SqlSelectDebugResultRecordTypeGT toResultRecord(MdSqlDebugPropertiesContainer propertiesContainer) {
        return new SqlSelectDebugResultRecordTypeGT() {
            @Override
            public Id id() {
                return propertiesContainer.getId();
            }

            @Override
            public Id parentId() {
                return propertiesContainer.getParentId();
            }

            // Value passed through unchanged from the container.
            @Override
            public Long from() {
                return propertiesContainer.getFrom();
            }

            @Override
            public NodePath path() {
                return propertiesContainer.getPath();
            }

            @Override
            public String type() {
                return propertiesContainer.getType();
            }

            @Override
            public Collection<SqlSelectDebugPropertyValueGT> properties() {
                // Each property value becomes a name/value pair, in the order given by values().
                return propertiesContainer.values().stream().map(pv -> new SqlSelectDebugPropertyValueGT() {
                    @Override
                    public String name() {
                        return pv.getName();
                    }

                    @Override
                    public String value() {
                        return pv.getValue();
                    }
                }).collect(Collectors.toList());
            }
        };
    }

    /**
     * The result object types are registered before Query is extended with the fields that return
     * them.
     */
    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(SqlSelectDebugTypeGT.class);
        registry.registerObjectType(SqlSelectDebugPropertyValueGT.class);
        registry.registerObjectType(SqlSelectDebugResultRecordTypeGT.class);
        registry.registerObjectType(SqlSelectDebugResultTypeGT.class);

        registry.typeReference(Query.class).extendByObject(new SqlDebugSelectGT());
    }

    /**
     * Non-static inner class so its field methods can call the outer resolvers; having no fields,
     * the generated constructor takes no arguments.
     */
    @AllArgsConstructor
    public class SqlDebugSelectGT {

        /**
         * Requires a non-null gid argument naming the persistence to render.
         */
        @GraphQLField(SQL_DEBUG_SELECT_FIELD_NAME_EXPR)
        public SqlSelectDebugTypeGT sql(
                @Argument("gid") @GraphQLDescription("Persistence gid") @GraphQLNonNull
                Id persistenceId,
                DataFetchingEnvironment env) {
            return sqlPersistenceDebug(env, persistenceId);
        }

        /**
         * Requires a non-null gid argument naming the node whose records are returned.
         */
        @GraphQLField(SQL_DEBUG_SELECT_RESULT_FIELD_NAME_EXPR)
        public SqlSelectDebugResultTypeGT result(@Argument("gid") @GraphQLDescription("Node gid") @GraphQLNonNull
                                                 Id nodeId,
                                                 DataFetchingEnvironment env) {
            return sqlDebugResult(env, nodeId);
        }
    }
}
