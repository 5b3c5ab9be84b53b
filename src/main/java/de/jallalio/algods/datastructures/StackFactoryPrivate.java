/*
 * Factory contract that produces stacks, either without a size argument or with a capacity the
 * caller gives.
 */
package de.jallalio.algods.datastructures;

public interface StackFactoryPrivate<T> {

  /**
   * Factory method for creating stacks.
   * 
   * @return stack
   */
  StackPrivate<T> createStack();

  /**
   * Factory method for creating stacks with a given capacity.
   * 
   * @param capacity
   *          of the stack
   * @return stack
   */
  StackPrivate<T> createStack(int capacity);

}
