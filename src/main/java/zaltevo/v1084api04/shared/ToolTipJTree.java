package zaltevo.v1084api04.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

/**
 * This class extends JXTree and requires subclasses to provide a getToolTipText implementation.
 */
public abstract class ToolTipJTree extends JXTree
{
  /**
   * Constructs ToolTipJTree by calling the JXTree(TreeModel) constructor.
   * @param model       the tree model
   */
  public ToolTipJTree(DefaultTreeModel model)
  {
    super(model);
    initializeTree();
  }

  /**
   * Constructs ToolTipJTree by calling the JXTree(TreeNode) constructor.
   * @param node        the tree node
   */
  public ToolTipJTree(DefaultMutableTreeNode node)
  {
    super(node);
    initializeTree();
  }

  /**
   * Gets the tree's tool tip text by using the coordinates of the mouse event to determine
   * the row and column that the mouse cursor is over.
   *
   * @param e The mouse event.
   * @return  The tool tip text for the row and column; it will be null if there is no tool tip text.
   */
  public abstract String getToolTipText(MouseEvent e);

  /**
   * Initializes the tree. This method must be called by every constructor.
   */
  private void initializeTree()
  {
    /* Initialize all features. */
    setToolTipText("");
    setEditable(false);
    setShowsRootHandles(true);
    setRowHeight(25);
    ToolTipManager.sharedInstance().registerComponent(this);

    /* Map the arrow keys to tree navigation. */
    getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
    getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
    getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
    getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

    /* Add the plus key to the expand path command. */
    registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        TreePath p = getSelectionPath();

        if (p != null)
        {
          expandPath(p);
        }
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    /* Add the minus key to the collapse path command. */
    registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        TreePath p = getSelectionPath();

        if (p != null)
        {
          collapsePath(p);
        }
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * Called when the object using this tree is being disposed.
   */
  public void dispose()
  {
    /* Removes the key for keyboard actions. */
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
    unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
  }
}
