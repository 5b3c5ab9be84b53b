/*
 * Connects a service provider to the action framework: the constructor registers this action with
 * the provider, and starting the action replays the provider's stored sequence.
 */
package de.jallalio.algods.tree.binary.core;

import de.jallalio.atp.core.automation.ActionProvider;

public class BinaryTreeAlgorithmAction extends ActionProvider {

    private BinaryTreePrivateServiceProvider serviceProvider = null;

    public BinaryTreeAlgorithmAction(BinaryTreePrivateServiceProvider serviceProvider) {
        super();
        this.serviceProvider = serviceProvider;
        // The provider keeps this action so its sequence loop can wait between steps.
        this.serviceProvider.setAction(this);
    }

    @Override
    public void startAction() {
        serviceProvider.executeSequence();
    }
}
