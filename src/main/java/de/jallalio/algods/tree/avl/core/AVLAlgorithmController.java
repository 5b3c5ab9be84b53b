package de.jallalio.algods.tree.avl.core;

import de.jallalio.algods.tree.TreeOperation;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class implements the controller for the AVL algorithm.
 * The controller in the MVC pattern is responsible to mediate between user, algorithm and data.
 * 
 * In addition this implementation permits that algorithms can be exchanged during runtime.
 * To achieve that a ControlData instance is created and used to perform all information handling
 * between the controller, algorithm, logger und GUI.
 * 
 * Furthermore this module supports in addition to automated mode also a manual mode for single insert
 * and single removal.
 */
public class AVLAlgorithmController extends AlgorithmControllerTemplate implements PropertyChangeListener {
	
	public final static String GRAPHICS_OBJECT_CHANGED = "tree.avl.graphics.changed";

	/**
	 * This enum is used to type safe handle all available sequence of insert and delete operations for the AVL algorithm.
	 */
	public enum Examples {
		EX1, EX2, EX3, EX4, MAN
	};

	/**
	 * It holds a reference on the ControlData instance for communication between components of the algorithm.
	 */
	private ControlData<AbstractAVLTree<Integer>> controlData;
	
	/**
	 * A reference to the algorithm provider for the current used algorithm.
	 */
	private AVLPrivateServiceProvider currentServiceProvider;

	/**
	 * Thread to execute the algorithm parallel till finished.
	 */
	private ControllerThread controllerThread = null;

	/**
	 * All available insert and remove operations will used by this map.
	 */
	private Map<Examples, String> insertionSequences = null;

	/** Used for notifying all listeners, if the algorithm state changes. */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Constructor of the AVL algorithm controller.
	 * The ControlData is used for communication between the algorithm and the algorithm components like logger, metrics and graphics.
	 * @param controlData ControlData instance to use for the AVLController
	 */
	public AVLAlgorithmController(ControlData<AbstractAVLTree<Integer>> controlData) {
		super(AVLPrivateServiceProvider.class);
		if (controlData == null) {
			throw new InvalidParameterException("ControlData<AVLTree<Integer>> controlData must not be null.");
		}
		this.controlData = controlData;
	}
	
	@Override
	protected AVLPrivateServiceProvider getCurrentImpl() {
		AlgorithmServiceProvider ci = super.getCurrentImpl();
		return ci instanceof AVLPrivateServiceProvider ? (AVLPrivateServiceProvider) ci : null;
	}

	/**
	 * Returns the map with all available example sequences.
	 * @return Map with available example sequences
	 */
	public Map<Examples, String> getSequences() {
		if (insertionSequences == null) { // make use of lazy initialization to save needless object creation process
			insertionSequences = new LinkedHashMap<Examples, String>();
			insertionSequences.put(Examples.EX1, TreeOperation.listToString(getSequence1()));
			insertionSequences.put(Examples.EX2, TreeOperation.listToString(getSequence2()));
			insertionSequences.put(Examples.EX3, TreeOperation.listToString(getSequence3()));
			insertionSequences.put(Examples.EX4, TreeOperation.listToString(getSequence4()));
			insertionSequences.put(Examples.MAN, "manual mode");
		}
		return insertionSequences;
	}

	/**
	 * Returns the operation sequence of an example, specified by an enumeration entry.
	 * @param sequenceIndex Enumeration entry which specifies the example sequence.
	 * @return The selected example sequence as list of TreeOperation.
	 */
	public List<TreeOperation<Integer>> getSequence(Examples sequenceIndex) {
		switch (sequenceIndex) {
		case EX1:
			return getSequence1();
		case EX2:
			return getSequence2();
		case EX3:
			return getSequence3();
		case EX4:
			return getSequence4();
		default:
			return null;
		}
	}

	/**
	 * Initializes an AVL tree and adds it to the ControlData instance.
	 */
	@SuppressWarnings("rawtypes")
	private void initTree() {
		controlData.getElementsAsList().clear(); // clear previous data
		AVLPrivateServiceProvider sp = getCurrentImpl();
		if(sp == null) {
			return;
		}
		AbstractAVLTree<Integer> tree = sp.getNewTree();
		if(tree == null) {
			tree = new AbstractAVLTree<Integer>() {
				@Override
				protected AVLNode<Integer> rotateRight(AVLNode<Integer> n) {
					return null;
				}
				
				@Override
				protected AVLNode<Integer> rotateLeft(AVLNode<Integer> n) {
					return null;
				}
				
				@Override
				public AVLNode<Integer> insert(AVLNode<Integer> node, Integer value) {
					return null;
				}
			}; // always create an empty tree
		}
		controlData.addElement(tree);
	}

	/**
	 * Resets all data structures to avoid using old instances.
	 */
	public void reset() {
		if (controllerThread != null) {
			controllerThread.interrupt();
			controllerThread = null;
		}
		initTree();
	}
	
	/**
	 * Returns whether the tree is empty or not.
	 * @return {@code true} if the tree is empty, {@code false} otherwise.
	 */
	public boolean isTreeEmpty() {
		if (controlData.getElementsAsList().size() < 1) {
			return true;
		}
		return controlData.getElementsAsList().get(0).getRoot() == null;
	}

	/**
	 * Starts all operations in sequence one step at a time.
	 * This requires that the serviceProvider is set.
	 */
	public void startSequenceInsert() {
		if ((controllerThread == null) || (!controllerThread.isAlive())) { // no thread exists or the thread is dead
			if (controllerThread != null) {
				controllerThread.removePropertyChangeListener(this); // remove old listener
			}
			
			currentServiceProvider = getCurrentImpl();
			if(currentServiceProvider == null) {
				controlData.setFinished(true);
				return;
			}
			
			currentServiceProvider.setParameter(controlData);

			Object seq = controlData.getValue(Constants.AVL_SEQUENCE);
			
			if(!(seq instanceof ArrayList))
				return;
			
			AVLAlgorithmAction action = new AVLAlgorithmAction(currentServiceProvider, (ArrayList<TreeOperation<Integer>>)seq);

			controllerThread = new ControllerThread(controlData, action);
			controllerThread.addPropertyChangeListener(this);
			// set the controllThread to execute this algorithm
			controllerThread.start(); // execute thread
		}
	}

	/**
	 * Starts the current insert step and all following steps, till the list is empty.
	 * This requires that the serviceProvider is set.
	 * @param value
	 *            The single number to be inserted.
	 */
	public void startSingleInsert(Integer value) {
		if (value == null) {
			return;
		}
		
		if ((controllerThread == null) || (!controllerThread.isAlive())) { // no thread exists or the thread is dead
			if (controllerThread != null) {
				controllerThread.removePropertyChangeListener(this); // remove old listener
			}
			
			currentServiceProvider = getCurrentImpl();
			if(currentServiceProvider == null) {
				controlData.setFinished(true);
				return;
			}

			currentServiceProvider.setParameter(controlData);
			
			AVLAlgorithmAction action = new AVLAlgorithmAction(currentServiceProvider, getSingleNumberSequence(value, TreeOperation.INSERT));
			controllerThread = new ControllerThread(controlData, action);
			controllerThread.addPropertyChangeListener(this);
			// set the controllThread to execute this algorithm
			controllerThread.start(); // execute thread
		}
	}

	/**
	 * Removes a value from the tree and calls the rotation function if needed.
	 * This requires that the serviceProvider is set.
	 * @param value
	 *            An integer value to be removed.
	 */
	public void startSingleRemoval(Integer value) {
		if (value == null) {
			return;
		}
		
		if ((controllerThread == null) || (!controllerThread.isAlive())) { // no thread exists or the thread is dead
			if (controllerThread != null) {
				controllerThread.removePropertyChangeListener(this); // remove old listener
			}

			currentServiceProvider = getCurrentImpl();
			if(currentServiceProvider == null) {
				controlData.setFinished(true);
				return;
			}

			currentServiceProvider.setParameter(controlData);
			

			AVLAlgorithmAction action = new AVLAlgorithmAction(currentServiceProvider, getSingleNumberSequence(value, TreeOperation.REMOVE));
			controllerThread = new ControllerThread(controlData, action);
			controllerThread.addPropertyChangeListener(this);
			// set the controllThread to execute this algorithm
			controllerThread.start(); // execute thread
		}
	}

	/**
	 * Adds an PropertyChangeListener that will be notified when content in the controller changes.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	/**
	 * Removes an PropertyChangeListener that have been added with addPropertyChangeListner() before.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * If the ControllerThread's state has changed it will notify all listeners of the AVLAlgorithmController.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
			// forward this event to all listeners of the AVL tree
			pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
		}
	}

	/**
	 * This method creates a TreeOperation sequence for a single number, which needed for starting the algorithm.
	 * @param number
	 *            The single number to be inserted or removed.
	 * @param operationType
	 *            The operation type to be used, which is either REMOVE or
	 *            INSERT.
	 * @return {@code List<TreeOperation<Integer>>} List with the single integer
	 *         to be inserted.
	 * @see TreeOperation
	 */
	private List<TreeOperation<Integer>> getSingleNumberSequence(Integer number, int operationType) {
		List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();
		result.add(new TreeOperation<Integer>(number, operationType,
				"Insert value " + number.toString() + "."));
		return result;
	}

	/**
	 * Returns an example sequence of insert operations as list of TreeOperation.
	 * @return {@code List<TreeOperation<Integer>>} List with an example sequence
	 */
	private List<TreeOperation<Integer>> getSequence1() {
		List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();
		result.add(new TreeOperation<Integer>(1, TreeOperation.INSERT, "Insert value 1."));
		result.add(new TreeOperation<Integer>(2, TreeOperation.INSERT, "Insert value 2."));
		result.add(new TreeOperation<Integer>(3, TreeOperation.INSERT, "Insert value 3."));
		result.add(new TreeOperation<Integer>(4, TreeOperation.INSERT, "Insert value 4."));
		result.add(new TreeOperation<Integer>(5, TreeOperation.INSERT, "Insert value 5."));
		result.add(new TreeOperation<Integer>(6, TreeOperation.INSERT, "Insert value 6."));
		return result;
	}

	/**
	 * Returns another example sequence of insert operations as list of TreeOperation.
	 * @return {@code List<TreeOperation<Integer>>} List with a second example sequence
	 */
	private List<TreeOperation<Integer>> getSequence2() {
		List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();
		result.add(new TreeOperation<Integer>(10, TreeOperation.INSERT, "Insert value 10."));
		result.add(new TreeOperation<Integer>(5, TreeOperation.INSERT, "Insert value 5."));
		result.add(new TreeOperation<Integer>(15, TreeOperation.INSERT, "Insert value 15."));
		result.add(new TreeOperation<Integer>(4, TreeOperation.INSERT, "Insert value 4."));
		result.add(new TreeOperation<Integer>(6, TreeOperation.INSERT, "Insert value 6."));
		result.add(new TreeOperation<Integer>(14, TreeOperation.INSERT, "Insert value 14."));
		result.add(new TreeOperation<Integer>(16, TreeOperation.INSERT, "Insert value 16."));
		return result;
	}

	/**
	 * Returns another example sequence of insert operations as list of TreeOperation.
	 * @return {@code List<TreeOperation<Integer>>} List with a third example sequence
	 */
	private List<TreeOperation<Integer>> getSequence3() {
		List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();
		result.add(new TreeOperation<Integer>(10, TreeOperation.INSERT, "Insert value 10."));
		result.add(new TreeOperation<Integer>(15, TreeOperation.INSERT, "Insert value 15."));
		result.add(new TreeOperation<Integer>(20, TreeOperation.INSERT, "Insert value 20."));
		result.add(new TreeOperation<Integer>(14, TreeOperation.INSERT, "Insert value 14."));
		result.add(new TreeOperation<Integer>(16, TreeOperation.INSERT, "Insert value 16."));
		return result;
	}

	/**
	 * Returns another example sequence of insert operations as list of TreeOperation.
	 * @return {@code List<TreeOperation<Integer>>} List with a forth example sequence
	 */
	private List<TreeOperation<Integer>> getSequence4() {
		List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();
		result.add(new TreeOperation<Integer>(10, TreeOperation.INSERT, "Insert value 10."));
		result.add(new TreeOperation<Integer>(5, TreeOperation.INSERT, "Insert value 5."));
		result.add(new TreeOperation<Integer>(8, TreeOperation.INSERT, "Insert value 8."));
		result.add(new TreeOperation<Integer>(3, TreeOperation.INSERT, "Insert value 3."));
		result.add(new TreeOperation<Integer>(1, TreeOperation.INSERT, "Insert value 1."));
		result.add(new TreeOperation<Integer>(4, TreeOperation.INSERT, "Insert value 4."));
		result.add(new TreeOperation<Integer>(7, TreeOperation.INSERT, "Insert value 7."));
		result.add(new TreeOperation<Integer>(6, TreeOperation.INSERT, "Insert value 6."));
		return result;
	}
	
	
	/**
	 * This method creates an TreeOperation<Integer> object to visualize insert
	 * operations for integer numbers. This object will be added to an operation
	 * list while stepping through the sequence.
	 * 
	 * @param i The integer to be inserted.
	 * @return The created Treeoperation<Integer> insert operation.
	 */
	public static TreeOperation<Integer> createTreeOperation(int i) {
		return new TreeOperation<>(i, TreeOperation.INSERT, "Insert value"
				+ Integer.toString(i));
	}

	/**
	 * Set an example sequence or manual mode (which is no sequence) as 
	 * current list of TreeOperations into the ControlData.
	 * @param key Enumeration of the example sequence to set
	 */
	public void setSelectedSequence(Examples key) {
		List<TreeOperation<Integer>> list = null;
		switch (key) {
		case EX1:
			list = getSequence1();
			break;
		case EX2:
			list = getSequence2();
			break;
		case EX3:
			list = getSequence3();
			break;
		case EX4:
			list = getSequence4();
			break;
		default:
			break;
		}
		controlData.setValue(Constants.AVL_SEQUENCE, list);
	}
}
