package zaltevo.v1015api00.shared;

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
 * ToolTipJTree
 * <BR><BR>
 * Customized JTree that now has tool tips added to the leaf/object
 * icons. Also, added accelerator keys to the tree:
 * <OL>
 * <LI> '+' to expand a node
 * <LI> '-' to collapse a node
 * <LI> DOWN move to the next node.
 * <LI> RIGHT move to the next node in the expanded tree.
 * <LI> UP move to the previous node.
 * <LI> LEFT move up the expanded tree.
 * </OL>
 */
public abstract class ToolTipJTree extends JTree {
    /**
     * Construct an instance of ToolTipJTree.
     */
    public ToolTipJTree(DefaultTreeModel treeModel) {
        super(treeModel);

        initializeTree();
    }
    
    /**
     * Construct an instance of ToolTipJTree.
     */
    public ToolTipJTree(DefaultMutableTreeNode rootNode) {
        super(rootNode);
        
        initializeTree();
    }
    
    /**
     * Returns the current tool tip text to display.
     */
    public abstract String getToolTipText(MouseEvent e);        
    
    /**
     * Common tree initialization method.
     */
    private void initializeTree() {
        setToolTipText("");                 // enable tool tips
        setEditable(false);                 // disable editing
        setShowsRootHandles(true);          // enable expand-collapse for top nodes
        setRowHeight(25);                    // set row height
       
        //===========================================
        // Register the tree for tool tip queries
        //===========================================
        ToolTipManager.sharedInstance().registerComponent( this );
        
        //===========================================
        // Add cursor control keys to the InputMap
        //===========================================        
        getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_UP, 0 ), "selectPrevious" );
        getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, 0 ), "selectNext" );
        getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, 0 ), "selectChild" );
        getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, 0 ), "selectParent" );                
        
        //=============================================
        // Register key accelerators for tree expansion
        //=============================================         
        registerKeyboardAction( new ActionListener() { 
                                    public void actionPerformed(ActionEvent e) {
                                        TreePath path = getSelectionPath();
                                        if( path != null ) {                                               
                                            expandPath(path);                                               
                                        }
                                    } 
                                }, 
                                KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0, false), 
                                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
                                
        registerKeyboardAction( new ActionListener() { 
                                    public void actionPerformed(ActionEvent e) {
                                        TreePath path = getSelectionPath();
                                        if( path != null ) {                                                
                                            collapsePath(path);                                               
                                        }
                                    } 
                                }, 
                                KeyStroke.getKeyStroke( KeyEvent.VK_SUBTRACT, 0, false ), 
                                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );                                
    }

    /**
     * Dispose of the tree by giving back all expansion & collapse keys.
     */
    public void dispose() {
        unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ADD, 0, false ) );
        unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_SUBTRACT, 0, false ) );
    }
};
