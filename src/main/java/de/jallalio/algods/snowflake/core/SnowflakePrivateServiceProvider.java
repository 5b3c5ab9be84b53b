/*
 * Declares the drawing contract a snowflake implementation must meet: every method takes a Turtle
 * and a length and adds its strokes to that turtle's path, and the annotation registers this
 * contract as a module with a display entry point.
 */
package de.jallalio.algods.snowflake.core;

import de.jallalio.algods.snowflake.ui.SnowflakeDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

@ModuleDefinition(id = SnowflakePrivateServiceProvider.MODULE_ID, name = "Snowflake",
        category = "Recursion", entrypoint = SnowflakeDisplayProvider.class)
public interface SnowflakePrivateServiceProvider extends AlgorithmServiceProvider
{

    String MODULE_ID = "de.jallalio.algo.snowflake";


    void drawLine(Turtle turtle, float length);


    void drawOnePeak(Turtle turtle, float len);

    void drawTwoPeaks(Turtle turtle, float len);

    void drawThreePeaks(Turtle turtle, float len);

    /**
     * Takes the recursion depth as an explicit parameter, unlike the methods above, which each
     * stand for one fixed depth.
     */
    void drawMultiplePeaks(int depth, Turtle turtle, float len);
}
