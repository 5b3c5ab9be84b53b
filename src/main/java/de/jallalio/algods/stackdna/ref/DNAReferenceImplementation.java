/*
 * Reference provider that computes a reverse complement by building a DNAImpl from the strand and
 * returning its second strand, and runs DNATest through the JUnit text runner, which prints its
 * results to the console.
 */
package de.jallalio.algods.stackdna.ref;

import de.jallalio.algods.stackdna.core.DNAPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import junit.textui.TestRunner;

/**
 * Reference implementation.
 */
@ServiceImplementation(id = "de.jallalio.algo.stackdna.ref.DNAReferenceImplementation", name = "Reference implementation", position = 0)
public class DNAReferenceImplementation implements DNAPrivateServiceProvider {
	
	@Override
	public void executeUnitTest() {
		TestRunner.run(DNATest.class);
	}
	
	@Override
	public String reverseComplement(final String strand) {
		return new DNAImpl(strand).getStrand2();
	}
}
