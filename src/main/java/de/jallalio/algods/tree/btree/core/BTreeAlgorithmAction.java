/*
 * Adapts a B-tree service provider to the action interface: construction registers the action with
 * the provider, and starting the action runs the provider's stored insertion sequence.
 */
package de.jallalio.algods.tree.btree.core;

import de.jallalio.atp.core.automation.ActionProvider;

public class BTreeAlgorithmAction extends ActionProvider
{
    private BTreePrivateServiceProvider serviceProvider;

    public BTreeAlgorithmAction(BTreePrivateServiceProvider serviceProvider)
    {
        this.serviceProvider = serviceProvider;
        // executeSequence waits on this registered action between inserts, so registration must
        // happen before startAction runs.
        this.serviceProvider.setAction(this);
    }

    @Override
    public void startAction()
    {
        serviceProvider.executeSequence();
    }
}
