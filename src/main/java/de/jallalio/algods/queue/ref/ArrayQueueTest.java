/*
 * Checks that an ArrayQueue keeps insertion order and that a clone given the same operations stays
 * equal.
 */
package de.jallalio.algods.queue.ref;

import junit.framework.TestCase;

public class ArrayQueueTest extends TestCase {
	public void testQueueTest() {
		ArrayQueue<Character> queue = new ArrayQueue<Character>(11);
		assertTrue(queue.isEmpty());
		queue.insert('b');
		// Capacity is eleven slots minus one, so 'b' plus nine 'a' fill it and the remaining
		// inserts are ignored.
		for(int i=0; i<15; i++) queue.insert('a');
		assertTrue(!queue.isEmpty());
		char top = queue.first();
		assertEquals(top,'b');
		ArrayQueue<Character> clone = queue.clone();
		queue.insert('c');
		queue.removeFirst();
		clone.insert('c');
		clone.removeFirst();
		assertTrue(queue.equals(clone));
	}
}
