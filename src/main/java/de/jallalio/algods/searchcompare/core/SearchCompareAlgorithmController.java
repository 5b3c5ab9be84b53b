package de.jallalio.algods.searchcompare.core;

import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Controller class for a searching algorithm.<br/>
 * To start the controller, call <tt>search(searchalgorithms)</tt> with a list of searchalgorithms.
 *
 */
public class SearchCompareAlgorithmController extends AlgorithmControllerTemplate implements PropertyChangeListener {
	public static final String GRAPHICS_OBJECT_CHANGED = "sortcompare.graphics.changed";
	public static final String ALGORITHM_CHANGED = "sortcompare.algorithm.changed";

	private ControlDataBase<Integer> controlData;
	private ControllerThread algorithmThread = null;
	private Map<Integer, String> searchAlgorithms = null;
	private SearchComparePrivateServiceProvider currentServiceProvider;
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Creates a new instance of this class.
	 *
	 * @param controlData The data object which will hold all input- and output data for the algorithm.
	 */
	public SearchCompareAlgorithmController(ControlDataBase<Integer> controlData) {
		super(SearchComparePrivateServiceProvider.class);
		if (controlData == null) {
			throw new InvalidParameterException("ControlDataBase<Integer> controlData must not be null.");
		}
		this.controlData = controlData;
	}

	@Override
	protected SearchComparePrivateServiceProvider getCurrentImpl() {
		AlgorithmServiceProvider ci = super.getCurrentImpl();
		if (ci instanceof SearchComparePrivateServiceProvider) {
			return (SearchComparePrivateServiceProvider) ci;
		}
		return null;
	}

	/**
	 * Returns a map with the available searching algorithms.<br/>
	 * The key is an integer to identify the algorithm. The value holds the name of the algorithm.
	 *
	 * @return Available algorithms.
	 */
	public Map<Integer, String> getSearchAlgorithms() {
		if (searchAlgorithms == null) {
			searchAlgorithms = new LinkedHashMap<Integer, String>();
			searchAlgorithms.put(0, "Binary search");
			searchAlgorithms.put(10, "Java binary search");
			searchAlgorithms.put(20, "Linear search");
		}
		return searchAlgorithms;
	}

	private void initElements() {
		controlData.setValue(Constants.SEARCHCOMPARE_RESULTS_ID, new HashMap<Integer, SearchCompareRuntimeResult>());
		controlData.resetElements();
		NumberGenerator ng = new NumberGenerator(10);
		controlData.addElements(ng.generateNumberSet());
		controlData.setValue(Constants.SEARCHCOMPARE_TARGET, ng.generateTarget());
	}

	/**
	 * Starts the searching process and as long as algorithms are running, no chosen algorithm will be started.
	 *
	 * @param algorithmIds List holds the algorithms for searching
	 */
	public void search(List<Integer> algorithmIds) {
		if (algorithmThread == null || !algorithmThread.isAlive()) {
			if (algorithmThread != null) {
				algorithmThread.removePropertyChangeListener(this);
			}

			currentServiceProvider = getCurrentImpl();
			if (currentServiceProvider == null) {
				controlData.setFinished(true);
				return;
			}

			currentServiceProvider.setParameter(controlData);

			SearchCompareAlgorithmAction action = new SearchCompareAlgorithmAction(currentServiceProvider, algorithmIds);
			action.addPropertyChangeListener(this);

			algorithmThread = new ControllerThread(controlData, action);
			algorithmThread.addPropertyChangeListener(this);
			algorithmThread.start();
		}
	}

	/**
	 * Resets the controlData.
	 *
	 */
	public void reset() {
		initElements();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
			pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
		} else if (evt.getPropertyName().equals(SearchCompareAlgorithmAction.ALGORITHM_CHANGED)) {
			pcs.firePropertyChange(ALGORITHM_CHANGED, null, evt.getNewValue());
		}
	}

	private class NumberGenerator {
		private Random rand = null;
		private List<Integer> numberSet = null;
		private int rangeMod;

		/**
		 * Creates a generator for random integer data sets.<br/>
		 * The integer values will be between 0 (inclusive) and {@code rangeModifier} times the element count (exclusive).<br/>
		 *
		 * @param rangeModifier Scales the range of possible integer values.
		 */
		public NumberGenerator(int rangeModifier) {
			if (rangeModifier > 1) {
				rangeMod = rangeModifier;
			} else {
				rangeMod = 1;
			}
			rand = new Random();
		}

		/**
		 * Creates a random sorted integer data set with the size from {@link Constants#SEARCHCOMPARE_ELEMENT_COUNT}. The values may hold duplicate elements.
		 *
		 * @return Random data set. Use {@code reset()} to create a new data set.
		 */
		public List<Integer> generateNumberSet() {
			if (numberSet == null) {
				int max = controlData.getValueAsInteger(Constants.SEARCHCOMPARE_ELEMENT_COUNT, 0);
				if (max == 0) {
					return null;
				}
				numberSet = new ArrayList<>();
				int range = rangeMod * max;
				for (int it = 0; it < max; it++) {
					int value = rand.nextInt(range);
					numberSet.add(value);
				}
				Collections.sort(numberSet);
			}
			return numberSet;
		}

		/**
		 * Creates a random sorted integer data set with the size from {@link Constants#SEARCHCOMPARE_ELEMENT_COUNT}. The values will hold no duplicate elements.
		 *
		 * @return Random data set. Use {@code reset()} to create a new data set.
		 */
		public List<Integer> generateUniqueNumberSet() {
			if (numberSet == null) {
				int max = controlData.getValueAsInteger(Constants.SEARCHCOMPARE_ELEMENT_COUNT, 0);
				if (max == 0) {
					return null;
				}
				numberSet = new ArrayList<>();
				for (int it = 0, range = rangeMod * max; it < max;) {
					int value = rand.nextInt(range);
					if (!numberSet.contains(value)) {
						numberSet.add(value);
						it++;
					}
				}
				Collections.sort(numberSet);
			}
			return numberSet;
		}

		/**
		 * Sets the <b>target</b> (searched value) by a percent value (from {@link Constants#SEARCHCOMPARE_TARGET_POSITION}).<br/>
		 *
		 * @return A <b>target</b> number which lies in the percent range of the stored set.
		 */
		public int generateTarget() {
			if (numberSet != null) {
				int percent = controlData.getValueAsInteger(Constants.SEARCHCOMPARE_TARGET_POSITION, 0);
				if (percent > 100 || percent < 0) {
					return generateRandomTarget();
				} else {
					int size = controlData.getElementsAsList().size();
					int key = (int) (1.0 * percent / 100 * size);
					if (key == size) {
						key = size - 1;
					}
					return controlData.getElementsAsList().get(key);
				}
			}
			return 0;
		}

		/**
		 * Sets a random <b>target</b> (searched value).
		 *
		 * @return A random <b>target</b> number which lies in the initial created set.
		 */
		public int generateRandomTarget() {
			if (numberSet != null) {
				int randomKey = rand.nextInt(numberSet.size());
				return controlData.getElementsAsList().get(randomKey);
			}
			System.out.println("Numberset must be created before creating a target");
			return -1;
		}
	}
}
