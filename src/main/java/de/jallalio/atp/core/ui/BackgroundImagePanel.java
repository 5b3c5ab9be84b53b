/*
 * Shows one image on a white panel, scaled to the panel width with its aspect ratio kept. A
 * constructor loads the image once from a file path, URL or stream; if it cannot be read, the
 * panel stays plain white. On each layout pass, doLayout computes a fitting size within the
 * optional width and height limits and sets the preferred size from it. It then stores a rescaled
 * copy, and paintComponent draws that copy at the chosen horizontal and vertical alignment.
 * Drawing depends on a layout pass: until doLayout has built the scaled copy, paintComponent draws
 * only the background.
 */
package de.jallalio.atp.core.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class BackgroundImagePanel extends JPanel
{
    /**
     * Horizontal values are 0 to 2 and vertical values are 10 to 12, so the two kinds cannot be
     * confused; any value not listed under a switch case in paintComponent leaves the image at the
     * left or top inset.
     */
    public static final int IMAGE_HALIGN_LEFT = 0;
    public static final int IMAGE_HALIGN_CENTER = 1;
    public static final int IMAGE_HALIGN_RIGHT = 2;
    public static final int IMAGE_VALIGN_TOP = 10;
    public static final int IMAGE_VALIGN_CENTER = 11;
    public static final int IMAGE_VALIGN_BOTTOM = 12;

    /**
     * Stays null when loading fails or nothing is given; doLayout then skips scaling.
     */
    private BufferedImage originalImage;
    /**
     * Rebuilt by each doLayout that has room for the image; paintComponent draws this copy, never
     * the original.
     */
    private BufferedImage sizedImage = null;
    /**
     * A value of 0 or less means no limit; doLayout only applies limits greater than zero.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int horizontalAlignment = IMAGE_HALIGN_CENTER;
    private int verticalAlignment = IMAGE_VALIGN_CENTER;

    public BackgroundImagePanel(String file)
    {
        super();
        // The background is white whether or not an image loads.
        this.setBackground(Color.WHITE);

        if (file != null && !file.isEmpty()) {
            try {
                // ImageIO.read returns null when no reader can decode the file, which leaves the
                // panel without an image.
                this.originalImage = ImageIO.read(new File(file));
            } catch (IOException ex) {
                //nothing to do
            }
        }
    }

    public BackgroundImagePanel(String file, int maxWidth, int maxHeight)
    {
        super();
        this.setBackground(Color.WHITE);

        if (file != null && !file.isEmpty()) {
            try {
                this.originalImage = ImageIO.read(new File(file));
                // The limits are only stored if the read does not throw, so a failed load also
                // keeps the default limits.
                this.maxWidth = maxWidth;
                this.maxHeight = maxHeight;

            } catch (IOException ex) {
                //no Image
            }
        }
    }

    public BackgroundImagePanel(String file, int maxWidth, int maxHeight, int horizontalAlignment, int verticalAlignment)
    {
        super();
        this.setBackground(Color.WHITE);

        if (file != null && !file.isEmpty()) {
            try {
                this.originalImage = ImageIO.read(new File(file));
                this.maxWidth = maxWidth;
                this.maxHeight = maxHeight;
                // Like the limits, the alignments keep their centered defaults if the read throws.
                this.horizontalAlignment = horizontalAlignment;
                this.verticalAlignment = verticalAlignment;

            } catch (IOException ex) {
                //no Image
            }
        }
    }

    public BackgroundImagePanel(URL url)
    {
        super();
        this.setBackground(Color.WHITE);

        if (url != null) {
            try {
                // Reading from a URL follows the same rules as the file case: an IOException
                // leaves originalImage null.
                this.originalImage = ImageIO.read(url);
            } catch (IOException ex) {
                //nothing to do
            }
        }
    }

    public BackgroundImagePanel(URL url, int maxWidth, int maxHeight)
    {
        super();
        this.setBackground(Color.WHITE);

        if (url != null) {
            try {
                this.originalImage = ImageIO.read(url);
                this.maxWidth = maxWidth;
                this.maxHeight = maxHeight;
            } catch (IOException ex) {
                //nothing to do
            }
        }
    }

    public BackgroundImagePanel(URL url, int maxWidth, int maxHeight, int horizontalAlignment, int verticalAlignment)
    {
        super();
        this.setBackground(Color.WHITE);

        if (url != null) {
            try {
                this.originalImage = ImageIO.read(url);
                this.maxWidth = maxWidth;
                this.maxHeight = maxHeight;
                this.horizontalAlignment = horizontalAlignment;
                this.verticalAlignment = verticalAlignment;
            } catch (IOException ex) {
                //nothing to do
            }
        }
    }

    public BackgroundImagePanel(InputStream in)
    {
        super();
        this.setBackground(Color.WHITE);

        if (in != null) {
            try {
                // The stream is passed straight to ImageIO.read and is not stored.
                this.originalImage = ImageIO.read(in);
            } catch (IOException ex) {
                //nothing to do
            }
        }
    }

    public BackgroundImagePanel(InputStream in, int maxWidth, int maxHeight)
    {
        super();
        this.setBackground(Color.WHITE);

        if (in != null) {
            try {
                this.originalImage = ImageIO.read(in);
                this.maxWidth = maxWidth;
                this.maxHeight = maxHeight;

            } catch (IOException ex) {
                //no Image
            }
        }
    }

    public BackgroundImagePanel(InputStream in, int maxWidth, int maxHeight, int horizontalAlignment, int verticalAlignment)
    {
        super();
        this.setBackground(Color.WHITE);

        if (in != null) {
            try {
                this.originalImage = ImageIO.read(in);
                this.maxWidth = maxWidth;
                this.maxHeight = maxHeight;
                this.horizontalAlignment = horizontalAlignment;
                this.verticalAlignment = verticalAlignment;

            } catch (IOException ex) {
                //no Image
            }
        }
    }

    @Override
    public void doLayout()
    {
        // The default layout runs first; the image is only resized afterwards.
        super.doLayout();

        if (originalImage != null) {
            int oWidth = originalImage.getWidth(null);
            int oHeight = originalImage.getHeight(null);
            // Height over width: a 400x200 image gives 0.5.
            double aspectRatio = (double)oHeight / (double)oWidth;
            // Width follows the whole panel width, which includes the border, capped by maxWidth:
            // at panel width 300 with maxWidth 250, nWidth is 250 and nHeight is 125.
            int nWidth = (maxWidth > 0) ? Math.min(this.getSize().width, maxWidth) : this.getSize().width;
            int nHeight = (int)(aspectRatio * nWidth);

            // If the height limit is exceeded, the width is recomputed from it: with maxHeight 100
            // and ratio 0.5, the size becomes 200x100 (the division result is truncated).
            if (maxHeight > 0 && nHeight > maxHeight) {
                nHeight = maxHeight;
                nWidth = (int)(maxHeight / aspectRatio);
            }

            Insets insets = getBorderInsets();
            // The preferred size adds the border insets so a parent layout can make room for the
            // whole image inside the border.
            Dimension nSize = new Dimension(nWidth + insets.left + insets.right, nHeight + insets.bottom + insets.top);

            this.setPreferredSize(nSize);
            // On the first layout the panel can still have width 0; creating a BufferedImage with
            // a zero size would throw, so the previous scaled copy is kept.
            if (nWidth < 1 || nHeight < 1) {
                // no room for the image yet
                return;
            }
            int type = originalImage.getType();
            // BufferedImage cannot be created with TYPE_CUSTOM, so such images are scaled into an
            // ARGB buffer.
            this.sizedImage = new BufferedImage(nWidth, nHeight, type == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : type);
            Graphics2D g = this.sizedImage.createGraphics();

            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                               RenderingHints.VALUE_INTERPOLATION_BICUBIC);

            // The full source rectangle is mapped to the target size, so the image is stretched or
            // shrunk as a whole using bicubic sampling.
            g.drawImage(this.originalImage, 0, 0, nWidth, nHeight, 0, 0,
                oWidth, oHeight, null);

            // Releases the Graphics context created for the buffer.
            g.dispose();
        }
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        // The superclass call fills the white background before the image is drawn on it.
        super.paintComponent(g);

        if (this.sizedImage != null) {
            Insets insets = getBorderInsets();
            int x = insets.left;
            int y = insets.top;

            switch (this.horizontalAlignment) {
                // Centering uses the full panel size and ignores the insets: a 300-wide panel and
                // a 200-wide image give x = 50.
                case IMAGE_HALIGN_CENTER: x = (this.getWidth() - this.sizedImage.getWidth()) / 2; break;
                case IMAGE_HALIGN_RIGHT: x = this.getWidth() - this.sizedImage.getWidth() - insets.right; break;
            }

            switch(this.verticalAlignment) {
                case IMAGE_VALIGN_CENTER: y = (this.getHeight() - this.sizedImage.getHeight()) / 2; break;
                // Bottom alignment keeps the bottom inset clear, as right alignment keeps the
                // right inset clear.
                case IMAGE_VALIGN_BOTTOM: y = (this.getHeight() - this.sizedImage.getHeight()) - insets.bottom; break;
            }

            g.drawImage(this.sizedImage, x, y, null);
        }
    }

    private Insets getBorderInsets()
    {
        Insets insets;
        // With no border, all four insets are zero, so size and position work out the same with or
        // without a border.
        if (this.getBorder() == null) {
            insets = new Insets(0, 0, 0, 0);
        }
        else {
            insets = getBorder().getBorderInsets(this);
        }

        return insets;
    }
}
