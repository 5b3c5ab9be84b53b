/*
 * Reference drawing: each call builds one randomly colored square on the side from (x1,y1) to
 * (x2,y2) and adds it to the tree. It then recurses on the two legs of the triangle set on the
 * square's far edge, until the branch limit is reached.
 */
package de.jallalio.algods.pythagoras.ref;

import de.jallalio.algods.pythagoras.core.PythagorasTreeBranch;
import de.jallalio.algods.pythagoras.core.PythagorasTreePointDouble;
import de.jallalio.algods.pythagoras.core.PythagorasTreePrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.awt.Color;
import java.util.Random;

@ServiceImplementation(id = "de.jallalio.algo.pythagoras.algo.ref.impl.PythagorasTreeReferenceImplementation", name = "Reference implementation", position = 0)
public class PythagorasTreeReferenceImplementation extends PythagorasTreePrivateServiceProvider {

    private final Random random = new Random();
    private static final double TANPHI = 0.6;

    @Override
    public void paintTreeBranch(int step, double x1, double y1, double x2, double y2) {

        // translate side from (x1,y1) to (x2,y2) to the side from (x1,y1) to (x3,y3)
        double dx = x2 - x1;
        // dy is taken as y1 - y2, so subtracting it turns the side vector a quarter turn. For the
        // side (0,0)-(1,0), dx=1 and dy=0, which gives (x3,y3)=(0,-1) and (x4,y4)=(1,-1). The
        // square therefore grows toward negative y.
        double dy = y1 - y2;
        double x3 = x1 - dy;
        double y3 = y1 - dx;

        // translate side from (x1,y1) to (x2,y2) to the side from (x2,y2) to (x4,y4)
        double x4 = x2 - dy;
        double y4 = y2 - dx;

        // nextInt(255) yields 0..254, so each channel stays below full intensity.
        int maxColor = 255;

        //random color
        Color color = new Color(random.nextInt(maxColor), random.nextInt(maxColor), random.nextInt(maxColor));

        PythagorasTreeBranch branch = new PythagorasTreeBranch(color, new PythagorasTreePointDouble(x1, y1), new PythagorasTreePointDouble(x2, y2), new PythagorasTreePointDouble(x4, y4), new PythagorasTreePointDouble(x3, y3));

        //Add the branch to the tree
        addBranchToTree(branch);

        // apex of the next two branches: midpoint between (x3,y3) and (x4,y4)
        // shifted by half the side vector scaled with TANPHI
        double v = (x3 + x4) / 2 - dy / 2 * TANPHI;
        double w = (y3 + y4) / 2 - dx / 2 * TANPHI;

        //Continue recursive call as long as there are additional branches to create
        if (step < getBranchesMax()) {
            paintTreeBranch(step + 1, x3, y3, v, w);
            paintTreeBranch(step + 1, v, w, x4, y4);
        }
    }

}
