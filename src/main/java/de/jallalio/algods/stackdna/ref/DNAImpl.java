package de.jallalio.algods.stackdna.ref;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.ref.ListStack;
import de.jallalio.algods.stackdna.core.DNA;

/**
 * DNA made up of a strand and its reverse complement, computed with a stack.
 */
public class DNAImpl implements DNA {

	private final String strand1;
	private final String strand2;

	/**
	 * Constructor
	 * 
	 * @param strand The first strand, made up of A, C, G and T
	 */
	public DNAImpl(final String strand) {
		this.strand1 = strand;
		this.strand2 = reverseComplement(strand);
	}

	@Override
	public String getStrand1() {
		return strand1;
	}

	@Override
	public String getStrand2() {
		return strand2;
	}

	@Override
	public StackPrivate<Character> stringToStack(final String strand) {
		StackPrivate<Character> stack = new ListStack<Character>();
		for (char c : strand.toCharArray()) {
			stack.push(c);
		}
		return stack;
	}

	@Override
	public String reverseComplement(final String strand) {
		StackPrivate<Character> stack = stringToStack(strand);
		StringBuilder result = new StringBuilder();
		while (!stack.isEmpty()) {
			result.append(complement(stack.top()));
			stack.pop();
		}
		return result.toString();
	}

	private static char complement(final char base) {
		switch (base) {
			case 'A':
				return 'T';
			case 'T':
				return 'A';
			case 'C':
				return 'G';
			case 'G':
				return 'C';
			default:
				throw new IllegalArgumentException("Not a nucleotide: " + base);
		}
	}
}
