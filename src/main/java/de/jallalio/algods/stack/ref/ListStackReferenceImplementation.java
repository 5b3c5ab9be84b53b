package de.jallalio.algods.stack.ref;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.core.StackPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import junit.textui.TestRunner;

@ServiceImplementation(
        id = "de.jallalio.algo.stack.algo.ref.impl.ListStackReferenceImplementation",
        name = "List implementation",
                position = 2)
public class ListStackReferenceImplementation implements StackPrivateServiceProvider {

    /**
     * use {@link ListStackTest} for the unit test on the list stack reference implementation
     */
    @Override
    public void executeUnitTest() {
        TestRunner.run(ListStackTest.class);
    }

    /**
      * Provides the list stack
     * @return The list stack
     */
    @Override
    public StackPrivate<Character> getStack() {
        return new ListStack<Character>();
    }

}
