/*
 * Checks that MapperChain hands an exception to the mapper registered for its nearest supertype.
 * The stub mappers report their supported class's simple name as the error code.
 */
package com.garnolor.one.exceptionhandling;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The most specific registered mapper handles an exception, whatever the order of registration.
 */
class MapperChainTest {

    @Test
    void specificMapperWinsOverGeneralOneRegisteredWithUnrelatedMapper() {
        MapperChain chain = new MapperChain(List.of(
                mapper(IllegalArgumentException.class), mapper(IOException.class), mapper(RuntimeException.class)));

        assertThat(chain.map(new IllegalArgumentException("bad")).getCode()).isEqualTo("IllegalArgumentException");
        // IllegalStateException has no exact mapper, so the mapper for its superclass
        // RuntimeException answers; the IOException mapper does not match.
        assertThat(chain.map(new IllegalStateException("bad")).getCode()).isEqualTo("RuntimeException");
    }

    /**
     * Each stub ignores the exception and the chain, so the code alone shows which mapper ran.
     */
    private static <T extends Throwable> ExceptionMapper<? extends Throwable> mapper(Class<T> type) {
        return new ExceptionMapper<T>() {
            @Override
            public Error map(T ex, MapperChain mapperChain) {
                return Error.builder().code(type.getSimpleName()).build();
            }

            @Override
            public Class<T> supportedClass() {
                return type;
            }
        };
    }
}
