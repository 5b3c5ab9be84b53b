/*
 * Builds the application's main panel: a module tree on the left, the active module's control
 * panel above a tabbed pane of open modules, and a status bar at the bottom. A single click on a
 * module leaf creates that module from the shared Properties and adds it as a new tab, and
 * openModules keeps each tab's provider linked to its specifier. The same Properties object is
 * read once at construction to reopen the tabs of the last session, and is written back by
 * saveProperties and whenever a tab closes. Closing goes through vetoableChange, which keeps a tab
 * open while its module is not closeable.
 */
package de.jallalio.atp.core.ui.views;

import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.main.ModuleSpecifier;
import de.jallalio.atp.core.ui.AppUIDefaults;
import de.jallalio.atp.core.ui.StatusBar;
import de.jallalio.atp.core.utils.ResourceFinder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Main panel of the application: the module chooser, the control panel of the active
 * module above the module tabs, and the status bar.
 */
public class MasterFrame extends JPanel implements VetoableChangeListener {

    /**
     * Its value is the comma-separated module ids of the open tabs in tab order; the key below
     * holds the id of the selected tab, or an empty string.
     */
    public static final String OPEN_MODULES_KEY = "atp.modules.open";
    public static final String SELECTED_MODULE_KEY = "atp.modules.selected";

    private final Properties properties;
    /**
     * Keyed by instance identity, so each open provider is its own entry whatever its equals does;
     * entries are added in openModule and removed when a tab closes.
     */
    private final Map<ModuleDisplayProvider, ModuleSpecifier> openModules = new IdentityHashMap<>();
    private CloseTabbedPane tabbedPane;
    private ControlPanel controlPanel;
    private JTree moduleTree;

    /**
     * Creates the main panel for the application window.
     *
     * @param properties settings of the last session, also the storage for this one
     * @param frame the window that shows this panel
     */
    public MasterFrame(final Properties properties, final JFrame frame) {
        this(properties);
    }

    /**
     * Creates the main panel.
     *
     * @param properties settings of the last session, also the storage for this one
     */
    public MasterFrame(final Properties properties) {
        this.properties = properties;
        // Runs before initComponents, so every component below is created after these defaults are
        // set.
        AppUIDefaults.setLaFChanges();
        initComponents();
        // Must follow initComponents, because openModule adds tabs to tabbedPane, which is null
        // until then.
        restoreModules();
    }

    private void initComponents() {
        setLayout(new BorderLayout());

        tabbedPane = new CloseTabbedPane();
        // Lets this panel veto tab closes and write the settings of a closing module in
        // vetoableChange.
        tabbedPane.addVetoableChangeListener(this);
        controlPanel = new ControlPanel("Controls") {
            @Override
            public Dimension getPreferredSize() {
                // the height that doLayout needs for the implementation list
                Dimension size = super.getPreferredSize();
                // Takes the larger height, e.g. a preferred height of 80 and a minimum of 120
                // gives 120.
                size.height = Math.max(size.height, getMinimumSize().height);
                return size;
            }
        };
        tabbedPane.addPropertyChangeListener(controlPanel);

        JPanel center = new JPanel(new BorderLayout());
        center.add(controlPanel, BorderLayout.NORTH);
        center.add(tabbedPane, BorderLayout.CENTER);
        add(center, BorderLayout.CENTER);

        moduleTree = new JTree(createModuleTree());
        moduleTree.setRootVisible(false);
        // With the root hidden, the first rows are the categories; expanding one inserts its
        // leaves below it, and because getRowCount is read again on each pass the loop walks over
        // them as well.
        for (int i = 0; i < moduleTree.getRowCount(); i++) {
            moduleTree.expandRow(i);
        }
        moduleTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                // Each single click on a module opens a further tab, even when that module is
                // already open.
                if (e.getClickCount() == 1) {
                    openModuleAt(moduleTree.getPathForLocation(e.getX(), e.getY()));
                }
            }
        });
        JScrollPane treeScrollPane = new JScrollPane(moduleTree);
        // BorderLayout.WEST uses only the preferred width of 200 and stretches the height, so the
        // 0 has no effect.
        treeScrollPane.setPreferredSize(new Dimension(200, 0));
        add(treeScrollPane, BorderLayout.WEST);

        add(new StatusBar(), BorderLayout.SOUTH);
    }

    private DefaultMutableTreeNode createModuleTree() {
        // Keeps categories in the order of their first module from getModules; each module becomes
        // a leaf that allows no children.
        Map<String, DefaultMutableTreeNode> categories = new LinkedHashMap<>();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Modules");
        for (ModuleSpecifier module : ResourceFinder.getInstance().getModules()) {
            DefaultMutableTreeNode category = categories.get(module.getCategory());
            if (category == null) {
                category = new DefaultMutableTreeNode(module.getCategory());
                categories.put(module.getCategory(), category);
                root.add(category);
            }
            category.add(new DefaultMutableTreeNode(module, false));
        }
        return root;
    }

    private void openModuleAt(final TreePath path) {
        // The path is null when the click hits no row; category nodes hold a string, so only
        // module leaves open anything.
        if (path == null) {
            return;
        }
        Object node = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (node instanceof ModuleSpecifier) {
            openModule((ModuleSpecifier) node);
        }
    }

    private ModuleDisplayProvider openModule(final ModuleSpecifier module) {
        ModuleDisplayProvider provider;
        try {
            provider = module.createModule(properties);
        } catch (ReflectiveOperationException e) {
            // On a reflection failure nothing is added to the map or the tabs and the caller gets
            // null.
            e.printStackTrace();
            return null;
        }
        openModules.put(provider, module);
        tabbedPane.addTab(module.getName(), provider);
        return provider;
    }

    private void restoreModules() {
        String open = properties.getProperty(OPEN_MODULES_KEY, "");
        String selected = properties.getProperty(SELECTED_MODULE_KEY, "");
        Component selectedTab = null;
        // Tabs are reopened in stored order, and each id opens every module with that id, e.g.
        // "a,b" with selected "b" gives tabs a and b with b selected.
        for (String id : open.split(",")) {
            for (ModuleSpecifier module : ResourceFinder.getInstance().getModules()) {
                if (module.getId().equals(id)) {
                    ModuleDisplayProvider provider = openModule(module);
                    if (id.equals(selected)) {
                        selectedTab = provider;
                    }
                }
            }
        }
        // The selection changes only when a provider with the stored selected id was opened.
        if (selectedTab != null) {
            tabbedPane.setSelectedIndex(tabbedPane.indexOf(selectedTab));
        }
    }

    /**
     * Writes the settings of every open module and the module selection into the properties.
     */
    public void saveProperties() {
        List<String> ids = new ArrayList<>();
        // Each tab component is cast to ModuleDisplayProvider; openModule is the only place here
        // that adds tabs.
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            ModuleDisplayProvider provider = (ModuleDisplayProvider) tabbedPane.getComponentAtIndex(i);
            ModuleSpecifier.writeProperties(provider, properties);
            ids.add(openModules.get(provider).getId());
        }
        // Joined with commas so restoreModules can split them again in the same order.
        properties.setProperty(OPEN_MODULES_KEY, String.join(",", ids));
        Component selected = tabbedPane.getSelected();
        properties.setProperty(SELECTED_MODULE_KEY,
                selected == null ? "" : openModules.get(selected).getId());
    }

    @Override
    public void vetoableChange(final PropertyChangeEvent evt) throws PropertyVetoException {
        // Only close events for module tabs count; throwing the veto keeps the tab, and its
        // settings are not written.
        if (CloseTabbedPane.TAB_WILL_BE_CLOSED.equals(evt.getPropertyName())
                && evt.getOldValue() instanceof ModuleDisplayProvider) {
            ModuleDisplayProvider provider = (ModuleDisplayProvider) evt.getOldValue();
            if (!provider.isCloseable()) {
                throw new PropertyVetoException("The module is still running", evt);
            }
            // Written before removal, because saveProperties only visits tabs that are still open.
            ModuleSpecifier.writeProperties(provider, properties);
            openModules.remove(provider);
        }
    }
}
