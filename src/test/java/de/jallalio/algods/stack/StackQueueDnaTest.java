/*
 * Exercises the stack, queue and DNA modules by typing into their text fields, clicking their
 * buttons and reading the state they keep. The printed helper captures standard output, where the
 * Start Unit Test buttons and the DNA controller write their reports, so the tests can look for
 * the success line. The stack test repeats one push, pop, test and reset cycle for each of the two
 * listed implementations, and relies on Reset to empty the shared state list between passes. The
 * queue test fills the queue, removes one element, and checks the stored states, the drawing, the
 * report and the reset. The DNA test checks one valid and one invalid reverse complement and the
 * controller's three unit tests.
 */
package de.jallalio.algods.stack;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.datastructures.QueuePrivate;
import de.jallalio.algods.stackdna.core.DNAAlgorithmController;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.MasterFrame;
import de.jallalio.atp.core.ui.views.Modules;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Properties;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class StackQueueDnaTest {

    /** Runs the action and returns what it printed. */
    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer at once, so nothing is lost when the
        // buffer is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            // The previous stream is put back in finally, so later output still reaches the
            // console even when the action throws.
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void pushAndPopWithBothStackImplementations() {
        MasterFrame frame = new MasterFrame(new Properties());
        ModuleDisplayProvider stack = Modules.open(frame, "Stack visualisation");
        JList<?> impls = find(Modules.controls(frame), JList.class, l -> true);
        assertEquals(2, impls.getModel().getSize());
        JTextField value = find(stack.getControl(), JTextField.class, f -> true);
        // The module's list of stack snapshots is read directly, so each push or pop can be
        // checked as one entry.
        List<List<String>> states = field(stack, "stacksAsList");
        for (int impl = 0; impl < 2; impl++) {
            impls.setSelectedIndex(impl);
            for (String c : new String[] {"a", "b", "c"}) {
                value.setText(c);
                button(stack.getControl(), "Push").doClick();
            }
            button(stack.getControl(), "Pop").doClick();
            // Each push and the pop add one snapshot, bottom first: three pushes and a pop give
            // four entries.
            assertEquals("[[a], [a, b], [a, b, c], [a, b]]", states.toString());
            String report = printed(() -> button(stack.getControl(), "Start Unit Test").doClick());
            assertTrue(report, report.contains("OK (1 test)"));
            button(stack.getControl(), "Reset").doClick();
            // The same list object is checked again in the next pass, so Reset must leave it empty
            // for that pass's four-entry comparison to hold.
            assertTrue(states.isEmpty());
            assertFalse(button(stack.getControl(), "Pop").isEnabled());
        }
        assertTrue(stack.getSelectedImplementation().endsWith("ListStackReferenceImplementation"));

        value.setText("");
        // The field is expected to refuse a two-character value and keep the empty text set just
        // before, and with an empty field Push stays disabled.
        value.setText("xy");
        assertEquals("", value.getText());
        assertFalse(button(stack.getControl(), "Push").isEnabled());
    }

    @Test
    public void queueAppendsUntilFullRestsAndResets() {
        ModuleDisplayProvider queue = Modules.open("Queue Visualisation");
        JTextField value = find(queue.getControl(), JTextField.class, f -> true);
        List<QueuePrivate<Character>> states = field(queue, "queues");
        for (int i = 0; i < 14; i++) {
            value.setText(String.valueOf((char) ('a' + i)));
            button(queue.getControl(), "Append").doClick();
        }
        button(queue.getControl(), "Rest").doClick();
        // Fourteen appends and one Rest give 15 recorded states, one per click.
        assertEquals(15, states.size());
        JPanel display = field(queue, "drawPanel");
        // The panel needs a size before it is painted onto an offscreen image, so all stored
        // states are drawn without a visible window.
        display.setSize(400, 300);
        display.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).createGraphics());
        // The stored state is cloned before being drained, so the recorded list keeps its
        // contents.
        QueuePrivate<Character> last = states.get(14).clone();
        StringBuilder content = new StringBuilder();
        while (!last.isEmpty()) {
            content.append(last.first());
            last.removeFirst();
        }
        // The expected b to m is twelve values after one removal, so the queue held a to m and n
        // never entered it, although its append still added a state.
        assertEquals("bcdefghijklm", content.toString());

        String report = printed(() -> button(queue.getControl(), "Start Unit Test").doClick());
        assertTrue(report, report.contains("OK ("));
        button(queue.getControl(), "Reset").doClick();
        assertTrue(states.isEmpty());
        // After Reset there is nothing to remove, so Rest is expected to be disabled; a
        // two-character value likewise keeps Append disabled.
        assertFalse(button(queue.getControl(), "Rest").isEnabled());

        value.setText("xy");
        assertFalse(button(queue.getControl(), "Append").isEnabled());
    }

    @Test
    public void dnaReverseComplementIsDrawnAndItsUnitTestPasses() {
        ModuleDisplayProvider dna = Modules.open("DNA Stack");
        find(dna.getControl(), JTextField.class, f -> true).setText("ATTGC");
        button(dna.getControl(), "Reverse Complement").doClick();
        // ATTGC complemented base by base is TAACG, and reversed it is GCAAT.
        assertEquals("GCAAT", field(field(dna, "drawPanel"), "reverseComplement"));

        find(dna.getControl(), JTextField.class, f -> true).setText("AXG");
        button(dna.getControl(), "Reverse Complement").doClick();
        // A letter other than A, C, G or T is expected to leave no reverse complement at all.
        assertEquals(null, field(field(dna, "drawPanel"), "reverseComplement"));

        DNAAlgorithmController controller = field(dna, "algorithm");
        String report = printed(controller::startUnitTest);
        assertTrue(report, report.contains("OK (3 tests)"));
    }
}
