package de.jallalio.algods.stackdna.ref;

import de.jallalio.algods.datastructures.StackPrivate;

import junit.framework.TestCase;

/**
 * Unit test for the DNA implementation.
 */
public class DNATest extends TestCase {

	/**
	 * Tests the two strands
	 */
	public void testStrands() {
		DNAImpl dna = new DNAImpl("ATTGC");
		assertEquals("ATTGC", dna.getStrand1());
		assertEquals("GCAAT", dna.getStrand2());
		assertEquals("", new DNAImpl("").getStrand2());
	}

	/**
	 * Tests the stack of a strand: the last base is on top
	 */
	public void testStringToStack() {
		StackPrivate<Character> stack = new DNAImpl("").stringToStack("ACG");
		assertEquals(3, stack.getSize());
		assertEquals('G', stack.top().charValue());
		stack.pop();
		assertEquals('C', stack.top().charValue());
	}

	/**
	 * Tests that other characters are refused
	 */
	public void testInvalidBase() {
		try {
			new DNAImpl("AXG");
			fail();
		} catch (IllegalArgumentException e) {
			// expected
		}
	}
}
