/*
 * The sudoku module screen: it builds the scrollable matrix view and ties the control panel, a
 * shared ControlData and a SudokuAlgorithmController together as one property-change listener for
 * all three. Control-panel events start the solver, reset the grid or switch puzzles. The
 * finished-status event from ControlData re-enables the controls and shows the result. The
 * selected puzzle index is kept in ControlData under Constants.SUDOKU_ID, and the view is always
 * given a copy of the element at that index.
 */
package de.jallalio.algods.sudoku.ui;

import de.jallalio.algods.sudoku.core.Constants;
import de.jallalio.algods.sudoku.core.SudokuAlgorithmController;
import de.jallalio.algods.sudoku.core.SudokuMatrix;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SudokuDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

	private static final String SELECTED_IMPLEMENTATION = "sudoku.selected.implementation";

	private ControlPanel controlPanel;
	private ControlData<SudokuMatrix> controlData;
	private SudokuAlgorithmController algorithm;
	private SudokuMatrixPanel matrixPanel;

	public SudokuDisplayProvider() {
		// This must come first because it creates matrixPanel, which the constructor uses below.
		this.initComponents();
		setName("Sudoku");

		this.controlPanel = new ControlPanel();
		this.controlPanel.addPropertyChangeListener(this);
		this.controlData = new ControlData<SudokuMatrix>();
		this.controlData.addPropertyChangeListener(this);
		// The controller shares this ControlData, so the puzzles it loads in initSudokus become
		// the elements listed here.
		this.algorithm = new SudokuAlgorithmController(this.controlData);
		this.algorithm.addPropertyChangeListener(this);

		this.algorithm.initSudokus();
		int sudokuCount = this.controlData.getElementsAsList().size();
		// With no puzzles loaded, the combo box stays empty and the matrix panel is given no grid.
		if (sudokuCount > 0) {
			this.controlPanel.setSudokuCount(sudokuCount);
			this.matrixPanel.setSudokuMatrix(this.controlData.getCopyOfElementAtIndex(0));
		}
		this.init();
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {

		JPanel contentPanel = new JPanel();
		JPanel matrixContainer = new JPanel(new GridBagLayout());
		JScrollPane matrixScrollPane = new JScrollPane();

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());

		contentPanel.setBackground(Color.WHITE);
		contentPanel.setBorder(BorderFactory.createEtchedBorder());
		contentPanel.setLayout(new BorderLayout());

		matrixPanel = new SudokuMatrixPanel();
		matrixPanel.setOpaque(false);
		matrixContainer.setOpaque(false);
		matrixContainer.add(matrixPanel);

		matrixScrollPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		matrixScrollPane.getViewport().setBackground(Color.WHITE);
		matrixScrollPane.setViewportView(matrixContainer);
		matrixScrollPane.getVerticalScrollBar().setBlockIncrement(1);
		// One scroll step moves by one cell.
		matrixScrollPane.getVerticalScrollBar().setUnitIncrement(matrixPanel.getCellSize());
		matrixScrollPane.getHorizontalScrollBar().setUnitIncrement(matrixPanel.getCellSize());

		contentPanel.add(matrixScrollPane, BorderLayout.CENTER);
		contentPanel.add(matrixScrollPane);
		add(contentPanel, BorderLayout.CENTER);
	}

	@Override
	protected void writeProperties(Properties p) {
		p.setProperty(SELECTED_IMPLEMENTATION, this.algorithm.getSelectedImplementation());
	}

	@Override
	protected void readProperties(Properties p) {
		// A missing property is passed on as an empty string.
		String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
		this.algorithm.setSelectedImplementation(selectedImplementation);
	}

	@Override
	public JPanel getControl() {
		return this.controlPanel;
	}

	@Override
	public void setSelectedImplementation(String implementationId) {
		super.setSelectedImplementation(implementationId);
		// Switching implementation restores the current puzzle to its given values and re-enables
		// the controls.
		this.reset(false);

	}

	@Override
	protected AlgorithmControllerTemplate getAlgorithm() {
		return this.algorithm;
	}

	@Override
	public boolean isCloseable() {
		// The module may close when the solver has finished and is not running, or after a reset.
		return (!this.controlData.isStarted() && this.controlData.isFinished()) || this.controlData.isReseted();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String pn = evt.getPropertyName();
		if (pn.equals(ControlPanel.ACTION_PERFORMED_SEARCH)) {
			// A second Solve after a finished run first restores the givens, so the solver does
			// not start from the already solved grid.
			if (this.controlData.isFinished()) {
				this.reset(false);
				// reset enables the controls again, but the solver starts now
				this.controlPanel.setStarted();
			}
			// The status flags are set before start so the run begins with a consistent state.
			this.controlData.setReseted(false);
			this.controlData.setStarted(true);
			this.algorithm.start();
		} else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
			this.reset(false);
		} else if (pn.equals(ControlPanel.SUDOKU_ID_CHANGED)) {
			// The puzzle being left is restored to its givens first, so coming back to it later
			// shows it unsolved; the index defaults to 0 when none is stored.
			SudokuMatrix oldMatrix = (SudokuMatrix) this.controlData.getElementsAsList()
					.get(this.controlData.getValueAsInteger(Constants.SUDOKU_ID, 0));
			if (oldMatrix != null) {
				oldMatrix.resetToOriginal();
			}
			this.controlData.setValue(Constants.SUDOKU_ID, evt.getNewValue());
			this.matrixPanel.setSudokuMatrix(
					this.controlData.getCopyOfElementAtIndex(this.controlData.getValueAsInteger(Constants.SUDOKU_ID, 0)));
			this.reset(false);
		} else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED)) {
			// Only a change to finished is handled; events where the finished flag is false are
			// ignored.
			if (!this.controlData.isFinished()) {
				return;
			}
			this.controlData.setStarted(false);
			this.controlPanel.setFinished();
			// The solved grid is shown as a fresh copy of the current element.
			this.matrixPanel.setSudokuMatrix(
					this.controlData.getCopyOfElementAtIndex(this.controlData.getValueAsInteger(Constants.SUDOKU_ID, 0)));
		}
	}

	private void init() {
		this.controlData.setValue(Constants.SUDOKU_ID, 0);
	}

	/**
	 * withElements is passed on to ControlData.reset; with false, the loaded puzzles are kept, and
	 * the current puzzle is restored to its givens and shown again. Every caller here passes
	 * false.
	 */
	private void reset(boolean withElements) {
		this.controlData.reset(withElements);
		// setFinished re-enables every control, which is why the Solve handler calls setStarted
		// right after a reset.
		this.controlPanel.setFinished();
		if (!withElements) {
			SudokuMatrix currentMatrix = (SudokuMatrix) this.controlData.getElementsAsList()
					.get(this.controlData.getValueAsInteger(Constants.SUDOKU_ID, 0));
			if (currentMatrix != null) {
				currentMatrix.resetToOriginal();
			}
			this.matrixPanel.setSudokuMatrix(
					this.controlData.getCopyOfElementAtIndex(this.controlData.getValueAsInteger(Constants.SUDOKU_ID, 0)));
		}
		this.repaint();
	}

}
