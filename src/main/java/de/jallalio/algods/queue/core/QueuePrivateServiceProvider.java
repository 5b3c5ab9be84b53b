package de.jallalio.algods.queue.core;

import de.jallalio.algods.datastructures.QueuePrivate;
import de.jallalio.algods.queue.ui.QueueDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

/** Specifies getter methods for the different Queue implementations.
 *
 **/
@ModuleDefinition(	id=QueuePrivateServiceProvider.MODULE_ID, 
					name="Queue Visualisation", 
					category="Stack & Queue", 
					entrypoint=QueueDisplayProvider.class)
public interface QueuePrivateServiceProvider extends AlgorithmServiceProvider {
		/** ID of the module */
		static final String MODULE_ID = "de.jallalio.algo.queue";
		
		/** Executes the unit tests for this module. */
		void executeUnitTest();
		/** Generates and returns a new Queue.
		 *
		 * @param size the size of the queue
		 */
		QueuePrivate<Character> getQueue(int size);
}
