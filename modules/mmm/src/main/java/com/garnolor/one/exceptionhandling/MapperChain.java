package com.garnolor.one.exceptionhandling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Allows chaining of the exception mappers.
 */
public class MapperChain {

    private static final DefaultExceptionMapper UNKNOWN_ERROR_MAPPER = new DefaultExceptionMapper();
    private static final ExceptionMapperComparator HANDLER_COMPARATOR = new ExceptionMapperComparator();

    private final List<ExceptionMapper<Throwable>> mappers;

    public MapperChain(Iterable<ExceptionMapper<? extends Throwable>> mappers) {
        this.mappers = sortMappersByInheritance(mappers);
    }

    /**
     * Maps a {@link Throwable} to a client-facing {@link Error DTO}.
     *
     * @param ex The throwable to be mapped
     * @return The DTO to be sent to the client
     */
    public Error map(Throwable ex) {
        return findMapperFor(ex).map(ex, this);
    }

    private ExceptionMapper<Throwable> findMapperFor(Throwable ex) {
        // Falls back to the default mapper, so map never fails for lack of a mapper.
        return findOptionalMapperFor(ex)
                .orElse(UNKNOWN_ERROR_MAPPER);
    }

    private Optional<ExceptionMapper<Throwable>> findOptionalMapperFor(Throwable ex) {
        // First match wins, which relies on the list being sorted from specific to general.
        return mappers.stream()
                .filter(mapping -> mapping.supportedClass().isAssignableFrom(ex.getClass()))
                .findFirst();
    }

    static List<ExceptionMapper<Throwable>> sortMappersByInheritance(Iterable<ExceptionMapper<? extends Throwable>> mappers) {
        List<ExceptionMapper<Throwable>> actualList = new ArrayList<>();
        // The unchecked cast is needed so every mapper can be called with any Throwable. Matching
        // by supportedClass ensures that only compatible exceptions reach it.
        mappers.spliterator().forEachRemaining(m -> actualList.add((ExceptionMapper<Throwable>) m));
        Collections.sort(actualList, HANDLER_COMPARATOR);

        return actualList;
    }

    static class ExceptionMapperComparator implements Comparator<ExceptionMapper<? extends Throwable>> {

        @Override
        public int compare(ExceptionMapper<? extends Throwable> t1, ExceptionMapper<? extends Throwable> t2) {
            int result;
            if (t1 == t2) {
                result = 0;
            } else {
                // Orders a mapper for a superclass after one for its subclass, so the most
                // specific mapper sorts first. Classes deeper in the hierarchy sort first, and
                // mappers at the same depth keep their registration order.
                result = Integer.compare(depth(t2.supportedClass()), depth(t1.supportedClass()));
            }
            return result;
        }

        private static int depth(Class<?> type) {
            int depth = 0;
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                depth++;
            }
            return depth;
        }

    }
}
