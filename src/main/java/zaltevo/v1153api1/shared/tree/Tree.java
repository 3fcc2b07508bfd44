package zaltevo.v1153api1.shared.tree;

/**
 * 
 *  This class represents a Tree data structure.
 * 
 */
public class Tree <T>
{
    // Constant values used to help construct a textual version of the tree.
    private static final String[] TEXT_TREE_INDENT =
    {
        "|- ",
        "| |- ",
        "| | |- ",
        "| | | |- ",
        "| | | | |- ",
        "| | | | | |- ",
        "| | | | | | |- ",
        "| | | | | | | |- "
    };
    private static final String NEW_LINE = System.getProperty("line.separator");
    
    // The root of the tree.
    private TreeNode<T> m_Root;
    
    /**
     * Construct the tree
     *  
     * @param root The root in the tree.
     */
    public Tree(TreeNode<T> root)
    {
        m_Root = root;
    }
    
    /**
     * Get the root of the tree.
     * 
     * @return The root node.
     */
    public TreeNode<T> getRoot()
    {
        return m_Root;
    }
    
    /**
     * Get a textual representation of the tree.
     * 
     * @return A textual representation of the tree.
     */
    public String getTextRep()
    {
        return getTextRep(m_Root, 0).toString();
    }
    
    /*
     * Get a StringBuffer representation of a portion of the tree
     * starting at the node specified.
     */
    private StringBuffer getTextRep(TreeNode<T> node,
                                    int level)
    {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append(node.getData()).append(NEW_LINE);
        for (TreeNode tN : node.getChildren())
        {
            buffer.append(TEXT_TREE_INDENT[level]).append(getTextRep(tN, level+1));
        }
        
        return buffer;
    }
}
