/*
 * Module display for the search comparison that connects the control panel, the shared control
 * data, the algorithm controller and the results table. It listens to property changes from all
 * three sources. Panel events store the element count or target position in control data and then
 * either interrupt a running search or reset, and the Search event starts the controller on the
 * checked algorithms. Finish events unlock the panel and repaint the table. Settings are saved to
 * and restored from Properties, and init re-seeds control data for a given element count.
 */
package de.jallalio.algods.searchcompare.ui;

import de.jallalio.algods.searchcompare.core.Constants;
import de.jallalio.algods.searchcompare.core.SearchCompareAlgorithmController;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.utils.ColumnNumberRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class SearchCompareDisplayProvider extends ModuleDisplayProvider
        implements PropertyChangeListener {

    public static final String ID = "SearchCompareDisplayTopComponent";

    private static final String SELECTED_IMPLEMENTATION = "searchcompare.selected.implementation";

    private static final String SELECTED_ELEMENTS = "searchcompare.selected.elements";

    /**
     * Saved as List.toString text and parsed back by fromString.
     */
    private static final String SELECTED_ALGORITHMS = "searchcompare.selected.algorithms";

    private static final int STANDARDELEMENTS = 50000;

    private ControlPanel controlPanel;

    private ControlDataBase<Integer> controlData;

    private SearchCompareAlgorithmController algorithm;

    private SearchCompareAlgorithmsTableModel tableModel;

    private JTable compareTable;

    /**
     * Order matters: initComponents creates the table that reset repaints, the panel must exist
     * before init moves its slider, and the controller must exist before initTable reads its
     * algorithm map.
     */
    public SearchCompareDisplayProvider() {
        initComponents();
        setName("Search comparison");
        setToolTipText("This is the Search comparison display");
        controlPanel = new ControlPanel();
        controlPanel.addPropertyChangeListener(this);
        controlData = new ControlDataBase<>();
        controlData.addPropertyChangeListener(this);
        algorithm = new SearchCompareAlgorithmController(controlData);
        algorithm.addPropertyChangeListener(this);
        // Listeners are already attached, so any slider change made here is routed through
        // propertyChange.
        init(STANDARDELEMENTS);
        initTable();
    }

    private void initTable() {
        tableModel = new SearchCompareAlgorithmsTableModel(controlData, algorithm.getSearchAlgorithms());
        compareTable.setModel(tableModel);
        compareTable.setFillsViewportHeight(true);
        // Sorting only reorders the view; selection and results stay keyed by model row.
        compareTable.setAutoCreateRowSorter(true);
        compareTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        compareTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        compareTable.setDoubleBuffered(true);
        compareTable.getTableHeader().setResizingAllowed(false);
        compareTable.getTableHeader().setReorderingAllowed(false);

        final TableColumnModel tcm = compareTable.getColumnModel();
        final TableColumn tableCol0 = tcm.getColumn(0);
        // Column 0 is pinned to its fitted width so the checkbox column does not grow with the
        // table.
        tableCol0.sizeWidthToFit();
        tableCol0.setMaxWidth(tableCol0.getPreferredWidth());
        tableCol0.setHeaderValue("Compare");

        tcm.getColumn(1).setHeaderValue("Algorithm");
        tcm.getColumn(2).setHeaderValue("Runtime / ns");
        tcm.getColumn(2).setCellRenderer(new ColumnNumberRenderer());
        tcm.getColumn(3).setHeaderValue("Value");
        tcm.getColumn(3).setCellRenderer(new ColumnNumberRenderer());
    }

    private void initComponents() {
        final JPanel contentPanel = new JPanel();
        final JScrollPane tableScrollPane = new JScrollPane();
        compareTable = new JTable();
        final JPanel buttonPanel = new JPanel();
        final JButton selectionButton = new JButton();
        final JButton deselectionButton = new JButton();
        final int border = 5;
        setBorder(BorderFactory.createEmptyBorder(border, border, border, border));
        setLayout(new BorderLayout());
        final int color = 255;
        contentPanel.setBackground(new Color(color, color, color));
        contentPanel.setBorder(BorderFactory.createEtchedBorder());
        contentPanel.setLayout(new BorderLayout());
        buttonPanel.setOpaque(false);
        tableScrollPane.setBorder(BorderFactory.createEmptyBorder(0, border, border, border));
        tableScrollPane.setViewportView(compareTable);
        contentPanel.add(tableScrollPane, BorderLayout.CENTER);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        selectionButton.setText("Select all");
        selectionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectionButtonActionPerformed();
            }
        });
        buttonPanel.add(selectionButton);
        deselectionButton.setText("Deselect all");
        deselectionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deselectionButtonActionPerformed();
            }
        });
        buttonPanel.add(deselectionButton);
        contentPanel.add(buttonPanel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }

    private void selectionButtonActionPerformed() {
        tableModel.selectAll();
        compareTable.repaint();
    }

    private void deselectionButtonActionPerformed() {
        tableModel.deselectAll();
        compareTable.repaint();
    }

    @Override
    protected void writeProperties(final Properties p) {
        // Falls back to 50000 when no count is stored yet.
        final int elements = controlData.getValueAsInteger(Constants.SEARCHCOMPARE_ELEMENT_COUNT,
            STANDARDELEMENTS);
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
        p.setProperty(SELECTED_ELEMENTS, Integer.valueOf(elements).toString());
        // For example, ids 0 and 2 selected are written as "[0, 2]".
        p.setProperty(SELECTED_ALGORITHMS, tableModel.getSelectedAlgorithmIds().toString());
    }

    @Override
    protected void readProperties(final Properties p) {
        final String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
        final String elementsString = p.getProperty(SELECTED_ELEMENTS,
            Integer.valueOf(STANDARDELEMENTS).toString());
        final String algorithms = p.getProperty(SELECTED_ALGORITHMS, "");
        int elementsQuantity = STANDARDELEMENTS;
        try {
            elementsQuantity = Integer.parseInt(elementsString);
        } catch (final NumberFormatException ignore) {}

        // Selection and implementation are applied before init, which resets the controller; the
        // target position is not restored and becomes half the element count.
        tableModel.setSelectedAlgorithmIds(fromString(algorithms));
        algorithm.setSelectedImplementation(selectedImplementation);
        init(elementsQuantity);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        final String pn = evt.getPropertyName();
        final Object nv = evt.getNewValue();

        // An earlier finished run is reset first, so the new search starts from cleared control
        // data and controller state.
        if (pn.equals(ControlPanel.ACTION_PERFORMED_START)) {
            if (controlData.isFinished()) {
                reset();
            }
            controlData.setReseted(false);
            controlData.setStarted(true);
            algorithm.search(tableModel.getSelectedAlgorithmIds());
        } else if (pn.equals(ControlPanel.ELEMENTS_CHANGED) && nv instanceof Integer) {
            controlData.setValue(Constants.SEARCHCOMPARE_ELEMENT_COUNT, evt.getNewValue());
            // While a search is active it is only interrupted, and the reset waits until the
            // finished event sees isInterrupted. Otherwise results are cleared at once, so the
            // table shows no values from the old size.
            if (!controlData.isFinished() && !controlData.isReseted()) {
                controlData.interrupt();
            } else {
                reset();
            }
        } else if (pn.equals(ControlPanel.TARGET_POSITION) && nv instanceof Integer) {
            controlData.setValue(Constants.SEARCHCOMPARE_TARGET_POSITION, evt.getNewValue());
            // Same interrupt-or-reset rule as for the element count.
            if (!controlData.isFinished() && !controlData.isReseted()) {
                controlData.interrupt();
            } else {
                reset();
            }
        } else if (pn.equals(SearchCompareAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
            compareTable.repaint();
        } else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED)) {
            // Only a true finished flag unlocks the panel; a run that was interrupted by a
            // settings change is then reset, so its partial results are dropped.
            if (nv instanceof Boolean && (Boolean)nv) {
                controlData.setStarted(false);
                controlPanel.setFinished();
                compareTable.repaint();
                if (controlData.isInterrupted()) {
                    reset();
                }
            }
        } else if (pn.equals(SearchCompareAlgorithmController.ALGORITHM_CHANGED) && nv instanceof Integer) {
            // Only the displayed name changes; the new value itself is not used.
            controlData.setName("Executing ...");
        }
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }

    @Override
    public void setSelectedImplementation(final String implementationId) {
        // Compared before the new id is applied. Changing the implementation interrupts or resets
        // in the same way as a slider change, while reselecting the current one does nothing
        // further.
        final boolean equal = getSelectedImplementation().equals(implementationId);
        algorithm.setSelectedImplementation(implementationId);
        if (!equal) {
            if (!controlData.isFinished() && !controlData.isReseted()) {
                controlData.interrupt();
            } else {
                reset();
            }
        }
    }

    @Override
    protected SearchCompareAlgorithmController getAlgorithm() {
        return algorithm;
    }

    @Override
    public boolean isCloseable() {
        // Parsed as (not started and finished) or reseted, so closing is allowed once a run has
        // ended or the data has been reset.
        return !controlData.isStarted() && controlData.isFinished() || controlData.isReseted();
    }

    /**
     * For example, 50000 elements puts the target position at 25000; if the slider value changes,
     * setElements also fires ELEMENTS_CHANGED, which stores the same count and resets.
     */
    private void init(final int elements) {
        controlPanel.setElements(elements);
        controlData.setSpeed(0);
        controlData.setValue(Constants.SEARCHCOMPARE_ELEMENT_COUNT, elements);
        controlData.setValue(Constants.SEARCHCOMPARE_TARGET_POSITION, 50);
        algorithm.reset();
    }

    /**
     * Clears control data and controller state, then repaints so the table drops stale runtimes
     * and values.
     */
    private void reset() {
        controlData.reset();
        algorithm.reset();
        compareTable.repaint();
    }

    // Parses a list in List.toString() form, e.g. "[1, 2, 3]"; invalid entries are skipped.
    private List<Integer> fromString(final String string) {
        // Splits exactly on comma plus space, so "[1,2]" becomes the single token "1,2", which
        // fails to parse and is dropped. When nothing was saved, no token parses, the list is
        // empty and every row is deselected.
        final String[] strings = string.replace("[", "").replace("]", "").split(", ");
        final ArrayList<Integer> result = new ArrayList<>(strings.length);
        for (final String s : strings) {
            try {
                result.add(Integer.parseInt(s));
            } catch (final NumberFormatException ignore) {}
        }
        return result;
    }
}
