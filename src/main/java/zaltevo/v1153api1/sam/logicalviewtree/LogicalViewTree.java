package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ToolTipJTree;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The JTree for LogicalViewPanel
 */

public class LogicalViewTree extends ToolTipJTree
{
	/** m_SAFacade - reference to the StorageArrayFacade */
	private StorageArrayFacade m_SAFacade;

	/**
		Creates a new LogicalViewTree that always shows the root node.
		@param model LogicalViewTreeModel
		@param facade StorageArrayFacade
	*/
	public LogicalViewTree(LogicalViewTreeModel model,
		StorageArrayFacade facade)
	{
		this(model, facade, true);
	}

	/**
		Creates a new LogicalViewTree with the option of hiding the root node.
		Hiding the root node can be done by calling setRootVisible(false).
		@param model LogicalViewTreeModel
		@param facade StorageArrayFacade
		@param showRootNode boolean
	*/
	public LogicalViewTree(LogicalViewTreeModel model,
		StorageArrayFacade facade, boolean showRootNode)
	{
		super(model);
		setToolTipText("");
		setSelectionModel(new DefaultTreeSelectionModel());
		getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Need to provide a special cell renderer to deal with system-specific
		// icons.
		setCellRenderer(new LogicalViewTreeCellRenderer(facade));
		setRootVisible(showRootNode);

		// Keep a reference to the StorageArrayFacade
		m_SAFacade = facade;
	}

	/**
	 * Overloaded to return the ToolTip text for the node we are over
	 * 
	 * @param event MouseEvent - where the mouse is
	 * @return String - the ToolTip text, or null if no ToolTip
	 */
	public String getToolTipText(MouseEvent event)
	{
		int row = getRowForLocation(event.getX(), event.getY());

		if (-1 == row)
		{
			// Returning null (rather than empty string) turns off tool tips
			return (null);
		}

		TreePath path = getPathForLocation(event.getX(), event.getY());
		AbstractLogicalViewTreeNode theNode =
			(AbstractLogicalViewTreeNode) path.getLastPathComponent();
		return theNode.getToolTipText();
	}
}
