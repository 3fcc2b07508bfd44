package zaltevo.v1153api1.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

public class GenericTreeTable extends HighlightTable
{

	protected TreeTableCellRenderer tree;
    TreeTableModelAdapter tableModel = null;

    public GenericTreeTable(){

    }

    public GenericTreeTable (TreeTableModel treeTableModel) {
        this.tree = new TreeTableCellRenderer(treeTableModel);

        // Install a tableModel representing the visible rows in the tree.
        tableModel = new TreeTableModelAdapter(treeTableModel, tree);
        super.setModel (tableModel);

        // Force the JTable and JTree to share their row selection models.
        ListToTreeSelectionModelWrapper selectionWrapper = new ListToTreeSelectionModelWrapper ();
        tree.setSelectionModel (selectionWrapper);
        setSelectionModel (selectionWrapper.getListSelectionModel ());

        // Install the tree editor renderer and editor.
        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());

        // No grid.
        setShowGrid (false);

        // No intercell spacing
        setIntercellSpacing(new Dimension(0, 0));

        //Set the default row height
        this.setRowHeight(25);
        
        //Adding key listner
        addKeyListner();
    }
    
    //Adding Key listner
	private void addKeyListner() 
	{
		//Adding key listener
        this.addKeyListener(new KeyListener(){
              public void keyPressed(KeyEvent ke) 
              {
              	TreePath leadPathHidden = tree.getLeadSelectionPath () ;
                if (leadPathHidden == null)
                    return;
                
              	int col = getSelectedColumn ();
              	int row = 0;
                
                switch(ke.getKeyCode())
				{
					case KeyEvent.VK_ADD:
						tree.expandPath(leadPathHidden) ;
						break;
					case KeyEvent.VK_SUBTRACT:
						tree.collapsePath(leadPathHidden) ;
						break;
					case KeyEvent.VK_RIGHT:
						if (col == 0 && row == 0)
	                    {
	                        if (!tree.isExpanded(leadPathHidden))
	                        {
	                            // The currently selected node is not expanded; expand it.
	                            tree.expandPath(leadPathHidden);
	                            
	                            // Consume the event
	                            ke.consume();
	                            
	                            // Reset the single path selection in the master tree. 
	                            tree.setSelectionPath(leadPathHidden);
	                            
	                            // Line up the table selection with the tree selection.
	                            setColumnSelectionInterval(0,0);
	                        }
	                    }
						break;
                        
                    case KeyEvent.VK_LEFT:
                    	if (col == 0 && row == 0) 
	                    {
	                        if (tree.isExpanded(leadPathHidden))
	                        {
	                            // The currently selected node is expanded; collapse it.
	                            tree.collapsePath(leadPathHidden);
	                            
	                            // Consume the event
	                            ke.consume();
	                            
	                            // Reset the single path selection in the master tree. 
	                            tree.setSelectionPath(leadPathHidden);
	                            
	                            // Line up the table selection with the tree selection.
	                            setColumnSelectionInterval(0,0);
	                        }
	                    }
						break;
	
                    case KeyEvent.VK_UNDEFINED:
                    default:
                    	break;
				}
              }
              public void keyReleased(KeyEvent arg0) {
              }
              public void keyTyped(KeyEvent arg0) {
              }
       });
	}
	
	public void setDataModel(TreeTableModel treeTableModel)
	{
		this.tree = new TreeTableCellRenderer(treeTableModel);
		if (tableModel == null) {
			tableModel = new TreeTableModelAdapter(treeTableModel, tree);
			super.setModel (tableModel);
		} else {
			tableModel.setTree(tree);
		}
		
		tableModel.fireTableDataChanged() ;
		
		// Force the JTable and JTree to share their row selection models.
        ListToTreeSelectionModelWrapper selectionWrapper = new ListToTreeSelectionModelWrapper ();
        tree.setSelectionModel (selectionWrapper);
        setSelectionModel (selectionWrapper.getListSelectionModel ());

        // Install the tree editor renderer and editor.
        setDefaultRenderer(TreeTableModel.class, tree);
        setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());

        // No grid.
        setShowGrid (false);

        // No intercell spacing
        setIntercellSpacing(new Dimension(0, 0));

        //Set the default row height
        this.setRowHeight(25);
        
        //Adding key listner
        addKeyListner();
	}

    /**
     * Updates the UI.
     */
    public void updateUI(){
        super.updateUI();

        if (tree != null) {
            tree.updateUI ();
        }
        // Use the tree's default foreground and background colors in the
        // table.
        LookAndFeel.installColorsAndFont (this, "Tree.background", "Tree.foreground", "Tree.font");
    }

    /* Workaround for BasicTableUI anomaly. Make sure the UI never tries to
     * paint the editor. The UI currently uses different techniques to
     * paint the renderers and editors and overriding setBounds() below
     * is not the right thing to do for an editor. Returning -1 for the
     * editing row in this case, ensures the editor is never painted.
     */
    public int getEditingRow() {
        return (getColumnClass(editingColumn) == TreeTableModel.class) ? -1 :
                                                                          editingRow;
    }

    /**
	 * Overriding this to set the tree row height. 
	 */
	public void setRowHeight(int rowHeight) 
	{
		super.setRowHeight(rowHeight);
		
		if (this.tree != null && this.tree.getRowHeight() != rowHeight)
		{
			this.tree.setRowHeight(getRowHeight());
		}
	}

    public JTree getTree(){
        return this.tree;
    }

    public class TreeTableCellRenderer extends JXTree implements TableCellRenderer {

        protected int visibleRow;

        public TreeTableCellRenderer (TreeModel treeModel){
            super (treeModel);
        }

        /**
         * updates the UI
         */
        public void updateUI(){
            super.updateUI();
        }

        /**
		 * Needed to change the row height for cases when font changes occur
		 */
		public void setRowHeight(int rowHeight) 
		{
			if (rowHeight > 0) 
			{
				super.setRowHeight(rowHeight);
				
				if (GenericTreeTable.this != null && GenericTreeTable.this.getRowHeight() != rowHeight)
				{
					GenericTreeTable.this.setRowHeight(getRowHeight());
				}
			}
		}
        
        public void setBounds(int x, int y, int w, int h){
            super.setBounds(x, 0, w, GenericTreeTable.this.getHeight ());
        }

        public void paint(Graphics g){
            g.translate (0, -visibleRow * getRowHeight ());
            super.paint(g);
        }

        public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row, int column) {
            if (isSelected) {
                setBackground(table.getSelectionBackground());
            } else {
                setBackground(table.getBackground());
            }
            //set accessibleContext name
            TreeCellRenderer renderer = tree.getCellRenderer();
            if (renderer != null && renderer instanceof JLabel){
                JLabel rendererComp = (JLabel)renderer.getTreeCellRendererComponent(tree, value, false, false, false, row, hasFocus);
                if (rendererComp != null){
                    this.getAccessibleContext ().setAccessibleName (rendererComp.getText ());
                }
            }
            visibleRow = row;
            return this;
        }
    }

    public class TreeTableCellEditor extends javax.swing.AbstractCellEditor
	implements TableCellEditor {

	    public Object getCellEditorValue() { return null; }

	    public Component getTableCellEditorComponent(JTable table,
	                                                 Object value,
	                                                 boolean isSelected,
	                                                 int r, int c) {
	        return tree;
	    }

	    /**
	     * Overridden to return false, and if the event is a mouse event
	     * it is forwarded to the tree.<p>
	     * The behavior for this is debatable, and should really be offered
	     * as a property. By returning false, all keyboard actions are
	     * implemented in terms of the table. By returning true, the
	     * tree would get a chance to do something with the keyboard
	     * events. For the most part this is ok. But for certain keys,
	     * such as left/right, the tree will expand/collapse where as
	     * the table focus should really move to a different column. Page
	     * up/down should also be implemented in terms of the table.
	     * By returning false this also has the added benefit that keyboard
	     * navigation will continue to work in the table until the mouse
	     * button is hit on the tree.
	     */
	    public boolean isCellEditable(EventObject e) {
	        if (e instanceof MouseEvent) {
	            for(int counter = getColumnCount() - 1; counter >= 0;
	            --counter) {
	                if (getColumnClass(counter) == TreeTableModel.class) {
	                    MouseEvent me = (MouseEvent)e;
	                    MouseEvent newME = new MouseEvent(tree,
	                                                      me.getID(),
	                                                      me.getWhen(),
						me.getModifiers(),
	                                       me.getX()-getCellRect(0, counter, true).x,
	                                                      me.getY(),
	                                                      me.getClickCount(),
						me.isPopupTrigger());
	                    tree.dispatchEvent(newME);
	                    break;
	                }
	            }
	        }
	        return false;
	    }
	}

    /**
     * ListToTreeSelectionModelWrapper extends DefaultTreeSelectionModel
     * to listen for changes in the ListSelectionModel it maintains. Once 
     * a change in the ListSelectionModel happens, the paths are updated
     * in the DefaultTreeSelectionModel.
     */
    class ListToTreeSelectionModelWrapper extends DefaultTreeSelectionModel
    {
        /** Set to true when we are updating the ListSelectionModel. */
        protected boolean updatingListSelectionModel;

        public ListToTreeSelectionModelWrapper() 
        {
            super();
            getListSelectionModel().addListSelectionListener(createListSelectionListener());
        }


        /**
         * This is overridden to set <code>updatingListSelectionModel</code>
         * and message super. This is the only place DefaultTreeSelectionModel
         * alters the ListSelectionModel.
         */
        public void resetRowSelection() 
        {
            if (!updatingListSelectionModel) 
            {
                updatingListSelectionModel = true;
                try {
                    super.resetRowSelection();
                } 
                finally {
                    updatingListSelectionModel = false;
                }
            }
        // Notice how we don't message super if
        // updatingListSelectionModel is true. If
        // updatingListSelectionModel is true, it implies the
        // ListSelectionModel has already been updated and the
        // paths are the only thing that needs to be updated.
        }

        /**
         * Creates and returns an instance of ListSelectionHandler.
         */
        protected ListSelectionListener createListSelectionListener() 
        {
            return new ListSelectionHandler();
        }

        /**
         * If <code>updatingListSelectionModel</code> is false, this will
         * reset the selected paths from the selected rows in the list
         * selection model.
         */
        protected void updateSelectedPathsFromSelectedRows() 
        {
            if (!updatingListSelectionModel) 
            {
                updatingListSelectionModel = true;
                try 
                {
                    // This is way expensive, ListSelectionModel needs an
                    // enumerator for iterating.
                    int min = listSelectionModel.getMinSelectionIndex();
                    int max = listSelectionModel.getMaxSelectionIndex();

                    clearSelection();
                    if (min != -1 && max != -1) 
                    {
                        for(int counter = min; counter <= max; ++counter) 
                        {
                            if (listSelectionModel.isSelectedIndex(counter))
                            {
                                TreePath selPath = GenericTreeTable.this.tree.getPathForRow(counter);

                                if (selPath != null) {
                                    addSelectionPath(selPath);
                                }
                            }
                        }
                    }
                } 
                finally {
                    updatingListSelectionModel = false;
                }
            }
        }

        /**
         * Returns the list selection model. ListToTreeSelectionModelWrapper
         * listens for changes to this model and updates the selected paths
         * accordingly.
         */
        ListSelectionModel getListSelectionModel() 
        {
            return listSelectionModel;
        }

        /**
         * Class responsible for calling updateSelectedPathsFromSelectedRows
         * when the selection of the list changse.
         */
        class ListSelectionHandler implements ListSelectionListener 
        {
            public void valueChanged(ListSelectionEvent e) 
            {
                updateSelectedPathsFromSelectedRows();
            }
        }
    }
}
