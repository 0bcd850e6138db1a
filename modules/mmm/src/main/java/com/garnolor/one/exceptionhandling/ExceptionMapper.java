package com.garnolor.one.exceptionhandling;

import org.pf4j.ExtensionPoint;

/**
 * Maps exception to {@link Error DTO} to be handled on client's side
 * @param <T> type of exception
 */
public interface ExceptionMapper<T extends Throwable> extends ExtensionPoint {

    /**
     * The chain is passed so a mapper can delegate, for example to map a cause.
     */
    Error map(T ex, MapperChain mapperChain);

    /**
     * Matching uses isAssignableFrom, so subclasses of this type are also handled.
     */
    Class<T> supportedClass();

}
