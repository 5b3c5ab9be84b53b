/*
 * Bridges the automation framework and a traversal service provider. The controller builds one
 * action per run with the id read from the control data. The constructor registers the action with
 * the provider, so that each checkNode call inside a traversal can pause on this action. When the
 * framework calls startAction, the id is mapped to one of the provider's four start methods.
 */
package de.jallalio.algods.tree.traversing.core;

import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.atp.core.automation.ActionProvider;

/**
 * wrapper for traversal
 */
public class TreeTraversingAlgorithmAction extends ActionProvider {

    private TreeTraversingPrivateServiceProvider<? extends AbstractBinaryTree<Integer>> serviceProvider;

    private int algorithmId;

    public TreeTraversingAlgorithmAction(
            TreeTraversingPrivateServiceProvider<? extends AbstractBinaryTree<Integer>> serviceProvider,
            int algorithmId) {
        this.serviceProvider = serviceProvider;
        this.algorithmId = algorithmId;
        // Must happen before any traversal runs, since checkNode calls action.waitForNextStep and
        // would hit a null action otherwise.
        this.serviceProvider.setAction(this);
    }

    @Override
    public void startAction() {
        // The ids match the keys in the controller's getTraversingAlgorithms map. Any other id,
        // such as the -1 default when no algorithm was chosen, starts nothing.
        switch (this.algorithmId) {
        case 0:
            this.serviceProvider.startInOrder();
            break;
        case 10:
            this.serviceProvider.startPreOrder();
            break;
        case 20:
            this.serviceProvider.startPostOrder();
            break;
        case 30:
            this.serviceProvider.startLevelOrder();
            break;
        default:
            break;
        }
    }

}
