/*
 * Shows the active module's control panel on the left and, in a rounded box on the right, a list
 * of that module's implementations. A CloseTabbedPane feeds it through propertyChange: TAB_CHANGED
 * and TAB_CLOSED events lead to checkVisibility, which clears the previous state, adds the
 * module's control and fills the list from its sorted implementations. Picking a list entry writes
 * that entry's ID back to the current module as its selected implementation, so
 * currentControlProvider must be set whenever the list holds items. doLayout positions both parts
 * by hand and recomputes this panel's minimum height.
 */
package de.jallalio.atp.core.ui.views;

import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.main.ImplementationSpecifier;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.AppUIDefaults;
import de.jallalio.atp.core.ui.RoundedBorder;
import de.jallalio.atp.core.ui.RoundedPanel;
import de.jallalio.atp.core.ui.TitledPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel showing the controls of the active module and its available implementations.
 */
public class ControlPanel extends TitledPanel implements PropertyChangeListener, ActionListener {

    public static final String MINIMUM_SIZE_CHANGED_INTERNAL = "minimumSizeChnagedInternal";

    /**
     * The module whose control is shown; it is null after clearController and whenever the active
     * object is not a module with a control.
     */
    private ModuleDisplayProvider currentControlProvider;

    private RoundedPanel implControlPanel;
    private JComponent controlPanel;
    private JLabel implControlLabel;
    private JList implList;

    public ControlPanel(final String title) {
        super(title, null);
        initComponents();
    }

    private void initComponents() {
        final int radius = AppConstants.UI_CORNER_RADIUS;

        implControlPanel = new RoundedPanel(radius, radius / 2, radius / 2, radius);
        implControlPanel.setBackground(Color.WHITE);
        implControlPanel.setBorder(new RoundedBorder(radius, radius / 2, radius / 2, radius));
        // doLayout later overrides this box's bounds and lowers its minimum height, deriving the
        // width from the label.
        Dimension dim = new Dimension(150, 80);
        implControlPanel.setMaximumSize(dim);
        implControlPanel.setMinimumSize(dim);
        implControlPanel.setPreferredSize(dim);
        implControlPanel.setLayout(new BorderLayout());
        add(implControlPanel);

        implControlLabel = new JLabel("Available implementations");
        implControlLabel.setHorizontalAlignment(JLabel.CENTER);
        Font labelFont = UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY);
        // Slightly smaller than the title font; a 12 pt title font, for example, gives 11.5 pt
        // here and 10.5 pt for the list below.
        implControlLabel.setFont(labelFont.deriveFont(labelFont.getSize() - 0.5f));
        // The top inset shrinks as the corner radius grows; a radius of 6, for example, leaves 4
        // pixels.
        implControlLabel.setBorder(new EmptyBorder(10 - radius, 0, 0, 0));
        implControlLabel.setForeground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));
        implControlPanel.add(implControlLabel, BorderLayout.PAGE_START);

        implList = new JList();
        Font listFont = UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY);
        implList.setFont(listFont.deriveFont(listFont.getSize() - 1.5f));
        implList.setForeground(UIManager.getColor(AppUIDefaults.TITLE_FOREGROUND_KEY));

        implList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        implList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                // Skips intermediate events while a selection is still changing, so the provider
                // is updated once.
                if (!e.getValueIsAdjusting()) {
                    ListItem currentListItem = (ListItem) implList.getSelectedValue();

                    // Skips the call when the provider already has this ID, which happens when
                    // checkVisibility selects the entry for the current implementation; a null
                    // value comes from an emptied list or a cleared selection.
                    if (currentListItem != null
                            && !Objects.equals(currentControlProvider.getSelectedImplementation(),
                                    currentListItem.getId())) {
                        currentControlProvider.setSelectedImplementation(currentListItem.getId());
                    }
                }
            }
        });

        JScrollPane listScrollPane = new JScrollPane(implList);
        listScrollPane.setBorder(new EmptyBorder(10, 5, 0, 5));
        implControlPanel.add(listScrollPane, BorderLayout.CENTER);

        // Derived from the titled panel's inset; a top inset of 30, for example, gives a 10 pixel
        // margin, with 10 extra pixels on the right.
        int margin = getInsets().top / 3;
        controlPanel = new JPanel(new GridBagLayout());
        controlPanel.setBorder(new EmptyBorder(margin, margin, 0, margin + 10));
        add(controlPanel);
    }

    /**
     * Rebuilds the panel for the given active object; anything that is not a
     * ModuleDisplayProvider, including null, leaves both areas empty.
     */
    public void checkVisibility(final Object active) {
        // Clearing first ensures a previous module's control and list never remain, whichever
        // branch follows.
        clearController();

        if (!(active instanceof ModuleDisplayProvider)) {
            validate();
            repaint();
            return;
        }

        ModuleDisplayProvider displayProvider = (ModuleDisplayProvider) active;
        JPanel control = displayProvider.getControl();
        if (control != null) {
            // Set before the list is filled, because selecting an entry below reaches the
            // selection listener, which calls this provider.
            this.currentControlProvider = displayProvider;
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.weighty = 1.0d;
            gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            controlPanel.add(control, gridBagConstraints);
        } else {
            // A module without a control returns here with both areas cleared,
            // currentControlProvider still null, and no validate or repaint.
            return;
        }

        String selectedImpl = currentControlProvider.getSelectedImplementation();

        Map<String, ImplementationSpecifier> implementations = currentControlProvider.getImplementations();
        ArrayList<ImplementationSpecifier> impls;
        if (implementations != null) {
            impls = new ArrayList<>(implementations.values());
        } else {
            impls = new ArrayList<>();
        }

        // Relies on ImplementationSpecifier's own ordering, so list positions match this sorted
        // list.
        Collections.sort(impls);
        ListItem[] items = new ListItem[impls.size()];

        {
            int i = 0;
            int selectedListItem = -1;

            for (ImplementationSpecifier impl : impls) {
                items[i] = new ListItem(impl.getId(), impl.getName());

                if (selectedImpl != null && selectedImpl.equals(impl.getId())) {
                    selectedListItem = i;
                }

                i++;
            }

            implList.setListData(items);

            // An ID found in the list is selected; with no ID at all the first entry is selected,
            // which through the listener makes it the module's implementation; an ID not in the
            // list leaves nothing selected. On an empty list, setSelectedIndex(0) selects nothing.
            if (selectedListItem >= 0) {
                implList.setSelectedIndex(selectedListItem);
            } else if (selectedImpl == null) {
                implList.setSelectedIndex(0);
            }
        }

        validate();
        repaint();
    }

    private void clearController() {
        this.currentControlProvider = null;
        controlPanel.removeAll();
        // Replacing the model empties the list, so stale items can't be selected against the next
        // provider.
        implList.setModel(new DefaultListModel());
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Events from other sources act only when the list has a selection.
        if (e.getSource() != implList && implList.getSelectedIndex() < 0) {
            return;
        }

        if (currentControlProvider != null) {
            Object item = implList.getSelectedValue();
            if (item == null) {
                return;
            }
            currentControlProvider.setSelectedImplementation(((ListItem) item).getId());
        }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(CloseTabbedPane.TAB_CHANGED)
                && evt.getNewValue() instanceof ModuleDisplayProvider) {
            // A tab switch rebuilds only for a different module, so reselecting the same one keeps
            // the current state.
            if (currentControlProvider != evt.getNewValue()) {
                checkVisibility(evt.getNewValue());
            }
        } else if (evt.getPropertyName().equals(CloseTabbedPane.TAB_CLOSED)
                && ((CloseTabbedPane) evt.getSource()).getTabCount() >= 1) {
            // After a close, the new value is the content of the tab now selected; the event
            // source must be a CloseTabbedPane for the cast to succeed.
            checkVisibility(evt.getNewValue());
        } else if (evt.getPropertyName().equals(CloseTabbedPane.TAB_CLOSED)
                && ((CloseTabbedPane) evt.getSource()).getTabCount() < 1) {
            // With no tabs left, both areas are cleared.
            checkVisibility(null);
        }
    }

    @Override
    public void doLayout() {
        // Lays out by hand: the implementation box takes the right edge at full height less
        // margins, and the control area fills the rest. A 600 by 200 panel with a top inset of 20
        // (margin 10) and a 130 pixel label, for example, puts the box at x 440, y 10, 150 wide
        // and 180 high.
        Dimension size = getSize();
        final Insets insets = getInsets();
        Dimension implSize = implControlPanel.getPreferredSize();
        int margin = insets.top / 2;

        Rectangle bounds = new Rectangle();
        bounds.width = implControlLabel.getPreferredSize().width + 2 * margin;
        bounds.height = size.height - 2 * margin;
        bounds.x = size.width - bounds.width - margin;
        bounds.y = margin;

        // The minimum height becomes the preferred height less the title font size; 80 minus 12,
        // for example, gives 68.
        implSize.height -= UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY).getSize();
        implControlPanel.setMinimumSize(implSize);
        implControlPanel.setBounds(bounds);

        int controlHeight = 0;
        if (controlPanel != null) {
            controlPanel.setBounds(insets.left, insets.top, size.width - margin - insets.right - bounds.width,
                    size.height - insets.top - margin);
            // The control's minimum height drives this panel's minimum height below.
            controlHeight = controlPanel.getMinimumSize().height;
        }

        // At least 110 pixels plus the top and bottom margins, so 130 with a margin of 10 when the
        // control is shorter; the width is kept as it was.
        Dimension newMinSize = new Dimension(getMinimumSize().width, Math.max(controlHeight, 110) + 2 * margin);
        setMinimumSize(newMinSize);
    }
}
