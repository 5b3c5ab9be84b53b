/*
 * Base LIFO contract for generic elements: push places an element on top, top reads it without
 * removing it, pop discards it, empty returns a new stack, and clone returns a deep copy. getSize
 * exists for tests.
 */
package de.jallalio.algods.datastructures;

/**
 * Cloneable allows implementations to use Object.clone.
 */
public interface StackPrivate<T> extends Cloneable {

  /**
   * @return true if the stack does not contain any element
   */
  boolean isEmpty();

  /**
   * Returns top element of the stack without removing it.
   * 
   * @return top element
   */
  T top();

  /**
   * Removes top element from stack.
   */
  void pop();

  /**
   * Pushes an element onto the stack.
   */
  void push(T element);

  /**
   * @return an empty stack (not changing the stack itself)
   */
  StackPrivate<T> empty();

  /**
   * @return a deep clone of the stack
   */
  StackPrivate<T> clone();

  /**
   * Used for testing only. No real API.
   * 
   * @return the number of elements in the stack.
   */
  int getSize();

}
