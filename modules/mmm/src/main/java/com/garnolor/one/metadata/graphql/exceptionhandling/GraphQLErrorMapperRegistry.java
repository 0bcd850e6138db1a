/*
 * Maps a Throwable to an Error by building a fresh MapperChain from the injected mapper provider
 * on every call and returning whatever that chain yields.
 */
package com.garnolor.one.metadata.graphql.exceptionhandling;

import com.garnolor.one.exceptionhandling.Error;
import com.garnolor.one.exceptionhandling.ExceptionMapper;
import com.garnolor.one.exceptionhandling.MapperChain;

import org.springframework.beans.factory.ObjectProvider;

public class GraphQLErrorMapperRegistry  {

    private final ObjectProvider<ExceptionMapper<? extends Throwable>> mapperObjectProvider;

    public GraphQLErrorMapperRegistry(ObjectProvider<ExceptionMapper<? extends Throwable>> mapperObjectProvider) {
        this.mapperObjectProvider = mapperObjectProvider;
    }

    public Error map(Throwable ex) {
        // No chain is cached, so mapper beans the provider exposes are looked up again for each
        // exception.
        var chain = new MapperChain(mapperObjectProvider);
        return chain.map(ex);

    }

}
