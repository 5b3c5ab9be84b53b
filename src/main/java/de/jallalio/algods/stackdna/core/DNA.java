package de.jallalio.algods.stackdna.core;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Represents DNA made up of two strands.
 */
@CourseAPI
public interface DNA {

	/**
	 * Returns the first strand.
	 * 
	 * @return The first strand of the DNA.
	 */
	String getStrand1();

	/**
	 * Returns the second strand.
	 * By definition, the second strand is always the reverse complementary strand of getStrand1().
	 * 
	 * @return The second strand of the DNA.
	 */
	String getStrand2();

	/**
	 * Converts a string of characters to a stack data structure.
	 * 
	 * @param strand A String consisting of only the 4 characters A, C, T and G
	 * @return The input as a StackPrivate data structure
	 */
	StackPrivate<Character> stringToStack(final String strand);

	/**
	 * Takes a strand and returns its reverse complement strand.
	 * 
	 * @param  strand A String consisting of only the 4 characters A, C, T and G
	 * @return The reverse complement of the input strand
	 */
	String reverseComplement(final String strand);

}
