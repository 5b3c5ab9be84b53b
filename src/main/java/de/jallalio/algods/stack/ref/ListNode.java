package de.jallalio.algods.stack.ref;

import de.jallalio.algods.datastructures.ListElementPrivate;

/**
 * Node of the list stack: holds a data value and its successor.
 *
 * @param <T> Type of the stored data
 * @see ListStack
 */
public class ListNode<T> implements ListElementPrivate<T, ListNode<T>> {

    private T data;
    private ListNode<T> next = null;

    /**
     * Constructor
     *
     * @param data data of the node
     */
    public ListNode(T data) {
        this.data = data;
    }

    @Override
    public ListNode<T> getNext() {
        return next;
    }

    @Override
    public void setNext(ListNode<T> next) {
        this.next = next;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public T getData() {
        return data;
    }
}
