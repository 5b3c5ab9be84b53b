/*
 * Drives the search modules through their Swing controls and checks what they display. The first
 * test works through the first two entries of the algorithm combo box. For each entry it picks
 * countries at the start, middle and end of the list, clicks Search, and waits first for a
 * non-empty capital label and then for the module run. It then compares the label with the capital
 * the selected country itself carries. The second test selects all rows of the compare module and
 * runs one search. It then expects each of the three rows to report the middle element of the
 * searched data.
 */
package de.jallalio.algods.search;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.search.core.Country;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.Modules;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

public class SearchModulesTest {

    @Test
    public void binaryAndLinearSearchShowTheCapitalOfTheChosenCountry() {
        ModuleDisplayProvider search = Modules.open("Search evaluation");
        JList<Country> countries = find(search, JList.class, l -> true);
        JComboBox<?> algorithms = find(search.getControl(), JComboBox.class, c -> true);
        JLabel capital = field(search, "capitalCity");
        int size = countries.getModel().getSize();
        assertTrue(size > 100);
        for (int algorithm = 0; algorithm < 2; algorithm++) {
            algorithms.setSelectedIndex(algorithm);
            // These indices cover both ends and the middle; with 200 countries they are 0, 100 and
            // 199.
            for (int i : new int[] {0, size / 2, size - 1}) {
                countries.setSelectedIndex(i);
                button(search.getControl(), "Search").doClick();
                Modules.waitFor("search", () -> !capital.getText().trim().isEmpty());
                Modules.waitForRun(search);
                assertEquals(countries.getSelectedValue().getCapital(), capital.getText().trim());
            }
        }
        countries.setSelectedIndex(0);
        assertEquals("Kabul", countries.getSelectedValue().getCapital());
    }

    @Test
    public void searchCompareFindsTheMiddleElementInEveryRow() {
        ModuleDisplayProvider compare = Modules.open("Search compare");
        ControlDataBase<Integer> data = field(compare, "controlData");
        JTable table = find(compare, JTable.class, t -> true);
        button(compare, "Select all").doClick();
        button(compare.getControl(), "Search").doClick();
        Modules.waitFor("search compare", () -> data.isFinished() && !data.isStarted());
        List<Integer> elements = data.getElementsAsList();
        // The middle is taken at index size / 2, so seven elements give index 3.
        Integer middle = elements.get(elements.size() / 2);
        assertEquals(3, table.getRowCount());
        for (int row = 0; row < 3; row++) {
            // Column 3 of each row must hold that same element.
            assertEquals(middle, table.getModel().getValueAt(row, 3));
        }
    }
}
