/*
 * Drives the main window as a user would, through the Modules helper: opening modules from the
 * chooser, switching and closing tabs, and reopening a window from saved properties. The tests
 * check three things. The control panel shows only the selected tab's module controls and its
 * implementation list. A module that is still running cannot be closed until isCloseable reports
 * true. Open tabs, the selected tab and slider settings survive saveProperties into a new
 * MasterFrame built on the same Properties object.
 */
package de.jallalio.atp.core.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.util.Properties;

import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MasterFrameTest {

    @Test
    public void openingAModuleShowsItsTabControlsAndImplementationsAndClosingEmptiesThem() {
        MasterFrame frame = new MasterFrame(new Properties());
        ModuleDisplayProvider sort = Modules.open(frame, "Sort visualization");
        CloseTabbedPane tabs = Modules.tabs(frame);
        ControlPanel controls = Modules.controls(frame);
        // The first JList below the control panel is taken as the implementation list; the same
        // component is checked after all tabs close, so its model must be emptied rather than
        // replaced.
        JList<?> impls = Modules.find(controls, JList.class, l -> true);

        assertEquals(1, tabs.getTabCount());
        assertEquals("Sort visualization", tabs.getTitleAt(0));
        assertTrue(SwingUtilities.isDescendingFrom(sort.getControl(), controls));
        assertEquals("Reference implementation", impls.getModel().getElementAt(0).toString());

        // Opening a second module selects its tab, which swaps the control panel's content from
        // sort's controls to graph's.
        ModuleDisplayProvider graph = Modules.open(frame, "Graph");
        assertTrue(SwingUtilities.isDescendingFrom(graph.getControl(), controls));
        assertFalse(SwingUtilities.isDescendingFrom(sort.getControl(), controls));
        tabs.setSelectedIndex(0);
        assertTrue(SwingUtilities.isDescendingFrom(sort.getControl(), controls));

        // Index 0 is closed twice because closing the first tab shifts the second into its place.
        for (int i = 0; i < 2; i++) {
            Modules.closeTab(tabs, 0);
        }
        assertEquals(0, tabs.getTabCount());
        assertFalse(SwingUtilities.isDescendingFrom(graph.getControl(), controls));
        assertEquals(0, impls.getModel().getSize());
    }

    @Test
    public void aRunningModuleRefusesToClose() {
        MasterFrame frame = new MasterFrame(new Properties());
        ModuleDisplayProvider compare = Modules.open(frame, "Sort compare");
        CloseTabbedPane tabs = Modules.tabs(frame);
        // The first slider in the compare module's controls gets 5000, and Start begins a run that
        // must still be going when the close is tried.
        Modules.find(compare.getControl(), JSlider.class, s -> true).setValue(5000);
        Modules.button(compare, "Select all").doClick();
        Modules.button(compare.getControl(), "Start").doClick();
        Modules.closeTab(tabs, 0);
        assertEquals(1, tabs.getTabCount());

        // Polls every 20 ms, failing after 20 seconds, until the run has ended and the module
        // allows closing.
        Modules.waitFor("finished run", compare::isCloseable);
        Modules.closeTab(tabs, 0);
        assertEquals(0, tabs.getTabCount());
    }

    @Test
    public void savedSelectionAndSettingsAreRestoredByTheNextWindow() {
        Properties properties = new Properties();
        MasterFrame frame = new MasterFrame(properties);
        ModuleDisplayProvider sort = Modules.open(frame, "Sort visualization");
        // The slider is picked by its maximum of 120 so the same one can be found again in the
        // restored module.
        Modules.find(sort.getControl(), JSlider.class, s -> s.getMaximum() == 120).setValue(40);
        Modules.open(frame, "Graph");
        Modules.open(frame, "BTree");
        Modules.tabs(frame).setSelectedIndex(1);
        frame.saveProperties();

        // The new window reads the Properties object that saveProperties just wrote into, so it
        // restores the three tabs in order with Graph, index 1, selected.
        MasterFrame next = new MasterFrame(properties);
        CloseTabbedPane tabs = Modules.tabs(next);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Sort visualization", tabs.getTitleAt(0));
        assertEquals("BTree", tabs.getTitleAt(2));
        assertEquals("Graph", tabs.getTitleAt(tabs.getSelectedIndex()));
        ModuleDisplayProvider restored = (ModuleDisplayProvider) tabs.getComponentAtIndex(0);
        assertEquals(40, Modules.find(restored.getControl(), JSlider.class, s -> s.getMaximum() == 120).getValue());
        assertSame(tabs.getSelected(), tabs.getComponentAtIndex(1));
    }
}
