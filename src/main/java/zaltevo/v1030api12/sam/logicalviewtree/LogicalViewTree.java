/*
 * Builds a JTree over a logical view tree model that allows single selection, draws cells with the
 * logical view renderer, shows the root only when asked, and takes each tooltip from the node
 * under the mouse.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.ToolTipJTree;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

public class LogicalViewTree
   extends ToolTipJTree
{
   private StorageArrayFacade m_SAFacade;
   
   //--------------------------------------------------------------------------
   // Constructors

   /**
     * Constructor.
     *
     * @param treeModel       Tree model to be used.
     */
   public LogicalViewTree(LogicalViewTreeModel treeModel, StorageArrayFacade saFacade)
   {
			// The two-argument form always shows the root node.
			this(treeModel, saFacade, true);
   }

   public LogicalViewTree(LogicalViewTreeModel treeModel, StorageArrayFacade saFacade, boolean isRootNodeIncluded)
   {
      super(treeModel);
      
      // Setting any tooltip text registers the tree with the tooltip manager, which then asks
      // getToolTipText(MouseEvent) for each hover.
      setToolTipText("");
      setSelectionModel(new DefaultTreeSelectionModel());
      getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      setCellRenderer(new LogicalViewTreeCellRenderer(saFacade));
      setRootVisible(isRootNodeIncluded);
      m_SAFacade = saFacade;
   }


      public String getToolTipText(MouseEvent event)
      {
         // -1 means the pointer is not over a row, and null means no tooltip is shown.
         if (-1 == getRowForLocation(event.getX(), event.getY()))
            return null;
         else
				{
            Object curNode = getPathForLocation(event.getX(), event.getY()).getLastPathComponent();
					// The tooltip text comes from the node itself, so the cast assumes a logical
					// view node.
					return ((AbstractLogicalViewTreeNode)curNode).getToolTipText();
				}
   }   

}
