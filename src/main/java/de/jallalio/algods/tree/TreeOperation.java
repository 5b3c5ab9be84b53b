package de.jallalio.algods.tree;

import java.security.InvalidParameterException;
import java.util.Iterator;
import java.util.List;

/**
 * This class is designed to represent a basic tree operation, which is either
 * an insertion or removal. It is intended to be used in algorithms to visualize
 * an insertion or removal of a single value.
 * 
 */
public class TreeOperation<T extends Comparable<T>> {

	/**
	 * A constant representation for the insert operation.
	 */
	public final static int INSERT = 1;

	/**
	 * A constant representation for the remove operation.
	 */
	public final static int REMOVE = 2;

	/**
	 * The value to be inserted or removed.
	 */
	private T value;

	/**
	 * The operation to be performed on the specified value.
	 */
	private int operation;

	/**
	 * An optional description of the operation. If you leave this field blank a
	 * meaningful default description will be generated.
	 */
	private String description;

	/**
	 * Flag if this operation is marked as manual. Designed to split operations
	 * into manual part and algorithm part.
	 */
	private boolean manual;

	/**
	 * The constructor of this class needs a value to be inserted or removed and
	 * an operation to be performed on this value.
	 * 
	 * @param value
	 *            {@code T} The value to be inserted or removed.
	 * @param operation
	 *            {@code Integer} The operation must be {@code INSERT} OR
	 *            {@code REMOVE}.
	 * @throws InvalidParameterException
	 *             If an invalid operation number is assigned.
	 */
	public TreeOperation(T value, int operation) {
		this(value, operation, "", false);
	}

	/**
	 * This constructor enables the user to define a manual operation
	 * description.
	 * 
	 * @param value
	 *            {@code T} The value to be inserted or removed.
	 * @param operation
	 *            {@code Integer} The operation must be {@code INSERT} or
	 *            {@code REMOVE}.
	 * @param description
	 *            A meaningful description which describes the operation.
	 * @throws InvalidParameterException
	 *             If an invalid operation number is assigned.
	 */
	public TreeOperation(T value, int operation, String description) {
		this(value, operation, description, false);
	}

	/**
	 * This constructor enables the user to define a manual operation
	 * description and to state explicitly manual operations.
	 * 
	 * @param value
	 *            {@code T} The value to be inserted or removed.
	 * @param operation
	 *            {@code Integer} The operation must be {@code INSERT} or
	 *            {@code REMOVE}.
	 * @param description
	 *            A meaningful description which describes the operation.
	 * @param manual
	 *            If this operation was manually added by the user.
	 * @throws InvalidParameterException
	 *             If an invalid operation number is assigned.
	 */
	public TreeOperation(T value, int operation, String description, boolean manual) {
		if (operation != INSERT && operation != REMOVE) {
			throw new InvalidParameterException("Invalid operation value.");
		}
		this.value = value;
		this.operation = operation;
		this.description = description;
		this.manual = manual;
	}

	/**
	 * Returns the value of the TreeOperation.
	 * 
	 * @return {@code T} A value to be inserted or removed.
	 */
	public T getValue() {
		return value;
	}

	/**
	 * Returns the operation to be performed with the value.
	 * 
	 * @return An integer representing the operation to be performed.
	 */
	public int getOperation() {
		return operation;
	}

	/**
	 * Returns the description of this operation as it was set.
	 * 
	 * @return The description of this operation.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the status of this operation, whether it was manually generated
	 * by the user or not.
	 * 
	 * @return {@code true} if this operation is marked as manually.
	 */
	public boolean isManualOperation() {
		return manual;
	}

	/**
	 * This function returns the description of the operation.
	 */
	@Override
	public String toString() {
		if (description != null && !description.isEmpty()) {
			return description;
		}
		String res = "";
		if (operation == INSERT) {
			res += "Insert ";
		} else if (operation == REMOVE) {
			res += "Remove ";
		}
		res += value;
		return res;
	}

	/**
	 * Returns the string representation of the value stored in this operation.
	 */
	public String valueToString() {
		return value.toString();
	}

	/**
	 * This function can be used to generate a String representation of an
	 * operation list.
	 * 
	 * @param <T>
	 *            The type of the values in the List.
	 * @param list
	 *            A List containing TreeOperations.
	 * @return A string where all elements of a list are separated by a comma and
	 *         a space.
	 */
	public static <T extends Comparable<T>> String listToString(List<TreeOperation<T>> list) {
		/*
		 * Iterator with hasNext() is used to omit the separator
		 * (", ") following after the last element in this list.
		 */
		Iterator<TreeOperation<T>> it = list.iterator();
		String result = "";
		while (it.hasNext()) {
			result = result.concat(it.next().valueToString());
			if (it.hasNext()) {
				result = result.concat(", ");
			}
		}
		return result;
	}

}
