package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.symbol.SYMbolRef;

import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * This class is the tree table model holding {@link LongRunOperationNode}
 * rows under a default root node.
 * 
 * @see DefaultTreeTableModel
 */
public class LongRunOperationTreeTableModel extends DefaultTreeTableModel {

    /** The names of the columns. */
    private static final String[] m_ColumnNames = {
        Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"), //$NON-NLS-1$
        Resource.getString("LONG_RUN_OPER_COL_OPERATION"), //$NON-NLS-1$
        Resource.getString("LONG_RUN_OPER_COL_STATUS"), //$NON-NLS-1$
        Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN") //$NON-NLS-1$
    };
    
    /** The types of the columns. */
    private static final Class[] m_ColumnTypes = { 
        SYMbolRef.class,
        String.class,
        Integer.class,
        String.class 
    };
    
    /**
     * Creates a TreeTableModel with initialized data of the default root tree
     * table node.
     */
    public LongRunOperationTreeTableModel() {
        super(new LongRunOperationNode(), Arrays.asList(m_ColumnNames));
    }
    
    /**
     * Creates the columns for this tree table with the given column names.
     * 
     * @param columnNames the names of the columns.
     */
    public LongRunOperationTreeTableModel(String[] columnNames){
        super(new LongRunOperationNode(), Arrays.asList(columnNames));
    }
    
    /** {@inheritDoc} */
    public Class<?> getColumnClass(int column){
        return m_ColumnTypes[column];
    }
    
    /** 
     * 
     * Returns the value associated with the object and column index. The object
     * <b>should</b> be that of type <code>LongRunOperationNode</code>. if it is
     * then the value at the column index <code>column</code> will be returned
     * else <code>null</code>.
     * 
     * @param object a {@link LongRunOperationNode}.
     * @param column the column to get the data from.
     * 
     * @return the value at this column index or <code>null</code> if the
     *          <code>object</code> parameter is not of type
     *          <code>LongRunOperationNode</code>.
     */
    public Object getValueAt(Object object, int column) {
        // check data types of parameters.
        if (object instanceof LongRunOperationNode) {
            LongRunOperationNode data = (LongRunOperationNode) object;
            
            if (data != null) {
                switch (column) {
                    case 0:
                        return data.getSYMbolRef();
                    case 1:
                        return data.getOperationType();
                    case 2:
                        return data.getOperationStatus();
                    case 3:
                        return data.getTimeToComplete();
                    default:
                        return null;
                }
            }
        }
        
        return null;
    }

    /**
     * Add new rows to the model without clearing.  This method does not
     * take a new copy of the list, instead, is simply adds the entries.
     * @param operations the nodes to add below the root.
     */
    public void addRows(List<LongRunOperationNode> operations) {
        LongRunOperationNode root = (LongRunOperationNode) getRoot();
        for(LongRunOperationNode operation : operations) {
            root.add(operation);
        }
        super.modelSupport.fireTreeStructureChanged(new TreePath(getPathToRoot(root)));
    }
    
    /**
     * Removes the data in one specific row from this tree table.
     * 
     * @param operation the node to delete.
     */
    public void deleteRow(LongRunOperationNode operation) {
        LongRunOperationNode parent = (LongRunOperationNode) operation.getParent();
        int index = getIndexOfChild(parent, operation);
        parent.remove(index);
        super.modelSupport.fireChildRemoved(new TreePath(getPathToRoot(parent)), index, operation);
    }
    
    /**
     * Updates the row to represent a finished status of 100%.
     * 
     * @param operation the node that has completed.
     */
    public void updateCompletedRow(LongRunOperationNode operation) {
        // mark the status as "Complete", or 100%
        operation.setOperationStatus(LongRunOperationStatus.COMPLETED);
        super.modelSupport.fireChildChanged(new TreePath(getPathToRoot(operation.getParent())),
                getIndexOfChild(operation.getParent(), operation), operation);
    }
    
    /**
     * Updates the row to represent the new status. 
     * 
     * @param operation the node to update.
     * @param percentageComplete the new percentage complete.
     * @param timeToComplete the new time to complete.
     * @param action the new action type.
     */
    public void updateRow(LongRunOperationNode operation, int percentageComplete, int timeToComplete, int action) {
        operation.setActionType(action);
        operation.setOperationStatus(percentageComplete);
        operation.setTimeToComplete(timeToComplete);
        super.modelSupport.fireChildChanged(new TreePath(getPathToRoot(operation.getParent())),
                getIndexOfChild(operation.getParent(), operation), operation);
    }
}
