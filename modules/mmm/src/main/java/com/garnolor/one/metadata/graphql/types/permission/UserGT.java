/*
 * Defines the GraphQL User interface that persons, plain users and services extend, with a
 * descriptor exposed as id and a default ordering driven by the nested Order annotation.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import graphql.schema.TypeResolver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AnnotationUtils;

@GraphQLTypeName("User")
@GraphQLInterface(typeResolver = UserGT.UserTypeResolver.class)
public interface UserGT extends RoleIdentityGT, Comparable<UserGT> {

  @GraphQLField("id")
  @GraphQLNonNull
  String getDescriptor();

  @Override
  default int compareTo(UserGT o) {
    // Spring's findAnnotation also searches implemented interfaces, so an implementing class picks
    // up the rank of the interface it implements.
    Order lhs = AnnotationUtils.findAnnotation(getClass(), Order.class);
    Order rhs = AnnotationUtils.findAnnotation(o.getClass(), Order.class);

    // A missing rank on either side counts as a tie, which leaves the descriptor to decide; ranks
    // 1 against 2 give -1.
    int compare = (lhs != null && rhs != null) ? Integer.compare(lhs.value(), rhs.value()) : 0;

    return (compare != 0) ? compare : getDescriptor().compareTo(o.getDescriptor());
  }

  interface UserTypeResolver extends TypeResolver {
  }

  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.TYPE})
  @interface Order {
    int value();
  }
}
