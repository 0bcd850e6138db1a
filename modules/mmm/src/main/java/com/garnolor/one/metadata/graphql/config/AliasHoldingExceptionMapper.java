/*
 * Turns an AliasHoldingException into an error. It maps the exception's cause through the chain
 * and adds an aliasMapping list with one gid/alias map per alias mapping.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class AliasHoldingExceptionMapper implements ExceptionMapper<AliasHoldingException> {

    @Override
    public Error map(AliasHoldingException ex, MapperChain mapperChain) {
        // The cause determines the base error; this mapper only extends that error with alias
        // data.
        Error error = mapperChain.map(ex.getCause());
        return error.toBuilder()
                .additionalInfo("aliasMapping",
                        ex.getAliasMappings().stream()
                                .map(am -> {
                                    // A HashMap is used because it accepts null values, so an
                                    // alias mapping without an id produces a gid entry of null.
                                    Map<String, Object> m = new HashMap<>();
                                    m.put("gid", am.getId() == null ? null : am.getId().asString());
                                    m.put("alias", am.getAlias().getAliasName());
                                    return m;
                                })
                                .collect(Collectors.toList())
                )
                .build();
    }

    public Class<AliasHoldingException> supportedClass() {
        return AliasHoldingException.class;
    }
}
