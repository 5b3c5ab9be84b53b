/*
 * Action that the controller thread runs. Constructing it registers it with the provider, whose
 * addBranchToTree waits on it between branches. Starting it begins the recursive drawing.
 */
package de.jallalio.algods.pythagoras.core;

import de.jallalio.atp.core.automation.ActionProvider;

public class PythagorasTreeAlgorithmAction extends ActionProvider {

    private PythagorasTreePrivateServiceProvider serviceProvider;
    
    public PythagorasTreeAlgorithmAction(PythagorasTreePrivateServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
        this.serviceProvider.setAction(this);
    }
    
    @Override
    public void startAction() {
        this.serviceProvider.startPythagorasTree();
    }

}
