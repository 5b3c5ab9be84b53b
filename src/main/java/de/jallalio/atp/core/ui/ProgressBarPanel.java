/*
 * Shows running progress handles in a status strip: the active handle's name and bar inline, a "(N
 * more ...)" label for the others, and a popup listing every running handle when either label is
 * clicked. Handles enter through addProgress into a pending list, move to the shown list when
 * their status goes from created to running, and leave when finished; status and display-name
 * property changes drive every rebuild of the inline view and the open popup. The constructor
 * passes the panel to ProgressHandleFactory and pushes its own event queue, which sees each mouse
 * event before normal dispatch and hides the popup on a left release outside it. popupClosed links
 * that queue to the labels' listener so that a click on a label closes the popup instead of
 * reopening it.
 */
package de.jallalio.atp.core.ui;

import de.jallalio.atp.core.main.ProgressHandle;
import de.jallalio.atp.core.main.ProgressHandleFactory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;

public class ProgressBarPanel extends JPanel implements PropertyChangeListener {

    private JLabel progressLabel;
    private JPanel progressBarContainer;
    private JLabel moreLabel;

    /**
     * Handles that have started and not finished, in start order; when the active one finishes,
     * the first entry here takes its place.
     */
    private final List<ProgressHandle> progressHandles;
    /**
     * Handles passed to addProgress that have not started yet; startProgress accepts only handles
     * it finds here.
     */
    private final List<ProgressHandle> newProgressHandles;
    /**
     * The handle whose name and bar are shown inline, or null when nothing is running.
     */
    private volatile ProgressHandle activeProgress = null;
    
    /**
     * The "??" is replaced by the count of handles other than the active one, so three running
     * handles give "(2 more ...)".
     */
    private static final String MORETEXT = "(?? more ...)";
    private JPopupMenu popup = null;
    /**
     * Set by the event queue when a release that closes the popup lands on a label; the next
     * mouseReleased clears it and skips reopening.
     */
    private boolean popupClosed = false;

    private final ProgressMouseAdapter popupListener;

    public ProgressBarPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));

        popupListener = new ProgressMouseAdapter();

        progressHandles = new ArrayList<>();
        newProgressHandles = new ArrayList<>();

        initComponents();

        EventQueue queue = new ProgressBarEventQueue();
        // The pushed queue replaces dispatch for the whole application, so every later AWT event
        // passes through ProgressBarEventQueue.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(queue);

        ProgressHandleFactory.setProgressPanel(this);
    }

    private void initComponents() {
        progressLabel = new JLabel("Text");
        progressLabel.addMouseListener(popupListener);

        // Both labels stay hidden until a handle starts running.
        progressLabel.setVisible(false);
        progressBarContainer = new JPanel(new BorderLayout(0, 0));

        moreLabel = new JLabel(MORETEXT);
        moreLabel.addMouseListener(popupListener);

        moreLabel.setVisible(false);
        add(progressLabel);
        add(progressBarContainer);
        add(moreLabel);
        add(new JLabel(" ")); // dummy label to create space at the end
    }

    /**
     * The listener is attached before the handle is stored so the later created-to-running change
     * is seen; only a null handle is refused.
     */
    public boolean addProgress(final ProgressHandle progress) {
        if (progress == null) return false;
        progress.addPropertyChangeListener(this);
        newProgressHandles.add(progress);

        return true;
    }

    private JPanel getProgressOverviewPanel() {
        // One grid row per shown handle; the first row gets a full border and later rows drop
        // their top edge so neighbouring rows share one line.
        JPanel ov = new JPanel(new GridLayout(progressHandles.size(), 1, 0, 0));
        boolean first = true;
        for (ProgressHandle progress : progressHandles) {
            JPanel p = new JPanel(new BorderLayout());

            if (first) {
                p.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY));
                first = false;
            } else {
                p.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.GRAY));
            }
            JPanel innerContainer = new JPanel(new BorderLayout());
            innerContainer.setBackground(Color.WHITE);
            innerContainer.setBorder(new EmptyBorder(2, 5, 5, 5));

            // Identity comparison marks the active handle with a bold title.
            if (progress == activeProgress) {
                JLabel title = new JLabel(progress.getDisplayName());
                title.setFont(title.getFont().deriveFont(Font.BOLD));
                innerContainer.add(title, BorderLayout.NORTH);

            } else {
                innerContainer.add(new JLabel(progress.getDisplayName()), BorderLayout.NORTH);
            }

            JProgressBar pBar = createProgressBar();
            // A suspended handle gets a disabled, non-moving bar in its row.
            if (progress.getStatus().equals(ProgressHandle.STATUS_SUSPENDED)) {
                setProgressBarSuspended(true, pBar, progress);
            }
            innerContainer.add(pBar);
            innerContainer.add(new JLabel(getStatusMessage(progress.getStatus())), 
                    BorderLayout.SOUTH);
            p.add(innerContainer, BorderLayout.CENTER);
            ov.add(p);

        }
        return ov;
    }

    /**
     * Refreshes only a popup that is already open; if the last handle has gone, the popup is
     * hidden. It is placed above the panel by its own height plus 10 pixels, at the panel's width.
     */
    private void updatePopup() {
        if (popup == null || !popup.isVisible()) {
            return;
        }

        popup.removeAll();
        if (progressHandles.size() < 1) {
            popup.setVisible(false);
        } else {

            JPanel pp = getProgressOverviewPanel();
            popup.setPopupSize(getWidth(), pp.getMinimumSize().height);
            popup.add(pp, BorderLayout.CENTER);
            popup.show(this, 0, -pp.getMinimumSize().height - 10);
        }
    }

    /**
     * Statuses other than running, suspended and finished, such as created, give an empty label.
     */
    private String getStatusMessage(final String status) {
        if (status.equals(ProgressHandle.STATUS_RUNNING)) {
            return "running";
        } else if (status.equals(ProgressHandle.STATUS_SUSPENDED)) {
            return "suspended";
        } else if (status.equals(ProgressHandle.STATUS_FINISHED)) {
            return "finished";
        } else {
            return "";
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events from other sources are ignored.
        if (evt.getSource() instanceof ProgressHandle) {
            final String propertyName = evt.getPropertyName();
            if (propertyName.equals(ProgressHandle.STATUS_CHANGED)) {
                handleProgressHandleChange(evt);
            } else if (propertyName.equals(ProgressHandle.DISPLAY_NAME_CHANGED)) {
                updateViewToActiveProgress();
                updatePopup();
            }
        }
    }

    private void handleProgressHandleChange(final PropertyChangeEvent evt) {

        // Both values are read as Strings, so the old status must not be null. Transitions not
        // listed below, such as created to suspended, are routed by their new value; anything else
        // is ignored.
        String ov = (String) evt.getOldValue();
        String nv = (String) evt.getNewValue();
        if (ov.equals(ProgressHandle.STATUS_CREATED)
                && nv.equals(ProgressHandle.STATUS_RUNNING)) {
            startProgress((ProgressHandle) evt.getSource());

        } else if (ov.equals(ProgressHandle.STATUS_SUSPENDED)
                && nv.equals(ProgressHandle.STATUS_RUNNING)) {
            restartProgress((ProgressHandle) evt.getSource());

        } else if (nv.equals(ProgressHandle.STATUS_SUSPENDED)) {
            suspendProgress((ProgressHandle) evt.getSource());

        } else if (nv.equals(ProgressHandle.STATUS_FINISHED)) {
            removeProgress((ProgressHandle) evt.getSource());
        }
    }

    private void startProgress(final ProgressHandle progress) {
        
        // A handle not pending, or already started, leaves the view unchanged, so a repeated start
        // event does nothing.
        if (!newProgressHandles.remove(progress)) {
            return;
        }
        
        progressHandles.add(progress);
        // The most recently started handle always becomes the active one.
        activeProgress = progress;

        updateViewToActiveProgress();
        updatePopup();
    }

    private void restartProgress(final ProgressHandle progress) {
        if (progress == activeProgress) {
            // Only the active handle has an inline bar; other handles show their new state only in
            // the popup.
            JProgressBar pBar = (JProgressBar) progressBarContainer.getComponent(0);
            if (pBar != null) {
                setProgressBarSuspended(false, pBar, progress);
            }
        }
        updatePopup();
    }

    private void suspendProgress(final ProgressHandle progress) {
        
        // The component count check keeps getComponent from failing while the container is empty.
        if (progress == activeProgress && progressBarContainer.getComponentCount() > 0) {
            JProgressBar pBar = (JProgressBar) progressBarContainer.getComponent(0);
            if (pBar != null) {
                setProgressBarSuspended(true, pBar, progress);
            }
        }
        updatePopup();
    }

    /** Removes a progress handle and sets a new active handle. */
    private synchronized void removeProgress(final ProgressHandle progress) {

        if (!progressHandles.contains(progress)) {
            return;
        }
        
        progressHandles.remove(progress);
        // With shown handles A, B and C and B active, finishing B makes A active.
        if (activeProgress == progress) {
            if (progressHandles.size() > 0) {
                activeProgress = progressHandles.get(0);

            } else {
                activeProgress = null;
            }
        }
         
        updateViewToActiveProgress();
        updatePopup();
    }

    private synchronized void updateViewToActiveProgress() {
        // With no active handle the name and bar are hidden.
        if (progressHandles.isEmpty() || activeProgress == null) {
            progressLabel.setVisible(false);
            progressBarContainer.setVisible(false);
            return;
        }

        if (progressHandles.size() == 1) {
            moreLabel.setVisible(false);
        }

        if (progressLabel != null) {
            progressLabel.setText(activeProgress.getDisplayName());
            progressLabel.setVisible(true);
        }

        // The inline bar is rebuilt on every call rather than reused, so it always reflects the
        // current active handle's status.
        progressBarContainer.removeAll();

        JProgressBar pBar = createProgressBar();
        if (activeProgress.getStatus().equals(ProgressHandle.STATUS_SUSPENDED)) {
            setProgressBarSuspended(true, pBar, activeProgress);
        }
        progressBarContainer.add(pBar, BorderLayout.CENTER);
        if (!progressBarContainer.isVisible()) {
            progressBarContainer.setVisible(true);
        }
        if (progressHandles.size() > 1) {
            // Four shown handles give "(3 more ...)".
            moreLabel.setText(MORETEXT.replace("??", "" + (progressHandles.size() - 1)));
            if (!moreLabel.isVisible()) {
                moreLabel.setVisible(true);
            }
        }

        // Needed because components were removed and added, which does not relayout on its own.
        this.revalidate();
    }

    private void setProgressBarSuspended(boolean suspended, JProgressBar pBar, 
            ProgressHandle progress) {
        // Suspended means a disabled, non-indeterminate bar; resuming restores the animated state
        // that createProgressBar sets.
        pBar.setEnabled(!suspended);
        pBar.setIndeterminate(!suspended);
        // The inline label shows only the active handle, so other handles leave its text alone.
        if (activeProgress != progress) {
            return;
        }
        if (suspended) {
            progressLabel.setText("suspended");
        } else {
            progressLabel.setText(progress.getDisplayName());
        }
    }

    private JProgressBar createProgressBar() {
        // The bar's height follows the label font: a 12 point font gives 14 pixels.
        int height = progressLabel.getFont().getSize() + 2;
        JProgressBar pBar = new JProgressBar();
        pBar.setStringPainted(false);
        pBar.setIndeterminate(true);
        
        UIDefaults defaults = new UIDefaults();
        defaults.put("ProgressBar.horizontalSize", new Dimension(150, height));

        // These client properties are Nimbus per-component overrides that set a 150 pixel width
        // while keeping the other Nimbus defaults; other look and feels ignore them.
        pBar.putClientProperty("Nimbus.Overrides.InheritDefaults", true);
        pBar.putClientProperty("Nimbus.Overrides", defaults);
        pBar.setValue(2);
        
        return pBar;
    }

    /**
     * Opens the overview popup on a release over either label, creating the popup on first use.
     */
    private class ProgressMouseAdapter extends MouseInputAdapter {

        @Override
        public void mouseReleased(MouseEvent e) {

            if (popup == null) {
                popup = new JPopupMenu();
                popup.setBorder(new EmptyBorder(0, 0, 0, 0));
                popup.setLayout(new BorderLayout());
                popup.setBorderPainted(true);
            }

            // This release ended a click that the event queue already used to close the popup, so
            // it is swallowed here.
            if (popupClosed) {
                popupClosed = false;
                return;
            }
            JPanel pp = getProgressOverviewPanel();
            popup.setPopupSize(getWidth(), pp.getMinimumSize().height);
            popup.removeAll();
            popup.add(pp, BorderLayout.CENTER);
            popup.show(ProgressBarPanel.this, 0, -pp.getMinimumSize().height - 10);
        }
    }

    private class ProgressBarEventQueue extends EventQueue {

        @Override
        protected void dispatchEvent(AWTEvent event) {
            if (!(event instanceof MouseEvent)) {
                super.dispatchEvent(event);
                return;
            }

            // The popup check runs before normal dispatch, so it hides the popup before any label
            // listener sees the same event.
            handleMouseEvent((MouseEvent) event);
            super.dispatchEvent(event);
        }

        private void handleMouseEvent(MouseEvent event) {

            // a press while the popup is visible needs no extra handling
            if (popup != null && popup.isVisible()
                    && event.getID() == MouseEvent.MOUSE_PRESSED
                    && event.getButton() == MouseEvent.BUTTON1) {
                return;
            }

            // close the popup when clicked outside
            if (popup != null && popup.isVisible()
                    && event.getID() == MouseEvent.MOUSE_RELEASED
                    && event.getButton() == MouseEvent.BUTTON1) {
                Point popupPoint = new Point(event.getLocationOnScreen());
                // The screen location is converted into popup coordinates so contains can test
                // whether the release was inside it.
                SwingUtilities.convertPointFromScreen(popupPoint, popup);

                if (!popup.contains(popupPoint)) {
                    popup.setVisible(false);
                    // Drops the overview panel; both the listener and updatePopup build a fresh
                    // one before showing the popup again.
                    popup.remove(0);

                    // catch the special case: mouse is over the progressLabel or moreLabel
                    // Clicking should close the popup. 
                    // Since the popup is closed before the mouseListener is invoked
                    // the labels would bring it up again with the next released mouse event.

                    Point pProgressLabel = new Point(event.getLocationOnScreen());
                    Point pMoreLabel = new Point(event.getLocationOnScreen());
                    SwingUtilities.convertPointFromScreen(pProgressLabel, progressLabel);
                    SwingUtilities.convertPointFromScreen(pMoreLabel, moreLabel);
                    if (progressLabel.contains(pProgressLabel) || moreLabel.contains(pMoreLabel)) {
                        popupClosed = true;
                    }
                }
            }
        }
    }
}
