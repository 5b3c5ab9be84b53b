package de.jallalio.algods.searchcompare.core;

import de.jallalio.atp.core.automation.ActionProvider;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

/**
 * This class implements an <tt>ActionProvider</tt> for algorithms.
 *
 */
public class SearchCompareAlgorithmAction extends ActionProvider {
	public static final String ALGORITHM_CHANGED = "searchcompare.action.algorithm.changed";

	private SearchComparePrivateServiceProvider serviceProvider;

	private List<Integer> algorithmIds;

	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Creates a new instance of this class.
	 *
	 * @param serviceProvider The service provider which will be used for this action
	 * @param algorithmIds The id's of the searching algorithm to use
	 */
	public SearchCompareAlgorithmAction(SearchComparePrivateServiceProvider serviceProvider, List<Integer> algorithmIds) {
		this.serviceProvider = serviceProvider;
		this.algorithmIds = algorithmIds;
	}

	/**
	 * This method implements one or more steps of the selected algorithms.
	 *
	 */
	@Override
	public void startAction() {
		for (Integer algorithmId : algorithmIds) {
			switch (algorithmId) {
			case 0:
				algorithmChanged(algorithmId);
				serviceProvider.startBinary(algorithmId);
			break;
			case 10:
				algorithmChanged(algorithmId);
				serviceProvider.startJava(algorithmId);
			break;
			case 20:
				algorithmChanged(algorithmId);
				serviceProvider.startLinear(algorithmId);
			break;
			default:
				// An unknown id ends the whole action.
				return;
			}

			waitForNextStep();
		}
	}

	private void algorithmChanged(Integer algorithmId) {

		pcs.firePropertyChange(ALGORITHM_CHANGED, null, algorithmId);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}
}
