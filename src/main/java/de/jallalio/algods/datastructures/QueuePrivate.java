/*
 * Base FIFO contract: insert appends at the tail, first and removeFirst act on the oldest element,
 * empty yields a new queue, and clone yields a deep copy. The lower and upper bounds, the capacity
 * and the array view let tests read and set the internal layout directly, so every implementation
 * has to supply those accessors as well.
 */
package de.jallalio.algods.datastructures;

import java.util.Iterator;

/**
 * Extending Cloneable lets implementations call Object.clone without getting
 * CloneNotSupportedException.
 */
public interface QueuePrivate<T> extends Cloneable {

  /**
   * @return true if the queue does not contain any element
   */
  boolean isEmpty();

  /**
   * @return head element of the queue (oldest element)
   */
  T first();

  /**
   * Removes the head element of the queue (oldest element)
   */
  void removeFirst();

  /**
   * Appends an element to the end of the queue.
   * 
   * @param element
   */
  void insert(T element);

  /**
   * @return an empty queue (not changing the queue itself)
   */
  QueuePrivate<T> empty();

  /**
   * @return an iterator to go through the queue
   */
  Iterator<T> getIterator();

  /**
   * @return a deep clone of the queue
   */
  QueuePrivate<T> clone();

  /**
   * Used for testing only. No real API.
   * 
   * @return upper bound
   */
  int getUpper();

  /**
   * Used for testing only. No real API.
   * 
   * @return lower bound
   */
  int getLower();

  /**
   * Used for testing only. No real API.
   * 
   * @param lower new lower bound
   */
  void setLower(int lower);

  /**
   * Used for testing only. No real API.
   * 
   * @param upper new upper bound
   */
  void setUpper(int upper);

  /**
   * Used for testing only. No real API.
   * 
   * @return the queue as array
   */
  T[] getQueueAsArray();

  /**
   * Used for testing only. No real API.
   * 
   * @return capacity of the queue
   */
  int getCapacity();

}
