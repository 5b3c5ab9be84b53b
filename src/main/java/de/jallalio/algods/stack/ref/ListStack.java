package de.jallalio.algods.stack.ref;

import de.jallalio.algods.datastructures.StackPrivate;

/**
 * List implementation of the stack
 *
 * @param <T> Type of the stored data
 * @see ArrayStack
 */
public class ListStack<T> implements StackPrivate<T>, Cloneable {

    /**
     * root element of the stack list
     */
    private ListNode<T> first = null;

    /**
     * Constructor
     */
    public ListStack() {
        first = null;
    }

    /**
     * Creates an empty stack
     *
     * @return an empty stack
     */
    @Override
    public StackPrivate<T> empty() {
        return new ListStack<T>();
    }

    /**
     * Check, if stack is empty
     *
     * @return true, if first element is null
     */
    @Override
    public boolean isEmpty() {
        return first == null;
    }

    /**
     * Removes the first stack element
     * <p>
     * first is the root element of the stack
     *
     */
    @Override
    public void pop() {
        if (first != null) {
            first = first.getNext();
        }
    }

    /**
     * pushes a element on the stack
     *
     * @param element The element, that is stored on the stack
     */
    @Override
    public void push(T element) {
        ListNode<T> neu = new ListNode<T>(element);
        neu.setNext(first);
        first = neu;
    }

    /**
     * returns the element on top of the stack
     */
    @Override
    public T top() {
        return first.getData();
    }

    /**
     * Creates a copy of the stack
     *
     * @return The clone
     */
    @Override
    public ListStack<T> clone() {
        ListStack<T> clone = new ListStack<T>();

        ListNode<T> tmp1 = first;
        if (!isEmpty()) {
            clone.push(first.getData());

            ListNode<T> tmp2 = clone.first;

            tmp1 = tmp1.getNext();
            while (tmp1 != null) {
                ListNode<T> neu = new ListNode<T>(tmp1.getData());
                tmp2.setNext(neu);
                tmp1 = tmp1.getNext();
                tmp2 = tmp2.getNext();
            }
        }
        return clone;
    }

    /**
     * Computes the hash code
     *
     * @return hash code
     */
    @Override
    public int hashCode() {
        final int prime = 5;
        int result = 1;
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        return result;
    }

    /**
     * Compares the elements of two stacks
     *
     * @return true if elements are equals
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ListStack<?>)) {
            return false;
        }

        ListNode<T> t1 = first;
        // We can safely make this cast because we just checked
        @SuppressWarnings("unchecked")
        ListNode<T> t2 = ((ListStack<T>) obj).first;

        for (; t1 != null && t2 != null; t1 = t1.getNext(), t2 = t2.getNext()) {
            if (!t1.getData().equals(t2.getData())) {
                return false;
            }
        }
        return t1 == null && t2 == null;
    }

    /**
     * Gets the size of the stack
     *
     * @return the size
     */
    @Override
    public int getSize() {
        ListNode<T> element = first;
        int size = 0;
        while (element != null) {
            element = element.getNext();
            size++;
        }
        return size;
    }
}
