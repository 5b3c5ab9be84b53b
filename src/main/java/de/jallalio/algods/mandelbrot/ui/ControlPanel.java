/*
 * Shows a restart button and a horizontally scrolling strip of thumbnails, one per ImageConfig in
 * a list it shares with its owner. It reports user actions only as property change events and
 * never changes the list itself. The restart button fires IMAGE_HISTORY_RESET, and releasing the
 * mouse on a thumbnail fires IMAGE_HISTORY_SELECTION_CHANGED with the old and new list indexes.
 * The owner mutates the list and then calls updateImageHistory, which rebuilds the strip, selects
 * the last thumbnail and scrolls toward the end.
 */
package de.jallalio.algods.mandelbrot.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ControlPanel extends JPanel {

    /**
     * Property names that listeners subscribe to; the reset event carries no values.
     */
    public static final String IMAGE_HISTORY_RESET = "mandelbrot.image.history.reset";
    public static final String IMAGE_HISTORY_SELECTION_CHANGED = "mandelbrot.image.history.selected";
    private static final int SCROLLBARSTEPS = 35;
    private List<ImageConfig> imageList;
    private SmallImage currentSelected;
    private JPanel imageListPanel;
    private JScrollPane imageListScrollPane;
    private JButton resetButton;
    /**
     * One shared listener instance lets updateImageHistory detect by equality whether a reused
     * thumbnail already has it.
     */
    private final MandelbrotMouseAdapter imageListener = new MandelbrotMouseAdapter();

    public ControlPanel(List<ImageConfig> imageList) {
        initComponents();
        // Each scrollbar arrow step moves 35 pixels; the same constant estimates the scroll
        // position in updateImageHistory.
        imageListScrollPane.getHorizontalScrollBar().setUnitIncrement(SCROLLBARSTEPS);
        // The list is stored by reference, so later changes by the owner appear at the next
        // updateImageHistory; initComponents does not read it.
        this.imageList = imageList;
    }

    private void initComponents() {
        resetButton = new JButton();
        imageListScrollPane = new JScrollPane();
        imageListPanel = new JPanel();

        setOpaque(false);
        setLayout(new GridBagLayout());

        resetButton.setText("Start / Restart");
        resetButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetButtonActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(resetButton, gridBagConstraints);

        imageListScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        imageListScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        imageListScrollPane.setAutoscrolls(true);
        imageListScrollPane.setMinimumSize(new Dimension(0, 60));

        imageListPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        imageListScrollPane.setViewportView(imageListPanel);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(imageListScrollPane, gridBagConstraints);
    }

    private void resetButtonActionPerformed(ActionEvent evt) {
        if (evt.getSource() == resetButton) {
            // With both values null the event is still delivered, because only equal non-null
            // values suppress it.
            firePropertyChange(IMAGE_HISTORY_RESET, null, null);
        }
    }

    public void updateImageHistory() {
        // Thumbnails come from each ImageConfig's cached SmallImage, so the same components are
        // removed and re-added and keep their listeners, which is why the duplicate check below is
        // needed.
        imageListPanel.removeAll();
        SmallImage image = null;
        boolean hasListener;
        for (int i = 0; i < imageList.size(); i++) {
            image = imageList.get(i).getSmallImage();
            hasListener = false;
            for (MouseListener listener : image.getMouseListeners()) {
                if (listener.equals(imageListener)) {
                    hasListener = true;
                    break;
                }
            }
            if (!hasListener) {
                image.addMouseListener(imageListener);
            }
            imageListPanel.add(image);
            // Every border is cleared here, and afterwards only the last thumbnail is marked
            // selected.
            imageList.get(i).getSmallImage().setBorder(null);
        }
        // image is the last thumbnail in the list, or null for an empty list, in which case the
        // previous selection just loses its border.
        setSelectedSmallImage(image);
        // The x position is the list size times 35, for example 350 pixels for 10 images.
        imageListScrollPane.getViewport().setViewPosition(new Point(imageList.size() * SCROLLBARSTEPS, 0));
        revalidate();
        repaint();
    }

    private void setSelectedSmallImage(SmallImage image) {
        // Clearing the old border first keeps at most one thumbnail marked.
        if (currentSelected != null) {
            currentSelected.setBorder(null);
        }
        currentSelected = image;
        if (currentSelected != null) {
            currentSelected.setBorder(BorderFactory.createEtchedBorder());
        }
    }

    private class MandelbrotMouseAdapter extends MouseAdapter {

        @Override
        public void mouseReleased(MouseEvent e) {
            super.mouseReleased(e);
            if (e.getSource() instanceof SmallImage) {
                SmallImage newImage = (SmallImage) e.getSource();
                newImage.setBorder(BorderFactory.createEtchedBorder());
                // Both indexes stay -1 when the thumbnail or the current selection is not found in
                // the list; the receiver ignores out-of-range indexes.
                int oldIndex = -1;
                int newIndex = -1;
                for (int i = 0; i < imageList.size(); i++) {
                    if (currentSelected != null && currentSelected == imageList.get(i).getSmallImage()) {
                        oldIndex = i;
                    }
                    if (newImage != null && newImage == imageList.get(i).getSmallImage()) {
                        newIndex = i;
                    }
                }
                setSelectedSmallImage((SmallImage) e.getSource());
                // This int overload sends no event when both indexes are equal, for example when
                // the already selected thumbnail is clicked again, and otherwise delivers the
                // indexes boxed as Integer.
                firePropertyChange(IMAGE_HISTORY_SELECTION_CHANGED, oldIndex, newIndex);
            }
        }
    }

}
