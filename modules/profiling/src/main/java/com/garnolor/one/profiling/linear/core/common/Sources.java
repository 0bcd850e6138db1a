/*
 * Models the source of a processor as zero, one or many values that can be streamed and mapped
 * element by element. Each implementation keeps its shape under map: a single source maps to a
 * single source, a list maps to a list of the same length and order, and the empty source returns
 * the shared empty instance without calling the mapping.
 */
package com.garnolor.one.profiling.linear.core.common;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import lombok.Value;

public class Sources {

  /**
   * Source of a processor.
   */
  public interface Source<S> {
    Stream<S> stream();

    <T> Source<T> map(Function<S, T> mapping);
  }

  @Value
  public static class SingleSource<S> implements Source<S> {
    S source;

    @Override
    public Stream<S> stream() {
      return Stream.of(source);
    }

    @Override
    public <T> SingleSource<T> map(Function<S, T> mapping) {
      T mappedSource = mapping.apply(source);
      return new SingleSource<>(mappedSource);
    }
  }

  @Value
  public static class MultiSource<S> implements Source<S> {
    List<S> sources;

    @Override
    public Stream<S> stream() {
      return sources.stream();
    }

    @Override
    public <T> MultiSource<T> map(Function<S, T> mapping) {
      List<T> mappedSources = sources.stream()
          .map(mapping)
          .collect(Collectors.toList());
      return new MultiSource<>(mappedSources);
    }
  }

  @NoArgsConstructor(access = AccessLevel.PRIVATE)
  @Value
  public static class EmptySource<S> implements Source<S> {
    private static final EmptySource INSTANCE = new EmptySource();

    /**
     * One raw instance serves every type parameter; the unchecked cast has no element type to
     * conflict with because the instance holds no values.
     */
    @SuppressWarnings("unchecked")
    public static <S> EmptySource<S> getInstance() {
      return INSTANCE;
    }

    @Override
    public Stream<S> stream() {
      return Stream.empty();
    }

    @Override
    public <T> EmptySource<T> map(Function<S, T> mapping) {
      return getInstance();
    }
  }

}
