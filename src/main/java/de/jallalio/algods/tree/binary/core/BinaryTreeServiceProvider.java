/*
 * Course-facing base for providers; each implementation supplies the working tree the controller
 * uses.
 */
package de.jallalio.algods.tree.binary.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public abstract class BinaryTreeServiceProvider extends BinaryTreePrivateServiceProvider {

    @Override
    public abstract AbstractBinaryTree<Integer> getNewTree();
}
