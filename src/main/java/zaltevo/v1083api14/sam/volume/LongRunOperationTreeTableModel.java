package zaltevo.v1083api14.sam.volume;

import zaltevo.v1083api14.symbol.SYMbolRef;

import java.util.Arrays;
import java.util.List;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * The tree tablemodel for the long running operations tree table
 * 
 * 
 */
public class LongRunOperationTreeTableModel extends DefaultTreeTableModel {
	/**
	 * stores the column names
	 */
	private static final String[] m_ColumnNames = {
			Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"),
			Resource.getString("LONG_RUN_OPER_COL_OPERATION"),
			Resource.getString("LONG_RUN_OPER_COL_STATUS"),
			Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN") };

	/**
	 * stores the column types used by the treetable
	 */
	private static final Class[] m_ColumnTypes = { SYMbolRef.class,
			String.class, Integer.class, String.class };

	/**
	 * creates a treeTableModel using super constructor which doesn't permit
	 * null parameters of root node or the default
	 * <code>LongRunOperationNode</code> as the root node is used
	 */
	public LongRunOperationTreeTableModel() {
		super(new LongRunOperationNode(), Arrays.asList(m_ColumnNames));
	}

	/**
	 * creates a tree table model using the default root node of type
	 * <code>LongRunOperationNode</code> and the string array argument is used
	 * to set the names of the columns.
	 * 
	 * @param ColumnNames
	 *            a String array that contains the names of the columns
	 */
	public LongRunOperationTreeTableModel(String[] ColumnNames) {
		super(new LongRunOperationNode(), Arrays.asList(ColumnNames));
	}

	public Class<?> getColumnClass(int columnIndex) {
		return m_ColumnTypes[columnIndex];
	}

	public Object getValueAt(Object node, int column) {
		// not supposed to happen, this should always be a LongRunOperationNode
		if (!(node instanceof LongRunOperationNode)) {
			return null;
		}

		LongRunOperationNode tableNode = (LongRunOperationNode) node;

		// if the node is null, return a null value
		if (tableNode == null) {
			return null;
		}

		switch (column) {
		case 0:
			return tableNode.getSYMbolRef();
		case 1:
			return tableNode.getOperationType();
		case 2:
			return tableNode.getOperationStatus();
		case 3:
			return tableNode.getTimeToComplete();
		default:
			return null;
		}
	}

	/**
	 * updates the tree table model by adding rows as it programatically adds
	 * new nodes to the table.
	 * 
	 * @param nodesToAdd
	 *            a list containing the nodes that should be added to the table.
	 *            It is important to use a list here so users of this method do
	 *            not need to add the nodes one at a time.
	 */
	public void addRows(List<LongRunOperationNode> nodesToAdd) {
		// retrieve the root node of the table
		LongRunOperationNode root = ((LongRunOperationNode) super.getRoot());

		for (LongRunOperationNode node : nodesToAdd) {
			root.add(node);
		}
		// tell the table model that we have changed by passing to it the entire
		// path
		// that we are change the children for

		// NOTE: modelSupport is a member of super created in AbstractTreeTableModel
		super.modelSupport.fireTreeStructureChanged(new TreePath(
				getPathToRoot(root)));
	}

	/**
	 * delete a single row
	 * 
	 * @param rowToDelete
	 *            this <code>LongRunOperationNode</code> will be deleted from the
	 *            tree
	 */
	public void deleteRow(LongRunOperationNode rowToDelete) {

		// get the parent of the child
		LongRunOperationNode parent = ((LongRunOperationNode) rowToDelete
				.getParent());

		// get the index of the child
		int index = getIndexOfChild(parent, rowToDelete);

		// remove the node as a child from the parent
		parent.remove(index);

		// fire the child removed event so that the tree can update only what it
		// needs to
		super.modelSupport.fireChildRemoved(new TreePath(getPathToRoot(parent)),
				index, rowToDelete);
	}

	/**
	 * marks the specified <code>LongRunOperationNode</code> as completed by
	 * updating the status to 100%
	 * 
	 * @param rowToUpdate
	 *            this <code>LongRunOperationNode</code> will be shown as
	 *            completed in the UI
	 */
	public void updateCompletedRow(LongRunOperationNode rowToUpdate) {

		// set the status to 100%
		rowToUpdate.setOperationStatus(100);

		// tell the UI that we have changed, by doing this, we tell the UI to
		// call
		// getValueAt on everything
		// that has been updated to get new values if things have not changed then
		// we
		// don't waste our time.
		super.modelSupport.fireChildChanged(
				new TreePath(getPathToRoot(rowToUpdate.getParent())),
				getIndexOfChild(rowToUpdate.getParent(), rowToUpdate),
				rowToUpdate);

	}

	/**
	 * updates the specified row with the time to completes and the newStatus
	 * 
	 * @param rowToUpdate
	 *            the new row that should be updated with by adding the
	 *            newStatus and the timeToComplete
	 * @param newStatus
	 *            the new status as an integer value
	 * @param TimeToComplete
	 *            the new time to complete in minutes as an integer value
	 * @param actionType
	 *            the action type as an integer that needs to be updated in the
	 *            rowToUpdate
	 */
	public void updateRow(LongRunOperationNode rowToUpdate, int newStatus,
			int TimeToComplete, int actionType) {

		// set the action
		rowToUpdate.setActionType(actionType);

		// set the new status
		rowToUpdate.setOperationStatus(newStatus);

		// set the time remaining
		rowToUpdate.setTimeToComplete(TimeToComplete);

		// fire the change
		super.modelSupport.fireChildChanged(
				new TreePath(getPathToRoot(rowToUpdate.getParent())),
				getIndexOfChild(rowToUpdate.getParent(), rowToUpdate),
				rowToUpdate);
	}
}
