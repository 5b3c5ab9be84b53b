package de.jallalio.atp.core.ui.views;

import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Test helper: opens modules the way a user does, through the main window's chooser,
 * and finds the components of their control panels.
 */
public final class Modules {

    private Modules() {
    }

    /** Opens a new main window on empty settings and the module of that name in it. */
    public static <T extends ModuleDisplayProvider> T open(String name) {
        return open(new MasterFrame(new Properties()), name);
    }

    /** Clicks the module of that name in the chooser and returns the new tab's module. */
    @SuppressWarnings("unchecked")
    public static <T extends ModuleDisplayProvider> T open(MasterFrame frame, String name) {
        JTree tree = find(frame, JTree.class, t -> true);
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (node.isLeaf() && node.getUserObject().toString().equals(name)) {
                Rectangle r = tree.getPathBounds(path);
                tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0,
                        r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
                return (T) tabs(frame).getSelected();
            }
        }
        throw new AssertionError("no module " + name);
    }

    public static CloseTabbedPane tabs(MasterFrame frame) {
        return find(frame, CloseTabbedPane.class, t -> true);
    }

    /** Presses the x button of the tab. */
    public static void closeTab(CloseTabbedPane tabs, int index) {
        find((Container) tabs.getTabComponentAt(index), AbstractButton.class, b -> true).doClick();
    }

    public static ControlPanel controls(MasterFrame frame) {
        return find(frame, ControlPanel.class, t -> true);
    }

    /** The button with that text below the container. */
    public static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    public static <T> T find(Container c, Class<T> type, Predicate<T> test) {
        List<T> all = findAll(c, type);
        for (T t : all) {
            if (test.test(t)) {
                return t;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " found");
    }

    public static <T> List<T> findAll(Container c, Class<T> type) {
        List<T> result = new ArrayList<T>();
        collect(c, type, result);
        return result;
    }

    private static <T> void collect(Container c, Class<T> type, List<T> result) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                result.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, result);
            }
        }
    }

    /** Reads a private field, for checking what a module computed. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Waits until the step thread of the module's algorithm controller has ended. */
    public static void waitForRun(Object module) {
        Object controller = field(module, "algorithm");
        waitFor("the end of the run", () -> {
            Thread thread;
            try {
                thread = field(controller, "algorithmThread");
            } catch (AssertionError e) {
                thread = field(controller, "controllerThread");
            }
            return thread == null || !thread.isAlive();
        });
    }

    /** Waits up to 20 seconds for the condition. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
