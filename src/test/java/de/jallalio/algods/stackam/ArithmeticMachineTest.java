/*
 * Feeds bracketed expressions into the arithmetic machine and compares one combined string per
 * expression. The string joins the postfix label, the result label and the drawn list of stack
 * snapshots. The calculate helper works on the static machine field, so each test assigns it
 * before the first call. The first test repeats three expressions for each of the three listed
 * implementations. The second test expects each malformed input to give the same invalid output
 * with no stacks.
 */
package de.jallalio.algods.stackam;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;

import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.MasterFrame;
import de.jallalio.atp.core.ui.views.Modules;

import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

public class ArithmeticMachineTest {

    private static ModuleDisplayProvider machine;

    private static String calculate(String expression) {
        find(machine.getControl(), JTextField.class, f -> true).setText(expression);
        button(machine.getControl(), "Calculate").doClick();
        // The three parts are joined with " | " so a single assertEquals compares all of them at
        // once.
        return ((JLabel) field(machine.getControl(), "postfixLabel")).getText() + " | "
                + ((JLabel) field(machine.getControl(), "resultLabel")).getText() + " | "
                + field(field(machine, "drawPanel"), "stacks");
    }

    @Test
    public void everyImplementationCalculatesPostfixResultAndStacks() {
        MasterFrame frame = new MasterFrame(new Properties());
        machine = Modules.open(frame, "Arithmetic machine");
        JList<?> impls = find(Modules.controls(frame), JList.class, l -> true);
        assertEquals(3, impls.getModel().getSize());
        for (int impl = 0; impl < 3; impl++) {
            impls.setSelectedIndex(impl);
            // For 12+3*, each operand push and each operator leaves one snapshot: [1], [1, 2],
            // then + gives [3], 3 gives [3, 3] and * gives [9].
            assertEquals("impl " + impl, "Postfix: 12+3* | Result: 9 | [[1], [1, 2], [3], [3, 3], [9]]",
                    calculate("((1+2)*3)"));
            assertEquals("impl " + impl, "Postfix: 211+1-* | Result: 2 | [[2], [2, 1], [2, 1, 1], [2, 2], [2, 2, 1], [2, 1], [2]]",
                    calculate("(2*((1+1)-1))"));
            // A two-digit number is expected to be rejected, leaving a blank postfix label and no
            // stacks.
            assertEquals("impl " + impl, "  | Invalid expression | []", calculate("(12+3)"));
        }
    }

    @Test
    public void wrongSymbolsAndUnbalancedOrIncompleteExpressionsAreInvalid() {
        machine = Modules.open("Arithmetic machine");
        // Each input breaks a different rule: an unknown operator, unbalanced brackets, missing
        // brackets, a missing operand and a space.
        for (String expression : new String[] {"(1/2)", "((1+2)", "1+2", "(1+)", "(1 2+3)"}) {
            assertEquals(expression, "  | Invalid expression | []", calculate(expression));
        }
    }
}
