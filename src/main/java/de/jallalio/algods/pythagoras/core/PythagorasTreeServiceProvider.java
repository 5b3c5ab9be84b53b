/*
 * Course-facing subclass that re-declares paintTreeBranch as the method to implement. It exposes
 * getBranchesMax and addBranchToTree, and each override only delegates to the base class.
 */
package de.jallalio.algods.pythagoras.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Public API for PythagorasTreeServiceProvider.
 */
@CourseAPI
public abstract class PythagorasTreeServiceProvider extends PythagorasTreePrivateServiceProvider {

    @Override
    protected abstract void paintTreeBranch(int step, double x1, double y1, double x2, double y2);

    @Override
    public int getBranchesMax() {
        return super.getBranchesMax();
    }

    @Override
    public void addBranchToTree(PythagorasTreeBranch branch) {
        super.addBranchToTree(branch);
    }

}
