/*
 * Shows a LogicalViewTreeModel with single selection, draws each row through a
 * LogicalViewTreeCellRenderer built from the facade, and takes each row's tooltip from the node
 * under the mouse.
 */
package zaltevo.v1015api00.sam.logicalviewtree;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.ToolTipJTree;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

public class LogicalViewTree extends ToolTipJTree{

    private StorageArrayFacade m_SAFacade;

    public LogicalViewTree (LogicalViewTreeModel treeModel, StorageArrayFacade sa) {
        this(treeModel, sa, true);
    }


    public LogicalViewTree (LogicalViewTreeModel treeModel, StorageArrayFacade sa, boolean rootVisible)
    {
        super(treeModel);

        // Setting any tooltip text registers the tree with the Swing tooltip manager, so the
        // per-row getToolTipText(MouseEvent) below is consulted.
        setToolTipText("");
        setSelectionModel(new DefaultTreeSelectionModel());
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setCellRenderer(new LogicalViewTreeCellRenderer(sa));

        setRootVisible(rootVisible);

        m_SAFacade = sa;
    }



    public String getToolTipText(MouseEvent e) {
        // Returning null over empty space shows no tooltip and avoids asking getPathForLocation
        // for a path that is not there.
        if(-1 == getRowForLocation(e.getX(), e.getY()))
        {
            return null;
        }

    	// The cast relies on every node in the model being an AbstractLogicalViewTreeNode.
    	AbstractLogicalViewTreeNode r = (AbstractLogicalViewTreeNode) getPathForLocation(e.getX(), e.getY()).getLastPathComponent();

         return r.getToolTipText();
    }
}
