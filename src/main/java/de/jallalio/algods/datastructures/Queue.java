/*
 * Public FIFO queue type that re-declares the QueuePrivate operations and narrows empty and clone
 * to return Queue, so course code can use Queue without casts. The testing-only bound, capacity
 * and array accessors are still inherited.
 */
package de.jallalio.algods.datastructures;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.Iterator;

/**
 * Interface describing an abstract data type data structure for a queue (FIFO, first in first out).
 * 
 * One end of a queue is used for removing elements, the other end for adding.
 * 
 * @param <T>
 *          elements stored in the queue
 */
@CourseAPI
public interface Queue<T> extends QueuePrivate<T> {

  @Override
  boolean isEmpty();

  @Override
  T first();

  @Override
  void removeFirst();

  @Override
  void insert(T t);

  @Override
  Queue<T> empty();

  @Override
  Iterator<T> getIterator();

  @Override
  Queue<T> clone();

}
