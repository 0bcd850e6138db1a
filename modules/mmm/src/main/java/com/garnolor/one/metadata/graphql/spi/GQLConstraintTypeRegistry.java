/*
 * Lets registrars key a GraphQL constraint type definition by field name; the definition holds a
 * required type name and optional extension suppliers.
 */
package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.ObjectTypeExtension;

import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

public interface GQLConstraintTypeRegistry {

    void registerConstraintTypeDefinition(String fieldName, GQLConstraintTypeDefinition traitDefinition);

    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Getter
    public class GQLConstraintTypeDefinition {

        /**
         * Lombok's generated constructor checks this, so build() without typeName throws
         * NullPointerException.
         */
        @NonNull
        String typeName;

        Supplier<ObjectTypeExtension> typeExtension;

        Supplier<Object> typeExtensionByObject;

    }
}
