/*
 * Public linked-list node type that re-declares the ListElementPrivate accessors. The
 * self-referencing parameter U makes getNext and setNext use the implementing node type itself.
 */
package de.jallalio.algods.datastructures;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Interface for linked lists.
 * 
 * @param <T>
 *          concrete element type
 * @param <U>
 *          concrete type of the List, must be the same as implementing type
 */
@CourseAPI
public interface ListElement<T, U extends ListElement<T, U>> extends ListElementPrivate<T, U> {

  @Override
  U getNext();

  @Override
  void setNext(U next);

  @Override
  void setData(T data);

  @Override
  T getData();

}
