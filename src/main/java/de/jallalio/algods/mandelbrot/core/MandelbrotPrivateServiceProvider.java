package de.jallalio.algods.mandelbrot.core;

import de.jallalio.algods.mandelbrot.ui.MandelbrotDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.util.List;

/**
 * Mandelbrot service provider interface.
 */
@ModuleDefinition(id = MandelbrotPrivateServiceProvider.MODULE_ID,
        name = "Mandelbrot",
        category = "Iteration",
        entrypoint = MandelbrotDisplayProvider.class)
public interface MandelbrotPrivateServiceProvider extends AlgorithmServiceProvider {

    /** Module id. */
    String MODULE_ID = "de.jallalio.algo.mandelbrot";

    /**
     * Create pixel list.
     * @param xMax width of picture.
     * @param yMax height of picture.
     * @param aMin beginning of interval width.
     * @param bMin beginning of interval height.
     * @param deltaA step width.
     * @param deltaB step height.
     * @param nMax max iterations.
     * @param limit limit for the squared absolute value before iteration stops.
     * @return list with pixel.
     */
    List<MandelbrotPixel>
    getMandelbrotPixel(int xMax, int yMax, float aMin, float bMin,
                       float deltaA, float deltaB, int nMax, int limit);

}
