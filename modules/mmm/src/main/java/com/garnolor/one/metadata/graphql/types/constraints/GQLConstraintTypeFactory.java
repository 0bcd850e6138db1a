/*
 * Registers the GraphQL types for constraints during schema building: the Constraint interface
 * with its resolver, the three constraint violation object types behind their shared interface,
 * and then one object type for each constraint type collected from every
 * GQLConstraintTypeRegistrar bean. Each of these types comes from the same ConstraintImplType
 * template, takes its name from its definition through the template context, is mapped to its
 * constraint type key in the resolver and may be extended. Two definitions for one constraint type
 * key fail with IllegalStateException.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.GQLConstraintTypeRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLConstraintTypeRegistry;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.beans.ConstructorProperties;
import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * Registers types for {@link Constraint} and its implementations
 */
@Component
@RequiredArgsConstructor(onConstructor_ = @ConstructorProperties("constraintTypeRegistrars"))
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class GQLConstraintTypeFactory implements TypeRegistrar {

    /**
     * Streamed once per registerTypes call; with no registrar beans no constraint implementation
     * types are created.
     */
    private final ObjectProvider<GQLConstraintTypeRegistrar> constraintTypeRegistrars;

    @Override
    public void registerTypes(TypeRegistry typeRegistry) {

        // The same resolver instance is later given every implementation type by createType, so
        // the interface is registered before its implementations are known.
        ConstraintTypeResolver constraintTypeResolver = new ConstraintTypeResolver(typeRegistry);
        typeRegistry.registerInterface(Constraint.class, constraintTypeResolver);

        TypeReference nodeConstraintViolationType = typeRegistry.registerObjectType(NodeConstraintViolationTypeGT.class);
        TypeReference propertiesConstraintViolationType = typeRegistry.registerObjectType(PropertiesConstraintViolationTypeGT.class);
        TypeReference propertyConstraintViolationType = typeRegistry.registerObjectType(PropertyConstraintViolationTypeGT.class);
        // The violation resolver is built from the three object types registered just above, so
        // they must be registered first.
        typeRegistry.registerInterface(ConstraintViolationTypeGT.class,
                new ConstraintViolationTypeResolver(typeRegistry, nodeConstraintViolationType, propertyConstraintViolationType, propertiesConstraintViolationType));
        // Definitions are collected anew on each call from a fresh registry, so nothing carries
        // over between registrations.
        Map<String, GQLConstraintTypeRegistry.GQLConstraintTypeDefinition> constraintTypeDefinitions = getConstraintDefinitions();
        constraintTypeDefinitions
                .forEach((constraintType, def) -> createType(typeRegistry, constraintTypeResolver, def, constraintType));
    }

    private Map<String, GQLConstraintTypeRegistry.GQLConstraintTypeDefinition> getConstraintDefinitions() {
        GQLConstraintTypeRegistryImpl constraintTypeRegistry = new GQLConstraintTypeRegistryImpl();
        // Every registrar writes into the one shared registry, which is where duplicate keys
        // across registrars are detected.
        constraintTypeRegistrars.stream().forEach(registrar -> registrar.registerGQLConstraintTypeDefinition(constraintTypeRegistry));
        return constraintTypeRegistry.getTypeDefinitions();
    }

    /**
     * Order matters: the template type is registered and mapped in the resolver before any
     * extension is applied. Each extension is applied only when its holder is non-null, and both
     * may apply to the same type.
     */
    private void createType(TypeRegistry typeRegistry, ConstraintTypeResolver constraintTypeResolver, GQLConstraintTypeRegistry.GQLConstraintTypeDefinition def, String constraintType) {
        ConstraintTemplateContext context = new ConstraintTemplateContext(def.getTypeName());
        TypeReference implementationGqlType = typeRegistry.registerObjectType(ConstraintImplType.class, context);
        constraintTypeResolver.registerConstraintImplementationType(constraintType, implementationGqlType);
        if (def.getTypeExtension() != null) {
            implementationGqlType.extendBy(def.getTypeExtension().get());
        }
        if (def.getTypeExtensionByObject() != null) {
            implementationGqlType.extendByObject(def.getTypeExtensionByObject().get());
        }
    }

    private static class GQLConstraintTypeRegistryImpl implements GQLConstraintTypeRegistry {

        @Getter
        private Map<String, GQLConstraintTypeDefinition> typeDefinitions = new HashMap<>();

        @Override
        public void registerConstraintTypeDefinition(String constraintType, GQLConstraintTypeDefinition typeDef) {
            // compute stores the new definition when the key is absent; when a definition already
            // exists the callback throws, leaving the map unchanged.
            typeDefinitions.compute(constraintType, (type, existing) -> throwIfAlreadyRegistered(type, typeDef, existing));
        }

        private GQLConstraintTypeDefinition throwIfAlreadyRegistered(String constraintType, GQLConstraintTypeDefinition typeDef, GQLConstraintTypeDefinition existing) {
            if (existing != null) {
                throw new IllegalStateException("Cannot redefine GraphQL type for constraint of type " + constraintType);
            }
            return typeDef;
        }
    }

    /**
     * The #{name} expression takes the type name from ConstraintTemplateContext, so each
     * registration with a different context yields a separately named type from this one
     * interface.
     */
    @GraphQLTypeName("#{name}")
    @GraphQLTemplateContext(ConstraintTemplateContext.class)
    public interface ConstraintImplType extends Constraint {}

    /**
     * Equality and hash code rest only on the name, so two contexts with the same type name are
     * equal.
     */
    @RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties("name")))
    @Getter
    @ToString
    @EqualsAndHashCode
    private static final class ConstraintTemplateContext {
        private final String name;
    }

}
