package de.jallalio.algods.tree.btree.core;

public final class Constants
{
    private Constants()
    {
        // Nothing to see here...
    }

    /**
     * This is the identifier for the ControlData parameter in which a B-Tree sequence is stored.
     */
    public static final String B_TREE_SEQUENCE = "tree.btree.sequqence";
}
