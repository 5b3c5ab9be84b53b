/*
 * Computes Mandelbrot escape-time counts for a grid of points in the complex plane. The
 * parameter-taking overload stores every argument in the fields and then calls the no-argument
 * overload, which reads only those fields. The field initializers give a default 500 by 500 view
 * if the no-argument overload is called first. For each point c = a + bi it iterates z ← z² + c
 * from zero and records the number of steps taken.
 */
package de.jallalio.algods.mandelbrot.ref;

import de.jallalio.algods.mandelbrot.core.MandelbrotPixel;
import de.jallalio.algods.mandelbrot.core.MandelbrotPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference implementation.
 */
@ServiceImplementation(
        id = "de.jallalio.algo.mandelbrot.ref.MandelbrotReferenceImplementation",
        name = "Reference implementation",
        position = 0
)
public class MandelbrotReferenceImplementation implements MandelbrotPrivateServiceProvider {

    private int limit = 100;
    private float aMin = -2.2f;
    private float bMin = -1.5f;
    private float aMax = 0.8f;
    private float bMax = 1.5f;

    private int xMax = 500;
    private int yMax = 500;

    private float deltaA = (aMax - aMin) / xMax;
    private float deltaB = (bMax - bMin) / yMax;
    private int nMax = 255;

    @Override
    public List<MandelbrotPixel> getMandelbrotPixel(int xMax, int yMax, float aMin, float bMin,
                                                    float deltaA, float deltaB, int nMax, int limit) {
        this.limit = limit;
        this.aMin = aMin;
        this.bMin = bMin;
        this.xMax = xMax;
        this.yMax = yMax;
        this.deltaA = deltaA;
        this.deltaB = deltaB;
        this.nMax = nMax;

        return getMandelbrotPixel();
    }


    public List<MandelbrotPixel> getMandelbrotPixel() {
        List<MandelbrotPixel> pixel = new ArrayList<>();
        // Both loops are inclusive, so a 500 by 500 request yields 501 × 501 = 251001 pixels and
        // the last column uses a = aMin + xMax * deltaA.
        for (int i = 0; i <= xMax; i++) {
            double a = aMin + i * deltaA;
            for (int j = 0; j <= yMax; j++) {
                double b = bMin + j * deltaB;
                double x = 0;
                double y = 0;
                // x2n and y2n hold the squares of the previous step, reused both for the next real
                // part and for the escape test.
                double x2n = 0;
                double y2n = 0;
                int n = 0;
                do {
                    double xnew = x2n - y2n + a;
                    double ynew = 2 * x * y + b;
                    double threshold = 0.000000000000001;
                    // a fixed point is reached, the point belongs to the set
                    if (Math.abs(x - xnew) < threshold && Math.abs(y - ynew) < threshold) {
                        // Forcing the count to nMax gives the point the same inside color as one
                        // that never escapes within nMax steps.
                        n = nMax;
                        break;
                    }
                    x = xnew;
                    y = ynew;
                    x2n = x * x;
                    y2n = y * y;
                    n++;
                } while (n < nMax && (x2n + y2n) <= limit);
                // The vertical index j is passed first and the horizontal index i second.
                pixel.add(new MandelbrotPixel(j, i, n));
            }
        }
        return pixel;
    }
}
