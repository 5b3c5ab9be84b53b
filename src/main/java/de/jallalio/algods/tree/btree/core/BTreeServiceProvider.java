package de.jallalio.algods.tree.btree.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 *
 * The public API for the course.
 *
 */
@CourseAPI
public abstract class BTreeServiceProvider extends BTreePrivateServiceProvider
{
    /**
     * @return create a new empty tree
     */
    @Override
    public abstract AbstractBTree<Integer> getNewTree();
}
