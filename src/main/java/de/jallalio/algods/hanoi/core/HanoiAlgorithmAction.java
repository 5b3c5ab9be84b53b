/*
 * Adapts a service provider so a ControllerThread can run it: the constructor registers this
 * action with the provider, and startAction hands control to startHanoi.
 */
package de.jallalio.algods.hanoi.core;

import de.jallalio.atp.core.automation.ActionProvider;

/**
 * This class is only used to start the Algorithm and must be the
 * same if the algorithm is run automatic or step-by-step.
 *
 */
public class HanoiAlgorithmAction extends ActionProvider {

    private HanoiPrivateServiceProvider serviceProvider;
    
    /**
     * This constructor sets the {@link HanoiPrivateServiceProvider} implementation
     * which is supposed to run. It sets also the action itself as action in the
     * implementation.
     * @param serviceProvider ServiceProvider implementation which is set to run
     */
    public HanoiAlgorithmAction(HanoiPrivateServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
        // Must happen before the second move of a run, because moveRing waits on this action
        // between moves.
        this.serviceProvider.setAction(this);
    }
    
    @Override
    public void startAction() {
        serviceProvider.startHanoi();
    }
}
