package com.garnolor.one.exceptionhandling;

/**
 * Default implementation of {@link ExceptionMapper} to map any {@link Throwable}
 * to {@link Error}. This class is used as a fallback.
 */
public class DefaultExceptionMapper implements ExceptionMapper<Throwable> {

    @Override
    public Error map(Throwable ex, MapperChain mapperChain) {
        // Used when no registered mapper matches; the message may be null, and only the simple
        // class name is exposed as additional info.
        return Error.builder()
            .code("UNKNOWN_ERROR")
            .reason("UNKNOWN")
            .message(ex.getMessage())
            .additionalInfo("exceptionClass", ex.getClass().getSimpleName())
            .build();
    }

    @Override
    public Class<Throwable> supportedClass() {
        return Throwable.class;
    }
}
