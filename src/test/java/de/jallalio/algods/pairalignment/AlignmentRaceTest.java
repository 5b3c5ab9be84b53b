/*
 * Tests the Global Alignment module through its buttons and text fields, waiting after each press
 * until controlData reports it finished, no longer started, and Reset is enabled. The filled table
 * is read from controlData as one row string after another for exact comparison; backtracking,
 * result selection, reset and input that cannot be used are checked through the module's fields.
 * Two further tests cover the Race module's ranking output, and the ranking of Rennen called
 * directly with fixed offsets, including ties and zero.
 */
package de.jallalio.algods.pairalignment;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.oop.core.Printer;
import de.jallalio.algods.oop.ref.Laeufer;
import de.jallalio.algods.oop.ref.Rennen;
import de.jallalio.algods.pairalignment.core.BacktrackedAlignment;
import de.jallalio.algods.pairalignment.core.PairAlignmentElement;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.MasterFrame;
import de.jallalio.atp.core.ui.views.Modules;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class AlignmentRaceTest {

    private ModuleDisplayProvider alignment;
    private ControlDataBase<?> data;

    private void open(MasterFrame frame) {
        alignment = Modules.open(frame, "Global Alignment");
        data = field(alignment, "controlData");
        // what showing the table on screen does: its header goes into the scroll pane
        JScrollPane pane = field(alignment, "tableScrollPane");
        pane.setColumnHeaderView(((JTable) field(alignment, "alignmentTable")).getTableHeader());
    }

    private JTextField text(String name) {
        return field(alignment.getControl(), name);
    }

    /**
     * Waiting for Reset to be enabled as well as for the end flags keeps the next step from
     * reading a state that is still being updated.
     */
    private void press(String button) {
        button(alignment.getControl(), button).doClick();
        Modules.waitFor(button, () -> data.isFinished() && !data.isStarted()
                && button(alignment.getControl(), "Reset").isEnabled());
        Modules.waitForRun(alignment);
    }

    /**
     * Value cells print their number and other cells their display name, e.g. a header row
     * "_TACAG" followed by "_012345"; rows are joined by spaces.
     */
    private String table() {
        PairAlignmentElement[][] table = (PairAlignmentElement[][]) data.getValue("pairalignment.table");
        List<String> rows = new ArrayList<>();
        for (PairAlignmentElement[] row : table) {
            StringBuilder b = new StringBuilder();
            for (PairAlignmentElement e : row) {
                b.append(e.isValue() ? String.valueOf(e.getValue()) : e.getDisplayName());
            }
            rows.add(b.toString());
        }
        return String.join(" ", rows);
    }

    @Test
    public void fillBacktrackSelectAndReset() {
        open(new MasterFrame(new Properties()));
        press("Fill table");
        assertEquals("_TACAG _012345 T101234 C211123 A321212 A432222 G543332", table());
        assertTrue(button(alignment.getControl(), "Backtrack").isEnabled());

        // The sequence is changed after filling; Backtrack must still work on the filled table and
        // give four results.
        text("horizontalSequenceTextField").setText("tc");
        press("Backtrack");
        JList<?> best = field(alignment, "resultsList");
        assertEquals(4, best.getModel().getSize());
        best.setSelectedIndex(0);
        BacktrackedAlignment first = (BacktrackedAlignment) best.getModel().getElementAt(0);
        // A copy of a backtracked alignment must equal the original.
        assertEquals(first, first.getCopy());
        JTable shown = field(field(alignment, "resultPanel"), "table");
        assertEquals(2, shown.getRowCount());
        assertEquals(6, shown.getColumnCount());

        // Reset empties the result list, clears the table in controlData and disables Backtrack
        // again.
        button(alignment.getControl(), "Reset").doClick();
        assertEquals(0, best.getModel().getSize());
        assertEquals(null, data.getValue("pairalignment.table"));
        assertFalse(button(alignment.getControl(), "Backtrack").isEnabled());
    }

    @Test
    public void invalidCharactersAndScoresAreHandled() {
        MasterFrame frame = new MasterFrame(new Properties());
        open(frame);
        // With an x in the input the table is still filled; only its prefix is checked.
        text("horizontalSequenceTextField").setText("tcxag");
        press("Fill table");
        assertTrue(table().startsWith("_TACAG _012345 T101234 C211123 A321212 G"));

        // A match score of "-" must leave Backtrack disabled, and saveProperties must still finish
        // without throwing.
        text("matchTextField").setText("-");
        button(alignment.getControl(), "Fill table").doClick();
        assertFalse(button(alignment.getControl(), "Backtrack").isEnabled());
        frame.saveProperties();
    }

    @Test
    public void raceRanksTheSixRunnersAndRunsAgain() {
        ModuleDisplayProvider race = Modules.open("Race");
        JButton start = find(race.getControl(), JButton.class, b -> true);
        List<String> lines = field(field(race, "drawPanel"), "lines");
        for (int run = 0; run < 2; run++) {
            // Only a release event is dispatched, so the race starts on that event rather than
            // through doClick.
            start.dispatchEvent(new MouseEvent(start, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_DOWN_MASK,
                    5, 5, 1, false, MouseEvent.BUTTON1));
            // The list is read once but holds 12 lines after each run, so a second run does not
            // add to the first one's lines.
            assertEquals(12, lines.size());
            int last = 0;
            for (int place = 1; place <= 6; place++) {
                String line = lines.get(5 + place);
                assertTrue(line, line.startsWith(place + ". "));
                // Keeps the number of the last "offset N)" in the line, e.g. "3. R0 (offset 5)"
                // gives 5; offsets must rise strictly with the place and stay at most 9001.
                int offset = Integer.parseInt(line.replaceAll(".*offset (\\d+)\\)", "$1"));
                assertTrue(offset > last && offset <= 9001);
                last = offset;
            }
        }
    }

    @Test
    public void tiedAndZeroOffsetsAreEachRankedOnce() {
        List<String> lines = new ArrayList<>();
        Printer out = new Printer(lines);
        // The offsets hold two ties and a zero; the expected order R1, R4, R0, R2, R3, R5 ranks by
        // offset and keeps the order of entry within a tie.
        int[] offsets = {5, 0, 5, 9, 1, 9};
        Laeufer[] feld = new Laeufer[offsets.length];
        for (int i = 0; i < feld.length; i++) {
            int offset = offsets[i];
            feld[i] = new Laeufer(out) {
                @Override
                public int getOffset() {
                    return offset;
                }
            };
            feld[i].setName("R" + i);
        }
        Rennen rennen = new Rennen();
        rennen.anmelden(feld);
        rennen.siegerEhrung();
        // Only " (offset 0)" suffixes are removed before the comparison.
        assertEquals("[1. R1, 2. R4, 3. R0, 4. R2, 5. R3, 6. R5]", lines.toString().replaceAll(" \\(offset 0\\)", ""));
    }
}
