package de.jallalio.algods.queue.ref;

import de.jallalio.algods.datastructures.QueuePrivate;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A Queue which saves all element in an array.
 * 
 * @param <T> Typ of Element
 */
public class ArrayQueue<T> implements QueuePrivate<T>, Cloneable {
	/** index of the first element */
	private int lower;
	/** index of the last element+1 */
	private int upper;
	/** size of the array */
	private int maxSize;
	/** the actual queue */
	private T[] queueArray;
	/** to check if queue is full */
	private boolean isFull;

	/**
	 * Constructor
	 */
	@SuppressWarnings("unchecked")
	public ArrayQueue(int maxSize) {
		this.maxSize = maxSize;
		this.queueArray = (T[]) new Object[maxSize];
		lower = 0;
		upper = 0;
		isFull = false;
	}

	/**
	 * is queue empty?
	 */
	@Override
	public boolean isEmpty() {
		return upper == lower;
	}

	/**
	 * get first element
	 * 
	 * @return element
	 */
	@Override
	public T first() {
		return queueArray[lower];
	}

	/**
	 * renove first element
	 */
	@Override
	public void removeFirst() {
		queueArray[lower] = null;
		lower = (lower + 1) % queueArray.length;
	}

	/**
	 * insert element
	 * 
	 * @param element
	 */
	@Override
	public void insert(T element) {
		if ((queueArray.length - lower + upper) % queueArray.length == queueArray.length - 1) {
			return;
		}
		queueArray[upper] = element;
		upper = (upper + 1) % queueArray.length;
	}

	/**
	 * empty queue
	 * 
	 * @return empty queue
	 */
	@Override
	public QueuePrivate<T> empty() {
		return new ArrayQueue<>(maxSize);
	}

	/**
	 * Get iterator on queue
	 * 
	 * @return always null
	 */
	@Override
	public Iterator<T> getIterator() {
		return null;
	}

	/**
	 * clones this queue object
	 */
	@Override
	public ArrayQueue<T> clone() {
		ArrayQueue<T> clone = null;
		int lowerIndex = this.getLower();
		int upperIndex = this.getUpper();
		@SuppressWarnings("unchecked")
		T[] content = (T[]) this.queueArray.clone();
		clone = new ArrayQueue<>(content.length);
		clone.setQueueArray(content);
		clone.setUpper(upperIndex);
		clone.setLower(lowerIndex);
		return clone;
	}

	/**
	 * Prints the elements of the queue to standard output, or "Empty Queue"
	 * if the queue is empty.
	 */
	public void output() {
		if (this.isEmpty()) {
			System.out.println("Empty Queue");
			return;
		}
		// in queue order, from lower round to upper
		for (int i = lower; i != upper; i = (i + 1) % queueArray.length) {
			System.out.println(queueArray[i]);
		}
	}

	/**
	 * Getter for lower
	 */
	@Override
	public int getLower() {
		return lower;
	}

	/**
	 * Setter for lower
	 */
	@Override
	public void setLower(int lower) {
		this.lower = lower;
	}

	/**
	 * Getter for upper
	 */
	@Override
	public int getUpper() {
		return upper;
	}

	/**
	 * Setter for upper
	 */
	@Override
	public void setUpper(int upper) {
		this.upper = upper;
	}

	/**
	 * gets the queue as array
	 * 
	 * @return an copy of the array of this queue
	 */
	@Override
	public T[] getQueueAsArray() {
		return this.queueArray.clone();
	}

	/**
	 * Sets an queue as an array
	 * 
	 * @param queueArray
	 */
	public void setQueueArray(T[] queueArray) {
		
		// copied here to reduce side-effects
		@SuppressWarnings("unchecked")
		T[] tmp = (T[]) Arrays.copyOf(queueArray, queueArray.length);
		this.queueArray = tmp;
	}

	/**
	 * calculate the hashcode of this queue
	 */
	@Override
	public int hashCode() {
		final int prime = 23;
		int result = 1;
		result = prime * result + (isFull ? 1231 : 1237);
		result = prime * result + lower;
		result = prime * result + maxSize;
		result = prime * result + Arrays.hashCode(queueArray);
		result = prime * result + upper;
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ArrayQueue<T> other = (ArrayQueue<T>) obj;
		if (isFull != other.isFull)
			return false;
		if (lower != other.lower)
			return false;
		if (maxSize != other.maxSize)
			return false;
		if (!Arrays.equals(queueArray, other.queueArray))
			return false;
		if (upper != other.upper)
			return false;
		return true;
	}

	@Override
	public int getCapacity() {
		return queueArray.length - 1;
	}

}
