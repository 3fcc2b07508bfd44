/*
 * Sits between the device tree, the device table and the main view, holding which component is
 * active and the DeviceNode selection recorded for each one. The constructor builds the tree and
 * table from the DeviceModel's two models, expands the tree and records the root as the initial
 * tree selection. initMenus must run before any popup is shown or toggled, because it is the only
 * place the popup menu fields are set. A shared focus adapter switches the active component,
 * restores the selection saved when a view last lost focus, and hides the tree's selection while
 * the table is active. Recording a tree selection passes its first node to the model as the
 * table's parent node, and every recorded selection refreshes the main view's button states.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.shared.ActionHandlerRedirector;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

//  mediator between views and controller layer
class DeviceView implements ChangeListener {

	// popup menu
    private JPopupMenu            m_StorageArrayPopupMenu;
    
    /**
     * Like the storage array menu above, these stay null until initMenus runs. showPopupMenu picks
     * one by node type code, and displayPopupMenus toggles all of them.
     */
    private JPopupMenu            m_ServerPopupMenu;
    private JPopupMenu            m_RootPopupMenu;
    private JPopupMenu            m_UnidentDevPopupMenu;
    private JPopupMenu            m_MultiNodesPopupMenu;
    private JPopupMenu            m_DirectManagedSAPopupMenu;
    private JPopupMenu            m_HostManagedSAPopupMenu;
    private JPopupMenu            m_StorageComplexManagedSAPopupMenu;
    private JPopupMenu            m_AllArraysOrganizerPopupMenu;
    
    private DeviceTree            m_DeviceTree;
    private DeviceTable           m_DeviceTable;
    private DeviceModel           m_DeviceModel;

    private MainView              m_MainView;
    /**
     * Keys are the tree or table component, and values are the DeviceNode array last recorded for
     * it; getSelectedNodes reads the entry for m_SelectedComponent.
     */
    private HashMap               m_SelectedNodeMapping;
    
    /**
     * Either the tree or the table, whichever last gained focus or was set explicitly; it starts
     * as the tree.
     */
    private JComponent            m_SelectedComponent;
    
    private ToolsMenu m_ToolsMenu;
    
    DeviceView( MainView mainView,
    		    DeviceModel deviceModel,
                ToolsMenu toolsMenu
                 )
    {

    	m_MainView = mainView ;
    	m_DeviceModel = deviceModel;
    	m_ToolsMenu = toolsMenu;
    	m_DeviceTree = new DeviceTree( this, deviceModel.getDeviceTreeModel(), m_ToolsMenu);

        m_DeviceTable = new DeviceTable( this, deviceModel.getDeviceTableModel(), m_ToolsMenu);

        m_SelectedNodeMapping = new HashMap( 2 );
        
        // Registers for model change events so stateChanged can show or hide the busy window while
        // the model updates.
        this.m_DeviceModel.addChangeListener( this );
        
        // One adapter instance serves both views and tells them apart by the event's component.
        ViewFocusAdapter viewFocusAdapter = new ViewFocusAdapter();
        m_DeviceTree.addFocusListener( viewFocusAdapter );
        m_DeviceTable.addFocusListener( viewFocusAdapter );

		// init all the initial value for selection
        
        // expand the rows of the tree when first popped up
        for ( int i = m_DeviceTree.getRowCount() - 1; i > 0; i-- ) {
        	// Runs from the last row upward and stops before row 0. Expanding a row inserts rows
        	// only below it, so going bottom-up keeps each index not yet visited pointing at the
        	// row it had when the loop started.
        	m_DeviceTree.expandRow( i );
        }
        
        // Seeds the map so getSelectedNodes returns the root before any user selection. This put
        // bypasses setSelectedNodes, so the table parent and button states are not updated here.
        DeviceNode[] selectedNodes = new DeviceNode[ 1 ];
        selectedNodes[0] = (DeviceNode) this.m_DeviceModel.getDeviceTreeModel().getRoot();
        m_SelectedComponent = this.m_DeviceTree; 
        this.m_SelectedNodeMapping.put( this.m_SelectedComponent, selectedNodes );
    }

	/**
	 * use to init menus
	 */
    public void initMenus( EditMenuHandler editMenuHandler, ToolsMenuHandler toolMenuHandler )
    {
	    // Requires the main view to be a MainScreen, since the redirector and the device view are
	    // read from it. Every menu below gets the same collaborators from the two handlers.
	    ActionHandlerRedirector actionHandlerRedirector = ((MainScreen)m_MainView).m_ActionHandlerRedirector;
	    m_StorageArrayPopupMenu = new StorageArrayPopupMenu( actionHandlerRedirector, 
	                                                     m_MainView, 
	                                                     m_DeviceModel,
				                          				 ((MainScreen)m_MainView).getDeviceView(),
				                          				 editMenuHandler.m_AlertManager,
				                          				 editMenuHandler.m_DeviceTree,
				                          				 editMenuHandler.m_LogListener,
				                          				 editMenuHandler.m_DeviceTable,
				                          				 editMenuHandler.m_NodeProvider,
				                          				 toolMenuHandler.m_ScriptEngineMap,
				                          				 editMenuHandler.m_DataStore
				                          				 ).getPopupMenu();
        m_ServerPopupMenu = new HostManagedPopupMenu( actionHandlerRedirector, 
        											  m_MainView, 
			                                          m_DeviceModel,
                          				              ((MainScreen)m_MainView).getDeviceView(),
                          				              editMenuHandler.m_AlertManager,
                          				              editMenuHandler.m_DeviceTree,
                          				              editMenuHandler.m_LogListener,
                          				              editMenuHandler.m_DeviceTable,
                          				              editMenuHandler.m_NodeProvider,
                          				              toolMenuHandler.m_ScriptEngineMap,
                          				              editMenuHandler.m_DataStore
                          				              ).getPopupMenu();
        m_RootPopupMenu = new RootNodePopupMenu( actionHandlerRedirector, 
									    		 m_MainView, 
									             m_DeviceModel,
									             ((MainScreen)m_MainView).getDeviceView(),
									             editMenuHandler.m_AlertManager,
									             editMenuHandler.m_DeviceTree,
									             editMenuHandler.m_LogListener,
           				                         editMenuHandler.m_DeviceTable,
									             editMenuHandler.m_NodeProvider,
									             toolMenuHandler.m_ScriptEngineMap, 
									             editMenuHandler.m_DataStore 
						                          ).getPopupMenu();
		m_UnidentDevPopupMenu = new UnidentifiedPopupMenu( actionHandlerRedirector,
														    m_MainView, 
										                    m_DeviceModel,
                                                            ((MainScreen)m_MainView).getDeviceView(),
                                                            editMenuHandler.m_AlertManager,
                                                            editMenuHandler.m_DeviceTree,
                                                            editMenuHandler.m_LogListener,
                                                            editMenuHandler.m_DeviceTable,
                                                            editMenuHandler.m_NodeProvider,
                                                            toolMenuHandler.m_ScriptEngineMap, 
				          				                    editMenuHandler.m_DataStore
        					                                    ).getPopupMenu();
		// The multi-node menu is built from the same class and arguments as the
		// unidentified-device menu, as a separate instance.
		m_MultiNodesPopupMenu = new UnidentifiedPopupMenu( actionHandlerRedirector,
														    m_MainView, 
										                    m_DeviceModel,
                                                            ((MainScreen)m_MainView).getDeviceView(),
                                                            editMenuHandler.m_AlertManager,
                                                            editMenuHandler.m_DeviceTree,
                                                            editMenuHandler.m_LogListener,
                                                            editMenuHandler.m_DeviceTable,
                                                            editMenuHandler.m_NodeProvider,
                                                            toolMenuHandler.m_ScriptEngineMap, 
				          				                    editMenuHandler.m_DataStore
        					                                    ).getPopupMenu();
                                  
		EditMenu menu = new EditMenu( actionHandlerRedirector );
		menu.init(        m_MainView, 
										                    m_DeviceModel,
										                    ((MainScreen)m_MainView).getDeviceView(),
                                                            editMenuHandler.m_AlertManager,
                                                            editMenuHandler.m_DeviceTree, 
                                                            editMenuHandler.m_LogListener,
                                                            editMenuHandler.m_DeviceTable,
                                                               editMenuHandler.m_NodeProvider,
                                                               toolMenuHandler.m_ScriptEngineMap, 
                                                              editMenuHandler.m_DataStore
        );	
        // The four SA and organizer menu fields all take what getMyPopupMenu returns from the one
        // EditMenu.
        m_DirectManagedSAPopupMenu = menu.getMyPopupMenu();
        m_HostManagedSAPopupMenu = menu.getMyPopupMenu();
        m_StorageComplexManagedSAPopupMenu = menu.getMyPopupMenu();
        m_AllArraysOrganizerPopupMenu = menu.getMyPopupMenu();
                                         
	}

//-----------------
// Get and Set Methods
//-----------------

    public DeviceTree getDeviceTree()
    {
        return m_DeviceTree;
    }
    
    public DeviceTable getDeviceTable()
    {
        return m_DeviceTable;
    }
 
    public MainScreen getMainScreen()
    {
    	// The cast assumes the main view is a MainScreen, as initMenus does.
    	return (MainScreen)m_MainView;
    }
    
    public void resetSelectionIfNull()
    {
    	DeviceTree tree = getDeviceTree(); 
        // With no tree selection, the root is recorded through setSelectedNodes, which also
        // updates the table parent and button states, and row 0 is selected in the tree.
        if ( tree.getSelectionPath() == null ) {
            DeviceNode[] selectedNodes = new DeviceNode[ 1 ];
            selectedNodes[0] = (DeviceNode) this.m_DeviceModel.getDeviceTreeModel().getRoot();
            this.setSelectedNodes( tree, selectedNodes );
            tree.setSelectionRow( 0 );
        }
    }
    
    public DeviceNode[] getSelectedNodes()
    {
        // Returns null if nothing has been recorded yet for the active component.
        return (DeviceNode[]) m_SelectedNodeMapping.get( this.m_SelectedComponent );
    }

    public DeviceNode[] getSelectedNodes(JComponent c)
    {
        return (DeviceNode[]) m_SelectedNodeMapping.get( c );
    }
    
    public void setSelectedNodes( JComponent c, DeviceNode[] deviceNodes )
    {
        
        // Replaces any earlier entry for the component. For the tree, the array needs at least one
        // element, since its first node is passed to the model as the table's parent node.
        m_SelectedNodeMapping.put( c, deviceNodes );
        if ( c == this.m_DeviceTree ) {
            this.m_DeviceModel.setDeviceTableParentNode( deviceNodes[ 0 ] );
        }
        this.setMenuEnables();
    }
    
    public void setSelectedComponent( JComponent c )
    {
        // Only records the component; stored selections and focus are left as they are.
        m_SelectedComponent = c;
    }
    
    public JComponent getSelectedComponent()
    {
        return m_SelectedComponent;
    }
    
    //-----------------
    // Misc Convenience Methods
    //-----------------
    public void showPopupMenu( DeviceNode[] deviceNodes, JComponent invoker, MouseEvent event )
    {

        // A single node shows the menu matching its type code, and codes without a case show
        // nothing. A null array shows the multi-node menu, while a non-null array of any other
        // length shows nothing.
        if (deviceNodes!=null && deviceNodes.length == 1) {
        	
        	int nodeType = deviceNodes[0].getType();
        	
            switch (nodeType)
            {
            case 0:
            	m_RootPopupMenu.show(invoker, event.getX(), event.getY());
                break;
	            case 1: 
	            	m_ServerPopupMenu.show(invoker, event.getX(), event.getY());
	            break;
            case 2:
            	// This case refreshes button states before its menu appears; the others do not.
            	setMenuEnables();
	            	m_StorageArrayPopupMenu.show(invoker, event.getX(), event.getY());
            	break;
            case 3 :
            	m_UnidentDevPopupMenu.show(invoker, event.getX(), event.getY());
            	break;
            case 4 :
            	m_StorageComplexManagedSAPopupMenu.show(invoker, event.getX(), event.getY());
            	break;
            case 5:
            	m_DirectManagedSAPopupMenu.show(invoker, event.getX(), event.getY());
            	break;
	            case 6:
	            	m_HostManagedSAPopupMenu.show(invoker, event.getX(), event.getY());
	            	break;
            case 10:
            	m_AllArraysOrganizerPopupMenu.show(invoker, event.getX(), event.getY());
            	break;
            default:
            	break;
            }
        }
        else if (deviceNodes==null)
        {
					m_MultiNodesPopupMenu.show(invoker, event.getX(), event.getY());
        }

    }

	void displayPopupMenus( boolean isVisible )
	{
		// Every menu field must already be set, so initMenus has to have run.
		m_ServerPopupMenu.setVisible( isVisible );
		m_StorageArrayPopupMenu.setVisible( isVisible );
		m_RootPopupMenu.setVisible( isVisible );
		m_UnidentDevPopupMenu.setVisible( isVisible );
		m_MultiNodesPopupMenu.setVisible( isVisible );
		m_DirectManagedSAPopupMenu.setVisible( isVisible );
		m_HostManagedSAPopupMenu.setVisible( isVisible );
		m_StorageComplexManagedSAPopupMenu.setVisible( isVisible );
		m_AllArraysOrganizerPopupMenu.setVisible( isVisible );
	}

	void setMenuEnables()
	{
		m_MainView.enableDisableButtons();
	}
	
   /**
    * reselect the stored tree path, falling back to a displayable ancestor
    */
    void reselectTreePath()
    {
        
        // This path is saved by the focus adapter when the tree loses focus.
        TreePath storedTreePath = getDeviceTree().getStoredTreePath();
        // With no saved path, the method falls back to the first row.
        if ( storedTreePath == null )
        {
            setSelectedComponent( getDeviceTree() );
            getDeviceTree().requestFocus();
            getDeviceTree().setSelectionRow( 0 );
            getDeviceTree().repaint();
            return;
        }
        TreePath reselectTreePath;
        DeviceNode storedNode = (DeviceNode)storedTreePath.getLastPathComponent();
        // A device-type node is never reselected itself: selection moves to its parent, or to the
        // grandparent when the parent is not displayable. For example, a stored path root, X, D,
        // where D is an SA device and X is not displayable, gives root.
        if ( storedNode.getDomainNode().getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE ||
             storedNode.getDomainNode().getNodeType() == DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE )
        {
            TreePath parentTreePath = storedTreePath.getParentPath();
            if ( !((DeviceNode)parentTreePath.getLastPathComponent()).isDisplayable() )
                reselectTreePath = parentTreePath.getParentPath();
            else
                reselectTreePath = parentTreePath; 
        }
        else
        {
            // Other nodes move up one level only when they are not displayable.
            if ( !storedNode.isDisplayable() )
                reselectTreePath = storedTreePath.getParentPath();
            else
                reselectTreePath = storedTreePath;
        }
            
        setSelectedComponent( getDeviceTree() );
        getDeviceTree().requestFocus();
        // getParentPath returns null for a single-element path, and in that case no selection is
        // set.
        if ( reselectTreePath != null )
            getDeviceTree().setSelectionPath( reselectTreePath );
        getDeviceTree().repaint();
        
    }

	//-----------------
	// Methods From ChangeListener Interface
	//-----------------

	public void stateChanged(ChangeEvent e)
	{
		// Shows the busy window while the model reports it is updating, and hides it otherwise.
		m_MainView.displayBusyWindow(m_DeviceModel.isUpdating());
	}
	


   //-----------------
   // ViewFocusAdapter
   //-----------------
	
	private class ViewFocusAdapter extends FocusAdapter {

	    public void focusGained(FocusEvent e)
	    {
            int selectedRowCount = 0;
            boolean isSelectionsLost = true;
		    // Read once and used to clamp selected row indices, which can point past the end after
		    // rows were removed.
		    int tableRowCount = m_DeviceTable.getRowCount();
		    
		    if (e.getComponent()==m_DeviceTable)
		    {
		        // if there are rows to display then select them
		        if (tableRowCount>0) 
		        {
		        
				    // Rows are re-added from the table's current selection, not from the stored
				    // selection. With no rows, the tree's highlight is still hidden, but the
				    // active component is not changed.
				    int[] selectedRows = m_DeviceTable.getSelectedRows();			    
				    if (selectedRows!=null)
				    {
				        selectedRowCount = selectedRows.length;

                        if (selectedRowCount == 1) 
                        {
                            // A single out-of-range row is clamped to the last row; for example, 3
                            // rows with row 5 selected gives row 2.
                            if (selectedRows[0] >= tableRowCount) 
                                selectedRows[0] = tableRowCount - 1; 
                            
                            m_DeviceTable.addRowSelectionInterval(
				       			    	            selectedRows[0],
				       			    	            selectedRows[0]);
                        }
                        else if (selectedRowCount > 1)
                        {
                            for (int i=0; i<selectedRowCount; i++)
                            {
                                // Out-of-range rows are dropped, and if all of them are out of
                                // range, the last row is selected instead; for example, 3 rows
                                // with rows 4 and 6 selected gives row 2.
                                if (selectedRows[i] < tableRowCount)
                                {
                                    m_DeviceTable.addRowSelectionInterval(
				       			    	            selectedRows[i],
				       			    	            selectedRows[i]);
                                    isSelectionsLost = false;
                                }
                            }

                            if (isSelectionsLost)
                            {
                                m_DeviceTable.addRowSelectionInterval(
				       			    	            tableRowCount-1,
				       			    	            tableRowCount-1);
                            }
                        }

	                    // Reached for any non-null result, including an empty selection, which
	                    // makes the table active without selecting a row.
	                    DeviceView.this.setSelectedComponent( m_DeviceTable );
	                    
				        m_DeviceTree.hideSelection( true );
				    }
	            
		        }
		        else
                {
                    m_DeviceTree.hideSelection( true );
                }
		    
		    }
		    else if (e.getComponent()==m_DeviceTree)
		    {
	            // Tree focus clears the table selection, makes the tree active, and restores the
	            // path saved on focus loss, or row 0 when none was saved.
	            m_DeviceTable.clearSelection();		    
	            DeviceView.this.setSelectedComponent( m_DeviceTree );
	            
	            TreePath path = m_DeviceTree.getStoredTreePath();
	            
	            if ( path != null ) {
	                m_DeviceTree.setSelectionPath( path );
                }
	            else {
				    m_DeviceTree.setSelectionRow(0);
	            }
				
	            m_DeviceTree.hideSelection( false );
		    }
	    }
	
	    public void focusLost(FocusEvent e)
	    {
		    if (e.getComponent()==m_DeviceTable)
		    {
		    	// Saves the table's selection as it stood when focus was lost.
		    	m_DeviceTable.setStoredRowSelections(
		    		m_DeviceTable.getSelectedRows()	        						
		       	);
		    }
		    else if (e.getComponent()==m_DeviceTree)
		    {

		        // Saved here and read back by focusGained and reselectTreePath. A missing
		        // selection is saved as null, which makes both fall back to row 0.
		        m_DeviceTree.setStoredTreePath( m_DeviceTree.getSelectionPath() );
            }
        
	    }
	}
}
