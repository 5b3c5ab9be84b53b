/*
 * Re-declares both DNAPrivateServiceProvider operations under CourseAPI without adding any member.
 */
package de.jallalio.algods.stackdna.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public interface DNAServiceProvider extends DNAPrivateServiceProvider {
	@Override
	String reverseComplement(final String strand);
	
	@Override
	void executeUnitTest();
}
