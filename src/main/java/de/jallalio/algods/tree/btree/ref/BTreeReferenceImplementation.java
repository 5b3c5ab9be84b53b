package de.jallalio.algods.tree.btree.ref;

import de.jallalio.algods.tree.btree.core.BTreePrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

/**
 * Adapter for reference implementation lookup.
 */
@ServiceImplementation(id = "de.jallalio.algo.tree.btree.ref.BTreeReferenceImplementation",
        name = "Reference implementation", position = 0)
public class BTreeReferenceImplementation extends BTreePrivateServiceProvider {

    /**
     * Returns the reference algorithm implementation of BTree.
     *
     * @return The reference BTree implementation.
     */
    @Override
    public BTree<Integer> getNewTree() {
        return new BTree<>();
    }
}
