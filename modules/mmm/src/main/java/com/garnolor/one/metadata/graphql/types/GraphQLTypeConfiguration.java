/*
 * Spring configuration that component-scans this class's own package and its subpackages for
 * beans.
 */
package com.garnolor.one.metadata.graphql.types;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
@SuppressWarnings({
        "ClassWithOnlyPrivateConstructors",
        "checkstyle:HideUtilityClassConstructor",
})
public class GraphQLTypeConfiguration {
}
