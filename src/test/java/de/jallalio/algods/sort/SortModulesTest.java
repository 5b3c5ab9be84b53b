/*
 * Runs the sort modules from their controls and checks the data they leave behind. The first test
 * sets the slider whose maximum is 30 to zero. It then starts each of the seven entries of the
 * algorithm combo box in turn, waits until the control data is finished and no longer started, and
 * expects twenty bars holding 1 to 20 in order. The second test opens the compare module in its
 * own frame so that frame's implementation list can be found and driven. It then runs all rows
 * once per listed implementation and expects nine rows with numeric cells in column 2.
 */
package de.jallalio.algods.sort;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.sort.core.SortElement;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.MasterFrame;
import de.jallalio.atp.core.ui.views.Modules;

import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;

import org.junit.Test;

public class SortModulesTest {

    @Test
    public void eachSortVisualizationAlgorithmEndsWithSortedBars() {
        ModuleDisplayProvider sort = Modules.open("Sort visualization");
        JPanel controls = sort.getControl();
        find(controls, JSlider.class, s -> s.getMaximum() == 30).setValue(0);
        // The combo box is told apart from other combo boxes by having exactly seven items.
        JComboBox<?> algorithms = find(controls, JComboBox.class, c -> c.getItemCount() == 7);
        ControlData<SortElement> data = field(sort, "controlData");
        for (int a = 0; a < 7; a++) {
            algorithms.setSelectedIndex(a);
            button(controls, "Start").doClick();
            Modules.waitFor("sort " + a, () -> data.isFinished() && !data.isStarted());
            Modules.waitForRun(sort);
            List<SortElement> bars = data.getElementsAsListCopy();
            assertEquals(20, bars.size());
            for (int i = 0; i < bars.size(); i++) {
                // Bar i must hold i + 1, so a sorted run reads 1, 2, ..., 20 with no gap or
                // duplicate.
                assertEquals("algorithm " + a, i + 1, bars.get(i).getValue());
            }
        }
    }

    @Test
    public void sortCompareFillsEveryRowWithBothImplementations() {
        MasterFrame frame = new MasterFrame(new Properties());
        ModuleDisplayProvider compare = Modules.open(frame, "Sort compare");
        JPanel controls = compare.getControl();
        find(controls, JSlider.class, s -> true).setValue(300);
        JTable table = find(compare, JTable.class, t -> true);
        ControlData<?> data = field(compare, "controlData");
        // The implementation list sits in the frame's controls, not in the module's own panel.
        JList<?> impls = find(Modules.controls(frame), JList.class, l -> true);
        assertEquals("[Reference implementation, TimeOnly implementation]",
                List.of(impls.getModel().getElementAt(0), impls.getModel().getElementAt(1)).toString());

        for (int impl = 0; impl < 2; impl++) {
            impls.setSelectedIndex(impl);
            button(compare, "Select all").doClick();
            button(controls, "Start").doClick();
            Modules.waitFor("sort compare", () -> data.isFinished() && !data.isStarted());
            Modules.waitForRun(compare);
            // Nine rows are expected after Select all, and row 1 must be the gnome sort row.
            assertEquals(9, table.getRowCount());
            assertEquals("Gnome sort", table.getModel().getValueAt(1, 1));
            for (int row = 0; row < 9; row++) {
                assertNotNull("row " + row, table.getModel().getValueAt(row, 2));
                // Column 2 must consist of one or more digits or spaces, which rules out text and
                // empty cells.
                assertTrue(table.getModel().getValueAt(row, 2).toString().matches("[\\d ]+"));
            }
            // Each pass ends with Reset, so the next pass begins with Select all and Start on a
            // reset module.
            button(controls, "Reset").doClick();
        }
        // After both passes the module is expected to report this class name as its selected
        // implementation.
        assertEquals("de.jallalio.algo.sortcompare.ref.SortcompareCleanImplementation",
                compare.getSelectedImplementation());
    }
}
