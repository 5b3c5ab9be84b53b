/*
 * Tests four recursive drawing modules through their controls, waiting on controlData or on a
 * module field until the expected state appears. The Tower of Hanoi is solved move by move and as
 * a whole, then a ring is dragged by mouse to a point found by painting the panel off screen and
 * looking for the colors of the ring and of the target tower. Mandelbrot must produce and replace
 * one image with its thumbnail, the Pythagoras tree must grow one square per step, and a deeper
 * snowflake must paint differently.
 */
package de.jallalio.algods.recursion;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.hanoi.core.Ring;
import de.jallalio.algods.hanoi.core.Tower;
import de.jallalio.algods.mandelbrot.ui.SmallImage;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.Modules;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.junit.Test;

public class RecursionModulesTest {

    /**
     * Concatenates each tower's ring count, e.g. "300" while all three rings are on the first
     * tower.
     */
    private static String rings(List<Tower> towers) {
        StringBuilder counts = new StringBuilder();
        for (Tower tower : towers) {
            counts.append(tower.getRingCount());
        }
        return counts.toString();
    }

    /** Where the colour is painted on the component. */
    private static Rectangle painted(JComponent c, Color color) {
        // The component is painted off screen and the bounding box of all pixels that exactly
        // equal the color is returned, or null if none do; TYPE_INT_RGB pixels are opaque, so only
        // an opaque color can match.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        Rectangle area = null;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == color.getRGB()) {
                    area = area == null ? new Rectangle(x, y, 1, 1) : area.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return area;
    }

    private static void mouse(JComponent c, int id, Point p) {
        // Every event carries the BUTTON1 down mask, release included.
        c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false,
                MouseEvent.BUTTON1));
    }

    @Test
    public void hanoiSolvesStepsAndMovesARingByMouse() {
        ModuleDisplayProvider hanoi = Modules.open("Tower of Hanoi");
        JPanel controls = hanoi.getControl();
        ControlDataBase<Tower> data = field(hanoi, "controlData");
        // Sliders are told apart by a maximum of 30; setting the other one to 3 leaves three rings
        // on the first tower.
        find(controls, JSlider.class, s -> s.getMaximum() == 30).setValue(0);
        find(controls, JSlider.class, s -> s.getMaximum() != 30).setValue(3);
        assertEquals("300", rings(data.getElementsAsList()));

        // Each Next must change the towers, and only the seventh move, 2³ − 1 for three rings, may
        // reach "003".
        for (int move = 1; move <= 7; move++) {
            String before = rings(data.getElementsAsList());
            button(controls, "Next").doClick();
            Modules.waitFor("move", () -> !rings(data.getElementsAsList()).equals(before));
            assertEquals(move == 7, rings(data.getElementsAsList()).equals("003"));
        }
        button(controls, "Reset").doClick();
        Modules.waitFor("reset", () -> rings(data.getElementsAsList()).equals("300"));
        button(controls, "Start").doClick();
        Modules.waitFor("solved", () -> rings(data.getElementsAsList()).equals("003") && data.isFinished());

        button(controls, "Reset").doClick();
        Modules.waitFor("reset", () -> rings(data.getElementsAsList()).equals("300"));
        JComponent drawPanel = field(hanoi, "drawPanel");
        // After two resets the draw panel must hold the module's ringListener exactly once.
        long listeners = Arrays.stream(drawPanel.getMouseListeners())
                .filter(l -> l == field(hanoi, "ringListener")).count();
        assertEquals(1, listeners);
        // The panel is not on screen, so it is given a size before painting.
        drawPanel.setSize(600, 400);
        List<Tower> towers = data.getElementsAsList();
        Ring top = towers.get(0).getTopRing();
        Rectangle ring = painted(drawPanel, top.getColor());
        Rectangle target = painted(drawPanel, towers.get(1).getColor());
        Point from = new Point((int) ring.getCenterX(), (int) ring.getCenterY());
        Point to = new Point((int) target.getCenterX(), (int) target.getCenterY());
        // Pressing at the centre of the top ring and releasing at the centre of tower 1 must move
        // that ring onto tower 1, giving "210".
        mouse(drawPanel, MouseEvent.MOUSE_PRESSED, from);
        mouse(drawPanel, MouseEvent.MOUSE_DRAGGED, to);
        mouse(drawPanel, MouseEvent.MOUSE_RELEASED, to);
        assertEquals("210", rings(data.getElementsAsList()));
        assertEquals(top, towers.get(1).getTopRing());
    }

    @Test
    public void mandelbrotComputesAnImageWithItsThumbnail() {
        ModuleDisplayProvider mandelbrot = Modules.open("Mandelbrot");
        List<?> images = field(mandelbrot, "imageList");
        button(mandelbrot.getControl(), "Start / Restart").doClick();
        // The wait also needs a SmallImage among the controls, so the thumbnail exists as well as
        // the image.
        Modules.waitFor("image", () -> images.size() == 1
                && Modules.findAll(mandelbrot.getControl(), SmallImage.class).size() == 1);
        Object first = images.get(0);
        button(mandelbrot.getControl(), "Start / Restart").doClick();
        // A restart must replace the image: the list stays at one entry that is a different
        // object.
        Modules.waitFor("restart", () -> images.size() == 1 && images.get(0) != first);
    }

    @Test
    public void pythagorasTreeGrowsSquareBySquare() {
        ModuleDisplayProvider pythagoras = Modules.open("Pythagoras tree");
        JPanel controls = pythagoras.getControl();
        ControlDataBase<?> data = field(pythagoras, "controlData");
        find(controls, JSlider.class, s -> s.getMaximum() == 30).setValue(0);
        // Depth 4 gives 1 + 2 + 4 + 8 = 15 squares.
        find(controls, JSlider.class, s -> s.getMaximum() != 30).setValue(4);
        button(controls, "Start").doClick();
        Modules.waitFor("tree", () -> data.isFinished() && !data.isStarted());
        assertEquals(15, data.getElementsAsList().size());
        button(controls, "Reset").doClick();
        // Checked without waiting, so Reset must empty the list before doClick returns.
        assertEquals(0, data.getElementsAsList().size());
        button(controls, "Next").doClick();
        Modules.waitFor("one square", () -> data.getElementsAsList().size() == 1);
        button(controls, "Next").doClick();
        Modules.waitFor("two squares", () -> data.getElementsAsList().size() == 2);
    }

    @Test
    public void snowflakeDepthSliderRedrawsTheVariablePanel() {
        ModuleDisplayProvider snowflake = Modules.open("Snowflake");
        // The module is not on screen, so it gets a size and layout before being painted at depths
        // 1 and 5.
        snowflake.setSize(800, 600);
        snowflake.doLayout();
        JSlider depth = find(snowflake.getControl(), JSlider.class, s -> true);
        depth.setValue(1);
        BufferedImage shallow = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        snowflake.paint(shallow.getGraphics());
        depth.setValue(5);
        assertEquals(5, (int) field(snowflake, "currentDepth"));
        BufferedImage deep = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        snowflake.paint(deep.getGraphics());
        assertFalse(Arrays.equals(shallow.getRGB(0, 0, 800, 600, null, 0, 800),
                deep.getRGB(0, 0, 800, 600, null, 0, 800)));
    }
}
