/*
 * Checks module discovery two ways. The explicit list from utils.ResourceFinder and the class path
 * scan of main.ResourceFinder must both yield exactly the names in MODULE_NAMES, compared as
 * sorted sets so order and duplicates are ignored. The first test also builds every listed module
 * from empty properties and checks its implementations, and a separate test fixes the sort order
 * of ImplementationSpecifier.
 */
package de.jallalio.atp.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import de.jallalio.atp.core.ui.AppUIDefaults;

import org.junit.Test;

/**
 * Module discovery: the explicit list of utils.ResourceFinder and the class path scan
 * of main.ResourceFinder.
 */
public class ResourceFinderTest {

    /**
     * Expected display names of all 21 modules; adding or renaming a module means updating this
     * list, or both discovery tests fail.
     */
    static final List<String> MODULE_NAMES = Arrays.asList("Graph", "Queue Visualisation",
            "Search compare", "Search evaluation", "Snowflake", "Stack visualisation", "DNA Stack", "Arithmetic machine", "Sort visualization", "Sort compare", "String Matching",
            "Binary Tree", "BTree", "AVL tree", "Traversing", "Tower of Hanoi", "Mandelbrot", "Pythagoras tree", "Sudoku", "Global Alignment", "Race");

    private static List<String> names(List<ModuleSpecifier> modules) {
        List<String> names = new ArrayList<String>();
        for (ModuleSpecifier m : modules) {
            names.add(m.getName());
        }
        return names;
    }

    @Test
    public void utilsResourceFinderListsTheCompiledModulesWithTheirImplementations() {
        de.jallalio.atp.core.utils.ResourceFinder finder =
                de.jallalio.atp.core.utils.ResourceFinder.getInstance();
        // Runs before any createModule call below, so every module is built after these UI
        // defaults are set.
        AppUIDefaults.setLaFChanges();
        assertEquals(new TreeSet<String>(MODULE_NAMES), new TreeSet<String>(names(finder.getModules())));
        for (ModuleSpecifier m : finder.getModules()) {
            try {
                ModuleDisplayProvider module = m.createModule(new Properties());
                List<ImplementationSpecifier> impls =
                        new ArrayList<ImplementationSpecifier>(module.getImplementations().values());
                assertTrue(m.getName(), impls.size() > 0);
                // Relies on the iteration order of values(): implementations must already come out
                // in non-decreasing position, for example 0, 0, 2 passes but 2, 0 fails.
                for (int i = 1; i < impls.size(); i++) {
                    assertTrue(m.getName(), impls.get(i - 1).getPosition() <= impls.get(i).getPosition());
                }
            } catch (ReflectiveOperationException e) {
                // A module that reflection cannot instantiate fails the test with its name as the
                // message.
                throw new AssertionError(m.getName(), e);
            }
        }
    }

    @Test
    public void implementationsSortByPositionWithNegativePositionsLast() {
        List<ImplementationSpecifier> impls = new ArrayList<ImplementationSpecifier>();
        for (int position : new int[] {-1, 5, 0, -2, 3}) {
            impls.add(new ImplementationSpecifier("id" + position, "name", position, null));
        }
        Collections.sort(impls);
        List<Integer> positions = new ArrayList<Integer>();
        for (ImplementationSpecifier impl : impls) {
            positions.add(impl.getPosition());
        }
        // Non-negative positions sort first in ascending order and negatives follow: 0, 3, 5, then
        // -1 before -2.
        assertEquals("[0, 3, 5, -1, -2]", positions.toString());
    }

    @Test
    public void classPathScanFindsTheSameModules() {
        List<String> scanned = names(ResourceFinder.getInstance().getModules());
        assertEquals(new TreeSet<String>(MODULE_NAMES), new TreeSet<String>(scanned));
    }
}
