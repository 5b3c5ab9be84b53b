package de.jallalio.algods.stack.ref;

import de.jallalio.algods.datastructures.StackPrivate;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Array implementation of the Stack.
 * <p>
 * The standard work area with which an algorithm starts working.
 *
 * @param <T> Data type of the stored data
 */
public class ArrayStack<T> implements StackPrivate<T>, Cloneable {

    /**
     * Maximum stack size
     */
    private int maxSize;
    /**
     * The stack
     */
    private T[] stackArray;
    /**
     * The current stack index
     */
    private int index;

    /**
     * Constructor
     */
    public ArrayStack() {
        this(10);
    }

    /**
     * Constructor
     *
     * @param mSize Maximum size of the stack
     */
    public ArrayStack(int mSize) {
        this.maxSize = mSize;
        this.stackArray = (T[]) new Object[maxSize];
        this.index = 0;
    }

    /**
     * Checks, if stack is empty
     *
     * @return true, if index = 0
     */
    @Override
    public boolean isEmpty() {
        return index == 0;
    }

    /**
     * pushes a element on the stack
     * <p>
     * If the maximum size is reached the max size is increased by 10.
     *
     * @param c the element that has to bee put on the stack
     */
    @Override
    public void push(T c) {

        if (index >= maxSize) {

            // Note: Increment must be > 0 to avoid an IndexOutOfBoundsException
            int newSize = maxSize + 10;
            T[] newStack = (T[]) new Object[newSize];
            System.arraycopy(stackArray, 0, newStack, 0, maxSize);
            maxSize = newSize;
            stackArray = newStack;
        }
        stackArray[index] = c;
        index++;
    }

    @Override
    public StackPrivate<T> empty() {
        return null;
    }

    /**
     * pulls the element the top of the stack
     */
    @Override
    public void pop() {

        if (index > 0) {
            index--;
        }
    }

    /**
     * gives the element on top of the stack without pulls it
     */
    @Override
    public T top() {
        if (index > 0) {
            return stackArray[index - 1];
        }
        return null;
    }

    /**
     * clones the stack
     */
    @Override
    public ArrayStack<T> clone() {
        ArrayStack<T> result = new ArrayStack<>(stackArray.length);

        for (int i = 0; i < index; i++){
            result.push(stackArray[i]);
        }

        return result;
    }

    @Override
    public int getSize() {
        return index;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = prime * result + index;
        result = prime * result + Arrays.hashCode(Arrays.copyOf(stackArray, index));
        return result;
    }

    @Override
    public boolean equals(Object stack) {
        boolean result = true;
        try {
            if (stack instanceof ArrayStack) {
                ArrayStack<T> tmpStack = ((ArrayStack<T>) stack).clone();
                if (this.getSize() != tmpStack.getSize()) {
                    result = false;
                }
                for (int i = index - 1; i >= 0 && result; i--) {
                    result = Objects.equals(tmpStack.top(), stackArray[i]);
                    tmpStack.pop();
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < index; i++) {
            if (stackArray[i] != null) {
                b.append(stackArray[i]);
            }
        }
        return b.toString();
    }

    public Iterator<T> getIterator() {
        return new It<T>();
    }

    /**
     * Iterator over the stack elements from bottom to top
     */
    private class It<T> implements Iterator<T> {
        private int itIndex = 0;

        public It() {
        }

        @Override
        public boolean hasNext() {
            if (itIndex < index) {
                return true;
            }
            return false;
        }

        @Override
        public T next() {
            if (itIndex < index) {
                return (T) stackArray[itIndex++];
            }
            throw new NoSuchElementException("Thats all folks! I. e. The Array is empty/reached its end!");
        }

        @Override
        public void remove() {
            System.arraycopy(stackArray, itIndex, stackArray, itIndex - 1, index - itIndex);
            index--;
            itIndex--;
        }
    }
}
