package de.jallalio.algods.snowflake.core;

import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class SnowflakeAlgorithmController extends AlgorithmControllerTemplate
{
    private float length;

    public SnowflakeAlgorithmController()
    {
        super(SnowflakePrivateServiceProvider.class);
    }


    private Turtle getNewTurtle(Rectangle cb)
    {
        float laenge = 0.8f;
        /*
         * the start length is derived from the window width, unless the window is too broad;
         * then it is derived from the window height.
         */
        if (cb.width / 3 < cb.height)
        {
            length = (float) (cb.width / 1.5); // start length 2/3 of the window width
        }
        else
        {
            length = (float) (cb.height * 2.25); // start length 9/4 of the window height
        }
        Turtle t = new Turtle(0, 0, 0, laenge, 10.0f);
        t.setPenDirection(90.0f); // set the turtle direction to 90 degrees which means point
        // to the right.


        return t;
    }


    @Override
    protected SnowflakePrivateServiceProvider getCurrentImpl()
    {
        AlgorithmServiceProvider impl = super.getCurrentImpl();
        if (impl instanceof SnowflakePrivateServiceProvider)
        {
            return (SnowflakePrivateServiceProvider) impl;
        }
        else
        {
            return null;
        }
    }

    /**
     * Handles the drawing when the folding depth is set to zero
     *
     * @param graphics to draw
     */

    public void drawZeroDepth(Graphics graphics)
    {
        SnowflakePrivateServiceProvider impl = getCurrentImpl();

        if (impl == null)
        {
            return;
        }

        Graphics2D g2D = (Graphics2D) graphics;

        Rectangle cb = g2D.getClipBounds(); // gets the bounds for the window to draw
        Turtle t = getNewTurtle(graphics.getClipBounds());

        // Relay the task to the attached implementation
        impl.drawLine(t, length);

        // The path has been filled by the implementation, we just need to transfer it to the
        // window
        GeneralPath curPath = t.getPath();
        Rectangle gr = curPath.getBounds();
        float x_trans = (cb.width / 2) - (gr.width / 2); // center
        float y_trans = (cb.height / 2) + (gr.height / 2);
        curPath.transform(new AffineTransform(1, 0, 0, 1, x_trans, y_trans));
        g2D.draw(curPath);

    }

    /**
     * Handles the drawing when the folding depth is set to one
     *
     * @param graphics to draw
     */
    public void drawSingleDepth(Graphics graphics)
    {

        SnowflakePrivateServiceProvider impl = getCurrentImpl();

        if (impl == null)
        {
            return;
        }

        Graphics2D g2D = (Graphics2D) graphics;
        Rectangle cb = g2D.getClipBounds();
        Turtle t = getNewTurtle(cb);

        // Relay the task to the attached implementation
        impl.drawOnePeak(t, length);

        // The path has been filled by the implementation, we just need to transfer it to the
        // window
        GeneralPath curPath = t.getPath();
        Rectangle gr = curPath.getBounds();
        float x_trans = (cb.width / 2) - (gr.width / 2); // center
        float y_trans = (cb.height / 2) + (gr.height / 2);
        curPath.transform(new AffineTransform(1, 0, 0, 1, x_trans, y_trans));
        g2D.draw(curPath);

    }

    /**
     * Handles the drawing when the folding depth is set to two
     *
     * @param graphics to draw
     */

    public void drawDoubleDepth(Graphics graphics)
    {
        SnowflakePrivateServiceProvider impl = getCurrentImpl();

        if (impl == null)
        {
            return;
        }
        Graphics2D g2D = (Graphics2D) graphics;
        Rectangle cb = g2D.getClipBounds();
        Turtle t = getNewTurtle(graphics.getClipBounds());

        // Relay the task to the attached implementation
        impl.drawTwoPeaks(t, length);

        // The path has been filled by the implementation, we just need to transfer it to the
        // window
        GeneralPath curPath = t.getPath();
        Rectangle gr = curPath.getBounds();
        float x_trans = (cb.width / 2) - (gr.width / 2); // center
        float y_trans = (cb.height / 2) + (gr.height / 2);
        curPath.transform(new AffineTransform(1, 0, 0, 1, x_trans, y_trans));
        g2D.draw(curPath);

    }

    /**
     * Handles the drawing when the folding depth is set to three
     *
     * @param graphics to draw
     */

    public void drawTripleDepth(Graphics graphics)
    {
        SnowflakePrivateServiceProvider impl = getCurrentImpl();

        if (impl == null)
        {
            return;
        }

        Graphics2D g2D = (Graphics2D) graphics;
        Rectangle cb = g2D.getClipBounds(); // gets the bounds for the window to draw
        Turtle t = getNewTurtle(graphics.getClipBounds());

        // Relay the task to the attached implementation
        impl.drawThreePeaks(t, length);

        // The path has been filled by the implementation, we just need to transfer it to the
        // window
        GeneralPath curPath = t.getPath();
        Rectangle gr = curPath.getBounds();
        float x_trans = (cb.width / 2) - (gr.width / 2); // center
        float y_trans = (cb.height / 2) + (gr.height / 2);
        curPath.transform(new AffineTransform(1, 0, 0, 1, x_trans, y_trans));
        g2D.draw(curPath);

    }


    public void drawVariableDepth(Graphics graphics, int depth)
    {
        SnowflakePrivateServiceProvider impl = getCurrentImpl();

        if (impl == null)
        {
            return;
        }

        Graphics2D g2D = (Graphics2D) graphics;
        Rectangle cb = g2D.getClipBounds(); // gets the bounds for the window to draw
        Turtle t = getNewTurtle(graphics.getClipBounds());

        // Relay the task to the attached implementation
        impl.drawMultiplePeaks(depth, t, length);

        // The path has been filled by the implementation, we just need to transfer it to the
        // window
        GeneralPath curPath = t.getPath();
        Rectangle gr = curPath.getBounds();
        float x_trans = (cb.width / 2) - (gr.width / 2); // center
        float y_trans = (cb.height / 2) + (gr.height / 2);
        curPath.transform(new AffineTransform(1, 0, 0, 1, x_trans, y_trans));

        g2D.draw(curPath);
    }
}
