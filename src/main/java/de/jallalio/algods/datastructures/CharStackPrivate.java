/*
 * Base contract for a stack of primitive char values: push adds on top, top reads that value, pop
 * removes it, and empty supplies a separate fresh stack.
 */
package de.jallalio.algods.datastructures;

public interface CharStackPrivate {

  /**
   * @return true if the stack does not contain any element
   */
  boolean isEmpty();

  /**
   * Returns top element of the stack without removing it.
   * 
   * @return top element
   */
  char top();

  /**
   * Removes top element from stack.
   */
  void pop();

  /**
   * Pushes an element onto the stack.
   */
  void push(char element);

  /**
   * @return an empty stack (not changing the stack itself)
   */
  CharStackPrivate empty();

}
