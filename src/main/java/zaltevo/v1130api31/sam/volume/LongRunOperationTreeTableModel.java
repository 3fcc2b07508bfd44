/*
 * Tree-table model whose hidden root is a LongRunOperationNode root marker and whose four columns
 * show a node's symbol ref, operation name, status and remaining time. Rows are added under the
 * root in a batch, removed, or updated in place through the node setters. Each change is followed
 * by the matching modelSupport event so attached views refresh.
 */
package zaltevo.v1130api31.sam.volume;

import zaltevo.v1130api31.symbol.SYMbolRef;

import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * TreeTable model for Long Running Operations
 */
public class LongRunOperationTreeTableModel extends DefaultTreeTableModel {
    /**
     * Creates the model with the default columns
     */
    public LongRunOperationTreeTableModel() {
        // The static column names are resolved when the class is initialized, before any instance
        // is built.
        super(new LongRunOperationNode(), Arrays.asList(m_ColumnNames));
    }

    /**
     * There should be no more than four names, because getColumnClass indexes the four-entry type
     * array.
     */
    public LongRunOperationTreeTableModel(String[] columnNames) {
        super(new LongRunOperationNode(), Arrays.asList(columnNames));
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return m_ColumnTypes[column];
    }

   /**
     * Get value of Long Running Operation tree table model
     */
    @Override
    public Object getValueAt(Object node, int column) {
        // Returns null for non-node objects and for columns beyond 3; column 2 may be
        // PENDING_HOT_SPARE for action 25 nodes.
        if (node instanceof LongRunOperationNode) {
            LongRunOperationNode data = (LongRunOperationNode)node;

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
                }
            }
        }

        return null;
    }

    /**
     * Adds a list of rows
     */
    public void addRows(List<LongRunOperationNode> nodes) {
        LongRunOperationNode root = (LongRunOperationNode)getRoot();
        for (LongRunOperationNode node : nodes) {
            root.add(node);
        }

        // One structure-changed event for the root path covers the whole batch instead of one
        // event per insert.
        super.modelSupport.fireTreeStructureChanged( new TreePath( getPathToRoot( root ) ) );
    }

    /**
     * Delete a specified row
     */
    public void deleteRow( LongRunOperationNode node ) {
        LongRunOperationNode parent = (LongRunOperationNode)node.getParent();
        // The index is taken before removal because the event needs it; the node must have a
        // parent, so the root cannot be deleted this way.
        int index = getIndexOfChild(parent, node);
        parent.remove(index);
        
        super.modelSupport.fireChildRemoved(new TreePath( getPathToRoot(parent) ), index, node);
    }

    /**
     * Updates a specified row as completed
     */
    public void updateCompletedRow(LongRunOperationNode node) {
        // Only the status becomes COMPLETED; the action and time are left as they were.
        node.setOperationStatus(LongRunOperationStatus.COMPLETED);
        super.modelSupport.fireChildChanged( new TreePath( getPathToRoot( node.getParent() ) ), getIndexOfChild( node.getParent(), node ), node);
    }

    /**
     * Updates a specified row 
     */
    public void updateRow( LongRunOperationNode node, int percentageComplete, int timeToComplete, int action) {
        // The action is set too, because getOperationStatus depends on it; for example, action 25
        // always shows pending hot spare.
        node.setActionType(action);
        node.setOperationStatus(percentageComplete);
        node.setTimeToComplete(timeToComplete);
        super.modelSupport.fireChildChanged( new TreePath( getPathToRoot( node.getParent() ) ), getIndexOfChild( node.getParent(), node ), node);
    }


    /**
     * Localized header labels; their order must match the getValueAt switch and m_ColumnTypes.
     */
    private static final String    [] m_ColumnNames = { Resource.getString( "LONG_RUN_OPER_COL_LOGICALDEVICE" ),
                                                        Resource.getString( "LONG_RUN_OPER_COL_OPERATION" ),
                                                        Resource.getString( "LONG_RUN_OPER_COL_STATUS" ),
                                                        Resource.getString( "LONG_RUN_OPER_COL_TIME_REMAIN" ) };

    /** Tree table columns class types */
    private static final Class     [] m_ColumnTypes = { SYMbolRef.class,
                                                        String.class,
                                                        Integer.class,
                                                        String.class };
}
