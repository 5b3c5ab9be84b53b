/*
 * Drives the Graph module through its own controls: choosing an example graph and an algorithm in
 * combo boxes, picking a start node, pressing Start, and waiting until controlData reports it
 * finished and no longer started. After a run, each node's label and attribute are read into a
 * sorted string that the tests compare, such as distances or pairs of start and end times. Other
 * tests edit the graph directly on the draw panel, or by synthetic mouse events, and check the
 * start node list, the edges, the node menu and the speed restored from Properties.
 */
package de.jallalio.algods.graph;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.graph.core.GraphNode;
import de.jallalio.algods.graph.ui.GraphDrawPanel;
import de.jallalio.algods.graph.ui.GraphNodeDisplay;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.MasterFrame;
import de.jallalio.atp.core.ui.views.Modules;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;

import org.junit.Test;

public class GraphModuleTest {

    /**
     * Field initializers run in order, so controls, drawPanel and data depend on graph being
     * opened first; JUnit creates a new instance for every test, so each test opens its own
     * module.
     */
    private ModuleDisplayProvider graph = Modules.open("Graph");
    private JPanel controls = graph.getControl();
    private GraphDrawPanel drawPanel = field(graph, "drawPanel");
    private ControlDataBase<?> data = field(graph, "controlData");

    /**
     * Combo boxes are told apart by item 0, e.g. "Breadth First" for the algorithms and "Freies
     * Einfuegen" for the examples.
     */
    private JComboBox<?> combo(String firstItem) {
        return find(controls, JComboBox.class, c -> c.getItemCount() > 0 && firstItem.equals(c.getItemAt(0)));
    }

    private JComboBox<?> startNodes() {
        return field(controls, "startNodeCombobox");
    }

    private String results() {
        // The TreeMap sorts by label, so the string does not depend on node order, e.g. "{s=0,
        // u=1}".
        Map<String, String> results = new TreeMap<>();
        for (GraphNode node : drawPanel.getNodes()) {
            results.put(node.getLabel(), node.getAttribute());
        }
        return results.toString();
    }

    private String run(String algorithm, String start) {
        combo("Breadth First").setSelectedItem(algorithm);
        startNodes().setSelectedItem(start);
        button(controls, "Start").doClick();
        // Waits for the algorithm to end, then for the module's run through Modules.waitForRun,
        // before the attributes are read.
        Modules.waitFor(algorithm, () -> data.isFinished() && !data.isStarted());
        Modules.waitForRun(graph);
        return results();
    }

    @Test
    public void eachAlgorithmOnTheWeightedExample() {
        // The restoredSpeedIsShownOnTheSlider test shows this slider holds the speed; 0 is used
        // for every run here.
        find(controls, JSlider.class, s -> true).setValue(0);
        combo("Freies Einfuegen").setSelectedItem("Graph 4 - Weighted");
        // Breadth First gives hop counts from s, e.g. v sits two edges away. Depth First gives
        // start/end pairs: s starts at 1 and ends at 10, the last of the 2 × 5 times.
        assertEquals("{s=0, u=1, v=2, x=1, y=1}", run("Breadth First", "s"));
        assertEquals("{s=1/10, u=2/9, v=3/6, x=7/8, y=4/5}", run("Depth First", "s"));
        for (String algorithm : new String[] {"Dijkstra", "Bellman-Ford", "Floyd-Warshall"}) {
            assertEquals(algorithm, "{s=0, u=8, v=9, x=5, y=7}", run(algorithm, "s"));
        }
        // Repeating Depth First after the shortest path runs must give the same pairs, so those
        // runs leave nothing behind that changes it.
        assertEquals("{s=1/10, u=2/9, v=3/6, x=7/8, y=4/5}", run("Depth First", "s"));
    }

    @Test
    public void aNegativeEdgeBehindAnUnreachableNodeReachesNothing() {
        find(controls, JSlider.class, s -> true).setValue(0);
        GraphNodeDisplay a = drawPanel.nodeInserted("a");
        GraphNodeDisplay b = drawPanel.nodeInserted("b");
        // From a, b is reached at -2, while the edge c→d of -3 must not lower d, since c itself
        // cannot be reached and both stay at the infinity sign.
        drawPanel.edgeInserted(a, b, -2);
        drawPanel.edgeInserted(drawPanel.nodeInserted("c"), drawPanel.nodeInserted("d"), -3);
        for (String algorithm : new String[] {"Bellman-Ford", "Floyd-Warshall"}) {
            assertEquals(algorithm, "{a=0, b=-2, c=\u221E, d=\u221E}", run(algorithm, "a"));
        }
    }

    @Test
    public void theNodeMenuOffersEditAndShortestPath() {
        JPopupMenu menu = field(drawPanel, "nodePopupMenu");
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getComponentCount(); i++) {
            items.add(((JMenuItem) menu.getComponent(i)).getText());
        }
        // The item texts and their order are both checked.
        assertEquals("[Delete Node, Edit Node, Show Shortest Path, Abort]", items.toString());
    }

    @Test
    public void bellmanFordClearsPredecessorsOfAnEarlierRun() {
        find(controls, JSlider.class, s -> true).setValue(0);
        combo("Freies Einfuegen").setSelectedItem("Graph 1");
        // After starting from "1" and then from "2", every node left unreachable must have no
        // predecessor, so predecessors from the first run may not remain.
        run("Bellman-Ford", "1");
        run("Bellman-Ford", "2");
        for (GraphNode node : drawPanel.getNodes()) {
            if (node.getAttribute().equals("\u221E")) {
                assertEquals(node.getLabel(), null, node.getPredecessor());
            }
        }
    }

    @Test
    public void changingTheExampleEndsTheRunningOne() {
        // Speed 30 lets the run be caught between steps; the wait ends at the first attribute
        // change from the all-empty state of Graph 1.
        find(controls, JSlider.class, s -> true).setValue(30);
        combo("Freies Einfuegen").setSelectedItem("Graph 1");
        combo("Breadth First").setSelectedItem("Breadth First");
        button(controls, "Start").doClick();
        Modules.waitFor("a step", () -> !results().equals("{1=, 2=, 3=, 4=, 5=, 6=}"));
        // Switching the example mid-run loads a fresh graph, whose snapshot must stay the same
        // after 300 ms at speed 0, so the old run no longer writes into it.
        combo("Freies Einfuegen").setSelectedItem("Graph 3 - Depth First");
        String fresh = results();
        find(controls, JSlider.class, s -> true).setValue(0);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals(fresh, results());
        assertNotEquals(fresh, run("Breadth First", "u"));
    }

    @Test
    public void deletedNodeLeavesTheStartListAndTheNextRun() {
        find(controls, JSlider.class, s -> true).setValue(0);
        combo("Freies Einfuegen").setSelectedItem("Graph 4 - Weighted");
        GraphNode v = drawPanel.getNodeByLabel("v").getNodeModel();
        // Removing v from the five-node example must leave four start items, none of them "v".
        assertTrue(drawPanel.nodeRemoved(drawPanel.getNodeByLabel("v")));
        assertEquals(4, startNodes().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertNotEquals("v", startNodes().getItemAt(i));
        }
        run("Depth First", "s");
        for (GraphNode node : drawPanel.getNodes()) {
            assertNotEquals(node.getLabel(), v, node.getPredecessor());
            // With four nodes a depth-first run needs at most 2 × 4 = 8 times, so no end time may
            // exceed 8 and no node may keep v as predecessor.
            assertTrue(node.getLabel(), node.getEnd() <= 8);
        }
    }

    @Test
    public void restoredSpeedIsShownOnTheSlider() {
        // A new MasterFrame restores speed 7 from these properties; graph and data are replaced,
        // while controls and drawPanel still refer to the module opened by the initializers.
        Properties properties = new Properties();
        properties.setProperty("graph.selected.speed", "7");
        graph = Modules.open(new MasterFrame(properties), "Graph");
        data = field(graph, "controlData");
        assertEquals(7, find(graph.getControl(), JSlider.class, s -> true).getValue());
        assertEquals(7, data.getSpeed());
    }

    private void mouse(int id, int modifiers, int x, int y) {
        // Press and release report BUTTON1; the drag reports NOBUTTON and relies on the modifier
        // mask.
        drawPanel.dispatchEvent(new MouseEvent(drawPanel, id, 0, modifiers, x, y, 1, false,
                id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
    }

    @Test
    public void examplesLoadAndTheMouseBuildsAGraph() {
        find(controls, JSlider.class, s -> true).setValue(0);
        JComboBox<?> examples = combo("Freies Einfuegen");
        // Expected node counts for examples 2, 3 and 4; example 1 has 6 nodes and example 0 none.
        int[] counts = {8, 6, 5};
        for (int i = 2; i <= 4; i++) {
            examples.setSelectedIndex(i);
            assertEquals(counts[i - 2], drawPanel.getNodes().size());
        }
        examples.setSelectedIndex(1);
        assertEquals(6, drawPanel.getNodes().size());
        examples.setSelectedIndex(0);
        assertEquals(0, drawPanel.getNodes().size());

        GraphNodeDisplay a = drawPanel.nodeInserted("a");
        // A plain drag moves node a by (100, 60), checked by the next inserted node b having a
        // different x.
        mouse(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, a.getX(), a.getY());
        mouse(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, a.getX() + 100, a.getY() + 60);
        mouse(MouseEvent.MOUSE_RELEASED, 0, a.getX() + 100, a.getY() + 60);
        GraphNodeDisplay b = drawPanel.nodeInserted("b");
        assertNotEquals(a.getX(), b.getX());
        assertEquals(2, startNodes().getItemCount());

        // A drag with Ctrl held from a to b inserts one edge, so Breadth First reaches b in one
        // hop; the release carries only the Ctrl mask.
        int ctrl = InputEvent.CTRL_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK;
        mouse(MouseEvent.MOUSE_PRESSED, ctrl, a.getX(), a.getY());
        mouse(MouseEvent.MOUSE_DRAGGED, ctrl, b.getX(), b.getY());
        mouse(MouseEvent.MOUSE_RELEASED, InputEvent.CTRL_DOWN_MASK, b.getX(), b.getY());
        assertEquals(1, drawPanel.getEdges().size());
        assertEquals("{a=0, b=1}", run("Breadth First", "a"));

        // Removing the only edge leaves b unreachable, shown by the infinity sign.
        drawPanel.edgeRemoved(drawPanel.getEdgeDisplays().get(0));
        assertEquals(0, drawPanel.getEdges().size());
        assertEquals("{a=0, b=\u221E}", run("Breadth First", "a"));
    }
}
