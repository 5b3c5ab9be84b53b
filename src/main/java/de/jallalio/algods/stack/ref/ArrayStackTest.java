/*
 * Checks ArrayStack's emptiness, growth past its initial capacity, top, and that clone and equals
 * agree after a push then a pop.
 */
package de.jallalio.algods.stack.ref;

import junit.framework.TestCase;

/**
 * Unit test for the array stack.
 *
 */
public class ArrayStackTest extends TestCase{

    /**
     * Tests the array stack
     */
    public void testStackTest(){

        ArrayStack<Character> stack = new ArrayStack<>(10);

        assertTrue(stack.isEmpty());

        // Fifteen pushes on capacity 10 make push grow the array once, from 10 to 20.
        for (int i = 0; i < 15; i++) {
            stack.push('a');
        }

        assertTrue(!stack.isEmpty());

        stack.push('b');

        char top = stack.top();

        assertEquals(top, 'b');

        ArrayStack<Character> clone = stack.clone();

        stack.push('c');
        stack.pop();
        assertTrue(stack.equals(clone));

        clone = stack.clone();

        // Popping the top and pushing it back must restore a stack equal to the fresh clone.
        top = stack.top();
        stack.pop();
        stack.push(top);

        assertTrue(stack.equals(clone));
    }
}
