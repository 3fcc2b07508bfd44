package zaltevo.v1153api1.shared.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  This class represents a Node in a Tree data structure.
 * 
 */
public class TreeNode <T>
{
    private T m_Data;
    private List<TreeNode<T>> m_Children;
    
    /**
     * Construct the node without any children.  Children may be added
     * at a later time.
     *  
     * @param data The data that is stored in this node.
     */
    public TreeNode(T data)
    {
        m_Data = data;
        m_Children = new ArrayList<TreeNode<T>>();
    }
    
    /**
     * Construct the node with the given children.
     *  
     * @param data The data that is stored in this node.
     * @param children The children associated with this node.
     */
    public TreeNode(T data, List<TreeNode<T>> children)
    {
        m_Data = data;
        m_Children = children;
    }
    
    /**
     * Add a child to this node.
     * 
     * @param child The child to add.
     * @return The current node with the added child.  Done to create a fluent interface.
     */
    public TreeNode<T> addChild(TreeNode<T> child)
    {
        m_Children.add(child);
        return(this);
    }
    
    /**
     * Get the data stored in this node.
     * 
     * @return The data stored in this node.
     */
    public T getData()
    {
        return m_Data;
    }
    
    /**
     * Get the children of this node.
     * 
     * @return  The children of this node.
     */
    public List<TreeNode<T>> getChildren()
    {
        return m_Children;
    }
    
    /**
     * Determine if this node is a leaf node.
     * @return true if the node is a leaf, false otherwise.
     */
    public boolean isLeaf()
    {
        return (m_Children.size() == 0);
    }
}
