/*
 * Shows the AVL tree module as a Swing panel: an upper and a lower tree drawing, separated by a
 * vertical split, with a "Next operation" label above them. It listens to property changes from
 * the control panel, the shared control data and the algorithm controller. User actions become
 * control data flag changes followed by controller calls. Graphics-change events redraw both trees
 * and the label. The upper view draws element 0 of the control data's element list and the lower
 * view draws element 1. The selected implementation is saved to and restored from Properties under
 * one key.
 */
package de.jallalio.algods.tree.avl.ui;

import de.jallalio.algods.tree.avl.core.AVLAlgorithmController;
import de.jallalio.algods.tree.avl.core.AbstractAVLTree;
import de.jallalio.algods.tree.avl.core.Constants;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class AVLDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

	private static final long serialVersionUID = -6226324883897133171L;

	public static final String ID = "TreeAVLDisplayTopComponent";

	/**
	 * Key under which the selected implementation id is stored in the module's Properties.
	 */
	private static final String SELECTED_IMPLEMENTATION = "tree.avl.selected.implementation";

	/* View Components */
	private ControlPanel controlPanel;
	private AVLDrawPanel drawPanel = null;
	private AVLDrawPanel drawPastPanel = null;
	/**
	 * Shared state between this panel and the controller; the constructor hands this same instance
	 * to the controller, so flags set here steer the running algorithm.
	 */
	private ControlData<AbstractAVLTree<Integer>> controlData;
	private AVLAlgorithmController algorithm;
	private JLabel nextOpLabel;

	/**
	 * Creates new form AVLDisplayProvider
	 */
	public AVLDisplayProvider() {
		// The components must exist before init runs, because reset redraws drawPanel,
		// drawPastPanel and nextOpLabel.
		initComponents();

		controlData = new ControlData<AbstractAVLTree<Integer>>();
		controlData.addPropertyChangeListener(this);
		controlPanel = new ControlPanel();
		controlPanel.addPropertyChangeListener(this);
		controlPanel.setRotationStopEnabled(true);
		// The controller is created only after controlData has its listener, so events it fires
		// through the shared data reach propertyChange.
		algorithm = new AVLAlgorithmController(controlData);
		algorithm.addPropertyChangeListener(this);
		controlPanel.setSequences(algorithm.getSequences());
		// Runs last because reset inside init calls algorithm.reset, which needs the controller
		// built above.
		init(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);
	}

	/** This method is called from within the constructor to initialize the form. */
	private void initComponents() {

		JPanel contentPanel = new JPanel();
		JPanel contentBorderPanel = new JPanel(new BorderLayout());
		JPanel listPanel = new JPanel(new BorderLayout());

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		contentPanel.setBackground(new Color(255, 255, 255));
		contentPanel.setLayout(new BorderLayout());

		final Font labelFont = UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY);

		setLayout(new BorderLayout(0, 0));
		JLabel actionSequenceLabel = new JLabel("  Action Sequence  ");
		actionSequenceLabel.setHorizontalAlignment(SwingConstants.CENTER);
		actionSequenceLabel.setFont(labelFont.deriveFont(labelFont.getSize() - 0.5f));
		actionSequenceLabel.setBorder(new EmptyBorder(10, 0, 10, 0));
		actionSequenceLabel.setForeground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));
		listPanel.add(actionSequenceLabel, BorderLayout.NORTH);
		listPanel.setOpaque(false);

		contentBorderPanel.setBorder(BorderFactory.createEtchedBorder());

		contentBorderPanel.add(contentPanel, BorderLayout.CENTER);
		JSplitPane splitPane = new JSplitPane();
		splitPane.setContinuousLayout(true);
		// A weight of 0.5 gives extra height equally to the upper and lower tree views.
		splitPane.setResizeWeight(0.5);
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setDividerSize(5);
		contentPanel.add(splitPane, BorderLayout.CENTER);

		JScrollPane topScrollPane = new JScrollPane();
		topScrollPane.setBorder(new EmptyBorder(3, 3, 3, 3));
		splitPane.setLeftComponent(topScrollPane);

		drawPanel = new AVLDrawPanel();

		drawPanel.setBackground(Color.WHITE);
		topScrollPane.setViewportView(drawPanel);

		JScrollPane bottomScrollPane = new JScrollPane();
		bottomScrollPane.setBorder(new EmptyBorder(3, 3, 3, 3));
		splitPane.setRightComponent(bottomScrollPane);
		// With the BorderLayout set above and no constraint given, the framed content goes into
		// the center region.
		add(contentBorderPanel);

		drawPastPanel = new AVLDrawPanel();
		drawPastPanel.setBackground(Color.WHITE);
		bottomScrollPane.setViewportView(drawPastPanel);

		JPanel nextOpPanel = new JPanel();
		nextOpPanel.setBackground(UIManager.getColor("windowBorder"));
		add(nextOpPanel, BorderLayout.NORTH);
		nextOpPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		JLabel lblNextOperation = new JLabel("Next operation:");
		lblNextOperation.setHorizontalAlignment(SwingConstants.RIGHT);
		nextOpPanel.add(lblNextOperation);

		nextOpLabel = new JLabel("Yet unknown!");
		nextOpLabel.setHorizontalAlignment(SwingConstants.LEFT);
		nextOpPanel.add(nextOpLabel);
	}

	@Override
	protected void writeProperties(Properties p) {
		p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
	}

	@Override
	protected void readProperties(Properties p) {
		// A missing key yields an empty string, which is passed to the controller unchanged.
		String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
		algorithm.setSelectedImplementation(selectedImplementation);
	}

	@Override
	public JPanel getControl() {
		return controlPanel;
	}

	@Override
	public void setSelectedImplementation(String implementationId) {
		// The comparison is taken before the controller is switched, so reset runs only when the
		// id actually differs.
		boolean equal = getSelectedImplementation().equals(implementationId);
		algorithm.setSelectedImplementation(implementationId);
		if (!equal) {
			reset();
		}
	}

	@Override
	protected AVLAlgorithmController getAlgorithm() {
		return algorithm;
	}

	@Override
	public boolean isCloseable() {
		return true;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String pn = evt.getPropertyName();
		Object nv = evt.getNewValue();

		// Null values are ignored, and values below 1 return early without touching any flag; for
		// example, 0 or -3 leave the tree as it is.
		if (pn.equals(ControlPanel.ACTION_PERFORMED_ADD) && nv != null) {
			int value = (Integer) nv;
			if (value < 1) {
				return;
			}
			// Foreward the insert process
			controlData.setReseted(false);
			// Flags are set before the insert starts: single-step mode, not finished, with the
			// rotation stop enabled on the control panel.
			controlData.setSingleStep(true);
			controlData.setFinished(false);
			controlPanel.waitForNextRotation(true); // Turn on the rotation stop feature
			// Start main algorithm (insert action of the controldata in AlgorithmController
			algorithm.startSingleInsert(value);
		}

		else if (pn.equals(ControlPanel.ACTION_PERFORMED_REMOVE)) {
			// Same flag sequence as the add branch, but this one starts a removal.
			int value = (Integer) nv;
			if (value < 1) {
				return;
			}
			// Foreward the removal process
			controlData.setReseted(false);
			controlData.setSingleStep(true);
			controlData.setFinished(false);
			controlPanel.waitForNextRotation(true); // Turn on the rotation stop feature
			// Start main algorithm (removal action of the controldata in AlgorithmController
			algorithm.startSingleRemoval(value);
		}

		else if (pn.equals(ControlPanel.ACTION_PERFORMED_STOP)) {
			// Clearing both started and single-step stops the run.
			controlData.setStarted(false);
			controlData.setSingleStep(false);
		}

		else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
			reset();
		}

		else if (pn.equals(ControlPanel.ACTION_PERFORMED_NEXT)) {
			// Trigger the algorithm; a finished example run starts again
			if (controlData.isReseted() || (controlData.isFinished()
					&& controlData.getValue(Constants.AVL_SEQUENCE) != null)) {
				reset();
			}
			controlData.setReseted(false);
			// Single-step mode makes the controller advance one step per Next press.
			controlData.setSingleStep(true);
			algorithm.startSequenceInsert();
		}

		else if (pn.equals(ControlPanel.ACTION_PERFORMED_START)) {
			// Start after a finished run restarts from a reset tree; otherwise it continues from
			// the current state in continuous mode.
			if (controlData.isFinished()) {
				reset();
			}
			controlData.setReseted(false);
			controlData.setStarted(true);
			algorithm.startSequenceInsert();
		}

		else if (pn.equals(ControlPanel.SEQUENCE_CHANGED)) {
			// Selecting another example sequence always discards the current tree.
			algorithm.setSelectedSequence((AVLAlgorithmController.Examples) nv);
			reset();
		}

		else if (pn.equals(ControlPanel.SPEED_CHANGED) && evt.getNewValue() instanceof Integer) {
			int newSpeed = (Integer) evt.getNewValue();
			controlData.setSpeed(newSpeed);
		}

		else if (pn.equals(ControlPanel.ACTION_PERFORMED_ROTATIONCHECKBOX)) {
			Boolean value = (Boolean) nv;
			controlData.setValue(Constants.AVL_ROTATION_STOP, value);
		}

		else if (pn.equals(AVLAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
			// Redraws the previous tree, then the current tree, then the label text, all from
			// controlData.
			updatePastDrawPanel();
			updateDrawPanel();
			updateNextOperationLabel();
		}

		else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED) && (nv instanceof Boolean) && (Boolean) nv) {
			// The algorithm is now finished: Change internal state and
			// update the UI to allow the user interaction
			controlData.setStarted(false);
			// Hands control back to the user and turns off the rotation stop wait.
			controlPanel.setFinished();
			controlPanel.waitForNextRotation(false);
			// An interrupted run is not kept on screen; the tree is reset.
			if (controlData.isInterrupted()) {
				reset();
			}
		}
	}

	/**
	 * Resets all data, then initializes the controller with the given speed.
	 * 
	 * @param speed
	 *            The speed to show the treegrowth animation
	 */
	private void init(int speed) {
		// Resets first, then applies the speed both to the data and to the slider on the control
		// panel.
		reset();
		controlData.setSpeed(speed);
		controlData.setName("Let the tree grow ...");
		controlPanel.setSpeed(speed);
	}

	/** Reset all data in the controller. */
	private void reset() {
		// Marks the run finished, clears the data and the controller, then redraws both views and
		// the label from the cleared state.
		controlData.setFinished(true);
		controlData.reset(false);
		algorithm.reset();
		updateDrawPanel();
		updatePastDrawPanel();
		updateNextOperationLabel();
	}

	/** Update the next operation label */
	private void updateNextOperationLabel() {
		String message = null;
		// Any value that is absent or not a String under this key shows "Unknown".
		Object o = controlData.getValue("de.jallalio.algo.tree.avl.core.currOp");
		if (o instanceof String) {
			message = (String) o;
		}
		if (message != null) {
			nextOpLabel.setText(message);
		} else {
			nextOpLabel.setText("Unknown");
		}
	}

	/** Refresh the tree in the lower part of the component. */
	private void updatePastDrawPanel() {
		// Element 1 holds the previous tree; if it or its root is null, the lower panel keeps
		// whatever root it had before.
		if (controlData.getElementsAsList().size() >= 2) {
			AbstractAVLTree<Integer> t = controlData.getElementsAsList().get(1);
			if (t != null && t.getRoot() != null) {
				drawPastPanel.setRoot(t.getRoot());
			}
		} else {
			drawPastPanel.setRoot(null);
		}
		drawPastPanel.repaint();
	}

	/** Refresh the tree in the upper part of the component. */
	private void updateDrawPanel() {
		if (controlData.getElementsAsList().size() >= 1) {
			// Element 0 holds the current tree.
			drawPanel.setRoot(controlData.getElementsAsList().get(0).getRoot());
		} else {
			drawPanel.setRoot(null);
		}
		drawPanel.repaint();
	}
}
