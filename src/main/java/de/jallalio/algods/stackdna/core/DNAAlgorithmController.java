/*
 * Bridges the DNA UI to whichever DNAPrivateServiceProvider the framework has selected, narrowing
 * the template's current implementation to that type and running its reverse complement or unit
 * test with any exception printed and swallowed.
 */
package de.jallalio.algods.stackdna.core;

import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

public class DNAAlgorithmController extends AlgorithmControllerTemplate {
	
	public DNAAlgorithmController() {
		super(DNAPrivateServiceProvider.class);
	}
	
	@Override
	protected DNAPrivateServiceProvider getCurrentImpl() {
		AlgorithmServiceProvider ci = super.getCurrentImpl();
		// Any other provider type yields null, and the call on that null inside the try blocks
		// below throws, is caught, and leaves reverseComplement returning null.
		if(ci instanceof DNAPrivateServiceProvider)
			return (DNAPrivateServiceProvider) ci;
		return null;
	}
	
	public String reverseComplement(final String strand) {
		final DNAPrivateServiceProvider impl = this.getCurrentImpl();
		String result = null;
		try {
			result = impl.reverseComplement(strand);
		} catch(Exception e) {
            e.printStackTrace();
            reset();
		}
		return result;
	}
	
	public void startUnitTest() {
		final DNAPrivateServiceProvider impl = this.getCurrentImpl();
        try {
        	impl.executeUnitTest();
        } catch (Exception e) {
            e.printStackTrace();
            reset();
        }
	}
	
	private void reset() {
		
	}

}
