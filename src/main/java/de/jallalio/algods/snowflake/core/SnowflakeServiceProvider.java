package de.jallalio.algods.snowflake.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public interface SnowflakeServiceProvider extends SnowflakePrivateServiceProvider
{
    @Override
    void drawLine(Turtle turtle, float length);

    /**
     * Handles the drawing when the folding depth is set to one
     *
     * @param turtle
     * @param len
     */
    @Override
    void drawOnePeak(Turtle turtle, float len);

    @Override
    void drawTwoPeaks(Turtle turtle, float len);

    @Override
    void drawThreePeaks(Turtle turtle, float len);

    @Override
    void drawMultiplePeaks(int depth, Turtle turtle, float len);
}
