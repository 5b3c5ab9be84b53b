/*
 * Plugs an ArrayQueue of characters into the queue module as its reference implementation: the
 * module obtains queues through getQueue and runs ArrayQueueTest through the JUnit text runner.
 */
package de.jallalio.algods.queue.ref;

import de.jallalio.algods.datastructures.QueuePrivate;
import de.jallalio.algods.queue.core.QueuePrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import junit.textui.TestRunner;

@ServiceImplementation(
		id="de.jallalio.algo.queue.ref.ArrayQueueReferenceImplementaiton", 
		name="Reference Implementation", 
		position=0)
public class ArrayQueueReferenceImplementation implements
		QueuePrivateServiceProvider {

	@Override
	public void executeUnitTest() {
		TestRunner.run(ArrayQueueTest.class);
	}

	@Override
	public QueuePrivate<Character> getQueue(int size) {
		// Each call builds a new queue, and size goes unchanged to the ArrayQueue constructor.
		return new ArrayQueue<Character>(size);
	}

}
