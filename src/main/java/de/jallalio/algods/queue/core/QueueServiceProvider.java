package de.jallalio.algods.queue.core;

import de.jallalio.algods.datastructures.Queue;
import de.jallalio.atp.core.annotations.CourseAPI;

/** Specifies getter methods for the different Queue implementations.
 *
 **/
@CourseAPI
public interface QueueServiceProvider extends QueuePrivateServiceProvider {
	/** Executes the unit tests for this module. */
	@Override
	void executeUnitTest();
	/** Generates and returns a new Queue.
	 *
	 * @param size the size of the queue
	 */
	@Override
	Queue<Character> getQueue(int size);
}
