/*
 * Extends JTabbedPane so that each tab added through its add, addTab or insertTab overloads gets a
 * ButtonTabComponent header whose close button this pane handles, and can wrap each content
 * component in a bordered panel. Added content goes through createComponent, then the superclass,
 * then initTabComponent, which installs the header and selects the new tab. Selection changes fire
 * TAB_CHANGED and TAB_SELECTED. Closing asks vetoable-change listeners through TAB_WILL_BE_CLOSED
 * before the tab is removed, and a container listener reports TAB_ADDED and TAB_CLOSED. The lookup
 * methods unwrap the border panel so callers get back their own components.
 */
package de.jallalio.atp.core.ui.views;

import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.ui.ButtonTabComponent;
import de.jallalio.atp.core.ui.RoundedBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyVetoException;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * JTabbedPane with possibility to close tabs.
 */
public class CloseTabbedPane extends JTabbedPane implements ActionListener {

    /**
     * Property names fired through the pane's property-change and vetoable-change support;
     * listeners such as ControlPanel compare event names against these strings.
     */
    public static final String TAB_CLOSED = "closetabbedpane.tab.closed";
    public static final String TAB_ADDED = "closetabbedpane.tab.added";
    public static final String TAB_CHANGED = "closetabbedpane.tab.changed";
    public static final String TAB_SELECTED = "closetabbedpane.tab.selected";
    public static final String TAB_WILL_BE_CLOSED = "closetabbedpane.tab.will.be.closed";

    /**
     * Fixed at construction; when true, content is wrapped in TabContentBorderPanel, and every
     * lookup that reads tab contents must unwrap the wrapper's first child.
     */
    private final boolean withBorder;

    public CloseTabbedPane() {
        super();
        // Field initialisers run before any constructor body, so containerListener is already set
        // here; each constructor registers it once.
        addContainerListener(containerListener);
        this.withBorder = false;
    }

    public CloseTabbedPane(boolean withBorder) {
        super();
        addContainerListener(containerListener);
        this.withBorder = withBorder;
    }

    public CloseTabbedPane(int tabPlacement, int tabLayoutPolicy) {
        super(tabPlacement, tabLayoutPolicy);
        addContainerListener(containerListener);
        this.withBorder = false;
    }

    public CloseTabbedPane(int tabPlacement, int tabLayoutPolicy, boolean withBorder) {
        super(tabPlacement, tabLayoutPolicy);
        addContainerListener(containerListener);
        this.withBorder = withBorder;
    }

    public CloseTabbedPane(int tabPlacement) {
        super(tabPlacement);
        addContainerListener(containerListener);
        this.withBorder = false;
    }

    public CloseTabbedPane(int tabPlacement, boolean withBorder) {
        super(tabPlacement);
        addContainerListener(containerListener);
        this.withBorder = withBorder;
    }

    @Override
    public Component add(final String title, final Component component) {
        // createComponent may return a wrapper, so the header is placed at the index of the
        // returned component rather than the caller's component.
        Component res = super.add(title, createComponent(component));
        if (res != null) {
            initTabComponent(title, indexOfComponent(res));
        }
        return res;
    }

    @Override
    public Component add(final Component component, final int index) {
        Component res = super.add(createComponent(component), index);
        if (res != null) {
            initTabComponent(getTitleAt(indexOfComponent(res)), indexOfComponent(res));
        }
        return res;
    }

    @Override
    public void add(final Component component, final Object constraints, final int index) {
        Component c = createComponent(component);
        super.add(c, constraints, index);
        // The superclass takes the title from the constraints or the component's name, so it is
        // read back from the new tab to label the header.
        initTabComponent(getTitleAt(indexOfComponent(c)), indexOfComponent(c));
    }

    @Override
    public void add(final Component component, final Object constraints) {
        Component c = createComponent(component);
        super.add(c, constraints);
        int index = indexOfComponent(c);
        initTabComponent(getTitleAt(index), index);
    }

    @Override
    public void addTab(final String title, final Component component) {
        // JTabbedPane's addTab delegates to insertTab, which this class also overrides, so the
        // component goes through createComponent a second time there.
        Component c = createComponent(component);
        super.addTab(title, c);
        initTabComponent(title, indexOfComponent(c));
    }

    @Override
    public void addTab(final String title, final Icon icon, final Component component, final String tip) {
        Component c = createComponent(component);
        super.addTab(title, icon, c, tip);
        initTabComponent(title, indexOfComponent(c));
    }

    @Override
    public void addTab(final String title, final Icon icon, final Component component) {
        Component c = createComponent(component);
        super.addTab(title, icon, c);
        initTabComponent(title, indexOfComponent(c));
    }

    @Override
    public void insertTab(final String title, final Icon icon, final Component component, final String tip,
            final int index) {
        Component c = createComponent(component);
        super.insertTab(title, icon, c, tip, index);
        // The caller's index is used directly, since insertTab places the tab exactly at that
        // position.
        initTabComponent(title, index);
    }

    @Override
    public void setSelectedIndex(final int index) {
        // Read before the change so TAB_CHANGED can carry the content shown before; with no prior
        // selection oldIndex is -1 and the old value is null.
        int oldIndex = getSelectedIndex();
        super.setSelectedIndex(index);
        Component old = null;
        if (oldIndex >= 0) {
            old = getComponentAtIndex(oldIndex);
        }
        // Both values are unwrapped content, so listeners never see the border panel;
        // firePropertyChange sends nothing when old and new are equal and non-null, for example
        // when the same tab is selected again.
        firePropertyChange(TAB_CHANGED, old, getComponentAtIndex(index));
        firePropertyChange(TAB_SELECTED, null, index >= 0 ? getTitleAt(index) : null);
    }

    /**
     * Installs a new close-button header that reports to this pane, then selects the tab, so a
     * newly added tab becomes the selected one and fires TAB_CHANGED and TAB_SELECTED.
     */
    private void initTabComponent(final String title, final int index) {
        ButtonTabComponent btc = new ButtonTabComponent(title);
        btc.addActionListener(this);
        setTabComponentAt(index, btc);
        setSelectedIndex(index);
    }

    private Component createComponent(final Component component) {
        // A component that is already a TabContentBorderPanel is returned unchanged, which keeps
        // the second pass through insertTab from nesting one wrapper inside another.
        if (!withBorder || component instanceof TabContentBorderPanel) {
            return component;
        }
        return new TabContentBorderPanel(component);
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        // Only the close command from one of this pane's headers closes a tab; other actions are
        // ignored.
        if (evt.getSource() instanceof ButtonTabComponent && evt.getActionCommand().equals(ButtonTabComponent.TAB_CLOSE_BUTTON_PRESSED)) {
            // The index is looked up from the header because the header, not the content, is the
            // event source.
            int index = indexOfTabComponent((Component) evt.getSource());
            try {
                // Any VetoableChangeListener can stop the close by throwing PropertyVetoException;
                // the old value is the unwrapped content, so listeners can inspect what is about
                // to be removed.
                fireVetoableChange(TAB_WILL_BE_CLOSED, getComponentAtIndex(index), null);
            } catch (PropertyVetoException ex) {
                return;
            }
            remove(index);
        }
    }

    /**
     * Returns the caller's own component for a tab: null for a negative index, such as
     * getSelectedIndex() on an empty pane; the wrapper's first child when bordered; otherwise the
     * tab content itself.
     */
    public Component getComponentAtIndex(final int index) {
        if (index < 0) {
            return null;
        }
        if (withBorder) {
            return ((JPanel) super.getComponentAt(index)).getComponent(0);
        }
        return super.getComponentAt(index);
    }

    /**
     * With borders, each wrapper's first child is compared by identity; if none matches, the
     * superclass search runs, which finds only components stored directly as tabs.
     */
    public int indexOf(final Component component) {
        if (withBorder) {
            for (int i = 0; i < getTabCount(); i++) {
                if (((TabContentBorderPanel) getComponentAt(i)).getComponent(0) == component) {
                    return i;
                }
            }
        }
        return super.indexOfComponent(component);
    }

    public Component getSelected() {
        // The null check keeps the cast from being applied when nothing is selected.
        if (withBorder && super.getSelectedComponent() != null) {
            return ((TabContentBorderPanel) super.getSelectedComponent()).getComponent(0);
        }
        return super.getSelectedComponent();
    }

    /**
     * Holds exactly one component in its centre, added by the constructor, so that child sits at
     * index 0, where the lookup methods read it.
     */
    private static class TabContentBorderPanel extends JPanel {

        public TabContentBorderPanel(final Component component) {
            final int r = AppConstants.UI_CORNER_RADIUS;
            setLayout(new BorderLayout());
            // With r equal to 10, for example, the border is built from 0, 5, 5, 0.
            setBorder(new RoundedBorder(0, r / 2, r / 2, 0));
            add(component, BorderLayout.CENTER);
        }
    }
    private final transient ContainerListener containerListener = new ContainerListener() {

        @Override
        public void componentRemoved(final ContainerEvent e) {
            // e.getSource() is this pane, not the removed child, so TAB_CLOSED carries the pane as
            // its old value and, as its new value, the content of the tab selected after removal,
            // or null when no tab is left.
            firePropertyChange(TAB_CLOSED, e.getSource(), getComponentAtIndex(getSelectedIndex()));
        }

        @Override
        public void componentAdded(final ContainerEvent e) {
            // As with removal, the new value is this pane itself, not the added child.
            firePropertyChange(TAB_ADDED, null, e.getSource());
        }
    };
}
