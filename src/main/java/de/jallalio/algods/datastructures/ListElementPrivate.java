/*
 * Contract for a singly linked node that holds a data value of type T and a successor of the same
 * node type U.
 */
package de.jallalio.algods.datastructures;

public interface ListElementPrivate<T, U extends ListElementPrivate<T, U>> {

  /**
   * @return successor element
   */
  U getNext();

  /**
   * Sets the successor element.
   * 
   * @param next
   */
  void setNext(U next);

  /**
   * Sets the data of the element.
   * 
   * @param data
   */
  void setData(T data);

  /**
   * @return data of the element
   */
  T getData();

}
