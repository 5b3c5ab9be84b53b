/*
 * Builds the search module's view, with a country list, the selected country and the found
 * capital, and ties it to a ControlPanel, a shared ControlData and a SearchAlgorithmController. It
 * listens to property changes from both the panel and the ControlData. A start event resets the
 * view and launches the search, and an algorithm change stores the new id and either resets the
 * view or interrupts a running search. A finished status shows the capital stored under
 * SEARCH_RESULT. Selecting a country writes its name as the search target, and the chosen
 * implementation and algorithm id are saved and restored through Properties.
 */
package de.jallalio.algods.search.ui;

import de.jallalio.algods.search.core.Constants;
import de.jallalio.algods.search.core.Country;
import de.jallalio.algods.search.core.SearchAlgorithmController;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SearchDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener  {
	public static final String ID = "SearchDisplayTopComponent";

	/**
	 * Properties keys for the saved implementation name and algorithm id.
	 */
	private static final String SELECTED_IMPLEMENTATION = "search.selected.implementation";
	private static final String SELECTED_ALGORITHM = "search.selected.algorithm";

	/**
	 * The algorithm id passed to init at construction; 0 selects binary search.
	 */
	private static final int STANDARDELEMENTS = 0;
	private ControlPanel controlPanel;
	private ControlData<Country> controlData;
	private SearchAlgorithmController algorithm;
			
	// Variables declaration - do not modify
    private JLabel capitalCity;
    private JList<Country> countriesList;
    private JLabel country;
    // End of variables declaration

	/** Creates new form SearchDisplayProvider */
	public SearchDisplayProvider() {
		// Construct UI elements and set default names
		initComponents();
		setName("Search evaluation");
		setToolTipText("This is the Search country display");

		// Init ControlPanel
		controlPanel = new ControlPanel();
		// Registered before setAlgorithms, so the selection event fired while the combo box fills
		// reaches propertyChange.
		controlPanel.addPropertyChangeListener(this);

		// Init ControlData
		controlData = new ControlData<>();
		// This view also receives the ControlData's status changes, including the finished flag.
		controlData.addPropertyChangeListener(this);
		controlData.setName("Searching ...");

		// Init AlgorithmController
		algorithm = new SearchAlgorithmController(controlData);
		// Must come after controlData exists, because filling the box fires ALGORITHM_CHANGED and
		// propertyChange then writes to controlData.
		controlPanel.setAlgorithms(algorithm.getSearchAlgorithms());

		// Select the default algorithm and fill the countries list
		init(STANDARDELEMENTS);
	}

	/**
	 * This method is called from within the constructor to init the form.
	 */
	// @formatter:off
    private void initComponents() {

        JPanel jPanel1 = new JPanel();
        JPanel jPanel2 = new JPanel();
        JLabel countriesListLabel = new JLabel();
        JScrollPane jScrollPane1 = new JScrollPane();
        countriesList = new JList<>();
        JLabel countryLabel = new JLabel();
        country = new JLabel();
        JLabel capitalCityLabel = new JLabel();
        capitalCity = new JLabel();

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new GridBagLayout());

        countriesListLabel.setText("Countries");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 20);
        jPanel2.add(countriesListLabel, gridBagConstraints);

        jScrollPane1.setBorder(new LineBorder(new Color(153, 153, 153), 1, false));

        // Single selection, so exactly one country is the search target at a time.
        countriesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        countriesList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                countriesListValueChanged();
            }
        });
        jScrollPane1.setViewportView(countriesList);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Both weights are 1.0, so the scroll pane takes the spare space in both directions.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel2.add(jScrollPane1, gridBagConstraints);

        countryLabel.setText("Selected country");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 20);
        jPanel2.add(countryLabel, gridBagConstraints);

        country.setBackground(new Color(255, 255, 255));
        country.setHorizontalAlignment(SwingConstants.LEFT);
        // A single space rather than empty text gives the label a text height before any country
        // is chosen.
        country.setText(" ");
        country.setAlignmentX(0.5F);
        country.setBorder(new LineBorder(new Color(153, 153, 153), 1, false));
        country.setHorizontalTextPosition(SwingConstants.LEADING);
        // The white background is painted only on an opaque label.
        country.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        jPanel2.add(country, gridBagConstraints);

        capitalCityLabel.setText("Capital city");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 20);
        jPanel2.add(capitalCityLabel, gridBagConstraints);

        capitalCity.setBackground(new Color(255, 255, 255));
        // Same single-space placeholder as the country label; reset writes it back.
        capitalCity.setText(" ");
        capitalCity.setBorder(new LineBorder(new Color(255, 102, 0), 1, false));
        capitalCity.setHorizontalTextPosition(SwingConstants.LEADING);
        capitalCity.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        jPanel2.add(capitalCity, gridBagConstraints);

        add(jPanel2, BorderLayout.CENTER);
    }
	// @formatter:on

	private void countriesListValueChanged() {
		// The previous capital is cleared before a new target is set, so an old result never sits
		// next to another country.
		reset();
		Country country = countriesList.getSelectedValue();
		if (country != null) {
			this.country.setText("  " + country.getName());
			// The name, not the Country, is stored; both searches compare it against the Country
			// names.
			controlData.setValue(Constants.SEARCH_TARGET_ID, country.getName());
		}
	}

	@Override
	protected void writeProperties(Properties properties) {
		properties.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());

		// Saves the stored algorithm id as its decimal string, which readProperties parses back.
		properties.setProperty(SELECTED_ALGORITHM, controlData.getValue(Constants.SEARCH_ALGORITHM_ID).toString());
	}

	@Override
	protected void readProperties(Properties properties) {
		String selectedImplementation = properties.getProperty(SELECTED_IMPLEMENTATION, "");
		// A missing key gives "0"; text that does not parse, such as "abc", also falls back to 0,
		// binary search.
		String algorithmString = properties.getProperty(SELECTED_ALGORITHM, Integer.valueOf(0).toString());
		int currentAlgorithm = 0;

		try {
			currentAlgorithm = Integer.parseInt(algorithmString);
		} catch (NumberFormatException e) {
		}

		// The implementation is set before init, so the restored algorithm applies to it.
		algorithm.setSelectedImplementation(selectedImplementation);
		init(currentAlgorithm);
	}

	@Override
	public JPanel getControl() {
		return controlPanel;
	}

	@Override
	public boolean isCloseable() {
		// Closeable when the search has ended and is no longer marked started, or when the data is
		// in its reset state.
		return (!controlData.isStarted() && controlData.isFinished()) || controlData.isReseted();
	}

	@Override
	public void setSelectedImplementation(String serviceProviderName) {
		// Compared before switching, so reset or interrupt happens only on a real change of
		// implementation.
		boolean equal = getSelectedImplementation().equals(serviceProviderName);

		algorithm.setSelectedImplementation(serviceProviderName);
		if (!equal) {
			// Idle means the view is simply cleared; a running search is interrupted instead, and
			// its finished event then resets the view.
			if (controlData.isFinished() || controlData.isReseted()) {
				reset();
			} else {
				controlData.interrupt();
			}
		}
	}

	@Override
	protected SearchAlgorithmController getAlgorithm() {
		return algorithm;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// Button was pressed and start search
		if (propertyName.equals(ControlPanel.ACTION_PERFORMED_START)) {
			// Clears the old capital, then marks the data not reset and started, so isCloseable is
			// false while the search runs.
			reset();
			controlData.setReseted(false);
			controlData.setStarted(true);
			algorithm.search();
		}

		// search algorithm was changed
		else if (propertyName.equals(ControlPanel.ALGORITHM_CHANGED)) {
			// The new value is the Integer id fired by ControlPanel; search() later reads it with
			// getValueAsInteger.
			controlData.setValue(Constants.SEARCH_ALGORITHM_ID, evt.getNewValue());
			if (controlData.isFinished() || controlData.isReseted()) {
				reset();
			} else {
				controlData.interrupt();
			}
		}

		// the search has finished or was interrupted
		else if (propertyName.equals(ControlDataBase.STATUS_FINISHED_CHANGED) && newValue instanceof Boolean) {
			if ((Boolean) newValue) {
				// Clears the started flag and re-enables the Search button for every end,
				// interrupted or not.
				controlData.setStarted(false);
				controlPanel.setFinished();
				// An interrupted run left no valid result, so only the view is cleared.
				if (controlData.isInterrupted()) {
					reset();
				} else {
					// get the capital found by the search from controlData
					String name = (String) controlData.getValue(Constants.SEARCH_RESULT);

					// Both searches return null when no name matches, which shows as "City not
					// found!".
					if (name != null) {
						// show name of national capital
						capitalCity.setText("  " + name);
					} else {
						capitalCity.setText("City not found!");
					}
				}
			}
		}
	}

	private void reset() {
		// Already reset, so the data is not reset again and the capital label is left as it is.
		if (controlData.isReseted()) {
			return;
		}

		controlData.reset(false);
		capitalCity.setText(" ");
	}

	/**
	 * Selects the entry in the panel, which fires ALGORITHM_CHANGED for a known id, then stores
	 * the id directly so it is set even when the panel has no entry for it.
	 */
	private void init(int algorithmId) {
		controlPanel.selectAlgorithm(algorithmId);
		controlData.setValue(Constants.SEARCH_ALGORITHM_ID, algorithmId);

		// Init countries only for the first time
		if (countriesList.getModel().getSize() < 1) {
			// Copies the loaded countries once into an array, so the list shows a snapshot of
			// controlData's elements at this moment.
			countriesList.setListData(controlData.getElementsAsList().toArray(new Country[0]));
		}
	}
}
