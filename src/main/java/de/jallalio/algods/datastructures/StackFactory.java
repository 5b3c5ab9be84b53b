package de.jallalio.algods.datastructures;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Factory for creating stacks.
 * 
 * @param <T>
 *          type of the elements that the stacks created by the factory will contain
 */
@CourseAPI
public interface StackFactory<T> extends StackFactoryPrivate<T> {

  /**
   * Factory method for creating stacks.
   * 
   * @return stack
   */
  @Override
  Stack<T> createStack();

  /**
   * Factory method for creating stacks with a given capacity.
   * 
   * @param capacity
   *          of the stack
   * @return stack
   */
  @Override
  Stack<T> createStack(int capacity);

}
