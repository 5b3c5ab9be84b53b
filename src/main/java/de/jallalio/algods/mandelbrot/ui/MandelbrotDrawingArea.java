/*
 * Displays the selected image from the shared history and lets the user drag a square over it to
 * zoom. updateImage allocates a buffer and runs this object's run on a worker thread. run works
 * out the window from the selected history entry plus any pending zoom, has the controller draw
 * into the buffer, drops entries after the selected one, and appends and selects the new
 * ImageConfig on the Swing event thread. A second thread waits for the worker inside a progress
 * handle and then fires IMAGE_UPDATE on the event thread. The zoom fields hold the pixel square of
 * the last drag, with -1 meaning no zoom is pending.
 */
package de.jallalio.algods.mandelbrot.ui;

import de.jallalio.algods.mandelbrot.core.MandelbrotAlgorithmController;
import de.jallalio.atp.core.main.ProgressHandle;
import de.jallalio.atp.core.main.ProgressHandleFactory;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel to draw the Mandelbrot set.
 */
public final class MandelbrotDrawingArea extends JPanel implements Runnable {

    public static final String IMAGE_UPDATE = "mandelbrot.image.updated";

    /**
     * Transparent panel placed over the image on each paint; it receives the mouse events, so drag
     * coordinates are relative to the image's top-left pixel.
     */
    private JPanel glassPanel;
    private List<ImageConfig> imageList;
    private int yOffset = 0;
    private int zoomX;
    private int zoomY;
    private int zoomWidth;
    private int zoomHeight;
    /**
     * -1 means no image is selected, and paintComponent then paints only the default background.
     */
    private int imageIndex = -1;
    private BufferedImage image = null;

    private MandelbrotAlgorithmController algorithm;
    private Dimension smallImageSize;
    /**
     * Refers to this same object and is used by the inner listener to start a recompute.
     */
    private MandelbrotDrawingArea instance;
    private boolean isFirstTime = true;
    private String processMessage;

    public MandelbrotDrawingArea(MandelbrotAlgorithmController algorithm, List<ImageConfig> imageList) {
        this.algorithm = algorithm;
        this.imageList = imageList;
        GlassPanelListener glassPanelListener = new GlassPanelListener();
        glassPanel = new JPanel();
        glassPanel.setOpaque(false);
        glassPanel.addMouseListener(glassPanelListener);
        glassPanel.addMouseMotionListener(glassPanelListener);
        add(glassPanel);
        processMessage = "Compute Mandelbrot set";
        instance = this;
    }


    /**
     * Only the first call computes an image; later calls do nothing.
     */
    public void init() {
        if (isFirstTime) {
            updateImage();
            isFirstTime = false;
        }
    }

    /**
     * A null size is ignored and the previous size is kept.
     */
    public void setSmallImageSize(Dimension size) {
        if (size == null) {
            return;
        }
        smallImageSize = size;
    }

    public void setSelectedImageIndex(int index) {
        if (index >= 0 && index < imageList.size()) {
            imageIndex = index;
        }
        repaint();
    }

    public void updateImage() {
        // A fresh buffer on every call keeps each older ImageConfig's pixels intact; run reads
        // this field later on the worker thread.
        image = new BufferedImage(algorithm.getXMax(), algorithm.getYMax(), BufferedImage.TYPE_4BYTE_ABGR_PRE);
        final Thread imageThread = new Thread(this);
        Runnable run = new Runnable() {
            @Override
            public void run() {

                ProgressHandle ph = ProgressHandleFactory.createHandle(processMessage);
                ph.start();
                // join blocks only this helper thread, so the caller of updateImage, such as the
                // mouse-release handler, returns at once.
                imageThread.start();
                try {
                    imageThread.join();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                ph.finish();
                // Fired only after the worker finishes, so the list already holds the new entry
                // when listeners react; they run on the Swing event thread.
                SwingUtilities.invokeLater(() -> firePropertyChange(IMAGE_UPDATE, null, null));
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    @Override
    public void paintComponent(Graphics g) {
        if (imageIndex >= 0 && imageIndex < imageList.size()) {
            g.setColor(getBackground());
            g.clearRect(0, 0, (int) getSize().getWidth(), (int) getSize().getHeight());
            // Centers the image, for example a 700 pixel wide panel gives (700 - 500) / 2 = 100; a
            // panel narrower than the image gives a negative offset.
            int xOffset = ((int) getSize().getWidth() - algorithm.getXMax()) / 2;
            yOffset = ((int) getSize().getHeight() - algorithm.getYMax()) / 2;
            glassPanel.setBounds(xOffset, yOffset, algorithm.getXMax(), algorithm.getYMax());
            super.paintComponent(g);
            g.drawImage(imageList.get(imageIndex).getImage(), xOffset, yOffset, algorithm.getXMax(), algorithm.getYMax(), this);
        } else {
            super.paintComponent(g);
        }
    }

    public void reset() {
        imageIndex = -1;
        // imageIndex is already -1 here, so cleanImageList empties the whole list.
        cleanImageList();
        algorithm.reset();
        zoomX = -1;
        zoomY = -1;
        zoomWidth = -1;
        zoomHeight = -1;
    }

    private void calculateRange() {
        // With no selection the default window is restored and the list emptied, so the copy below
        // is skipped.
        if (imageIndex < 0) {
            reset();
        }
        if (imageList.size() > 0) {
            // The selected entry's window becomes the base for any zoom.
            ImageConfig temp = imageList.get(imageIndex);
            algorithm.setAMin(temp.getAMin());
            algorithm.setAMax(temp.getAMax());
            algorithm.setBMin(temp.getBMin());
            algorithm.setBMax(temp.getBMax());
        }
        if (zoomX >= 0) {
            // Units per pixel; in the default window 3.0 / 500 = 0.006, so a square at x = 100
            // with width 50 gives aMin = -2.2 + 0.6 = -1.6 and aMax = -1.6 + 0.3 = -1.3.
            float xProp = (algorithm.getAMax() - algorithm.getAMin()) / algorithm.getXMax(),
                    yProp = (algorithm.getBMax() - algorithm.getBMin()) / algorithm.getYMax();
            algorithm.setAMin(algorithm.getAMin() + xProp * zoomX);
            // aMax is measured from the aMin just updated, and yProp was computed before any bound
            // changed; likewise for bMax.
            algorithm.setAMax(algorithm.getAMin() + xProp * zoomWidth);
            algorithm.setBMin(algorithm.getBMin() + yProp * zoomY);
            algorithm.setBMax(algorithm.getBMin() + yProp * zoomHeight);
            zoomX = -1;
            zoomY = -1;
            zoomWidth = -1;
            zoomHeight = -1;
        }
        // The step sizes are recomputed only once the window is final.
        algorithm.calculateDelta();
    }

    private void cleanImageList() {
        if (imageIndex < 0) {
            imageList.clear();
        } else {
            // Drops every entry after the selected one, for example five entries with index 2 keep
            // indexes 0 to 2, so zooming from an older thumbnail discards the later ones.
            for (int i = imageList.size() - 1; i > imageIndex; i--) {
                imageList.remove(i);
            }
        }
    }

    @Override
    public synchronized void run() {
        // one computation at a time, each into the buffer it was started with
        final BufferedImage drawn = image;
        // calculateRange must read imageIndex before cleanImageList trims the list relative to it.
        calculateRange();
        algorithm.drawMandelbrot(drawn.getGraphics());
        try {
            // the list and the selection are changed on the Swing event thread, which paints them
            SwingUtilities.invokeAndWait(() -> {
                cleanImageList();
                imageList.add(new ImageConfig(drawn, algorithm.getAMin(), algorithm.getAMax(), algorithm.getBMin(), algorithm.getBMax(), smallImageSize));
                // The new entry becomes the selected image.
                imageIndex = imageList.size() - 1;
            });
        } catch (InterruptedException | InvocationTargetException ex) {
            ex.printStackTrace();
        }
    }

    private class GlassPanelListener extends MouseAdapter {

        private int startX;
        private int startY;
        private int rectX;
        private int rectY;
        private int width;
        private JPanel glassPanel;
        private boolean active = false;

        @Override
        public void mousePressed(MouseEvent e) {
            // The left button starts a drag; any other button pressed during a drag cancels it.
            if (e.getButton() == MouseEvent.BUTTON1) {
                active = true;
                glassPanel = (JPanel) e.getSource();
                startX = e.getX();
                rectX = e.getX();
                startY = e.getY();
                rectY = e.getY();
                width = 0;
                // XOR drawing inverts the pixels it covers, so drawing the same square twice
                // erases it; each call toggles the outline.
                drawRect();
            } else if (active) { // cancel if another mouse button is pressed
                active = false;
                drawRect();
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (active && width == 0) {
                // a click without a drag selects no square: the outline is erased, nothing zooms
                active = false;
                drawRect();
            } else if (active) {
                active = false;
                MandelbrotDrawingArea.this.zoomX = rectX;
                MandelbrotDrawingArea.this.zoomY = rectY;
                MandelbrotDrawingArea.this.zoomWidth = width;
                // The height is set to the width because the drag is always a square.
                MandelbrotDrawingArea.this.zoomHeight = width;
                drawRect();
                // Starts a recompute whose run picks up the zoom fields set above.
                instance.updateImage();
            }
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if (active) {
                // Erases the old outline, moves the corner, then draws the new outline.
                drawRect();
                updatePoint(e.getPoint());
                drawRect();
            }
        }

        private void drawRect() {
            Graphics g = glassPanel.getGraphics();
            g.setXORMode(glassPanel.getBackground());
            g.drawRect(rectX, rectY, width, width);
            g.dispose();
        }

        private void updatePoint(Point p) {
            // The side is the larger of the two distances; for a start of (100, 100) and a pointer
            // at (130, 80), width = 30, rectX = 100 and rectY = 100 - 30 = 70.
            width = Math.max(Math.abs(startX - p.x), Math.abs(startY - p.y));
            if (p.x < startX) {
                rectX = startX - width;
            } else {
                rectX = startX;
            }
            if (p.y < startY) {
                rectY = startY - width;
            } else {
                rectY = startY;
            }
        }
    }

}
