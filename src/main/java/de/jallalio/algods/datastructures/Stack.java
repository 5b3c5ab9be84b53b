/*
 * Public LIFO stack type that re-declares the StackPrivate operations, narrows empty and clone to
 * return Stack, and keeps getSize visible.
 */
package de.jallalio.algods.datastructures;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Stack (LIFO).
 * 
 * @param <T>
 *          type of the elements stored in the stack
 */
@CourseAPI
public interface Stack<T> extends StackPrivate<T> {

  @Override
  boolean isEmpty();

  @Override
  T top();

  @Override
  void pop();

  @Override
  void push(T element);

  @Override
  Stack<T> empty();

  @Override
  Stack<T> clone();

  @Override
  int getSize();

}
