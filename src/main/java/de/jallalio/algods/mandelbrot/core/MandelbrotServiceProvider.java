/*
 * Restates the pixel-computation method inherited from MandelbrotPrivateServiceProvider with an
 * identical signature and marks the interface with the CourseAPI annotation.
 */
package de.jallalio.algods.mandelbrot.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.List;

@CourseAPI
public interface MandelbrotServiceProvider extends MandelbrotPrivateServiceProvider {

    @Override
    List<MandelbrotPixel> getMandelbrotPixel(int xMax, int yMax,
                                             float aMin, float bMin,
                                             float deltaA, float deltaB,
                                             int nMax, int limit);

}
