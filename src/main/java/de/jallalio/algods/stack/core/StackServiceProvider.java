package de.jallalio.algods.stack.core;

import de.jallalio.algods.datastructures.Stack;
import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Service Provider interface, that extends the {@link StackPrivateServiceProvider} and adds the
 * {@link CourseAPI} to its methods. A course should not allow the user to change the interface
 * containing the course api.
 *
 * @see StackPrivateServiceProvider
 */
@CourseAPI
public interface StackServiceProvider extends StackPrivateServiceProvider {


    @Override
    public void executeUnitTest();


    @Override
    Stack<Character> getStack();
}
