/*
 * Holds the current view window in the complex plane and turns it into a 500 by 500 pixel image.
 * The window bounds aMin..aMax and bMin..bMax are changed through the setters or restored by
 * reset. calculateDelta must run after any change because drawMandelbrot passes only aMin, bMin
 * and the step sizes to the selected implementation. The implementation returns one pixel per grid
 * point with an iteration count, and each count picks a color from the farben palette.
 */
package de.jallalio.algods.mandelbrot.core;

import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

public final class MandelbrotAlgorithmController
        extends AlgorithmControllerTemplate {

    private static final int XMAX = 500;
    private static final int YMAX = 500;
    private static final int LIMIT = 100;
    private static final int PIXSIZE = 1;

    private static final float AMINCONST = -2.2f;
    private static final float BMINCONST = -1.5f;
    private static final float AMAXCONST = 0.8f;
    private static final float BMAXCONST = 1.5f;

    private float aMin;
    private float aMax;
    private float bMin;
    private float bMax;

    private float deltaA;
    private float deltaB;
    private int nMax = 255;
    /**
     * The palette has nMax + 1 entries so that index nMax, the count given to points treated as
     * inside the set, is valid; a color id above nMax would throw an
     * ArrayIndexOutOfBoundsException in drawPixel.
     */
    private Color[] farben = new Color[nMax + 1];

    public MandelbrotAlgorithmController() {
        super(MandelbrotPrivateServiceProvider.class);
        initColors();
        reset();
        calculateDelta();
    }

    @Override
    protected MandelbrotPrivateServiceProvider getCurrentImpl() {
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        // Returns null when the selected implementation does not implement this interface, and
        // drawMandelbrot then draws nothing.
        if (ci instanceof MandelbrotPrivateServiceProvider) {
            return (MandelbrotPrivateServiceProvider) ci;
        }
        return null;
    }

    public void drawMandelbrot(Graphics g) {
        MandelbrotPrivateServiceProvider currentImpl = getCurrentImpl();
        if (currentImpl == null) {
            return;
        }
        List<MandelbrotPixel>
                pixel = currentImpl.getMandelbrotPixel(XMAX, YMAX, aMin, bMin, deltaA, deltaB, nMax, LIMIT);
        drawPixel(g, pixel);
    }

    private void drawPixel(Graphics g, List<MandelbrotPixel> pixel) {
        Graphics2D gg = (Graphics2D) g;
        for (MandelbrotPixel p : pixel) {
            gg.setColor(farben[p.getColorId()]);
            // getY supplies the horizontal position and getX the vertical one; with PIXSIZE 1 a
            // rectangle of width and height 0 colors exactly one pixel.
            gg.drawRect(p.getY() * PIXSIZE, p.getX() * PIXSIZE, PIXSIZE - 1, PIXSIZE - 1);
        }
    }

    private void initColors() {
        for (int n = 0; n < nMax; n++) {
            // Channels wrap by modulo, for example n = 10 gives red 260 % 250 = 10, green 20, blue
            // 350 % 253 = 97.
            farben[n] = new Color((n * 26) % 250, (n * 2) % 250, (n * 35) % 253);
        }
        // Points that reach nMax iterations are drawn black.
        farben[nMax] = Color.black;
    }

    public void reset() {
        aMin = AMINCONST;
        aMax = AMAXCONST;
        bMin = BMINCONST;
        bMax = BMAXCONST;
    }

    public void calculateDelta() {
        // With the default window this gives (0.8 + 2.2) / 500 = 0.006 units per pixel, and the
        // same 3.0 / 500 vertically.
        deltaA = (aMax - aMin) / XMAX;
        deltaB = (bMax - bMin) / YMAX;
    }

    public int getXMax() {
        return XMAX;
    }

    public int getYMax() {
        return YMAX;
    }

    public float getAMax() {
        return aMax;
    }

    public float getAMin() {
        return aMin;
    }

    public float getBMax() {
        return bMax;
    }

    public float getBMin() {
        return bMin;
    }

    /**
     * The setters do not update deltaA or deltaB, so calculateDelta must follow before the next
     * draw.
     */
    public void setAMax(float max) {
        this.aMax = max;
    }

    public void setAMin(float min) {
        this.aMin = min;
    }

    public void setBMax(float max) {
        this.bMax = max;
    }

    public void setBMin(float min) {
        this.bMin = min;
    }

}
