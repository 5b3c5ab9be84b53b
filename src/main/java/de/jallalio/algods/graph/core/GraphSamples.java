/*
 * Supplies five example graphs for a GraphDrawPanel: parallel arrays hold each sample's display
 * name and description, and buildSample rebuilds the chosen graph on the panel. Each sample method
 * follows the same order: call allNodesRemoved, insert labelled nodes with nodeInserted, place
 * them on a grid derived from DX and DY, set the panel's preferred size, then add weighted edges
 * with edgeInserted. Edges must come after the nodes because edgeInserted takes the node displays
 * returned by nodeInserted. Indices 0 to SAMPLECOUNT - 1 tie the name table, the description table
 * and the switch in buildSample together.
 */
package de.jallalio.algods.graph.core;

import de.jallalio.algods.graph.ui.GraphDrawPanel;
import de.jallalio.algods.graph.ui.GraphNodeDisplay;

import java.awt.Dimension;

public class GraphSamples {

    /**
     * Fixes the length of both text tables and the valid range for every lookup; a new sample
     * needs this raised together with a new case in buildSample.
     */
    public static final int SAMPLECOUNT = 5;

    /**
     * Grid spacing in pixels; every node position and preferred size below is built from multiples
     * of these plus fixed offsets.
     */
    private static final int DX = 80;
    private static final int DY = 80;
    private GraphDrawPanel gd;
    /**
     * Indexed by sample number; filled once in the constructor and only read afterwards.
     */
    private String[] sampleDescriptions = new String[SAMPLECOUNT];
    private String[] sampleNames = new String[SAMPLECOUNT];

    /**
     * Fills both tables; index 0 is the empty sample with usage hints in its description, indices
     * 1 to 4 name the prebuilt graphs.
     */
    public GraphSamples(GraphDrawPanel gd) {
        this.gd = gd;

        // --- create sample name table
        sampleDescriptions[0] = "Mit rechter Maustaste auf einen Freien Bereich klicken ermoeglicht es neue Knoten einzufuegen."
                + " Mit der rechten Maustaste auf einen Knoten klicken und das Menue zum Bearbeiten oeffnet sich."
                + " Kanten werden mit Strg + Linke Maustaste von einem Knoten zum Anderen gezogen.";
        sampleNames[0] = "Freies Einfuegen";

        sampleDescriptions[1] = "Ein einfacher Graph";
        sampleNames[1] = "Graph 1";

        sampleDescriptions[2] = "Ein Beispielgraph fuer die Breitendurchlauf";
        sampleNames[2] = "Graph 2 - Breadth First";

        sampleDescriptions[3] = "Ein Beispielgraph fuer die Tiefendurchlauf";
        sampleNames[3] = "Graph 3 - Depth First";

        sampleDescriptions[4] = "Ein gerichteter Graph mit verschiedenen Gewichten";
        sampleNames[4] = "Graph 4 - Weighted";
    }

    /**
     * Returns null instead of throwing for a number outside 0 to SAMPLECOUNT - 1, so callers must
     * check for null.
     */
    public String getSampleName(int number) {
        String ret = null;

        if ((number >= 0) && (number < SAMPLECOUNT)) {
            ret = sampleNames[number];
        }
        return ret;
    }

    /**
     * Same range rule as getSampleName: out-of-range numbers yield null.
     */
    public String getSampleDescription(int number) {
        String ret = null;

        if ((number >= 0) && (number < SAMPLECOUNT)) {
            ret = sampleDescriptions[number];
        }
        return ret;
    }

    /**
     * BuildSample will create a samplegraph and display it in the GraphDrawPanel.
     *
     * @param number
     * @return Bool returns if the construction of the graph was ok.
     */
    public boolean buildSample(int number) {
        // Out-of-range numbers are rejected here before any panel call, so the panel keeps its
        // current graph.
        if ((number < 0) || (number >= SAMPLECOUNT)) {
            return false;
        }

        switch (number) {
        case 0:
            sample0();
            break;

        case 1:
            sample1();
            break;

        case 2:
            sample2();
            break;

        case 3:
            sample3();
            break;

        case 4:
            sample4();
            break;

        // Reached only if SAMPLECOUNT is raised without adding a matching case; it returns false
        // without touching the panel.
        default:
            return false;
        }

        return true;
    }

    // Graph: Freies einfuegen
    private void sample0() {
        // Sample 0 calls allNodesRemoved and sets the preferred size to 65 by 65, inserting no
        // nodes or edges.
        if (gd != null) {
            gd.allNodesRemoved();
            gd.setPreferredSize(new Dimension(65, 65));
        } // end if
    }

    // Graph: Ein einfacher Graph
    private void sample1() {

        // --- remove all nodes
        if (gd != null) {
            gd.allNodesRemoved();
        } // end if

        // --- create all nodes with name
        GraphNodeDisplay[] node = new GraphNodeDisplay[6];
        int n;

        // Labels run from "1" to "6" while array indices run from 0 to 5, hence node[n - 1].
        for (n = 1; n < 7; n++) {
            node[n - 1] = gd.nodeInserted(String.valueOf(n));
        } // end for

        // --- set position to nodes in GraphDrawPanel
        n = 0;
        // Positions are assigned in insertion order through the post-incremented index; for
        // example node[0] lands at (155, 80) and node[1] at (310, 130).
        node[n++].setPosition(DX + 75, DY);
        node[n++].setPosition((DX * 2) + 150, DY + 50);
        node[n++].setPosition(DX, DY * 2);
        node[n++].setPosition((DX * 2) + 70, DY * 2);
        node[n++].setPosition(DX, (DY * 3) + 70);
        node[n++].setPosition((DX * 2) + 70, (DY * 3) + 70);

        // --- connect nodes
        if (gd != null) {
            // 325 by 325 pixels, enough to enclose the lowest nodes at y = 310.
            gd.setPreferredSize(new Dimension(DX + 245, DY + 245));

            // Edges run from the first node to the second with the given weight; this sample mixes
            // a weight of 0, a back edge from node[2] to node[0] and a self-loop on node[4].
            gd.edgeInserted(node[0], node[1], 2);
            gd.edgeInserted(node[0], node[2], 0);

            gd.edgeInserted(node[2], node[3], 1);
            gd.edgeInserted(node[2], node[5], 6);
            gd.edgeInserted(node[2], node[0], 7);

            gd.edgeInserted(node[3], node[0], 2);

            gd.edgeInserted(node[4], node[4], 1);
            gd.edgeInserted(node[4], node[2], 3);

            gd.edgeInserted(node[5], node[1], 3);
            gd.edgeInserted(node[5], node[3], 5);
            gd.edgeInserted(node[5], node[4], 2);
        } // end if
    }

    // Graph: Breite Durchlauf
    private void sample2() {
        // --- remove all nodes
        if (gd != null) {
            gd.allNodesRemoved();
        } // end if

        // --- create all nodes with name
        GraphNodeDisplay[] node = new GraphNodeDisplay[8];
        char n;
        char i;

        i = 0;
        // Characters from 'r' up to but excluding 'z' give the eight labels r to y; char serves as
        // both the label source and the array index.
        for (n = 'r'; n < 'z'; n++) {
            node[i++] = gd.nodeInserted(String.valueOf(n));
        } // end for

        // --- set position to nodes in GraphDrawPanel
        i = 0;
        // Two rows of four: x = 80, 180, 280, 380 at y = 80 and again at y = 180.
        node[i++].setPosition(DX + 0, DY);
        node[i++].setPosition((DX * 2) + 20, DY);
        node[i++].setPosition((DX * 3) + 40, DY);
        node[i++].setPosition((DX * 4) + 60, DY);

        node[i++].setPosition(DX + 0, DY * 2 + 20);
        node[i++].setPosition((DX * 2) + 20, DY * 2 + 20);
        node[i++].setPosition((DX * 3) + 40, DY * 2 + 20);
        node[i++].setPosition((DX * 4) + 60, DY * 2 + 20);

        // --- connect nodes
        if (gd != null) {
            // 395 by 195 pixels, just past the rightmost column at x = 380.
            gd.setPreferredSize(new Dimension(DX + 315, DY * 2 + 35));

            // All weights are 1, so only the edge structure matters for this sample.
            gd.edgeInserted(node[1], node[0], 1);
            gd.edgeInserted(node[0], node[4], 1);
            gd.edgeInserted(node[1], node[5], 1);
            gd.edgeInserted(node[5], node[2], 1);
            gd.edgeInserted(node[5], node[6], 1);
            gd.edgeInserted(node[2], node[3], 1);
            gd.edgeInserted(node[6], node[7], 1);
            gd.edgeInserted(node[3], node[7], 1);
        } // end if
    }

    // Graph: Tiefendurchlauf
    private void sample3() {
        // --- remove all nodes
        if (gd != null) {
            gd.allNodesRemoved();
        } // end if

        // --- create all nodes with name
        GraphNodeDisplay[] node = new GraphNodeDisplay[6];
        char n;
        char i;

        i = 0;
        // Unlike sample 2 the bound here is inclusive, giving the six labels u to z.
        for (n = 'u'; n <= 'z'; n++) {
            node[i++] = gd.nodeInserted(String.valueOf(n));
        } // end for

        // --- set position to nodes in GraphDrawPanel
        i = 0;
        // Two rows of three: x = 80, 180, 280 at y = 80 and y = 180.
        node[i++].setPosition(DX + 0, DY);
        node[i++].setPosition((DX * 2) + 20, DY);
        node[i++].setPosition((DX * 3) + 40, DY);

        node[i++].setPosition(DX + 0, DY * 2 + 20);
        node[i++].setPosition((DX * 2) + 20, DY * 2 + 20);
        node[i++].setPosition((DX * 3) + 40, DY * 2 + 20);

        // --- connect nodes
        if (gd != null) {
            // 295 by 195 pixels to enclose the rightmost column at x = 280.
            gd.setPreferredSize(new Dimension(DX + 215, DY * 2 + 35));

            gd.edgeInserted(node[0], node[1], 1);
            gd.edgeInserted(node[0], node[3], 1);
            gd.edgeInserted(node[3], node[1], 1);
            gd.edgeInserted(node[1], node[4], 1);
            gd.edgeInserted(node[4], node[3], 1);
            gd.edgeInserted(node[2], node[4], 1);
            gd.edgeInserted(node[2], node[5], 1);
            // Self-loop on the last node.
            gd.edgeInserted(node[5], node[5], 1);
        } // end if
    }

    // Gerichteter Graph mit verschiedenen Gewichten von den Kanten
    private void sample4() {

        // --- remove all nodes
        if (gd != null) {
            gd.allNodesRemoved();
        } // end if

        // --- create all nodes with name
        String[] labelList = new String[] { "s", "u", "v", "x", "y" };
        GraphNodeDisplay[] node = new GraphNodeDisplay[5];
        int n;

        for (n = 0; n < 5; n++) {
            node[n] = gd.nodeInserted(labelList[n]);
        } // end for

        // --- set position to nodes in GraphDrawPanel
        n = 0;
        // Places s on the left at (80, 160), u and v on the top row at x = 200 and 360, x and y on
        // the bottom row at y = 240.
        node[n++].setPosition(DX, DY * 2);
        node[n++].setPosition(DX * 2 + 40, DY);
        node[n++].setPosition(DX * 3 + 120, DY);
        node[n++].setPosition(DX * 2 + 40, DY * 3);
        node[n++].setPosition(DX * 3 + 120, DY * 3);


        // --- connect nodes
        if (gd != null) {
            // 375 by 255 pixels.
            gd.setPreferredSize(new Dimension(DX * 4 + 55, DY * 3 + 15));

            gd.edgeInserted(node[0], node[1], 10);
            gd.edgeInserted(node[1], node[2], 1);
            gd.edgeInserted(node[0], node[3], 5);
            gd.edgeInserted(node[3], node[4], 2);
            gd.edgeInserted(node[4], node[0], 7);
            // Some node pairs are joined in both directions with different weights, such as 2 from
            // u to x and 3 back.
            gd.edgeInserted(node[1], node[3], 2);
            gd.edgeInserted(node[3], node[1], 3);
            gd.edgeInserted(node[2], node[4], 5);
            gd.edgeInserted(node[4], node[2], 6);
        } // end if
    }

    /**
     * Same value as SAMPLECOUNT, available to callers holding an instance.
     */
    public int getSampleCount() {
        return SAMPLECOUNT;
    }
}
