package de.jallalio.algods.stack.ref;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.core.StackPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import junit.textui.TestRunner;

/**
 * Reference implementation of the array stack
 *
 */
@ServiceImplementation(
        id = "de.jallalio.algo.stack.algo.ref.impl.ArrayStackReferenceImplementation",
        name = "Reference implementation",
                position = 1)
public class ArrayStackReferenceImplementation implements StackPrivateServiceProvider{

    /**
     * use {@link ArrayStackTest} for the unit test on the array stack reference implementation.
     */
    @Override
    public void executeUnitTest() {
        TestRunner.run(ArrayStackTest.class);
    }

    /**
     * Provides the array stack
     * @return The array stack
     */
    @Override
    public StackPrivate<Character> getStack() {
        return new ArrayStack<>(10);
    }
    
}
