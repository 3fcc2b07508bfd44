/*
 * Adapts a tree of LongRunningOperation nodes to the tree-table base class. The tree shape comes
 * from each node's getChildren, and the four columns are filled from the node's own getters.
 * updateModel swaps in a new root and fires a structure change so the view rebuilds from it.
 * Whether a node is a branch or a leaf depends only on its class.
 */
package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.shared.AbstractTreeTableModel;
import zaltevo.v1080api06.shared.TreeTableModel;

/**
 * Model for showing long running operation
 * in tree-table format.
 */
public class LongRunOperationTableModel extends AbstractTreeTableModel
implements TreeTableModel
{
    // Names of the columns.
    protected static String[] cNames = 
    {
    Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"), 
    Resource.getString("LONG_RUN_OPER_COL_OPERATION"),
    Resource.getString("LONG_RUN_OPER_COL_STATUS"),
    Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN"),
    };
    
    // Types of the columns.
    protected static Class[]  cTypes = 
    {
        TreeTableModel.class, String.class, Integer.class, String.class
    };
    
    LongRunOperationTableModel(LongRunningOperation longRunOperationRoot) 
    {
        super(longRunOperationRoot);
    }
    
    public void updateModel(LongRunningOperation longRunOperationRoot) 
    {
        // The new root is set before the event fires, so listeners that read the model while
        // handling the event see the new tree and not the old one.
        setModel(longRunOperationRoot);
        // The path holds only the new root, so the change is reported for the whole tree rather
        // than for single rows.
        fireTreeStructureChanged(LongRunOperationTableModel.this,
                new Object[] { longRunOperationRoot }, null, null);
    }
    
    public Class getColumnClass(int column) 
    {
        // Valid columns are 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        return cTypes[column];
    }
    
    public int getColumnCount() 
    {
        return cNames.length;
    }
    
    public String getColumnName(int column) 
    {
        return cNames[column];
    }

    /**
     * Gets node from the object.
     */
    protected LongRunningOperation getNode(Object object) 
    {
        return ((LongRunningOperation)object).getNode();
    }
    
    /**
     * Gets children from the object.
     */
    protected LongRunningOperation[] getChildren(Object node) 
    {
        return ((LongRunningOperation)node ).getChildren();
    }
    
    /**
     * @return the number of children.
     */
    public int getChildCount(Object node) 
    {
        Object[] children = getChildren(node);
        // A null array from getChildren counts as zero children.
        return (children == null) ? 0 : children.length;
    }
    
    /**
     * @return child at the specifed index.
     */
    public Object getChild(Object node, int i) 
    {
        // There is no bounds check, so i must be below getChildCount(node) or the array access
        // throws.
        return getChildren(node)[i];
    }
    
    public boolean isLeaf(Object node) 
    {
        LongRunningOperation lro = (LongRunningOperation)node;
        // Branch status depends on the node's class, not on its child count. A volume group with
        // no volumes still shows as a branch, and any other type is a leaf even if it has
        // children.
        if (lro instanceof LongRunVolumeGroupOperation)
        {
            return false;
        }
        else if (lro instanceof LongRunOperationRootNode)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public Object getValueAt(Object node, int column) 
    {
        Object retVal = null;
        LongRunningOperation longrunOp  = getNode(node);
        
        // Any column past 3 leaves retVal null.
        switch (column) 
        {
            case 0:
                // Column 0 returns the node object itself rather than text.
                retVal = longrunOp;
                break;
            case 1:
                retVal = longrunOp.getOperation();
                break;
            case 2:
                // The raw status value is boxed as an Integer, which matches cTypes. For a group
                // this is either its percentage or a status marker such as pending or completed.
                retVal = longrunOp.getStatusValue();
                break;
            case 3:
                retVal = longrunOp.getTimeLeft();
                break;
        }
        
        return retVal;
    }
    
}
