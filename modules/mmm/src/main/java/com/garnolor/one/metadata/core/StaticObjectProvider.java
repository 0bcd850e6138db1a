/*
 * Serves a fixed list of objects through Spring's ObjectProvider contract. Instances are made only
 * by of. Lookups return the single object, throw, or return null depending on how many objects
 * were given, and both stream methods return the objects in the order given.
 */
package com.garnolor.one.metadata.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.NoUniqueBeanDefinitionException;
import org.springframework.beans.factory.ObjectProvider;

@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class StaticObjectProvider<T> implements ObjectProvider<T> {
  /**
   * This shared instance is used for calls with no arguments. Its list is empty, so the unchecked
   * cast in of never hands back an element of the wrong type.
   */
  private static final StaticObjectProvider<?> EMPTY =
      new StaticObjectProvider<>(Collections.emptyList());
  private final List<T> objects;

  public static <T> StaticObjectProvider<T> of(T... objects) {
    // A null array and an empty array both give EMPTY. Otherwise the elements are copied into a
    // new list, so later writes to the array do not reach the provider.
    if (objects == null || objects.length == 0) {
      return (StaticObjectProvider<T>) EMPTY;
    } else {
      return new StaticObjectProvider<>(Arrays.stream(objects).collect(Collectors.toList()));
    }
  }

  @Override
  public T getObject(Object... args) throws BeansException {
    // The arguments are ignored, and the result is the same as getObject().
    return getObject();
  }

  @Override
  public T getIfAvailable() throws BeansException {
    if (objects.size() == 1) {
      return objects.get(0);
    } else if (objects.size() > 1) {
      // Here more than one object is an error, while no objects return null.
      throw new NoUniqueBeanDefinitionException(null, objects.size(), null);
    } else {
      return null;
    }
  }

  /**
   * Unlike getIfAvailable, several objects give null rather than an error; none also gives null.
   */
  @Override
  public T getIfUnique() throws BeansException {
    if (objects.size() == 1) {
      return objects.get(0);
    } else if (objects.size() > 1) {
      return null;
    } else {
      return null;
    }
  }

  @Override
  public T getObject() throws BeansException {
    if (objects.size() == 1) {
      return objects.get(0);
    } else if (objects.size() > 1) {
      throw new NoUniqueBeanDefinitionException(null, objects.size(), null);
    } else {
      // Unlike getIfAvailable, an empty provider throws instead of returning null.
      throw new NoSuchBeanDefinitionException((Class<?>) null);
    }
  }

  @Override
  public Stream<T> stream() {
    return objects.stream();
  }

  @Override
  public Stream<T> orderedStream() {
    // No sorting is applied; the order is the order passed to of.
    return objects.stream();
  }
}
