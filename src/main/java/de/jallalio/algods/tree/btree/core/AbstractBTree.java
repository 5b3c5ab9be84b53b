package de.jallalio.algods.tree.btree.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

@CourseAPI
public abstract class AbstractBTree<T extends Comparable<T>>
    implements Comparable<AbstractBTree<T>>, DeepCopy<AbstractBTree<T>>
{

    private BTreeNode<T> root = null;

    /**
     * Returns the root of the Tree
     *
     * @return Root
     */
    public BTreeNode<T> getRoot()
    {
        return root;
    }

    /**
     * This method sets a new root for the given tree
     *
     * @param root
     *        the new root
     */
    protected void setRoot(BTreeNode<T> root)
    {
        this.root = root;
    }

    /**
     * insert an element into the BTree
     *
     * @param data
     *        the Element that will be inserted
     */
    public abstract boolean insert(T data);

    /**
     * inserts a new BTreeNode in the Tree
     *
     * @param content
     *        the content of the BTreeNode
     * @param parent
     *        the nodes parent
     * @return the new inserted BTreeNode-Object
     */
    protected abstract BTreeNode<T> insert(T content, BTreeNode<T> parent);

    /**
     * Method to insert an Element in a right child of the given BTNode, this method only have to be inserted
     * in the Course, not in the BTNode.class itself
     *
     * @param content
     *        the content that will be saved into the BTNode
     * @param parent
     *        the parent of the new node
     * @param leftChild
     *        the new node is the right child of the left one
     * @param childs
     *        the child of the new node
     * @return the new inserted BTNode-Object
     */
    protected abstract BTreeNode<T> insert(T content, BTreeNode<T> parent, BTreeNode<T> leftChild,
            BTreeNode<T> childs);

    @Override
    public int compareTo(AbstractBTree<T> o)
    {
        // TODO Compare two Binary Trees
        return 0;
    }

    @Override
    public AbstractBTree<T> getCopy()
    {
        // TODO getCopy
        return null;
    }

}
