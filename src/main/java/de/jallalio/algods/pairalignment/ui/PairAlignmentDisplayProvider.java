/*
 * Hosts the pairwise global alignment module: the scoring table view, a "Best Alignments" list and
 * a panel for the current alignment, wired to a ControlPanel and to a ControlData shared with the
 * algorithm controller. Button actions from the control panel and status changes from ControlData
 * both arrive in propertyChange. The fill and backtrack actions write the run state and start one
 * algorithm step. When a step finishes, paintTable rebuilds the table columns and row header and
 * copies the found alignments into the list. Selecting an alignment marks its path in the table
 * model and shows it in the result panel.
 */
package de.jallalio.algods.pairalignment.ui;

import de.jallalio.algods.pairalignment.core.BacktrackedAlignment;
import de.jallalio.algods.pairalignment.core.Constants;
import de.jallalio.algods.pairalignment.core.PairAlignmentAlgorithmController;
import de.jallalio.algods.pairalignment.core.PairAlignmentData;
import de.jallalio.algods.pairalignment.core.PairAlignmentElement;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.AppUIDefaults;
import de.jallalio.atp.core.ui.RoundedBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class PairAlignmentDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {
    public static final String ID = "PairAlignmentDisplayProvider";
    /**
     * Keys under which writeProperties stores and readProperties restores the module state; the
     * scores are written as decimal strings.
     */
    private static final String SELECTED_IMPLEMENTATION = "pairalignment.selected.implementation";
    private static final String HORIZONTAL_SEQUENCE = "pairalignment.sequence.horizontal";
    private static final String VERTICAL_SEQUENCE = "pairalignment.sequence.vertical";
    private static final String SCORE_MATCH = "pairalignment.score.match";
    private static final String SCORE_MISMATCH = "pairalignment.score.mismatch";
    private static final String SCORE_GAP = "pairalignment.score.gap";

    private ControlPanel controlPanel;
    /**
     * State shared by this view, the table model and the algorithm controller: the input data, the
     * computed element matrix and the list of backtracked alignments.
     */
    private ControlData<BacktrackedAlignment> controlData;
    private PairAlignmentAlgorithmController algorithm;
    private PairAlignmentTableModel tableModel;
    private JTable alignmentTable;
    private JList<BacktrackedAlignment> resultsList;
    private JScrollPane tableScrollPane;
    private PairAlignmentResultPanel resultPanel;
    private PairAlignmentColumnHeaderRenderer columnHeaderRenderer;
    private PairAlignmentRowHeaderRenderer rowHeaderRenderer;

    /**
     * The order matters: initComponents creates the widgets that reset and paintTable use, and
     * controlData must exist before the algorithm controller receives it.
     */
    public PairAlignmentDisplayProvider() {
        initComponents();

        setName("Pairwise global alignment search");
        controlPanel = new ControlPanel();
        controlPanel.addPropertyChangeListener(this);

        controlData = new ControlData<>();
        controlData.addPropertyChangeListener(this);

        algorithm = new PairAlignmentAlgorithmController(controlData);

        // These defaults are the same ones readProperties falls back to when a key is missing.
        init(new PairAlignmentData("tcaag","tacag",0, 1, 1));

        // Runs last because PairAlignmentTableModel throws on a null ControlData.
        initTable();
    }

    /**
     * The table goes in the centre, the result panel below it and the fixed 150x80 list panel to
     * the east. The header renderers are created here but attached to columns only in paintTable,
     * once columns exist.
     */
    private void initComponents() {
        JPanel contentPanel = new JPanel();
        JPanel contentBorderPanel = new JPanel(new BorderLayout());
        JPanel listPanel = new JPanel(new BorderLayout());
        JPanel resultBorderPanel = new JPanel(new BorderLayout());


        tableScrollPane = new JScrollPane();
        JScrollPane listScrollPane = new JScrollPane();
        alignmentTable = new JTable();
        resultsList = new JList<>();

        resultPanel = new PairAlignmentResultPanel();

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        contentPanel.setBackground(new Color(255, 255, 255));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPanel.setLayout(new BorderLayout(10, 10));

        tableScrollPane.setBorder(null);
        tableScrollPane.getViewport().setBackground(Color.WHITE);
        tableScrollPane.setViewportView(alignmentTable);
        tableScrollPane.getVerticalScrollBar().setBlockIncrement(1);
        tableScrollPane.setOpaque(false);

        contentPanel.add(tableScrollPane, BorderLayout.CENTER);

        // Ausgewählte traceback anzeige
        JLabel resultLabel = new JLabel("Current Alignment");
        resultLabel.setHorizontalAlignment(SwingConstants.LEFT);
        Font labelFont = UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY);
        resultLabel.setFont(labelFont.deriveFont(labelFont.getSize() - 0.5f));
        resultLabel.setBorder(new EmptyBorder(10, 10, 10, 0));
        resultLabel.setForeground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));

        resultBorderPanel.add(resultLabel, BorderLayout.NORTH);
        resultBorderPanel.add(resultPanel, BorderLayout.CENTER);
        resultBorderPanel.setBorder(new RoundedBorder(0));
        resultBorderPanel.setOpaque(false);
        contentPanel.add(resultBorderPanel, BorderLayout.SOUTH);

        // Results List
        resultsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Clearing or replacing the list can leave no selected value; that case is skipped so the
        // highlight and the result panel keep their state.
        resultsList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                BacktrackedAlignment alignment = resultsList.getSelectedValue();

                if (alignment == null) {
                    return;
                }

                // setPathToHighlight changes the selected flags on the shared element matrix that
                // the cell renderer reads, so the table must be repainted after it.
                tableModel.setPathToHighlight(alignment.getPath());

                resultPanel.setAlignment(alignment);

                alignmentTable.repaint();
                resultPanel.repaint();
            }
        });

        Dimension dim = new Dimension(150, 80);
        listPanel.setMaximumSize(dim);
        listPanel.setMinimumSize(dim);
        listPanel.setPreferredSize(dim);
        listPanel.setBorder(new RoundedBorder(0));

        listScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        listScrollPane.getViewport().setBackground(Color.WHITE);
        listScrollPane.setViewportView(resultsList);

        listPanel.add(listScrollPane, BorderLayout.CENTER);

        JLabel bestAlignmentsLabel = new JLabel("  Best Alignments  ");
        bestAlignmentsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bestAlignmentsLabel.setFont(labelFont.deriveFont(labelFont.getSize() - 0.5f));
        bestAlignmentsLabel.setBorder(new EmptyBorder(10, 0, 10, 0));
        bestAlignmentsLabel.setForeground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));

        listPanel.add(bestAlignmentsLabel, BorderLayout.NORTH);
        listPanel.setOpaque(false);

        contentPanel.add(listPanel, BorderLayout.EAST);
        contentBorderPanel.setBorder(BorderFactory.createEtchedBorder());
        contentBorderPanel.add(contentPanel, BorderLayout.CENTER);
        add(contentBorderPanel, BorderLayout.CENTER);

        // The header height scales with the font, for example a 12 pt font gives 36.
        columnHeaderRenderer = new PairAlignmentColumnHeaderRenderer(getFont().getSize() * 3);
        rowHeaderRenderer = new PairAlignmentRowHeaderRenderer();
    }

    /**
     * Columns are not sized here because no matrix exists yet; paintTable(true) sets the widths
     * and header renderers after each fill.
     */
    private void initTable() {
        tableModel = new PairAlignmentTableModel(controlData);
        alignmentTable.setModel(tableModel);
        alignmentTable.setAutoCreateRowSorter(false);
        alignmentTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        alignmentTable.setDoubleBuffered(true);
        alignmentTable.setShowGrid(true);
        alignmentTable.setFocusable(false);
        alignmentTable.setCellSelectionEnabled(false);
        // A row is four times the font size, for example 48 px for a 12 pt font.
        alignmentTable.setRowHeight(getFont().getSize() *4);
        // Registered for PairAlignmentElement because that is the class the model's getColumnClass
        // reports for every column.
        alignmentTable.setDefaultRenderer(PairAlignmentElement.class, new PairAlignmentCellRenderer());
        alignmentTable.getTableHeader().setOpaque(false);
        alignmentTable.getTableHeader().setResizingAllowed(false);
        alignmentTable.getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected void writeProperties(Properties p) {
        // The implementation is saved even when the early return below skips the sequence and
        // score keys.
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());

        PairAlignmentData alignment = controlPanel.getAlignmentData();
        // null while a score field holds no number: those keys keep their saved values
        if (alignment == null) {
            return;
        }

        p.setProperty(HORIZONTAL_SEQUENCE, alignment.getHorizontalSequence());
        p.setProperty(VERTICAL_SEQUENCE, alignment.getVerticalSequence());
        p.setProperty(SCORE_MATCH, "" + alignment.getMatchScore());
        p.setProperty(SCORE_MISMATCH, "" + alignment.getMismatchScore());
        p.setProperty(SCORE_GAP, "" + alignment.getGapScore());
    }

    @Override
    protected void readProperties(Properties p) {
        // Each missing key falls back to the same defaults the constructor uses.
        String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");

        String hSequence = p.getProperty(HORIZONTAL_SEQUENCE, "tcaag");
        String vSequence = p.getProperty(VERTICAL_SEQUENCE, "tacag");
        String matchString = p.getProperty(SCORE_MATCH, Integer.valueOf(0).toString());
        String mismatchString = p.getProperty(SCORE_MISMATCH, Integer.valueOf(1).toString());
        String gapString = p.getProperty(SCORE_GAP, Integer.valueOf(1).toString());

        int match = 0;
        int mismatch = 1;
        int gap = 1;
        // A parse failure stops the remaining parses. For example, if the match string is "x",
        // match stays 0 and mismatch and gap stay 1, even when their strings were valid numbers.
        try {
            match = Integer.parseInt(matchString);
            mismatch = Integer.parseInt(mismatchString);
            gap = Integer.parseInt(gapString);
        } catch (NumberFormatException e) {
            //ignore
        }

        // The implementation is set before init resets the controller with the restored data.
        algorithm.setSelectedImplementation(selectedImplementation);
        init(new PairAlignmentData(hSequence,vSequence,match,mismatch,gap));
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }

    @Override
    public void setSelectedImplementation(String implementationId) {
        super.setSelectedImplementation(implementationId);

        // Switching the implementation discards the computed matrix and all results.
        reset();
        // the header exists once the table has been shown
        if (tableScrollPane.getColumnHeader() != null) {
            paintTable(true);
        }
    }

    @Override
    protected AlgorithmControllerTemplate getAlgorithm() {
        return algorithm;
    }

    @Override
    public boolean isCloseable() {
        // Closing is allowed when the last run finished and nothing is running, or after a reset.
        return (!controlData.isStarted() && controlData.isFinished()) || controlData.isReseted();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String pn = evt.getPropertyName();

        // The alignment data is read from the control panel before any reset. If the previous run
        // finished, its results are cleared and the empty table is repainted first.
        if (pn.equals(ControlPanel.ACTION_PERFORMED_FILLTABLE)) {

            PairAlignmentData alignment = controlPanel.getAlignmentData();
            if (controlData.isFinished()) {
                reset();
                paintTable(true);
            }

            // These flags are set before the step starts, so isCloseable reports false while the
            // fill runs.
            controlData.setReseted(false);
            controlData.setStarted(true);
            controlData.setValue(Constants.PAIR_ALIGNMENT_DATA, alignment);

            algorithm.start(Constants.AlgorithmStep.fillTable);
        } else if (pn.equals(ControlPanel.ACTION_PERFORMED_BACKTRACK)) {

            // the data of the last fill stays, as the table was filled with it
            if (controlData.isFinished()) {
                reset();
            }
            controlData.setReseted(false);
            controlData.setStarted(true);

            // The backtrack step works on the matrix already stored in controlData, so no new
            // input data is passed.
            algorithm.start(Constants.AlgorithmStep.backtrack);
        } else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
            reset();
            paintTable(true);
        } else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED)) {
            // The status event fires on every change of the finished flag; only the change to
            // finished is handled here.
            if (!controlData.isFinished()) {
                return;
            }

            controlData.setStarted(false);
            controlPanel.setFinished();
            // a fill that computed a table can be backtracked
            controlPanel.setBacktrackBtnEnabled(controlData.getElementsAsList().isEmpty()
                    && controlData.getValue(Constants.PAIR_ALIGNMENT_TABLE) != null);
            // A full rebuild happens only when the finished step produced no alignments, as after
            // a fill that created a new matrix. A step that produced alignments changes only the
            // list, because the table shape stays the same.
            paintTable(controlData.getElementsAsList().size() == 0);
        }
    }

    /**
     * The data goes both to the control panel fields and into controlData, where the next fill
     * reads it.
     */
    private void init(PairAlignmentData alignment) {
        controlPanel.setAlignment(alignment);

        controlData.setSpeed(0);
        controlData.setValue(Constants.PAIR_ALIGNMENT_DATA, alignment);

        algorithm.reset();
    }

    /**
     * Dropping the matrix makes the table model report zero rows and columns. The backtrack button
     * stays disabled until a new fill finishes with a matrix.
     */
    private void reset() {
        controlData.reset(true);
        controlData.setValue(Constants.PAIR_ALIGNMENT_TABLE, null);
        resultsList.setListData(new BacktrackedAlignment[0]);
        resultsList.setModel(new DefaultListModel<>());

        resultPanel.reset();

        controlPanel.setBacktrackBtnEnabled(false);
    }

    /**
     * With fullrepaint, a null event makes JTable treat the model as restructured and recreate its
     * columns. That discards widths and header renderers, so the loop below sets them again.
     */
    private void paintTable(boolean fullrepaint) {

        if (fullrepaint) {
            alignmentTable.tableChanged(null);
            tableScrollPane.getColumnHeader().setBackground(Color.WHITE);

            int fs = getFont().getSize();
            // The row-header width and column width come from the font size, for example 36 and 60
            // px for a 12 pt font.
            int row = fs*3;
            int colPrefWidth = fs* 5;

            int size = alignmentTable.getColumnModel().getColumnCount();

            for (int i = 0; i < size; i++) {
                TableColumn col = alignmentTable.getColumnModel().getColumn(i);
                col.setPreferredWidth(colPrefWidth);
                col.setHeaderRenderer(columnHeaderRenderer);
            }

            // The model returns no row header while no matrix exists, and the old header view is
            // then removed.
            ListModel<PairAlignmentElement> lm = tableModel.getRowHeader();
            if (lm != null) {
                JList<PairAlignmentElement> rowHeader =new JList<>(tableModel.getRowHeader());

                rowHeader.setFixedCellWidth(row);
                rowHeader.setFixedCellHeight(alignmentTable.getRowHeight());
                rowHeader.setCellRenderer(rowHeaderRenderer);

                tableScrollPane.setRowHeaderView(rowHeader);
            } else {
                tableScrollPane.setRowHeaderView(null);
            }
        }

        // The list gets a copy of the alignments. Selecting index 0 fires the list listener, which
        // highlights the first path and shows it below the table.
        resultsList.setListData(controlData.getElementsAsListCopy().toArray(new BacktrackedAlignment[0]));

        if (controlData.getElementsAsList().size() > 0) {
            resultsList.setSelectedIndex(0);
        }
    }
}
