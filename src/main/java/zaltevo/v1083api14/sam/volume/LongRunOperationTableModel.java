/*
 * Adapts a tree of LongRunningOperation objects to a four-column tree table. Each node supplies
 * its own children, and the model reads the four column values from the node returned by that
 * node's getNode. updateModel swaps in a new root and announces a change to the whole tree.
 */
package zaltevo.v1083api14.sam.volume;

import zaltevo.v1083api14.shared.AbstractTreeTableModel;
import zaltevo.v1083api14.shared.TreeTableModel;

/**
 * enables the tree table model so the tree can have a column for every node
 * 
 */
public class LongRunOperationTableModel extends AbstractTreeTableModel
		implements TreeTableModel {

	/**
	 * Columns are read by index from this array and from cTypes below, so the two must keep the
	 * same order. getColumnCount counts only this array, so cTypes must be at least as long.
	 */
	protected static String[] cNames = {
			Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"),
			Resource.getString("LONG_RUN_OPER_COL_OPERATION"),
			Resource.getString("LONG_RUN_OPER_COL_STATUS"),
			Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN") };

	/**
	 * Column 0 is typed TreeTableModel.class, and its value is the node object itself rather than
	 * text. Column 2 is Integer, which matches the int status that getValueAt boxes from
	 * getStatusValue.
	 */
	protected static Class[] cTypes = { TreeTableModel.class, String.class,
			Integer.class, String.class };

	/**
	 * creates a <code>LongRunOperationTableModel</code>
	 * 
	 * @param obj
	 *            the root node of the tree that holds the long running
	 *            operations.
	 */
	LongRunOperationTableModel(LongRunningOperation obj) {
		super(obj);
	}

	/**
	 * called when updating the model
	 * 
	 * @param obj
	 *            the new root of the tree
	 */
	public void updateModel(LongRunningOperation obj) {
		setModel(obj);
		fireTreeStructureChanged(this, new Object[] { obj }, null, null);
	}

	@Override
	public Class getColumnClass(int column) {

		return cTypes[column];
	}

	@Override
	public int getColumnCount() {

		return cNames.length;
	}

	@Override
	public String getColumnName(int column) {

		return cNames[column];
	}

	protected LongRunningOperation getNode(Object node) {

		return ((LongRunningOperation) node).getNode();
	}

	protected LongRunningOperation[] getChildren(Object node) {

		return ((LongRunningOperation) node).getChildren();
	}

	@Override
	public int getChildCount(Object node) {

		LongRunningOperation[] children = getChildren(node);
		// A node whose getChildren returns null, as the PiT rollback operation does, counts as
		// having no children.
		return (children == null) ? 0 : children.length;
	}

	@Override
	public Object getChild(Object node, int i) {

		return getChildren(node)[i];
	}

	@Override
	public boolean isLeaf(Object node) {

		LongRunningOperation lro = ((LongRunningOperation) node);
		// Leaf status depends on the node's type. A volume group with a volume operation count of
		// 0 is a leaf, and so is a volume with a PiT operation count of 0. The root is never a
		// leaf, and any other type is always a leaf.
		if (lro instanceof LongRunVolumeGroupOperation) {
			if (((LongRunVolumeGroupOperation) lro).getVolumeOperationCount() == 0)
				return true;
			else
				return false;
		} else if (lro instanceof LongRunVolumeOperation) {
			if (((LongRunVolumeOperation) lro).getPiTOperationCount() == 0)
				return true;
			else
				return false;
		} else if (lro instanceof LongRunOperationRootNode) {
			return false;
		}
		// default is a child long running operation
		else
			return true;
	}

	@Override
	public Object getValueAt(Object node, int column) {


		LongRunningOperation longOperation = getNode(node);
		switch (column) {
		case 0:
			return longOperation;
		case 1:
			return longOperation.getOperation();
		case 2:
			return longOperation.getStatusValue();
		case 3:

			return longOperation.getTimeLeft();
		default:
			return null;
		}
	}
}
