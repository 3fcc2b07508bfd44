package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.ToolTipJTree;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *	The JTree sub-class used to display a storage array in the Logical 
 * view within the Client.
 */
public class LogicalViewTree extends ToolTipJTree
{
	public LogicalViewTree( LogicalViewTreeModel m, StorageArrayFacade saFacade)
	{
		this( m, saFacade, true);
	}
	
	/**
	 * Constructor for LogicalViewTree.
	 */
	public LogicalViewTree( LogicalViewTreeModel m, StorageArrayFacade saFacade, boolean rootVisible) 
	{
		super(m);
		setToolTipText( "");
		setSelectionModel( new DefaultTreeSelectionModel());
		getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION);
		setCellRenderer( new LogicalViewTreeCellRenderer( saFacade));

		// Show or hide the root node as requested.
		setRootVisible( rootVisible);

		// Save off the storage array in question for when we need it later.
		m_SAFacade = saFacade;
	}

	public String getToolTipText(MouseEvent e) 
	{
		String retToolTipText = null;
		if( -1 != getRowForLocation( e.getX(), e.getY()))
		{
        	TreePath curPath = getPathForLocation( e.getX(), e.getY());
	        AbstractLogicalViewTreeNode curNode = (AbstractLogicalViewTreeNode)curPath.getLastPathComponent();
			retToolTipText = curNode.getToolTipText();
		}

		return retToolTipText;
	}
	
	private StorageArrayFacade m_SAFacade;
}
