/*
 * Checks the Sudoku and string matching modules through their controls. For the Sudoku, shown
 * reads the grid back from the nine 3 by 3 tables of the matrix panel, and assertUnits demands
 * nine distinct non-zero values in each row, column and block. The Sudoku tests solve a puzzle,
 * keep its givens and restore it on Reset, and check that both buttons are disabled when a second
 * solve starts. For string matching, search runs one search and turns the recorded elements into
 * the list of full-match positions, which all four algorithms must produce for the same inputs. A
 * last test checks the table filters and an empty pattern.
 */
package de.jallalio.algods.sudoku;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.stringprocessing.core.StringMatchingElement;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.Modules;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class SudokuStringMatchingTest {

    /** The grid as shown, row by row, 0 for an empty field. */
    private static int[][] shown(ModuleDisplayProvider sudoku) {
        Object panel = field(sudoku, "matrixPanel");
        int[][] grid = new int[9][9];
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                // Row r and column c map to table tableV{r/3+1}H{c/3+1} at cell (r%3, c%3); r = 4,
                // c = 7 reads cell (1, 1) of tableV2H3.
                JTable table = field(panel, "tableV" + (r / 3 + 1) + "H" + (c / 3 + 1));
                Object value = table.getValueAt(r % 3, c % 3);
                // An empty cell holds null and is recorded as 0.
                grid[r][c] = value == null ? 0 : Integer.parseInt(value.toString());
            }
        }
        return grid;
    }

    private static void assertUnits(int[][] grid) {
        for (int u = 0; u < 9; u++) {
            Set<Integer> row = new HashSet<>();
            Set<Integer> column = new HashSet<>();
            Set<Integer> block = new HashSet<>();
            for (int i = 0; i < 9; i++) {
                row.add(grid[u][i]);
                column.add(grid[i][u]);
                // Block u covers rows u/3*3 to u/3*3+2 and columns u%3*3 to u%3*3+2; u = 5 gives
                // rows 3 to 5 and columns 6 to 8.
                block.add(grid[u / 3 * 3 + i / 3][u % 3 * 3 + i % 3]);
            }
            // Since no row contains 0, no cell is 0, so a set of size 9 means the digits 1 to 9
            // each appear once.
            assertTrue(row.size() == 9 && column.size() == 9 && block.size() == 9 && !row.contains(0));
        }
    }

    @Test
    public void solvedSudokuKeepsTheGivensAndEveryRule() {
        ModuleDisplayProvider sudoku = Modules.open("Sudoku");
        ControlDataBase<?> data = field(sudoku, "controlData");
        JComboBox<?> puzzles = find(sudoku.getControl(), JComboBox.class, c -> true);
        assertTrue(puzzles.getItemCount() >= 5);
        puzzles.setSelectedIndex(puzzles.getItemCount() - 1);
        int[][] puzzle = shown(sudoku);
        button(sudoku.getControl(), "Solve").doClick();
        Modules.waitFor("solved", () -> data.isFinished() && button(sudoku.getControl(), "Solve").isEnabled());
        Modules.waitForRun(sudoku);
        int[][] solved = shown(sudoku);
        assertUnits(solved);
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                // A given, non-zero field must keep its value, while an empty field may take any
                // digit.
                assertTrue(puzzle[r][c] == 0 || puzzle[r][c] == solved[r][c]);
            }
        }
        button(sudoku.getControl(), "Reset").doClick();
        // Reset must bring back exactly the grid read before solving.
        assertEquals(java.util.Arrays.deepToString(puzzle), java.util.Arrays.deepToString(shown(sudoku)));
    }

    @Test
    public void solvingAgainKeepsTheControlsLockedWhileItRuns() {
        ModuleDisplayProvider sudoku = Modules.open("Sudoku");
        ControlDataBase<?> data = field(sudoku, "controlData");
        button(sudoku.getControl(), "Solve").doClick();
        Modules.waitFor("solved", () -> data.isFinished() && button(sudoku.getControl(), "Solve").isEnabled());
        Modules.waitForRun(sudoku);
        List<Boolean> enabledAtStart = new ArrayList<>();
        // The listener is added only after the first solve has finished, so it sees only the start
        // of the second run.
        data.addPropertyChangeListener(e -> {
            if (ControlDataBase.STATUS_START_CHANGED.equals(e.getPropertyName()) && Boolean.TRUE.equals(e.getNewValue())) {
                enabledAtStart.add(button(sudoku.getControl(), "Solve").isEnabled()
                        || button(sudoku.getControl(), "Reset").isEnabled());
            }
        });
        button(sudoku.getControl(), "Solve").doClick();
        // Exactly one start event is expected, and when it fires Solve and Reset must both be
        // disabled.
        assertEquals("[false]", enabledAtStart.toString());
        Modules.waitFor("solved again", () -> data.isFinished() && button(sudoku.getControl(), "Solve").isEnabled());
        Modules.waitForRun(sudoku);
        assertUnits(shown(sudoku));
    }

    private static List<Integer> search(ModuleDisplayProvider matching, String text, String pattern) {
        List<JTextField> fields = Modules.findAll(matching.getControl(), JTextField.class);
        // The first text field takes the text and the second the pattern.
        fields.get(0).setText(text);
        fields.get(1).setText(pattern);
        ControlDataBase<StringMatchingElement> data = field(matching, "controlData");
        button(matching.getControl(), "Search").doClick();
        Modules.waitFor("search", () -> data.isFinished() && button(matching.getControl(), "Search").isEnabled());
        Modules.waitForRun(matching);
        List<Integer> found = new ArrayList<>();
        for (StringMatchingElement e : data.getElementsAsList()) {
            // Only elements whose match size equals the pattern length count as full matches; each
            // position is kept once, in the order first recorded.
            if (e.getMatchSize() == pattern.length() && !found.contains(e.getTextIndex())) {
                found.add(e.getTextIndex());
            }
        }
        return found;
    }

    @Test
    public void everyAlgorithmFindsExactlyTheOccurrences() {
        ModuleDisplayProvider matching = Modules.open("String Matching");
        JComboBox<?> algorithms = find(matching.getControl(), JComboBox.class, c -> true);
        assertEquals(4, algorithms.getItemCount());
        for (int a = 0; a < 4; a++) {
            algorithms.setSelectedIndex(a);
            // In Hallallo, al starts at 1 and 4; baab starts at 5; the euro sign is a single char,
            // so it is found at 3 and 11.
            assertEquals("algorithm " + a, "[1, 4]", search(matching, "Hallallo", "al").toString());
            assertEquals("algorithm " + a, "[5]", search(matching, "babbbbaabababba", "baab").toString());
            assertEquals("algorithm " + a, "[3, 11]", search(matching, "10 € or 20 €", "€").toString());
        }
    }

    @Test
    public void filtersShowTheirRowsAndAnEmptyPatternRunsNothing() {
        ModuleDisplayProvider matching = Modules.open("String Matching");
        find(matching.getControl(), JComboBox.class, c -> true).setSelectedIndex(0);
        search(matching, "Hallallo", "al");
        JTable table = find(matching, JTable.class, t -> true);
        assertEquals(9, table.getRowCount());
        button(matching, "Show partial matches").doClick();
        // Out of the nine rows, the partial filter is expected to show four and the full filter
        // two, and Show all brings all nine back.
        assertEquals(4, table.getRowCount());
        button(matching, "Show full matches").doClick();
        assertEquals(2, table.getRowCount());
        button(matching, "Show all").doClick();
        assertEquals(9, table.getRowCount());

        ControlDataBase<?> data = field(matching, "controlData");
        Modules.findAll(matching.getControl(), JTextField.class).get(1).setText("");
        button(matching.getControl(), "Search").doClick();
        // An empty pattern must not start a search: no elements are recorded and the data stays
        // reset and not started.
        assertEquals(0, data.getElementsAsList().size());
        assertTrue(data.isReseted() && !data.isStarted());
    }
}
