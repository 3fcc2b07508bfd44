/*
 * Provides an abstract read-only tree whose subclasses supply a tooltip for each mouse position.
 * Construction registers the tree with the shared ToolTipManager, binds the arrow keys to named
 * selection actions, keypad plus and minus to expanding and collapsing the selected path, and
 * Enter to an action that does nothing. dispose unregisters only those three keystroke bindings;
 * the arrow-key entries and the tooltip registration stay.
 */
package zaltevo.v0914api02.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class ToolTipJTree extends JTree
{
    public ToolTipJTree(DefaultTreeModel treeModel)
    {
        super(treeModel);
        initializeTree();
    }

    public ToolTipJTree(DefaultMutableTreeNode node)
    {
        super(node);
        initializeTree();
    }

    @Override
    abstract public String getToolTipText(MouseEvent mouseEvent);

    private void initializeTree()
    {

        // A non-null tooltip makes the component eligible for tooltips; the text shown comes from
        // the subclass's getToolTipText(MouseEvent).
        this.setToolTipText("");
        this.setEditable(false);
        this.setShowsRootHandles(true);
        // Fixed 25-pixel rows, rather than heights taken from the cell renderer.
        this.setRowHeight(25);
        ToolTipManager.sharedInstance().registerComponent(this);

        // Maps the arrows in the focused input map to action names; a key does nothing unless the
        // tree's ActionMap holds an action of that name.
        getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

        registerKeyboardAction(
                new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent ae)
                    {
                        TreePath path = ToolTipJTree.this.getSelectionPath();
                        // With nothing selected the key is ignored.
                        if(path != null)
                        {
                            ToolTipJTree.this.expandPath(path);
                        }
                    }
                },
                KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(
                new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent ae)
                    {
                        TreePath path = ToolTipJTree.this.getSelectionPath();
                        if(path != null)
                        {
                            ToolTipJTree.this.collapsePath(path);
                        }
                    }
                },
                KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // An empty action on Enter while the tree has focus takes over that keystroke, so pressing
        // Enter in the tree has no effect.
        registerKeyboardAction(
                new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent ae)
                    {
                    }
                },
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                JComponent.WHEN_FOCUSED);
    }

    // Removes the keyboard actions registered in initializeTree
    public void dispose()
    {
        this.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
        this.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
        // The two-argument getKeyStroke used at registration means key press, the same as passing
        // false here, so this removes that binding.
        this.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
    }
}
