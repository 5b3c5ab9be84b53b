package de.jallalio.algods.snowflake.ref;

import de.jallalio.algods.snowflake.core.SnowflakePrivateServiceProvider;
import de.jallalio.algods.snowflake.core.Turtle;
import de.jallalio.atp.core.annotations.ServiceImplementation;

@ServiceImplementation(id = "de.jallalio.algo.snowflake.ref.SnowflakeReferenceImplementation",
        name = "Reference implementation", position = 0)
public class SnowflakeReferenceImplementation implements SnowflakePrivateServiceProvider
{

    @Override
    public void drawLine(Turtle t, float length)
    {
        t.penDown(); // pen down
        t.forward(length);
        t.penUp(); // pen off again


    }

    @Override
    public void drawOnePeak(Turtle t, float len)
    {
        drawLine(t, len / 3);  // draw a line in the direction of the turtle one third of length
        t.turnLeft(60);
        drawLine(t, len / 3);  // draw a line in the direction of the turtle one third of length
        t.turnRight(120);
        drawLine(t, len / 3);  // draw a line in the direction of the turtle one third of length
        t.turnLeft(60);
        drawLine(t, len / 3);  // draw a line in the direction of the turtle one third of length
    }

    @Override
    public void drawTwoPeaks(Turtle t, float len)
    {
        drawOnePeak(t, len / 3f);
        t.turnLeft(60);
        drawOnePeak(t, len / 3);
        t.turnRight(120);
        drawOnePeak(t, len / 3);
        t.turnLeft(60);
        drawOnePeak(t, len / 3);
    }

    @Override
    public void drawThreePeaks(Turtle t, float len)
    {
        drawTwoPeaks(t, len / 3);
        t.turnLeft(60);
        drawTwoPeaks(t, len / 3);
        t.turnRight(120);
        drawTwoPeaks(t, len / 3);
        t.turnLeft(60);
        drawTwoPeaks(t, len / 3);
    }


    @Override
    public void drawMultiplePeaks(int depth, Turtle t, float len)
    {
        if (depth > 1)
        {
            drawMultiplePeaks(depth - 1, t, len / 3);
            t.turnLeft(60);
            drawMultiplePeaks(depth - 1, t, len / 3);
            t.turnRight(120);
            drawMultiplePeaks(depth - 1, t, len / 3);
            t.turnLeft(60);
            drawMultiplePeaks(depth - 1, t, len / 3);
        }
        else
        {
            drawLine(t, len / 3); // draw the base line with one third the length
            t.turnLeft(60);
            drawLine(t, len / 3); // draw the next segment one third the length at a angle of 60
            t.turnRight(120);
            drawLine(t, len / 3); // draw the next segment one third the length at a angle of 60
            t.turnLeft(60);
            drawLine(t, len / 3); // draw the next segment one third the length at a angle of 60
        }
    }
}
