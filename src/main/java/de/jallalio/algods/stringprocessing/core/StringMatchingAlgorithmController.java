/*
 * Runs the selected string matching algorithm on a background ControllerThread and relays its
 * redraw notifications. start picks the current provider, hands it the shared ControlData to fill,
 * wraps it in a StringMatchingAlgorithmAction keyed by the algorithm id stored in that
 * ControlData, and starts a new thread; propertyChange turns the thread's graphics event into
 * GRAPHICS_OBJECT_CHANGED for listeners registered here, and reset clears the same ControlData's
 * elements.
 */
package de.jallalio.algods.stringprocessing.core;

import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Controls the execution of the string matching algorithms.
 */
public class StringMatchingAlgorithmController extends AlgorithmControllerTemplate implements
		PropertyChangeListener {
	
	public final static String GRAPHICS_OBJECT_CHANGED = "textsearch.graphics.changed";
	
	private ControlData<StringMatchingElement> controlData;
	/**
	 * Kept between runs so start can refuse to launch while a previous run is still alive.
	 */
	private ControllerThread algorithmThread = null;
	
	private Map<Integer, String> textSearchAlgorithms = null; // lazy init
	
	private StringMatchingPrivateServiceProvider currentServiceProvider;
	
	// manage multiple property change listeners
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	
	public StringMatchingAlgorithmController(ControlData<StringMatchingElement> controlData) {
		super(StringMatchingPrivateServiceProvider.class);
		if (controlData == null)
			throw new InvalidParameterException(
					"ControlData<StringMatchingElement> controlData must not be null.");
		
		this.controlData = controlData;
		
	}
	
	@Override
	protected StringMatchingPrivateServiceProvider getCurrentImpl() {
		AlgorithmServiceProvider ci = super.getCurrentImpl();
		if (ci instanceof StringMatchingPrivateServiceProvider)
			return (StringMatchingPrivateServiceProvider) ci;
		return null;
	}
	
	/**
	 * LinkedHashMap keeps insertion order, so callers iterate the algorithms as 0, 10, 20, 30, and
	 * the same map instance is returned on every call.
	 */
	public Map<Integer, String> getSearchAlgorithms() {
		if (textSearchAlgorithms == null) {
			// lazy init
			textSearchAlgorithms = new LinkedHashMap<Integer, String>();
			
			textSearchAlgorithms.put(0, "Naive search");
			textSearchAlgorithms.put(10, "Z-Algorithm");
			textSearchAlgorithms.put(20, "Knuth-Morris-Pratt");
			textSearchAlgorithms.put(30, "Boyer-Moore");
		}
		return textSearchAlgorithms;
	}
	
	public void reset() {
		if (controlData != null) {
			controlData.resetElements();
		}
	}
	
	public void start() {
		// A call while a run is alive is ignored, so at most one thread started here works on
		// controlData at a time.
		if ((algorithmThread == null) || !algorithmThread.isAlive()) {
			if (algorithmThread != null) {
				// The finished thread is detached so only the new thread's events reach this
				// listener.
				algorithmThread.removePropertyChangeListener(this);
			}
			
			currentServiceProvider = getCurrentImpl();
			
			if (currentServiceProvider == null) {
				// With no matching provider the run is marked finished at once instead of starting
				// a thread.
				controlData.setFinished(true);
				return;
			}
			
			// give control data to the service provider to fill it up with data
			currentServiceProvider.setParameter(controlData);
			
			// create the action with current service provider and selected algorithm in controlData
			StringMatchingAlgorithmAction action = new StringMatchingAlgorithmAction(
					currentServiceProvider, controlData.getValueAsInteger(
							Constants.TEXT_SEARCH_ALGORITHM_ID, -1));
			
			algorithmThread = new ControllerThread(controlData, action);
			algorithmThread.addPropertyChangeListener(this);
			algorithmThread.start();
		}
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
			// fire that the graphic object has changed so that the view updates the image
			pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
		}
	}
}
