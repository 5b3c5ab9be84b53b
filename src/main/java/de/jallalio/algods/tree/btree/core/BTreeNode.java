package de.jallalio.algods.tree.btree.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CourseAPI
public class BTreeNode<T extends Comparable<T>>
{
    /**
     * the filled nodes have got between M and 2M keys (except the root)
     */
    private static final int M = 2;

    private boolean overflow;

    /**
     * flag marking the node as moved up
     */
    private boolean up = false;

    /**
     * the contents of the BTreeNode
     */
    private List<T> content = new ArrayList<>(2 * M);

    /**
     * each element has one more child than key-contents
     */
    private List<BTreeNode<T>> childs;

    /**
     * the parent of the element
     */
    private BTreeNode<T> parent;

    /**
     * constructor of an empty BTreeNode
     */
    public BTreeNode()
    {
        childs = new ArrayList<>(2 * M + 1);
    }

    /**
     * Constructor of a BTreeNode with content
     *
     * @param i
     *        the new content of the BTreeNode
     */
    public BTreeNode(T i)
    {
        content.add(0, i);
        childs = new ArrayList<>(2 * M + 1);
    }

    /**
     * @param pa
     *        the nodes parent
     */
    public void setParent(BTreeNode<T> pa)
    {
        parent = pa;
    }

    /**
     * returns the parent of the node
     *
     * @return parent
     */
    public BTreeNode<T> getParent()
    {
        return parent;
    }

    /**
     * returns the list of all child-BTreeNodes
     *
     * @return all childs from this node
     */
    public List<BTreeNode<T>> getChilds()
    {
        return childs;
    }

    /**
     * sets new child to this BTreeNode
     *
     * @param childs
     *        the nodes new childs
     */
    public void setChilds(List<BTreeNode<T>> childs)
    {
        this.childs = childs;
    }

    /**
     * boolean, the node is a leaf or not
     *
     * @return is Leaf or not
     */
    public boolean isLeaf()
    {
        return childs.size() == 0;
    }

    /**
     * returns the first content of the node
     *
     * @return first content
     */
    private T getFirst()
    {
        return getContent().get(0);
    }

    /**
     * @param i
     *        the key to search for
     * @return the index of the first content which is greater than or equal to the key, i.e. the
     *         child you have to go for searching. Otherwise it returns the last child.
     */
    public int getChildIndex(T i)
    {
        for (int j = 0; j < getContent().size(); j++)
        {
            if (getContent().get(j).compareTo(i) >= 0)
            {
                return j;
            }
        }
        return getContent().size();
    }

    /**
     * returns the content of the node
     *
     * @return content
     */
    public List<T> getContent()
    {
        return content;
    }

    /**
     * sets a new content to the node
     *
     * @param content
     *        the new content
     */
    public void setContent(List<T> content)
    {
        this.content = content;
    }

    public int getDepth()
    {
        return getDepthRecursion(0, this);
    }

    private int getDepthRecursion(int uebertrag, BTreeNode<T> node)
    {
        int depth = uebertrag;
        /*
         * dient als exit-Condition fuer das Ende einer Rekursion, also wenn ein Node keine Content
         * mehr hat.
         */
        if (node != null && node.getContent() != null && node.getContent().size() != 0)
        {
            depth++;
            /* die Child-Nodes durchparsen, um hoechste Ebene zu finden */
            int tmpdepth = depth;
            for (Iterator<BTreeNode<T>> it = node.getChilds().iterator(); it.hasNext();)
            {
                int newdepth = getDepthRecursion(tmpdepth, it.next());
                if (newdepth > depth)
                {
                    depth = newdepth;
                }
            }
        }
        return depth;
    }

    /**
     * this method reveals the order M of the BTree
     *
     * @return the order M of the tree
     */
    public int getM()
    {
        return M;
    }

    public List<Integer> getTreeDimension()
    {
        List<Integer> dim = new ArrayList<>();
        dim.add(1); // BaumDimension != 0 wegen Wurzel
        treeDimensionRecursion(dim, this, 0, getDepth());
        return dim;
    }

    private void treeDimensionRecursion(List<Integer> dim, BTreeNode<T> node, int level, int depth)
    {
        if (depth <= 1)
        {
            return;
        }

        if (level < depth - 2)
        {
            for (Iterator<BTreeNode<T>> it = node.getChilds().iterator(); it.hasNext();)
            {
                BTreeNode<T> nnode = it.next();
                treeDimensionRecursion(dim, nnode, level + 1, depth);
            }
        }

        while (dim.size() < depth)
        {
            dim.add(0);
        }
        int tmp = dim.get(level + 1);
        tmp += node.getChilds().size();
        dim.set(level + 1, tmp);
    }

    /**
     * @param element
     *        the content which is compared with the content of the BTreeNode
     * @return true if the element is already found in the BTreeNode, false if not
     */
    public boolean contains(T element)
    {
        if (content.contains(element))
        {
            return true;
        }
        return false;
    }

    /**
     * add a new child node, sorted by its first content
     *
     * @param node
     *        BTreeNode
     */
    public void addChild(BTreeNode<T> node)
    {
        for (int i = 0; i < getChilds().size(); i++)
        {
            if (node.getFirst().compareTo(getChilds().get(i).getFirst()) < 0)
            {
                getChilds().add(i, node);
                return;
            }
        }
        getChilds().add(node);
    }

    /**
     * @param b
     *        sets the overflow flag of the node
     */
    public void setOverflow(boolean b)
    {
        overflow = b;
    }

    /**
     * @return overflow of the node
     */
    public boolean getOverflow()
    {
        return overflow;
    }

    /**
     * @return the up flag of the node
     */
    public boolean isUp()
    {
        return up;
    }

    /**
     * @param up
     *        boolean flag
     */
    public void setUp(boolean up)
    {
        this.up = up;
    }

}
