/*
 * Runs the same checks as the array test against ListStack: emptiness, top, and clone and equals
 * after changes that cancel out.
 */
package de.jallalio.algods.stack.ref;

import junit.framework.TestCase;

/**
 * Unit test for the list stack.
 *
 */
public class ListStackTest extends TestCase{

    /**
     * Tests the list stack
     */
    public void testStackTest(){

        ListStack<Character> stack = new ListStack<Character>();

        assertTrue(stack.isEmpty());

        for (int i = 0; i < 15; i++) {
            stack.push('a');
        }

        assertTrue(!stack.isEmpty());

        stack.push('b');

        char top = stack.top();

        assertEquals(top, 'b');

        ListStack<Character> clone = stack.clone();

        // Pushing 'c' and popping it again must leave 16 elements equal to the clone.
        stack.push('c');
        stack.pop();
        assertTrue(stack.equals(clone));

        clone = stack.clone();

        top = stack.top();
        stack.pop();
        stack.push(top);

        assertTrue(stack.equals(clone));
    }
}
