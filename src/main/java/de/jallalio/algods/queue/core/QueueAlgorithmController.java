package de.jallalio.algods.queue.core;

import de.jallalio.algods.datastructures.QueuePrivate;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.util.List;

/** Controller responsible for the Queue algorithm. */
public class QueueAlgorithmController extends AlgorithmControllerTemplate {
	/** List that saves all changes of the queue. */
	private List<QueuePrivate<Character>> queues;
	/** The size of the new queue. */
	private int queueDefaultSize = 14;

	/**
	 * Constructor for the controller.
	 * 
	 * @param queues
	 *            A list with all changed queues.
	 */
	public QueueAlgorithmController(List<QueuePrivate<Character>> queues) {
		super(QueuePrivateServiceProvider.class);
		if (queues == null)
			throw new IllegalArgumentException("The list must not be null");
		this.queues = queues;
	}

	/**
	 * Inserts a new Char into a new state of the queue.
	 * 
	 * @param c
	 *            The char to be inserted.
	 */
	public void enqueueChar(Character c) {
		QueuePrivate<Character> temp = createInstance();
		if (temp != null)
			temp.insert(c);
	}

	/**
	 * Removes the first Char from a new state of the queue, unless the
	 * current queue is empty.
	 */
	public void restChar() {
		if (queues.isEmpty() || queues.get(queues.size() - 1).isEmpty())
			return;
		QueuePrivate<Character> temp = createInstance();
		if (temp != null && !temp.isEmpty())
			temp.removeFirst();
	}

	/**
	 * Gets the current implementation.
	 * 
	 * @return The current implementation
	 */
	@Override
	protected QueuePrivateServiceProvider getCurrentImpl() {
		AlgorithmServiceProvider ci = super.getCurrentImpl();
		if (ci instanceof QueuePrivateServiceProvider)
			return (QueuePrivateServiceProvider) ci;
		else
			return null;
	}

	/**
	 * Creates a new Queue, or a copy of the current one, and appends it to
	 * the list.
	 * 
	 * @return A new created Queue.
	 */
	public QueuePrivate<Character> createInstance() {
		QueuePrivate<Character> temp = null;
		if (queues.isEmpty()) {
			QueuePrivateServiceProvider q = getCurrentImpl();
			if (q != null)
				temp = q.getQueue(queueDefaultSize);
		} else {
			temp = queues.get(queues.size() - 1).clone();
		}
		if (temp != null)
			queues.add(temp);
		return temp;
	}

	/**
	 * Checks if the current Queue is empty.
	 * 
	 * @return true if the last Queue in the List is empty.
	 */
	public boolean isQueueEmpty() {
		if (queues.isEmpty()) {
			return true;
		} else {
			QueuePrivate<Character> queue = queues.get(queues.size() - 1);
			if (queue == null) {
				return true;
			} else {
				return queue.isEmpty();
			}
		}
	}

	/** Runs the unit tests of the current implementation. */
	public void executeUnitTestQueue() {
		QueuePrivateServiceProvider serviceProvider = getCurrentImpl();
		if (serviceProvider != null)
			serviceProvider.executeUnitTest();
	}
}
