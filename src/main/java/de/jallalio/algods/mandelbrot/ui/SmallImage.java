/*
 * Swing panel that paints one BufferedImage stretched to the panel's preferred size. A panel made
 * with the no-argument constructor has a null image and paints only its background.
 */
package de.jallalio.algods.mandelbrot.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class SmallImage extends JPanel {

    private BufferedImage image;

    public SmallImage() {
        this.initComponents();
    }

    public SmallImage(BufferedImage image, Dimension size) {
        this.image = image;
        this.setPreferredSize(size);
    }

    private void initComponents() {
        setLayout(null);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (null != image) {
            // The preferred size is used, not the current bounds, so a panel laid out larger than
            // preferred leaves the rest blank.
            final Dimension size = getPreferredSize();
            g.drawImage(image, 0, 0, size.width, size.height, this);
        }
    }
}
