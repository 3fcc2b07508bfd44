/*
 * Sets up a read-only JTree that shows a tooltip for each mouse position and adds keyboard
 * navigation. Both constructors pass the model or root node to JTree and then run the same setup.
 * The setup registers the tree with the shared tooltip manager and binds keys for moving,
 * expanding and collapsing. Subclasses supply the tooltip text. dispose removes the three
 * keystroke actions registered here.
 */
package zaltevo.v0914api00.shared;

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

/**
 * This class declares the getToolTipText method of JTree abstract so 
 * that subclasses can provide tooltip text per row.
 * Also adds in keyboard keys for tree navigation.
 * 
 */
public abstract class ToolTipJTree extends JTree
{
    public ToolTipJTree(DefaultTreeModel tree)
    {
        super(tree);
        initializeTree();
    }
    
    public ToolTipJTree(DefaultMutableTreeNode treeNode)
    {
        super(treeNode);
        initializeTree();
    }
    
    /**
     * The tooltip manager calls this with the mouse event, and the subclass returns the text to
     * show for the event's position.
     */
    abstract public String getToolTipText(MouseEvent event);
    
    private void initializeTree()
    {
        // A non-null tooltip together with registration in the shared ToolTipManager makes Swing
        // ask getToolTipText as the mouse moves.
        setToolTipText("");
        setEditable(false);
        setShowsRootHandles(true);
        // Fixed row height of 25 pixels.
        setRowHeight(25);
        ToolTipManager.sharedInstance().registerComponent(this);
        
        // Keyboard entries
        
        getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        // These names refer to entries in the tree's action map, which its UI supplies.
        getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");
        
        // Numeric keypad plus expands the selected path; the binding fires while focus is on the
        // tree or on any component inside it.
        registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt) 
            {
                TreePath path = getSelectionPath();
                
                if(path != null)
                {
                    // With no selection, the key does nothing.
                    expandPath(path);
                }
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt) 
            {
                TreePath path = getSelectionPath();
                
                if(path != null)
                {
                    collapsePath(path);
                }
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // Consumes Enter only while the tree itself has focus, so pressing it there has no effect.
        registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt) 
            {
                //Do nothing (eat the "Enter" key)
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

    }

    public void dispose()
    {
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
        // Matches the Enter stroke registered above, since both mean a key press with no
        // modifiers; the arrow key entries in the input map are not removed.
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
    }
}
