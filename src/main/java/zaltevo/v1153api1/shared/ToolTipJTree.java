package zaltevo.v1153api1.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

public abstract class ToolTipJTree extends JXTree
{
    /**
     * Constructor.
     *
     * @param newModel The tree model for this tree.
     */
    public ToolTipJTree(DefaultTreeModel newModel)
    {
        super(newModel);

        initializeTree();
    }

    /**
     * Constructor.
     *
     * @param root The root node for the tree to use.
     */
    public ToolTipJTree(DefaultMutableTreeNode root)
    {
        super(root);

        initializeTree();
    }

    /*
     * method overriden by subclass to get contextual tool tip text based on location clicked on tree
     * @param event the mouse event over the tree
     */
    @Override
    public abstract String getToolTipText(MouseEvent event);

    /**
     * Does miscellaneous work in the constructors.
     */
    private void initializeTree()
    {
        setToolTipText("");
        setEditable(false);
        setShowsRootHandles(true);
        setRowHeight(25);

        ToolTipManager.sharedInstance().registerComponent(this);

        // Give the up, down, left, and right arrows a different meaning.
        getInputMap().put(KeyStroke.getKeyStroke("UP"), "selectPrevious");
        getInputMap().put(KeyStroke.getKeyStroke("DOWN"), "selectNext");
        getInputMap().put(KeyStroke.getKeyStroke("RIGHT"), "selectChild");
        getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "selectParent");

        // Add a keyboard listener. This makes the Padd (+) key and the Pminus (-) key toggle tree elements open and closed.
        ActionListener plusKeyTreeListener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
              // Get the selection path upon pressing a key of interest.
              TreePath path = getSelectionPath();

              // Expand the tree for the selected element.
              if(path != null)
              {
                expandPath(path);
              }
            }
        };

        registerKeyboardAction(plusKeyTreeListener, KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false),
                               WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        ActionListener minusKeyTreeListener =
            new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // Get the selection path upon pressing a key of interest.
                    TreePath path = getSelectionPath();

                    // Collapse the tree for the selected element.
                    if(path != null)
                    {
                        collapsePath(path);
                    }
                }
            };

        registerKeyboardAction(minusKeyTreeListener, KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false),
                               WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Unregisters the plus and minus key actions of this tree.
     */
    public void dispose()
    {
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false));
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0, false));
    }
}
